package com.sg.calnovan;

public class SGConstants {
	/**
	 * 联通 sim 卡
	 */
	public static final String LIANTONG = "lt";
	/**
	 * 移动 sim 卡
	 */
	public static final String YIDONG = "yd";
	/**
	 * 电信 sim 卡
	 */
	public static final String DIANXIN = "dx";
	/**
	 * 未识别 sim 卡
	 */
	public static final String UNKNOW = "un";
	/**
	 * 2G 网络
	 */
	public static final String NET_2G = "2g";
	/**
	 * 3G 网络
	 */
	public static final String NET_3G = "3g";
	/**
	 * wifi 网络
	 */
	public static final String NET_WIFI = "wifi";
	/**
	 * 公司名称
	 */
	public static final String COMPANY = "Example Co.";
	/**
	 * 客服电话
	 */
	public static final String TELPHONE = "400-000-0000";
	
	//===================================
	//移动sim
	public static final String YD001 = "46000";
	/**
	 * MCC+MNC strings matched exactly against getSimOperator(). A new code must be added to both
	 * comparison chains in SGUtil.
	 */
	public static final String YD002 = "46002";
	public static final String YD003 = "46007";
	
	//联通sim
	public static final String LT001 = "46001";
	public static final String LT002 = "46006";

	
	//电信sim
	public static final String DX001 = "46003";
	public static final String DX002 = "46005";

}
