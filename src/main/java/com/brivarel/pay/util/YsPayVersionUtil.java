/*
 * Builds the request map for paying an order by WeChat or Alipay, choosing type and payType by
 * payment version. Both overloads reject an empty order number, and any WeChat request above
 * version 1, by logging and returning null, so callers must handle null. The second overload also
 * carries payChannel and adds payVersion only outside version 1.
 */
package com.brivarel.pay.util;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.example.baselib.utils.utils.LogUtil;

import java.util.Map;

public class YsPayVersionUtil {

	/**
	 * Sent as both type and payType for WeChat at version 1.
	 */
	public static final int old_weixin = 230;

	//老版本的使用这个type 把
	public static final int old_ali = 2;

	//用来区别新的支付宝的使用
	public static final int new_ali = 145;



	/**
	 * Sent as paySource for WeChat; pay_way_ali serves as Alipay's paySource and as its version-1
	 * payType.
	 */
	private static final int pay_way_weixin = 1;

	private static final int pay_way_ali = 2;

	//只用于微信和支付宝
	public enum PayWay {
		wechatPay,
		alipay
	}

	/**
	 * 生成支付请求参数
	 *
	 * @param orderNo
	 * @param payWay
	 * @return
	 */
	public static Map<String, Object> getPayParams(String orderNo,PayWay payWay,int payVersion) {
		if (TextUtils.isEmpty(orderNo)) {
			LogUtil.Log(YsPayVersionUtil.class.getSimpleName(), "_orderNo is null");
			return null;
		}

		//微信支付只处理1.0及以下版本
		if (PayWay.wechatPay.equals(payWay) && payVersion > 1) {
			LogUtil.Log(YsPayVersionUtil.class.getSimpleName(), "微信支付1.0版本以上无需调用此方法");
			return null;
		}

		// All three order keys carry the same value: for example, orderNo A1 gives orderSn,
		// ordersn and orderNo all equal to A1.
		Map<String, Object> params = new ArrayMap<>();
		params.put("orderSn", orderNo);
		params.put("ordersn", orderNo);
		params.put("orderNo", orderNo);
		// A null payWay is treated as Alipay, because only wechatPay.equals selects WeChat.
		if (PayWay.wechatPay.equals(payWay)) {
			params.put("paySource", pay_way_weixin);
		} else {
			params.put("paySource", pay_way_ali);
		}
		params.put("payVersion", payVersion);

		// For example, alipay at version 1 gives paySource 2, type 2 and payType 2, while version
		// 2 gives type 145, payType 145 and a returnUrl. Any version other than 1, including 0,
		// takes the else branch, so WeChat at version 0 also gets 145.
		if (payVersion == 1) {
			//支付宝时为2，微信时为230
			params.put("type",  PayWay.wechatPay.equals(payWay) ?  old_weixin : old_ali);
			params.put("payType", PayWay.wechatPay.equals(payWay) ? old_weixin : pay_way_ali);
		} else {
			params.put("type", new_ali);
			params.put("payType",  new_ali);
			params.put("returnUrl", "https://www.mall.example");
		}
		return params;
	}


	/**
	 * Follows the same rules as the overload above plus payChannel, but at version 1 the map has
	 * no payVersion key.
	 */
	public static Map<String, Object> getPayParams(String orderNo,PayWay _payWay,int payVersion, int payChannel) {
		if (TextUtils.isEmpty(orderNo)) {
			LogUtil.Log(YsPayVersionUtil.class.getSimpleName(), "_orderNo is null");
			return null;
		}

		//微信支付只处理1.0及以下版本
		if (PayWay.wechatPay.equals(_payWay) && payVersion > 1) {
			LogUtil.Log(YsPayVersionUtil.class.getSimpleName(), "微信支付1.0版本以上无需调用此方法");
			return null;
		}

		Map<String, Object> params = new ArrayMap<>();
		params.put("orderSn", orderNo);
		params.put("ordersn", orderNo);
		params.put("payChannel", payChannel);
		params.put("orderNo", orderNo);
		if (PayWay.wechatPay.equals(_payWay)) {
			params.put("paySource", pay_way_weixin);
		} else {
			params.put("paySource", pay_way_ali);
		}

		if (payVersion == 1) {
			//支付宝时为2，微信时为230
			params.put("type",  PayWay.wechatPay.equals(_payWay) ?  old_weixin : old_ali);
			params.put("payType", PayWay.wechatPay.equals(_payWay) ? old_weixin : pay_way_ali);
		} else {
			params.put("type", new_ali);
			params.put("payType",  new_ali);
			params.put("payVersion", payVersion);
			params.put("returnUrl", "https://www.mall.example");
		}
		return params;
	}
}
