package mobi.ixderia.smspurchase;

import java.util.HashMap;

/**
 * The SDK's status codes: the current status, and a description and reason per code.
 */
public class ErrorCodes {
	private static int statusCode = 0;
	// code -> {description, reason}
	private static final HashMap<Integer, String[]> TEXTS = new HashMap<>();

	static {
		TEXTS.put(1000, new String[] { "初始化成功", "请求成功" });
		TEXTS.put(1001, new String[] { "订购短信已发送，请等待扣费结果", "订购请求成功" });
		TEXTS.put(1101, new String[] { "应用信息错误", "应用ID或应用名称为空" });
		TEXTS.put(1104, new String[] { "首次使用，正在准备数据", "SDK数据文件不存在" });
		TEXTS.put(1105, new String[] { "非中国移动用户，无法使用短信购买", "未检测到中国移动SIM卡" });
		TEXTS.put(1110, new String[] { "初始化短信发送失败", "短信发送失败" });
		TEXTS.put(1114, new String[] { "初始化短信发送超时", "短信发送超时" });
		TEXTS.put(1200, new String[] { "计费配置错误", "计费配置文件缺失或格式错误" });
		TEXTS.put(1201, new String[] { "您已取消本次购买", "用户取消" });
		TEXTS.put(1202, new String[] { "请确认购买信息", "鉴权成功" });
		TEXTS.put(1203, new String[] { "计费代码无效", "计费点不存在" });
		TEXTS.put(1213, new String[] { "订购短信发送失败，请稍后再试", "短信发送失败" });
		TEXTS.put(1214, new String[] { "订购短信发送超时，请稍后查询扣费结果", "短信发送超时" });
	}

	public static int getStatusCode() {
		return statusCode;
	}

	public static void setStatusCode(int code) {
		statusCode = code;
	}

	public static String getDescription(int code) {
		String[] text = TEXTS.get(code);
		return text != null ? text[0] : "未知错误(" + code + ")";
	}

	public static String getReason(int code) {
		String[] text = TEXTS.get(code);
		return text != null ? text[1] : "未知原因(" + code + ")";
	}
}
