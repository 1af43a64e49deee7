/*
 * Payment result callback bound to one goods name. SDK status 9 is reported to SoulPay as success
 * (0), status 3 as cancel (-2) and any other status as failure (1), always with trade id "-1".
 */
package com.ixderia.pay;

import com.ixderia.util.Trans;
import com.unicom.dcLoader.Utils;

public class LTBack implements Utils.UnipayPayResultListener{
	private String goods = "";
	public LTBack(String goods) {
		this.goods = goods;
	}
	@Override
	public void PayResult(String paycode, int status, String logmsg) {
		float money = Trans.moneyByGoods(goods);
		if(status == 9){
				SoulPay.result("-1", goods,money, 0);
		}else if(status == 3){
			SoulPay.result("-1", goods, money, -2);
		}else{
			SoulPay.result("-1",goods, money, 1);
		}
	}
}
