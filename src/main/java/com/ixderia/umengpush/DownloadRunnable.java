/*
 * Downloads an APK into app/download on external storage from a worker thread. It reports to
 * SoulService's handler with one message: DOWNLOAD_COMPLETE carrying the File when bytes arrived,
 * or DOWNLOAD_FAIL otherwise or on any exception. While streaming, it redraws SoulService's static
 * notification views, so SoulService must build them first.
 */
package com.ixderia.umengpush;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.ixderia.zuma.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadRunnable implements Runnable {

	private File downloadDir = null;
	private File downloadFile = null;
	private String downloadURL = null;
	private String downloadAppName = null;
	private Message message = null;
	private Handler handler = null;

	/**
	 * The target is set only when external storage is mounted; otherwise downloadDir stays null,
	 * and run ends in its catch and reports DOWNLOAD_FAIL.
	 */
	DownloadRunnable(Handler downloadHandler, String appname,
			String url) {
		String sdStatus = Environment.getExternalStorageState();
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			downloadDir = new File(Environment.getExternalStorageDirectory(),
					"app//download");
			// Wrapping the name in new File(...).getName() keeps only the last path segment of
			// appname + ".apk".
			downloadFile = new File(downloadDir.getPath(),
					new File(appname + ".apk").getName());
		}
		downloadURL = url;
		downloadAppName = appname;
		handler = downloadHandler;
		// Obtained once and reused; run fills in what and obj before sending.
		message = handler.obtainMessage();
	}

	public void run() {
		message.what = SoulService.DOWNLOAD_COMPLETE;
		try {
			if (!downloadDir.exists()) {
				downloadDir.mkdirs();
			}
			if (!downloadFile.exists()) {
				downloadFile.createNewFile();
			}

			// Only a positive byte count counts as success, and only then is the file attached as
			// obj.
			long downloadSize = downloadUpdateFile(downloadURL, downloadFile);
			if (downloadSize > 0) {
				message.obj = downloadFile;
			} else {
				message.what = SoulService.DOWNLOAD_FAIL;
			}
			handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			message.what = SoulService.DOWNLOAD_FAIL;
			handler.sendMessage(message);
		}
	}

	public long downloadUpdateFile(String downloadUrl, File saveFile)
			throws Exception {

		int downloadCount = 0;
		int currentSize = 0;
		long totalSize = 0;
		int updateTotalSize = 0;

		HttpURLConnection httpConnection = null;
		InputStream is = null;
		FileOutputStream fos = null;

		try {
			URL url = new URL(downloadUrl);
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setRequestProperty("User-Agent",
					"PacificHttpClient");
			if (currentSize > 0) {
				httpConnection.setRequestProperty("RANGE", "bytes="
						+ currentSize + "-");
			}
			httpConnection.setConnectTimeout(10000);
			httpConnection.setReadTimeout(20000);
			updateTotalSize = httpConnection.getContentLength();
			if (httpConnection.getResponseCode() == 404) {
				throw new Exception("fail!");
			}
			is = httpConnection.getInputStream();
			fos = new FileOutputStream(saveFile, false);
			byte buffer[] = new byte[4096];
			int readsize = 0;
			while ((readsize = is.read(buffer)) > 0) {
				fos.write(buffer, 0, readsize);
				totalSize += readsize;
				// Progress is shown only when it exceeds the last shown value by more than 5
				// points: starting from 0, the first update is at 6% and the next at 12%.
				int process = (int) ((totalSize * 100) / updateTotalSize);
				if (process - 5 > downloadCount) {
					downloadCount = process;
					SoulService.notification.contentView.setTextViewText(
							R.id.content_view_text1, downloadAppName + " 已下载 "
									+ process + "%");
					SoulService.notification.contentView.setProgressBar(
							R.id.content_view_progress, 100, process, false);
					SoulService.notificationManager.notify(0,
							SoulService.notification);
				}
			}
		} finally {
			// The connection and streams are closed whether or not the copy throws; any exception
			// still propagates to run.
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
			if (is != null) {
				is.close();
			}
			if (fos != null) {
				fos.close();
			}
		}
		return totalSize;
	}

}
