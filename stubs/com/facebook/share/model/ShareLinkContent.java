// Stand-in for the Facebook SDK: the link to share.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {

	public Uri contentUrl;

	public static class Builder {
		private final ShareLinkContent content = new ShareLinkContent();

		public Builder setContentUrl(Uri url) {
			content.contentUrl = url;
			return this;
		}

		public ShareLinkContent build() {
			return content;
		}
	}
}
