package com.ixderia.zuma;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.ixderia.bridge.PSNetwork;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the game under Robolectric (not a test: run it with -Dtest=GameLauncher, see the README).
 * -Dsim gives the SIM operator (none by default), -Dlua the Lua actions, separated by ';'.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	private int dialogsSeen = 0;
	private int luaSeen = 0;

	@Test
	public void start() throws Exception {
		TestSupport.setSim(System.getProperty("sim", ""));

		Zuma zuma = Robolectric.buildActivity(Zuma.class).setup().get();
		System.out.println("launcher: Zuma created: " + zuma.getClass().getName());
		settle();
		for (String act : System.getProperty("lua", "").split(";")) {
			if (act.trim().length() > 0) {
				System.out.println("launcher: Lua -> Java: " + act.trim());
				PSNetwork.dealFromLua(act.trim());
				settle();
			}
		}
	}

	/** Lets the main looper and the SDK's threads run for a while, printing what they showed. */
	private void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
			Dialog dialog = dialogs.get(dialogsSeen);
			System.out.println("launcher: dialog " + dialog.getClass().getSimpleName() + ":"
					+ TestSupport.texts(dialog.getWindow().getDecorView()));
		}
		List<String> lua = Cocos2dxLuaJavaBridge.getReceived();
		for (; luaSeen < lua.size(); luaSeen++) {
			System.out.println("launcher: Java -> Lua: " + lua.get(luaSeen));
		}
	}
}
