/*
 * Adapts the cmgame billing callback to SoulPay.result, with the goods id and price fixed at
 * construction and an empty alias.
 */
package com.ixderia.pay;

import cn.cmgame.billing.api.GameInterface;

import com.ixderia.util.Trans;

public class JDListener implements GameInterface.IPayCallback{

	private String goods = "";
	private float money = -1;
	
	public JDListener(String g){
		goods = g;
		money = Trans.moneyByGoods(g);
	}
	
	@Override
	public void onResult(int resultCode, String billingIndex, Object extra) {
		System.out.println("wjx -- jd arg0 " + resultCode + " arg1 " + billingIndex);
		// Code 1 maps to status 0, code 2 to 1, and any other code to -2.
		switch (resultCode) {
		case 1:
			SoulPay.result("", goods, money, 0);
			break;
		case 2:
			SoulPay.result("", goods, money, 1);
			break;
		default:
			SoulPay.result("", goods, money, -2);
			break;
		}
	}

}
