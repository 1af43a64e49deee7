package com.ixderia.umengpush;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixderia.server.GameServer;
import com.ixderia.util.UtilBean;
import com.ixderia.zuma.R;
import com.ixderia.zuma.TestSupport;
import com.umeng.message.PushAgent;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoulServiceTest {

	@Rule
	public TemporaryFolder served = new TemporaryFolder();

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		UtilBean.setZumaContext(app);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private Notification posted() {
		return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
	}

	@Test
	public void pushEnabledAtStartDisabledOnRelease() {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		PushAgent agent = PushAgent.getInstance(a);
		agent.disable();
		Control.init(a);
		assertTrue(agent.isEnabled());
		assertEquals(SoulService.class, agent.getPushIntentServiceClass());
		Control.relasePush();
		assertFalse(agent.isEnabled());
	}

	@Test
	public void downloadShowsProgressThenOpensInstaller() throws Exception {
		byte[] apk = new byte[20000];
		new Random(1).nextBytes(apk);
		Files.write(new File(served.getRoot(), "game.apk").toPath(), apk);
		GameServer server = new GameServer(0, served.getRoot());
		server.start();
		try {
			// called directly: the main looper stays paused, so the download cannot end before the check below
			Robolectric.buildService(SoulService.class).create().get().onStartCommand(new Intent().putExtra("action", 2)
					.putExtra("app_name", "game")
					.putExtra("download_url", "http://127.0.0.1:" + server.getPort() + "/game.apk"), 0, 1);
			assertEquals(R.layout.download_apk_view, posted().contentView.getLayoutId());
			TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
		} finally {
			server.stop();
		}
		File saved = new File(Environment.getExternalStorageDirectory(), "app/download/game.apk");
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(saved), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
		assertNull(posted());
		ProgressBar bar = (ProgressBar) SoulService.notification.contentView.apply(app, new FrameLayout(app))
				.findViewById(R.id.content_view_progress);
		assertTrue(bar.getProgress() > 5);
	}

	@Test
	public void failedDownloadRetriesOnlyWhenClicked() throws Exception {
		GameServer server = new GameServer(0, served.getRoot());
		server.start();
		String url = "http://127.0.0.1:" + server.getPort() + "/missing.apk";
		try {
			Robolectric.buildService(SoulService.class).create().get().onStartCommand(new Intent().putExtra("action", 2)
					.putExtra("app_name", "game").putExtra("download_url", url), 0, 1);
			TestSupport.waitFor(() -> posted().contentIntent != null, 10000);
		} finally {
			server.stop();
		}
		TextView text = (TextView) posted().contentView.apply(app, new FrameLayout(app)).findViewById(R.id.content_view_text1);
		assertEquals("game 下载失败,点击重试", text.getText().toString());
		posted().contentIntent.send();
		Intent retry = shadowOf(app).getNextStartedService();
		assertEquals(2, retry.getIntExtra("action", 0));
		assertEquals(url, retry.getStringExtra("download_url"));
	}

	@Test
	public void runNotificationStartsDownloadedGame() throws Exception {
		Robolectric.buildService(SoulService.class, new Intent().putExtra("action", 1)
				.putExtra("app_name", "missing")).create().startCommand(0, 1);
		assertEquals(R.layout.run_apk_view, posted().contentView.getLayoutId());
		assertNull(posted().contentIntent);

		File apk = new File(Environment.getExternalStorageDirectory(), "app/download/game.apk");
		apk.getParentFile().mkdirs();
		Files.write(apk.toPath(), new byte[] { 1 });
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.game";
		ActivityInfo main = new ActivityInfo();
		main.name = "com.example.game.Main";
		info.activities = new ActivityInfo[] { main };
		shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
		Robolectric.buildService(SoulService.class, new Intent().putExtra("action", 1)
				.putExtra("app_name", "game")).create().startCommand(0, 1);
		posted().contentIntent.send();
		Intent run = shadowOf(app).getNextStartedActivity();
		assertEquals("com.example.game", run.getComponent().getPackageName());
		assertEquals("com.example.game.Main", run.getComponent().getClassName());
	}
}
