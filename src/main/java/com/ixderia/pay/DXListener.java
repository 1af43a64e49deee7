/*
 * Forwards an Egame purchase outcome to SoulPay.result, pairing the goods id given at construction
 * with its price from Trans.moneyByGoods and the toolsAlias value from the callback map.
 */
package com.ixderia.pay;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.ixderia.util.Trans;

import java.util.Map;

public class DXListener implements EgamePayListener{
	
	private String goods = "";

	
	public DXListener(String g){
		goods = g;
	}
	
	/**
	 * Cancel is reported with status -2, failure with 1 and success with 0.
	 */
	@Override
	public void payCancel(Map<String, String> params) {
		float money = Trans.moneyByGoods(goods);
		SoulPay.result(params.get("toolsAlias"), goods, money, -2);
	}

	@Override
	public void payFailed(Map<String, String> params, int errorId) {
		System.out.println("parm:" + params.toString() + " errorId:" + errorId);
		float money = Trans.moneyByGoods(goods);
		SoulPay.result(params.get("toolsAlias"), goods, money, 1);
	}

	@Override
	public void paySuccess(Map<String, String> params) {
		float money = Trans.moneyByGoods(goods);
		SoulPay.result(params.get("toolsAlias"), goods, money, 0);
	}

}
