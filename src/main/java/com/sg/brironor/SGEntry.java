package com.sg.brironor;

/**
 * http 请求，联网后获取服务器数据（有GET与POST请求）。
 * @method httpGet(String url)：异步 get 请求，在新线程中执行。
 * @method httpGetRt(String url)：同步 get 请求，返回响应内容。
 * @method httpPost(String url,String param)：异步 post 请求，在新线程中执行。
 * @method httpPostRt(String url,String param)：同步 post 请求，返回响应内容。
 */
public interface SGEntry {
	/**
	 * The async methods run on a new thread and discard the response; use the Rt methods when the
	 * body is needed.
	 */
	public void httpGet(String url);
	public String httpGetRt(String url);
	public void httpPost(String url,String param);
	public String httpPostRt(String url,String param);
}
