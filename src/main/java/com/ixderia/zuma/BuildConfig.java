package com.ixderia.zuma;

public final class BuildConfig {
	   public final static boolean DEBUG = true;
}
