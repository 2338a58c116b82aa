/*
 * Drives the app from a fresh test up to the funny dub pages, the way a user would reach them.
 * openModule marks the device as online on Wi-Fi, signs a user in and picks the book on the grid.
 * It then taps the module twice: once to download and unzip its package, once to open it. The
 * other helpers build on state that openModule leaves behind: the package directory from
 * resourceUrl and the video list file in the module's temp storage. So video, dubbed and
 * openResult only work after openModule has run in the same test. next is the shared step that
 * takes the page the app started, checks its class and opens it through Host.
 */
package com.zalrino.synstudy.english.function.funnydub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rj.syslearning.host.Host;
import com.rj.syslearning.host.HostMedia;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubLocalDubs;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubModuleService;
import com.zalrino.synstudy.english.function.funnydub.ui.FunnydubVideoInfoActivity;
import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubResultActivity;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistDownloadManager;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistMainActivity;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistModuleViewHolder;

import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import stub.server.ModuleStore;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers of the funny dub pages: the module opened from the grid as the app opens it, the
 * pages it opens next, and the media the host is told about.
 */
public final class FunnydubPages {

    /** how long the videos of the package play */
    public static final int VIDEO_MILLIS = 5000;

    /**
     * Only static helpers; never instantiated.
     */
    private FunnydubPages() {
    }

    /**
     * The funny dub of PEP 3A Unit 1 Lesson 1 for the signed-in student (user type "26" or "12"):
     * the grid downloads the module's package, then opens it through the entry page.
     */
    public static FunnydubMainActivity openModule(StubServer server, String userType) {
        // The shadowed ConnectivityManager is given a connected Wi-Fi network as its active one,
        // so app code reading the network state sees the device online before the grid is used.
        ConnectivityManager connectivity = (ConnectivityManager) VisualingCoreApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainlistGridScreen.signIn(userType);
        MainlistGridScreen.chooseBook(server.store(), Store.BOOK_PEP_3A);
        MainlistMainActivity grid = MainlistGridScreen.open();
        MainlistModuleViewHolder module = MainlistGridScreen.module(grid, ModuleStore.FUNNYDUB);
        MainlistGridScreen.tap(module);
        // The first tap starts the download. The wait polls for up to 15 seconds until the
        // module's state reaches unzipped, and fails with the message if it never does.
        assertTrue("the module is not installed", Host.until(() -> module.getData().getDownloadingState() == MainlistDownloadManager.STATE_UNZIPED, 15000));
        // Registered only after the unzip, since the paths start from resourceUrl. Each of the
        // package's two video files (numbered 1 and 2) is given a length of VIDEO_MILLIS.
        for (int number = 1; number <= 2; number++) {
            HostMedia.register(resourceUrl() + number + "/video.mp4", VIDEO_MILLIS);
        }
        // The second tap on the installed module starts the entry page. That page starts the main
        // page and finishes itself, which the assertion below checks.
        MainlistGridScreen.tap(module);
        FunnydubEnterActivity enter = next(FunnydubEnterActivity.class);
        FunnydubMainActivity main = next(FunnydubMainActivity.class);
        assertTrue(enter.isFinishing());
        return main;
    }

    /** the page of the module's first video, opened from its card */
    public static FunnydubVideoInfoActivity openVideo(StubServer server, String userType) {
        FunnydubMainActivity main = openModule(server, userType);
        // findViewById returns the first matching view in the pager, so this clicks the first
        // video's card.
        main.findViewById(R.id.vp_videolist).findViewById(R.id.sdv_bg).performClick();
        return next(FunnydubVideoInfoActivity.class);
    }

    /**
     * The module's first video as the dubbing page hands it on once composed: its lines scored so,
     * recorded, and a composed video (a copy of the module's).
     */
    public static FunnydubVideoInfo dubbed(double... lineScores) throws IOException {
        // Lines are marked in order, one per score, so passing more scores than the video has
        // lines throws IndexOutOfBoundsException.
        VisualingCoreStorageSpace storage = FunnydubModuleService.getInstance().iStorage();
        FunnydubVideoInfo video = video(0);
        for (int i = 0; i < lineScores.length; i++) {
            video.getChildren().get(i).setScore(lineScores[i]);
            video.getChildren().get(i).setRecord(true);
        }
        // The package's first video is copied into temp storage as composed.mp4. REPLACE_EXISTING
        // lets a second call in the same test overwrite the earlier copy.
        File composed = new File(storage.getTempDir(), "composed.mp4");
        Files.copy(new File(resourceUrl() + "1/video.mp4").toPath(), composed.toPath(), StandardCopyOption.REPLACE_EXISTING);
        video.setComposeVideo(composed.getPath());
        video.setComposeTime("2019-03-01 10:00");
        double sum = 0;
        for (double score : lineScores) {
            sum += score;
        }
        // The dub's score is the mean of the line scores; for example, 60 and 100 give 80. With no
        // scores this divides 0 by 0 and gives NaN.
        video.setScore(sum / lineScores.length);
        HostMedia.register(composed.getPath(), VIDEO_MILLIS);
        return video;
    }

    /** a video of the module's list, as the list page keeps it */
    public static FunnydubVideoInfo video(int index) {
        VisualingCoreStorageSpace storage = FunnydubModuleService.getInstance().iStorage();
        // Parses the module's file_video_list.txt as a JSON list on every call. Each call
        // therefore returns a fresh object, and changing it does not change the file. An index
        // past the list's end throws.
        List<FunnydubVideoInfo> videos = new Gson().fromJson(storage.getStringFromPath(storage.getTempDir() + "/file_video_list.txt"),
                new TypeToken<List<FunnydubVideoInfo>>() {
                }.getType());
        return videos.get(index);
    }

    /** the dub's result page, opened as the dubbing page opens it */
    public static FunnydubResultActivity openResult(FunnydubVideoInfo dub) {
        Intent intent = new Intent(VisualingCoreApplication.getInstance(), FunnydubResultActivity.class)
                .putExtra("Bean", dub)
                .putExtra("SourcePath", resourceUrl());
        // Host.run(300) after opening lets the page finish its first work before the caller
        // inspects it.
        FunnydubResultActivity result = Host.open(FunnydubResultActivity.class, intent);
        Host.run(300);
        return result;
    }

    /** the app's not published dubs or drafts on the device */
    public static List<FunnydubVideoInfo> kept(String file) {
        return FunnydubLocalDubs.FUNNYDUB.read(file);
    }

    /** where the grid unzipped the lesson's package (ends with "/") */
    public static String resourceUrl() {
        // The preference key joins the book, lesson and module ids with "up". The value is
        // whatever the grid stored for the package.
        return MainlistModuleService.getInstance().iStorage()
                .sharePreGet(Store.BOOK_PEP_3A + ModuleStore.UNIT_1_LESSON_1 + ModuleStore.FUNNYDUB + "up");
    }

    /** runs until the app starts a page, which must be of the type, and opens it */
    public static <T extends Activity> T next(Class<T> type) {
        // A one-element array holds the intent because the lambda cannot assign a local variable.
        // getNextStartedActivity removes each intent it returns, so an earlier page that no one
        // took is what comes back here, and the class check then fails. The wait gives up after 8
        // seconds.
        Intent[] started = new Intent[1];
        Host.until(() -> (started[0] = shadowOf(VisualingCoreApplication.getInstance()).getNextStartedActivity()) != null, 8000);
        assertNotNull("no page opened", started[0]);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        T page = Host.open(type, started[0]);
        Host.run(300);
        return page;
    }
}
