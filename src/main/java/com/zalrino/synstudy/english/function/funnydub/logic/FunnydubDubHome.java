/*
 * Bundles, for one dubbing flow, the list storage its dubs are saved into, the name of the extra
 * its pages read to learn where they were opened from, and the four activities the flow moves
 * between. All fields are final and public, so an instance is fixed once built and is read
 * directly. A second instance can pair other lists and pages with the same flow.
 */
package com.zalrino.synstudy.english.function.funnydub.logic;

import android.app.Activity;

import com.zalrino.synstudy.english.function.funnydub.net.FunnydubConstant;
import com.zalrino.synstudy.english.function.funnydub.ui.FunnydubVideoInfoActivity;
import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubOwnDubActivity;
import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubResultActivity;
import com.zalrino.synstudy.english.function.funnydub.ui.process.FunnydubFunnydubDubProcessActivity;

/**
 * Where a dub made on the funny dub's dubbing and result pages belongs: the lists it is kept in,
 * the pages it goes on to (dubbing, result, "my dubs", the video's page) and the extra under which
 * those pages tell where they were opened from. The funny dub's own, or the youxue dubbing's,
 * whose dubbing and result are these pages.
 */
public final class FunnydubDubHome {

    /**
     * The funny dub keys its pages' origin extra with FunnydubConstant.comeInPath and keeps its
     * dubs in the unprefixed lists.
     */
    public static final FunnydubDubHome FUNNYDUB = new FunnydubDubHome(FunnydubLocalDubs.FUNNYDUB,
            FunnydubConstant.comeInPath, FunnydubFunnydubDubProcessActivity.class, FunnydubResultActivity.class,
            FunnydubOwnDubActivity.class, FunnydubVideoInfoActivity.class);

    public final FunnydubLocalDubs localDubs;
    /**
     * comeInKey is the extra's name, not its value.
     */
    public final String comeInKey;
    public final Class<? extends Activity> processPage;
    public final Class<? extends Activity> resultPage;
    public final Class<? extends Activity> ownDubPage;
    public final Class<? extends Activity> videoInfoPage;

    public FunnydubDubHome(FunnydubLocalDubs localDubs, String comeInKey, Class<? extends Activity> processPage,
                           Class<? extends Activity> resultPage, Class<? extends Activity> ownDubPage,
                           Class<? extends Activity> videoInfoPage) {
        this.localDubs = localDubs;
        this.comeInKey = comeInKey;
        this.processPage = processPage;
        this.resultPage = resultPage;
        this.ownDubPage = ownDubPage;
        this.videoInfoPage = videoInfoPage;
    }
}
