package com.ixderia.util;

import mobi.ixderia.msp.resource.ResourceReader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 计费点表（assets/product.json）：每行 java id（从 1 开始）、lua 动作与 id、道具名、价格和各运营商的计费代码
 * (mm, jd, lt, dx)
 */
public class Trans {

	private static final String PRODUCT_FILE = "product.json";
	private static JSONArray products = null;
	// lua 端最后一次请求的 id，即当前计费点的 lua id
	private static int luaId = 0;

	private static synchronized JSONArray getProducts() {
		if (products == null) {
			try {
				products = new JSONArray(ResourceReader.readFile("assets/" + PRODUCT_FILE, UtilBean.getZumaContext()));
			} catch (Exception e) {
				e.printStackTrace();
				return new JSONArray();
			}
		}
		return products;
	}

	private static JSONObject byJavaId(int msgId) {
		JSONArray rows = getProducts();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.optJSONObject(i);
			if (row != null && row.optInt("id", -1) == msgId) {
				return row;
			}
		}
		return null;
	}

	/**
	 * 当前 lua 动作（UtilBean.getLuaAct）与 lua id 对应的 java id，没有时 -1
	 */
	public static int getJavaId(int id) {
		luaId = id;
		String act = UtilBean.getLuaAct();
		JSONArray rows = getProducts();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.optJSONObject(i);
			if (row != null && row.optString("act").equals(act) && row.optInt("luaId", -1) == id) {
				return row.optInt("id", -1);
			}
		}
		return -1;
	}

	public static String getLuaId() {
		return String.valueOf(luaId);
	}

	public static String goodsByProduct(int msgId) {
		JSONObject row = byJavaId(msgId);
		return (row == null) ? "" : row.optString("goods");
	}

	public static float moneyByGoods(String goods) {
		JSONArray rows = getProducts();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.optJSONObject(i);
			if (row != null && row.optString("goods").equals(goods)) {
				return (float) row.optDouble("money", 0);
			}
		}
		return 0;
	}

	public static String getMMFeeid(int msgId) {
		return getPayCode(msgId, "mm");
	}

	/**
	 * 计费点在运营商 carrier (mm, jd, lt, dx) 的计费代码，没有时 ""
	 */
	public static String getPayCode(int msgId, String carrier) {
		JSONObject row = byJavaId(msgId);
		return (row == null) ? "" : row.optString(carrier);
	}
}
