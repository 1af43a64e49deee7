// Stand-in for the cocos2d-x Java-Lua bridge: what would reach Lua is printed and kept for reading.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {

	private static final List<String> received = new ArrayList<String>();

	/**
	 * Calls the Lua global function with one string argument.
	 */
	public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		System.out.println("Lua <- " + luaFunctionName + "(" + value + ")");
		synchronized (received) {
			received.add(value);
		}
	}

	/**
	 * The values that reached Lua, oldest first.
	 */
	public static List<String> getReceived() {
		synchronized (received) {
			return new ArrayList<String>(received);
		}
	}

	public static void clear() {
		synchronized (received) {
			received.clear();
		}
	}
}
