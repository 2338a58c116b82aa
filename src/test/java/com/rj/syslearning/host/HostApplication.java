/*
 * Starts the real application inside Robolectric after working around what a JVM lacks, and the
 * order in onCreate matters. The loader's test mode, media shadows, animation pacing and router
 * cache are set before super.onCreate runs the application's own start-up. Fresco's pipeline, the
 * download service and microphone pacing are set after it, over what the application has set up.
 * Each test creates a new application, so all of this is redone for every test.
 */
package com.rj.syslearning.host;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;
import com.king.sysclearning.platform.app.AppPlatformApplication;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.nineoldandroids.animation.ValueAnimator;
import com.visualing.kinsun.ui.core.service.VisualingCoreModuleManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The real application as Robolectric hosts it. Only the host's obstacles are met here: Fresco's native
 * loader is put in test mode and its memory chunks kept in Java buffers, the media player learns each sound's length from the sound (HostMedia),
 * nineoldandroids' frames are paced beyond the simulated vsync, FileDownloader's service is connected (anew for each test), the microphone keeps time, and ARouter is handed the route tables that it would otherwise find by
 * scanning dex files, which a JVM has none of.
 */
public class HostApplication extends AppPlatformApplication {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        HostMedia.install();
        // nineoldandroids runs its next animation frame 10 ms after the last one began; Robolectric's
        // vsync moves the clock on by its frame delay (15 ms) as soon as a frame invalidates a view, so
        // the frames of an endless animation would follow one another at once, for ever
        ValueAnimator.setFrameDelay(2 * ShadowChoreographer.getFrameDelay().toMillis());
        seedRouteTables();
        // a new process: the book an earlier test's application registered is gone
        VisualingCoreModuleManager.getModuleManager().regeditDigitalBook(null);
        super.onCreate();
        // the app's Fresco keeps decoded bytes in native memory chunks, whose library a JVM lacks: the
        // host hands it the same pipeline with its chunks in Java buffers
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        connectDownloadService();
        paceMicrophone();
    }

    /**
     * Robolectric's microphone answers every read at once; the host's gives silence at a real one's
     * pace (the recorder's rate, 16 bit samples), so that a recording lasts as long as it runs.
     */
    private static void paceMicrophone() {
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
                try {
                    // The sleep is how long size bytes take to record: 3200 bytes at 16000 Hz mono
                    // is 3200 * 1000 / (16000 * 1 * 2) = 100 ms. The buffer is left as it is and
                    // all size bytes are reported read.
                    Thread.sleep(size * 1000L / (record.getSampleRate() * record.getChannelCount() * 2));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    /**
     * FileDownloader binds its download service, which Robolectric does not start by itself: the service
     * is created here and handed to the binding. The disk reports free space, as Robolectric's has none.
     */
    private void connectDownloadService() {
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        // A new service instance is created for each application, so a test never binds the
        // previous test's.
        FileDownloadService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        Intent intent = new Intent(this, FileDownloadService.SeparateProcessService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
        // The service's side and the app's side share one message flow in this JVM; the new service has
        // just taken it over. The app's side takes it back, as the first download of the JVM does.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /**
     * Lists the compiled classes under the route package on the classpath and writes their names
     * into the router's preferences cache, with the package's version name and code stored beside
     * them.
     */
    private void seedRouteTables() {
        Set<String> tables = new HashSet<>();
        URL url = getClass().getClassLoader().getResource(ROUTES);
        // listFiles returns names only when the package is a directory on the classpath. A missing
        // resource, or one inside a jar, leaves the set empty.
        File[] files = url == null ? null : new File(url.getPath()).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".class")) {
                    // A file Foo.class becomes com.alibaba.android.arouter.routes.Foo: slashes
                    // turn to dots and the suffix is dropped.
                    tables.add(ROUTES.replace('/', '.') + "." + file.getName().replace(".class", ""));
                }
            }
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            SharedPreferences preferences = getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE);
            // commit, unlike apply, finishes before it returns, so the values are in place before
            // super.onCreate runs.
            preferences.edit()
                    .putStringSet("ROUTER_MAP", tables)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (Exception e) {
            // Any failure, such as the package not being found, stops the application from being
            // created.
            throw new IllegalStateException(e);
        }
    }
}
