// Stand-in for the QQ SDK's listener of a QQ operation's outcome.
package com.tencent.tauth;

public interface IUiListener {

	public void onComplete(Object response);

	public void onError(UiError e);

	public void onCancel();
}
