/*
 * A funnydub module fragment with layout id 0 and empty view and click handlers, so it sets up no
 * content and reacts to no clicks.
 */
package com.zalrino.synstudy.english.function.funnydub;

import android.view.View;

import com.zalrino.synstudy.english.function.support.FunctionBaseFragment;

public class FunnydubMainFragment extends FunctionBaseFragment implements View.OnClickListener {

    @Override
    public int getUserLayoutId() {
        // Zero is returned as the layout id, so there is no layout resource behind this fragment.
        return 0;
    }

    @Override
    public String getModuleName() {
        return "funnydub";
    }

    @Override
    public void onViewCreated(View contentView) {

    }

    @Override
    public void onClick(View view) {

    }

}
