package com.ixderia.util;

public class Constants {
	//lua 端发来的动作
	public static final String ACT_STR_FEE = "fee";
	public static final String ACT_STR_DIAMOND = "diamond";
	public static final String ACT_STR_MAXHP = "maxHP";
	public static final String ACT_STR_LIFE = "life";
	public static final String ACT_STR_UNLOCK = "unlock";
	public static final String ACT_STR_FRESHGIFT = "freshgift";
	public static final String ACT_STR_AUDIO = "audio";
	public static final String ACT_STR_GIFTFLAG = "giftflag";

	//服务器请求: 礼包标记
	public static final String ACT_SERVER_GIFTTOP = "giftTop";
}
