/*
 * Reports a Unipay result to SoulPay.result with the payCode, plus a goods id and price fixed at
 * construction.
 */
package com.ixderia.pay;

import com.ixderia.util.Trans;
import com.unicom.dcLoader.Utils;

public class LTListener implements Utils.UnipayPayResultListener {
	
	private String goods = "";
	private float money = -1;
	
	public LTListener(String g){
		goods = g;
		money = Trans.moneyByGoods(g);
	}

	@Override
	public void PayResult(String payCode, int flag, int subFlag, String error) {
		System.out.println("wjx -- lt arg0 " + payCode + " arg1 " + flag + " arg2 " + subFlag + " arg3 " + error);
		// Flags 21 and 1 report status 0, flag 3 reports -2, and any other flag reports 1.
		if(flag == 21 || flag == 1){
			SoulPay.result(payCode, goods, money, 0);
		}else if(flag == 3){
			SoulPay.result(payCode, goods, money, -2);
		}else{
			SoulPay.result(payCode, goods, money, 1);
		}
	}

}
