/*
 * Pay action tied to one activity, which is passed to PayActionDo and also kept here in
 * rootActivity.
 */
package com.huawei.android.hms.agent.viusaling.net;

import android.app.Activity;

import com.zalrino.english.tempay.pay.net.PayActionDo;

public class HwPayActionDo extends PayActionDo {
    Activity rootActivity;

    public HwPayActionDo(Activity activity) {
        super(activity);
        this.rootActivity = activity;
    }
}
