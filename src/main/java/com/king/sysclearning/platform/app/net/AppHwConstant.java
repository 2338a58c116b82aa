/*
 * Request paths for the Huawei account endpoints, appended to the module address by AppHwActionDo.
 */
package com.king.sysclearning.platform.app.net;

public class AppHwConstant extends AppConstant {


    public static final String CheckHwHasLogin = "/api/HMSAccount/CheckHwHasLogin";

    public static final String doUploadAudioFile = "/api/HMSAccount/doUploadAudioFile";
}
