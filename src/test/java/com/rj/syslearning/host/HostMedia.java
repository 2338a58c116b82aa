package com.rj.syslearning.host;

import android.content.res.AssetFileDescriptor;

import com.visualing.kinsun.ui.core.VisualingCoreApplication;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/**
 * Robolectric's MediaPlayer plays only the data sources it has been given media info for: a test
 * registers each file, address or asset the app will play, with how long it plays.
 */
public final class HostMedia {

    private HostMedia() {
    }

    /** a file (its path) or an address that plays for the given time */
    public static void register(String source, int millis) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    /**
     * An asset that plays for the given time. The app opens assets by file descriptor, which
     * Robolectric names per descriptor; here such a source is named by where the asset starts.
     */
    public static void registerAsset(String path, int millis) {
        DataSource.setFileDescriptorTransform((descriptor, offset) -> "asset@" + offset);
        try (AssetFileDescriptor fd = VisualingCoreApplication.getInstance().getAssets().openFd(path)) {
            register("asset@" + fd.getStartOffset(), millis);
        } catch (IOException e) {
            throw new IllegalStateException("no asset " + path, e);
        }
    }
}
