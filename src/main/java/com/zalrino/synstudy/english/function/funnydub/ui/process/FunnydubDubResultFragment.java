/*
 * Shows the score of a finished dub inside the dub process activity. onViewCreated takes the host
 * activity as FunnydubDubProcessView, shows its full-screen button, fills the user's photo and
 * name, and then shows the score badge, score and compose time from the host's FunnydubVideoInfo.
 */
package com.zalrino.synstudy.english.function.funnydub.ui.process;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubModuleService;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubUtils;
import com.zalrino.synstudy.english.function.support.FunctionBaseFragment;

public class FunnydubDubResultFragment extends FunctionBaseFragment implements View.OnClickListener {

    private FunnydubDubProcessView funnydubDubProcessView;

    public static FunnydubDubResultFragment newInstance() {
        FunnydubDubResultFragment funnydubDubResultFragment = new FunnydubDubResultFragment();
        return funnydubDubResultFragment;
    }

    @Override
    public String getModuleName() {
        return "funnydub";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.funnydub_fragment_dub_result;
    }

    private ImageView iv_resut;
    private TextView tv_resut;
    private TextView tv_time;
    private Button btn_save;
    private SimpleDraweeView img_photo;
    private TextView tv_name;

    @Override
    public void onViewCreated(View contentView) {
        // The host must be a FunnydubFunnydubDubProcessActivity; with any other host the cast
        // throws.
        funnydubDubProcessView = (FunnydubFunnydubDubProcessActivity) getActivity();

        showContentView();

        if (funnydubDubProcessView != null) {
            funnydubDubProcessView.setFullScreenBtnVisiable(true);
        }

        FunnydubUtils.setUserImage(getActivity(), img_photo);
        String userName = FunnydubModuleService.getInstance().iUser().getTrueName();
        // The name view keeps its layout text when the user has no true name.
        if (!TextUtils.isEmpty(userName)) {
            tv_name.setText(userName);
        }

        FunnydubVideoInfo data = funnydubDubProcessView.getData();
        if (data != null) {
            setDataToWidget(data);
        }
    }

    private void setDataToWidget(FunnydubVideoInfo data) {
        // Same badge cut-offs as the published video screen: 90, 80 and 60; a score of 72 gives
        // the two badge.
        int img = R.drawable.funnydub_dub_result_one;

        tv_time.setText(data.getComposeTime());
        if (data.getScore() >= 90) {
            img = R.drawable.funnydub_dub_result_four;
        } else if (data.getScore() >= 80) {
            img = R.drawable.funnydub_dub_result_three;
        } else if (data.getScore() >= 60) {
            img = R.drawable.funnydub_dub_result_two;
        }
        iv_resut.setBackgroundResource(img);
        tv_resut.setText(FunnydubUtils.doubleDecimal(data.getScore(), 1));
    }

    @Override
    public void onClick(View v) {
        if (v == btn_save) {

        }
    }
}
