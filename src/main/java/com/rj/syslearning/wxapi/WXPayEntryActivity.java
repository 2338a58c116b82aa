package com.rj.syslearning.wxapi;

import com.king.sysclearning.paypkg.oldpay.WXRefeedActivity;

/**
 * WeChat's SDK hands the pay result to the activity named &lt;package&gt;.wxapi.WXPayEntryActivity.
 */
public class WXPayEntryActivity extends WXRefeedActivity {
}
