/*
 * Serializable holder for one payment offer: display name, fee text and period text with defaults,
 * a numeric fee, the request URLs and HTTP options for the pay and confirm steps, plus UserID and
 * AppId_Wx.
 */
package com.king.sysclearning.paypkg.oldpay.entity;

import java.io.Serializable;
import java.util.HashMap;

public class PayDescEntity implements Serializable {
	public String payName = "深圳版-六年级下册";
	public String payFee = "￥98";
	public String payDesc = "(12个月)";
	public double realFee = 98;

	public String payUrl;
	public String reqParams;
	public PayUrlOptions payUrlOptions;

	public String surePayUrl;
	public SurePayUrlOptions surePayUrlOptions;

	public String UserID;
	public String AppId_Wx;

	/**
	 * Both option classes implement Serializable so that serializing a PayDescEntity that holds
	 * them does not fail on these fields.
	 */
	static public class PayUrlOptions implements Serializable {
		public String httpMethod; // GET, POST,...
		public HashMap<String, String> httpParams = new HashMap<String, String>();
	}

	static public class SurePayUrlOptions implements Serializable {
		public String httpMethod; // GET, POST,...
		public HashMap<String, String> httpParams = new HashMap<String, String>();
	}

}
