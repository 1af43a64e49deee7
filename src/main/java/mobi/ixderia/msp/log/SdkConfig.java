package mobi.ixderia.msp.log;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Static configuration of the SMS purchase SDK, one field per value its callers set and read.
 */
public class SdkConfig {
	private static final String DATA_FILE = "smsiap.dat";

	public static boolean mDebug = false;
	// 短信发送的目标号码
	public static String smsNumber;
	public static int initMode = 0;
	public static int feeType = 0;
	public static float density = 1;
	public static int screenWidth = 0;
	public static int screenHeight = 0;

	private static boolean locked = false;
	private static Context context;
	private static String appId;
	private static String appName;
	private static String mmIap;
	private static String hashValue;
	private static String modulus;
	private static String digest;
	private static String packageName;
	private static String appVersion;
	private static int versionCode;
	private static String className;
	private static int cacheLevel;
	private static String channel;
	private static String channelId;
	private static String programId;
	private static String channelCode;
	private static String tradeId;
	private static String userData = "";
	private static String tokenSeed;
	private static boolean ready = false;
	private static boolean smsEnabled = false;
	private static boolean enabled = true;
	private static boolean orderFlag = false;
	private static int lastCode = -1;
	private static int savedPayStage = 0;
	private static int mode = 1;
	// 短信发送超时的秒数
	private static int smsTimeout = 30;

	/**
	 * True while another request holds the lock. Otherwise the lock is taken for this request
	 * type (0 init, 2 order), which becomes initMode and feeType.
	 */
	public static synchronized boolean isLock(int type) {
		if (locked) {
			return true;
		}
		locked = true;
		initMode = type;
		feeType = type;
		return false;
	}

	public static synchronized void unlock() {
		locked = false;
	}

	public static void unInit() {
		unlock();
		initMode = 0;
		feeType = 0;
		appId = null;
		appName = null;
		mmIap = null;
		hashValue = null;
		modulus = null;
		digest = null;
		packageName = null;
		appVersion = null;
		versionCode = 0;
		className = null;
		cacheLevel = 0;
		channel = null;
		channelId = null;
		programId = null;
		channelCode = null;
		tradeId = null;
		userData = "";
		tokenSeed = null;
		ready = false;
		smsEnabled = false;
		enabled = true;
		orderFlag = false;
		lastCode = -1;
		savedPayStage = 0;
		mode = 1;
	}

	public static void initDisplay() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		density = dm.density;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context ctx) {
		context = ctx;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getAppName() {
		return appName;
	}

	public static void setAppIdAndName(String id, String name) {
		appId = id;
		appName = name;
	}

	public static String getMMIap() {
		return mmIap;
	}

	public static void setMMIap(String iap) {
		mmIap = iap;
	}

	public static void setHashValue(String value) {
		hashValue = value;
	}

	public static void setModulus(String value) {
		modulus = value;
	}

	public static void setDigest(String value) {
		digest = value;
	}

	public static String getCachedPackageName() {
		return packageName;
	}

	public static void setPackageName(String name) {
		packageName = name;
	}

	public static void setAppVersion(String version) {
		appVersion = version;
	}

	public static void setVersionCode(int code) {
		versionCode = code;
	}

	public static void setClassName(String name) {
		className = name;
	}

	public static void setCacheLevel(int level) {
		cacheLevel = level;
	}

	public static String getChannel() {
		return channel;
	}

	public static void setChannel(String ch) {
		channel = ch;
	}

	public static String getChannelId() {
		return channelId;
	}

	public static void setChannelId(String id) {
		channelId = id;
	}

	public static String getProgramId() {
		return programId;
	}

	public static void setProgramId(String id) {
		programId = id;
	}

	public static void setChannelCode(String code) {
		channelCode = code;
	}

	public static String getTradeId() {
		return tradeId;
	}

	public static void setTradeId(String id) {
		tradeId = id;
	}

	public static String getUserData() {
		return userData;
	}

	public static void setUserData(String data) {
		userData = data;
	}

	public static void setTokenSeed(String seed) {
		tokenSeed = seed;
	}

	public static boolean getReady() {
		return ready;
	}

	public static void setReady(boolean isReady) {
		ready = isReady;
	}

	public static void setSmsEnabled(boolean isEnabled) {
		smsEnabled = isEnabled;
	}

	public static void setEnabled(boolean isEnabled) {
		enabled = isEnabled;
	}

	public static void setOrderFlag(boolean flag) {
		orderFlag = flag;
	}

	public static void setLastCode(int code) {
		lastCode = code;
	}

	public static int getSavedPayStage() {
		return savedPayStage;
	}

	public static void setSavedPayStage(int stage) {
		savedPayStage = stage;
	}

	public static void setMode(int m) {
		mode = m;
	}

	public static boolean isAutoMode() {
		return mode == 1;
	}

	public static boolean isSelfTest() {
		return mDebug;
	}

	public static String getSmsNumber() {
		return smsNumber;
	}

	public static int getSmsTimeout() {
		return smsTimeout;
	}

	public static String getImei() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static String getImsi() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}

	/**
	 * 新的交易号：时间加四位随机数
	 */
	public static String buildTradeId() {
		String time = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
		return time + String.format("%04d", new Random().nextInt(10000));
	}

	public static String getTimeSeed() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	public static String stripNonDigits(String s) {
		if (s == null) {
			return "";
		}
		return s.replaceAll("[^0-9]", "");
	}

	public static String encodeBase36(long value) {
		return Long.toString(value, 36);
	}

	public static String getDataFilePath() {
		return new File(context.getFilesDir(), DATA_FILE).getPath();
	}

	/**
	 * Writes the SDK data file; its presence marks that the first run is done.
	 */
	public static void save() {
		String content = "appid=" + appId + "\nchannel=" + channelId + "\ntime=" + getTimeSeed() + "\n";
		try {
			FileOutputStream out = new FileOutputStream(getDataFilePath());
			out.write(content.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			Logger.error("SdkConfig", "save failed: " + e);
		}
	}
}
