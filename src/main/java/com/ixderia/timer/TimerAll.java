package com.ixderia.timer;

import com.ixderia.util.Util;

import java.util.Timer;
import java.util.TimerTask;

public class TimerAll {

	/** 位置刷新周期 (ms) */
	private static final long PERIOD = 60 * 1000;
	private static Timer timer = null;

	/**
	 * 启动后台定时器，定时刷新位置；再次调用时替换原定时器
	 */
	public static void timerEntry() {
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer("TimerAll", true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Util.dealGps();
			}
		}, PERIOD, PERIOD);
	}
}
