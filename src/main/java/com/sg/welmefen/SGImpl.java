/*
 * Implements the SGEntry HTTP calls with java.net URL connections, after recording the context and
 * log switch and running SGUtil.init in its constructor. The asynchronous methods start a new
 * thread that runs the matching synchronous method and discard its result. The synchronous methods
 * do not throw: failures are logged through SGUtil.log and whatever text was read so far, often an
 * empty string, is returned.
 */
package com.sg.welmefen;

import android.content.Context;

import com.sg.brironor.SGEntry;
import com.sg.calnovan.SGBean;
import com.sg.calnovan.SGUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;

public class SGImpl implements SGEntry{
	
	public SGImpl(Context context,boolean debugLog) {
		SGBean.setContext(context);
		SGBean.setDebugLog(debugLog);	
		SGUtil.init();
	}
	@Override
	public void httpGet(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				httpGetRt(url);
			}
		}).start();
	}

	@Override
	public String httpGetRt(String url) {
		// Response lines are joined with no separator, so two lines "a" and "b" come back as "ab".
		StringBuffer sb = new StringBuffer("");  
        BufferedReader read = null;
        try {  
            URL chUrl = new URL(url); 
            // openStream issues a GET and the body is decoded as UTF-8.
            read = new BufferedReader(new InputStreamReader(  
            		chUrl.openStream(), "UTF-8"));  
            String line = "";  
            while((line = read.readLine()) != null) {  
                sb.append(line);  
            }  
        } catch (Exception e) {  
        	SGUtil.log("SGImpl.httpGetRt", "发送 GET 请求出现异常！" + e);  
        }finally{  
            if (read != null) {  
                try {  
                    read.close();  
                } catch (IOException e) {  
                    e.printStackTrace();  
                }  
            }  
        }  
		return sb.toString();
	}

	@Override
	public void httpPost(final String url,final String param) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				httpPostRt(url, param);
			}
		}).start();
	}

	@Override
	public String httpPostRt(String url, String param) {
		PrintWriter out = null;
        BufferedReader in = null;
        String result = "";
        try {
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            URLConnection conn = realUrl.openConnection();
          // 设置通用的请求属性
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            // Connect and read each time out after 3000 ms, and a timeout ends up in the catch
            // below.
            conn.setReadTimeout(3000);
            conn.setConnectTimeout(3000);
            // 发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            // Together with the line above, this lets the connection write param as a request
            // body, which for HTTP sends a POST, and then read the reply.
            conn.setDoInput(true);
            // 获取URLConnection对象对应的输出流
            out = new PrintWriter(conn.getOutputStream());
            // 发送请求参数
            out.print(param);
            // flush输出流的缓冲
            out.flush();
            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));
            // The reply is decoded with the platform default charset, since no charset is given,
            // and its lines are joined without breaks.
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            SGUtil.log("SGImpl.httpPostRt", "发送 POST 请求出现异常！" + e);
        }
        //使用finally块来关闭输出流、输入流
        finally{
            try{
                if(out!=null){
                    out.close();
                }
                if(in!=null){
                    in.close();
                }
            }
            catch(IOException ex){
                ex.printStackTrace();
            }
        }
        return result;
	}
}
