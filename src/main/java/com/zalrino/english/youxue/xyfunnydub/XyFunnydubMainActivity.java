/*
 * Reuses FunnydubMainActivity and swaps in three hooks: the element type its video list is parsed
 * into, and the two pages it opens from the list.
 */
package com.zalrino.english.youxue.xyfunnydub;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.ui.XyXyFunnydubVideoInfoActivity;
import com.zalrino.english.youxue.xyfunnydub.ui.box.XyFunnydubOwnDubActivity;
import com.zalrino.synstudy.english.function.funnydub.FunnydubMainActivity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The youxue dubbing's videos of the lesson: the funny dub's page, whose videos open the youxue
 * video page and whose "my dubs" the youxue's.
 */
@Route(path = "/xyfunnydub/XyFunnydubMainActivity")
public class XyFunnydubMainActivity extends FunnydubMainActivity {

    @Override
    protected Type videoListType() {
        // The anonymous TypeToken keeps List<XyFunnydubVideoInfo> at run time, so the parsed items
        // are the youxue subclass.
        return new TypeToken<List<XyFunnydubVideoInfo>>() {
        }.getType();
    }

    @Override
    protected Class<? extends Activity> videoInfoPage() {
        return XyXyFunnydubVideoInfoActivity.class;
    }

    @Override
    protected Class<? extends Activity> ownDubPage() {
        // Both page hooks return activity classes that the base page opens, so each must be a
        // declared activity of the app.
        return XyFunnydubOwnDubActivity.class;
    }
}
