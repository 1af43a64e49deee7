/*
 * Subclass of the agoo BaseIntentService whose start commands either download an APK behind a
 * progress notification or show a notification that launches an installed app. onStartCommand
 * reads action, app_icon, app_name and download_url from the intent. downloadApkAction hands a
 * DownloadRunnable to a new thread, whose messages come back on downloadHandler. Completion goes
 * to installHandler, which clears the notification and installs the file; failure turns the
 * notification into a retry button. The static notification fields are shared with
 * DownloadRunnable, and every post uses id 0, so each one replaces the last.
 */
package com.ixderia.umengpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.ixderia.util.GeneralUtil;
import com.ixderia.zuma.R;

import java.io.File;

import org.android.agoo.client.BaseIntentService;

public class SoulService extends BaseIntentService {

	/** 运行动作 */
	public static final int ACTION_RUN = 1;
	/** 下载动作 */
	public static final int ACTION_DOWNLOAD = 2;
	/** 下载状态-下载完成 */
	public static final int DOWNLOAD_COMPLETE = 100;
	/** 下载状态-下载失败 */
	public static final int DOWNLOAD_FAIL = -1;
	/** 下载状态-网络错误 */
	public static final int DOWNLOAD_NETERROR = -2;

	/** 状态栏管理器 */
	public static NotificationManager notificationManager = null;
	/** 状态栏内容 */
	public static Notification notification = null;
	/** 点击运行后对应的消息 */
	public static PendingIntent pendingIntent = null;

	private int app_icon = -1;
	private String app_name = "";
	private String download_url = "";
	private File downloadFile = null;
	
	/**
	 * Created with the service, so it handles messages on the thread that built the service, not
	 * on the download thread.
	 */
	private Handler downloadHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_COMPLETE:
				downloadFile = (File) msg.obj;
				installHandler.sendEmptyMessage(0);
				// The install step is posted rather than run inline, and the service stops right
				// after. downloadFile is set first because installHandler reads it.
				stopSelf();
				break;
			case DOWNLOAD_FAIL:
				// The retry intent restarts this service with ACTION_DOWNLOAD and the same icon,
				// name and URL, so onStartCommand repeats the download.
				notification.contentView.setTextViewText(R.id.content_view_text1,
						app_name + " 下载失败,点击重试");
				// 点击通知后重新下载
				notification.contentIntent = PendingIntent.getService(SoulService.this, 0,
						new Intent(SoulService.this, SoulService.class).putExtra("action", ACTION_DOWNLOAD)
								.putExtra("app_icon", app_icon).putExtra("app_name", app_name)
								.putExtra("download_url", download_url), 0);
				notificationManager.notify(0, notification);
				break;
			case DOWNLOAD_NETERROR:
				notification.contentView.setTextViewText(R.id.content_view_text1,
						app_name + " 下载失败,网络错误！");
				notificationManager.notify(0, notification);
				break;
			}
		};
	};
	
	Handler installHandler = new Handler() {
		public void handleMessage(Message msg) {
			notificationManager.cancel(0);
			GeneralUtil.installApk(downloadFile);
		};
	};
	
	public SoulService() {

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Each start replaces the shared notification object that a running DownloadRunnable also
		// updates.
		notification = new Notification();
		
		// A missing action defaults to ACTION_DOWNLOAD; actions other than 1 and 2 show nothing.
		int action = intent.getIntExtra("action", ACTION_DOWNLOAD);
		app_icon = intent.getIntExtra("app_icon", android.R.drawable.arrow_down_float);
		app_name = intent.getStringExtra("app_name");
		download_url = intent.getStringExtra("download_url");

		if (action == ACTION_DOWNLOAD) {
			downloadApkAction();
		} else if(action == ACTION_RUN) {
			runApkAction();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * The push callbacks do nothing; all work starts from onStartCommand.
	 */
	@Override
	protected void onError(Context context, String errorId) {
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
	}

	public void downloadApkAction() {
		notification.icon = android.R.drawable.stat_sys_download;
		notification.tickerText = app_name + "开始下载";
		// 使得对话框的点击消失在上边
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.contentView = new RemoteViews(getPackageName(),
				R.layout.download_apk_view);
		notification.contentView.setImageViewResource(
				R.id.content_view_image1, app_icon);
		notification.contentView.setProgressBar(R.id.content_view_progress,
				100, 0, false);		
		notification.contentView.setTextViewText(R.id.content_view_text1,
				app_name + " 已下载 0%");

		// The 0% notification is posted before the thread starts, because DownloadRunnable writes
		// into notification.contentView.
		notificationManager.notify(0, notification);
		new Thread(new DownloadRunnable(downloadHandler, app_name, download_url)).start();
	}

	private void runApkAction() {
		String package_name = GeneralUtil.getApkPackname(app_name);
		String activity_name = GeneralUtil.getApkActivityName(app_name);
		// A click intent is attached only when both names resolve to non-empty strings; otherwise
		// the notification carries no click intent.
		if (package_name.length() > 0 && activity_name.length() > 0) {
			Intent runIntent = new Intent();
			runIntent.setComponent(new ComponentName(package_name,
					activity_name));
			// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context
			// such as a service.
			runIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			pendingIntent = PendingIntent.getActivity(this, 0,
					runIntent, 0);
			notification.contentIntent = pendingIntent;
		}
		notification.icon = android.R.drawable.sym_action_chat;
		notification.tickerText = "您有新消息";
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.contentView = new RemoteViews(getPackageName(),R.layout.run_apk_view);
		notification.contentView.setImageViewResource(
				R.id.content_view_image2, app_icon);
		notification.contentView.setTextViewText(R.id.content_view_text2,
				app_name + " 开始游戏");
		notificationManager.notify(0, notification);
	}

}
