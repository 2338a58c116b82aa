/*
 * A network action for the studyfilm module. It passes success and failure results to a listener
 * set through setListener, which returns this so calls can be chained.
 */
package com.zalrino.synstudy.english.function.studyfilm.net;

import android.app.Activity;

import com.zalrino.synstudy.english.function.support.FunctionBaseActionDo;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;

public class StudyfilmActionDo extends FunctionBaseActionDo {

    @Override
    public String getModuleName() {
        return "studyfilm";
    }
    /**
     * The activity is read from the module service once, when this object is built.
     */
    protected Activity currentActivity = moduleService().currentActivity();

    @Override
    public StudyfilmActionDo setListener(NetSuccessFailedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public String getDefaultModuleAddress() {
        return "...".startsWith("http://") ? "..." : ModuleIPAddress;
    }

    @Override
    public void onSuccess(AbstractNetRecevier recevier, String key, String json) {
        // With no listener set, the result is dropped.
        if (listener != null) {
            listener.onSuccess(recevier, key, json);
        }
    }

    @Override
    public void onFailed(AbstractNetRecevier recevier, String key, String dialogMsg) {
        if (listener != null) {
            listener.onFailed(recevier, key, dialogMsg);
        }
    }
}
