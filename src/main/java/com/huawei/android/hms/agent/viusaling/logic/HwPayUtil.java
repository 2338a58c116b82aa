/*
 * Builds signed PayReq objects for the HMS payment API and maps payment result codes to Chinese
 * messages. createPayReq copies the caller's HwPayRequestEntity into a PayReq, adds a Gson-encoded
 * HwPayExtEntity as extReserved, and then signs the request. createPayReq2 ignores both of its
 * arguments and fills fixed sample values instead. In both methods the signature is computed with
 * HwpayIEvnValues.pay_priv_key only after every other field is filled.
 */
package com.huawei.android.hms.agent.viusaling.logic;

import android.app.Activity;

import com.google.gson.Gson;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.viusaling.entity.HwPayExtEntity;
import com.huawei.android.hms.agent.viusaling.entity.HwPayRequestEntity;
import com.huawei.android.hms.agent.viusaling.entity.HwpayIEvnValues;
import com.huawei.android.hms.agent.viusaling.ui.HwpayMainFragment;
import com.huawei.hms.support.api.entity.pay.PayReq;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class HwPayUtil {

	public static PayReq createPayReq2(Activity rootActivity, HwPayRequestEntity payDesc) {
		PayReq payReq = new PayReq();
		
		// The pattern yields a 17-character timestamp. hh is the 12-hour field, so morning and
		// afternoon times at the same clock reading format alike.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        String requestId = simpleDateFormat.format(new Date());
        // Math.random() is in [0,1), so intval runs from 100000 to 199999. For example, 0.5 gives
        // 150000, and appending it produces a 23-character request ID.
        int intval = (int) ((1 + Math.random()) * 1e5);
        requestId = requestId + intval;
		// String.format uses the default locale, so this gives "0.01", or "0,01" where a comma is
		// the decimal mark.
		String amount = String.format("%.2f", 0.01);

		String merchantId = "YOUR_HUAWEI_CP_ID";

		payReq.productName = "ceshi shangpin";
		payReq.productDesc = "shang pin miao shu";
		payReq.merchantId = merchantId;
		payReq.applicationID = "YOUR_HUAWEI_APP_ID";
		payReq.amount = amount;
		payReq.requestId = requestId;
		payReq.country = "CN";
		payReq.currency = "CNY";
		payReq.sdkChannel = 1;
		payReq.urlVer = "2";
		payReq.merchantName = "XXX 公司";
		payReq.serviceCatalog = "X6";
		payReq.extReserved = "这是测试支付的功能";
		
        // The signature is computed last, after all request fields above are set.
        payReq.sign = PaySignUtil.calculateSignString(payReq, HwpayIEvnValues.pay_priv_key);
		return payReq;
	}

	public static PayReq createPayReq(Activity rootActivity, HwPayRequestEntity payDesc) {
		PayReq payReq = new PayReq();
		payReq.productName = payDesc.productName;
		payReq.productDesc = payDesc.productDesc;
		payReq.merchantId = payDesc.merchantId;
		payReq.applicationID = payDesc.applicationID;
		payReq.amount = payDesc.amount;
		payReq.requestId = payDesc.requestId;
		payReq.country = payDesc.country;
		payReq.currency = payDesc.currency;
		payReq.sdkChannel = payDesc.sdkChannel;
		payReq.urlVer = payDesc.urlVer;
		payReq.merchantName = payDesc.merchantName;
		payReq.serviceCatalog = payDesc.serviceCatalog;

		HwPayExtEntity extEntity = new HwPayExtEntity();
        extEntity.packageName = rootActivity.getPackageName();

        // The app ID is read through the module service of a newly constructed HwpayMainFragment.
        extEntity.appID = new HwpayMainFragment().moduleService().iDigitalBooks().getDigitalBookAppId();

        // extReserved carries the JSON of packageName and appID, so it must be set before signing
        // below.
        payReq.extReserved = new Gson().toJson(extEntity);
		
        payReq.sign = PaySignUtil.calculateSignString(payReq, HwpayIEvnValues.pay_priv_key);
		return payReq;
	}

	/**
	 * The table is rebuilt on every call. Any code not listed, such as 0, gets the generic failure
	 * text.
	 */
	public static String getFailStringDesc(int codeId){
		HashMap<Integer, String> codeDesc = new HashMap<Integer, String>();
		codeDesc.put(-1, "支付失败");
		codeDesc.put(30000, "用户取消支付");
		codeDesc.put(30099, "支付结果未知");
		codeDesc.put(30001, "参数错误");
		codeDesc.put(30002, "支付结果查询超时");
		codeDesc.put(30005, "网络连接异常");
		codeDesc.put(30006, "其他异常错误");
		codeDesc.put(30012, "订单状态，处理中");
		codeDesc.put(30013, "订单状态，未处理");
		codeDesc.put(30101, "游戏账号不一致");
		codeDesc.put(30102, "游戏实名认证失败");
		codeDesc.put(40001, "商品ID在对应商户查询的应用中不存在");
		codeDesc.put(40002, "商品鉴权失败");
		codeDesc.put(40003, "商品服务器内部异常");
		codeDesc.put(40004, "商品ID在对应商户查询的应用中部分不存在\u200b");

		String tempString = codeDesc.get(codeId);
		if(tempString==null){
			tempString = "支付结果失败";
		}

		return tempString;
	}
}
