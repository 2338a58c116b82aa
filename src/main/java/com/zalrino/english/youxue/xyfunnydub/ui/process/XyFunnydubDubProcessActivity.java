/*
 * Runs the line-by-line dubbing flow of FunnydubFunnydubDubProcessActivity with the youxue pages
 * and storage. HOME bundles the local dub store under the "yx_" prefix, the "YxComeInPath" key,
 * and the youxue process, result, my-dubs and video-info activity classes. The result activity's
 * home() returns this same static object, so both screens share one store and one page set.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.process;

import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.zalrino.english.youxue.xyfunnydub.ui.XyXyFunnydubVideoInfoActivity;
import com.zalrino.english.youxue.xyfunnydub.ui.box.XyFunnydubOwnDubActivity;
import com.zalrino.english.youxue.xyfunnydub.ui.box.XyFunnydubResultActivity;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubDubHome;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubLocalDubs;
import com.zalrino.synstudy.english.function.funnydub.ui.process.FunnydubFunnydubDubProcessActivity;

/**
 * Dubbing a video line by line, then its result: the funny dub's, with the youxue dubbing's home.
 */
public class XyFunnydubDubProcessActivity extends FunnydubFunnydubDubProcessActivity {

    /**
     * The youxue dubbing's: the "yx_" lists in its folder, which its "my dubs" reads, its pages, and
     * "YxComeInPath", under which its pages say where they were opened from.
     */
    public static final FunnydubDubHome HOME = new FunnydubDubHome(
            new FunnydubLocalDubs(XyFunnydubModuleService.getInstance(), "yx_"), "YxComeInPath",
            XyFunnydubDubProcessActivity.class, XyFunnydubResultActivity.class, XyFunnydubOwnDubActivity.class,
            XyXyFunnydubVideoInfoActivity.class);

    /**
     * Returns the shared static rather than building a new home.
     */
    @Override
    protected FunnydubDubHome home() {
        return HOME;
    }
}
