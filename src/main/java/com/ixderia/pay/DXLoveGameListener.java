/*
 * Payment SDK callback bound to one goods name. Each outcome looks up that goods' price through
 * Trans and reports it to SoulPay.result with trade id "-1". Success is reported as 0, failure as
 * 1 and cancellation as -2; the SDK's map and error code are ignored.
 */
package com.ixderia.pay;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.ixderia.util.Trans;

import java.util.Map;

public class DXLoveGameListener implements EgamePayListener{
	private String goods = "";
	public DXLoveGameListener(String goods) {
		this.goods = goods;
	}
	@Override
	public void paySuccess(Map<String, String> map) {
		float money = Trans.moneyByGoods(goods);
		SoulPay.result("-1", goods, money, 0);
	}
	@Override
	public void payFailed(Map<String, String> map, int errorInt) {
		float money = Trans.moneyByGoods(goods);
		SoulPay.result("-1", goods, money, 1);
	}
	@Override
	public void payCancel(Map<String, String> map) {
		float money = Trans.moneyByGoods(goods);
		SoulPay.result("-1", goods, money, -2);
	}
}
