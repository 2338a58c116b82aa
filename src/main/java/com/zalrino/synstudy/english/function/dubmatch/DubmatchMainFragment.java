/*
 * A dubbing-match fragment that supplies only its module name; it reports layout ID 0 and leaves
 * its view-setup and click hooks empty.
 */
package com.zalrino.synstudy.english.function.dubmatch;

import android.view.View;

import com.zalrino.synstudy.english.function.support.FunctionBaseFragment;

public class DubmatchMainFragment extends FunctionBaseFragment implements View.OnClickListener {
    @Override
    public String getModuleName() {
        return "dubmatch";
    }

    @Override
    public int getUserLayoutId() {
        return 0;
    }

    @Override
    public void onViewCreated(View contentView) {
    }

    @Override
    public void onClick(View v) {
    }
}
