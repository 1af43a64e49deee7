// Stand-in for the WeChat SDK's "send a message to WeChat" request.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

	public static class Req extends BaseReq {

		public static final int TYPE = 2;

		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType() {
			return TYPE;
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			bundle.putInt("wx_scene", scene);
			if (message != null) {
				bundle.putString("wx_title", message.title);
				bundle.putString("wx_description", message.description);
				bundle.putByteArray("wx_thumb", message.thumbData);
				if (message.mediaObject != null) {
					bundle.putString("wx_webpage_url", message.mediaObject.webpageUrl);
				}
			}
		}
	}
}
