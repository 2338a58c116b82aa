/*
 * Counts down on a TextView, showing whole seconds remaining each tick, then notifies the given
 * Handler and shows a retry label when time runs out.
 */
package com.king.sysclearning.platform.app.logic;

import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.TextView;

import com.king.sysclearning.platform.app.R;

public class AppCountDownTimer extends CountDownTimer {
    private TextView tv_timer;
    private Handler timerHandler;
    public AppCountDownTimer(TextView tv_timer,long millisInFuture, long countDownInterval,Handler timerHandler) {
        super(millisInFuture, countDownInterval);
        this.tv_timer=tv_timer;
        this.timerHandler=timerHandler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tv_timer.setText(millisUntilFinished / 1000 + "S");
    }

    @Override
    public void onFinish() {
        timerHandler.sendEmptyMessage(0);
        tv_timer.setText(R.string.app_str_getCode_again);
    }
}
