package com.sg.welmefen;

import static org.junit.Assert.assertEquals;

import com.ixderia.server.GameServer;
import com.ixderia.zuma.TestSupport;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Get/post, sync and async, against the game-server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class SGImplTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void getPostSyncAsyncAndFailures() throws Exception {
		Files.write(new File(tmp.getRoot(), "gift").toPath(), "1\n2".getBytes());
		GameServer server = new GameServer(0, tmp.getRoot());
		server.start();
		String base = "http://127.0.0.1:" + server.getPort() + "/";
		final List<String> async = new CopyOnWriteArrayList<String>();
		SGImpl sg = new SGImpl(RuntimeEnvironment.getApplication(), false) {
			public String httpGetRt(String url) {
				String r = super.httpGetRt(url);
				async.add("get " + r);
				return r;
			}

			public String httpPostRt(String url, String param) {
				String r = super.httpPostRt(url, param);
				async.add("post " + r);
				return r;
			}
		};
		try {
			assertEquals("12", sg.httpGetRt(base + "gift"));
			assertEquals("12", sg.httpPostRt(base + "gift", "a=1"));
			assertEquals("", sg.httpGetRt(base + "none"));
			assertEquals("", sg.httpPostRt(base + "none", "a=1"));
			async.clear();
			sg.httpGet(base + "gift");
			sg.httpPost(base + "gift", "a=1");
			TestSupport.waitFor(() -> async.size() == 2, 5000);
			assertEquals(2, async.stream().filter(s -> s.endsWith(" 12")).count());
		} finally {
			server.stop();
		}
		assertEquals("", sg.httpGetRt(base + "gift"));
		assertEquals("", sg.httpPostRt(base + "gift", "a=1"));
	}
}
