/*
 * Gives Robolectric's media player and metadata retriever real durations. install sets a provider
 * that passes every data source to durationOf. That method first looks the source's name up among
 * durations that tests registered, and otherwise measures the bytes. An asset part reaches it as
 * an fd: name, which describe builds in the player's shadow and which carries the part's offset,
 * length and bit rate. Files are read whole and addresses are fetched. install clears all
 * registrations, so a test registers only after its application has been created.
 */
package com.rj.syslearning.host;

import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import com.visualing.kinsun.ui.core.VisualingCoreApplication;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Robolectric's MediaPlayer plays, and its MediaMetadataRetriever measures, only the data sources it
 * has been told about. Here it is told what each source holds: the bytes of the file, of the part of a
 * file (an asset's file descriptor, offset and length) or at the address (fetched through the JVM's proxy, which is the stand-in server
 * in a test), timed as WAV by its header's byte rate or else as MP3 at the bit rate of their first frame.
 * A source that can't be read has no media, so the player fails on it as it would on a device. A test
 * may instead register how long a file, address or asset plays (a video, say).
 */
public final class HostMedia {

    /**
     * Indexed by the upper four bits of an MP3 frame header's third byte. Entries of 0 fall back
     * to DEFAULT_KBPS.
     */
    private static final int[] BITRATES_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
    private static final int DEFAULT_KBPS = 128;
    private static final int WAV_HEADER = 44;
    /** what tests registered: source name (an asset: "asset@offset#length") to milliseconds */
    private static final Map<String, Integer> REGISTERED = new HashMap<>();

    private HostMedia() {
    }

    /** tells the player how to learn a source's media; called for each test's application */
    static void install() {
        // The map is static, so without clearing, one test's registrations would reach the next.
        REGISTERED.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            long millis = durationOf(source);
            return millis < 0 ? null : new ShadowMediaPlayer.MediaInfo((int) millis, 0);
        });
    }

    /** a file (its path) or an address that plays for the given time */
    public static void register(String source, int millis) {
        REGISTERED.put(source, millis);
    }

    /** an asset that plays for the given time */
    public static void registerAsset(String path, int millis) {
        try (AssetFileDescriptor fd = VisualingCoreApplication.getInstance().getAssets().openFd(path)) {
            // The key is built from the asset's offset and length, the same values that describe
            // puts into an fd: name, so registration and lookup meet.
            register("asset@" + fd.getStartOffset() + "#" + fd.getLength(), millis);
        } catch (IOException e) {
            throw new IllegalStateException("no asset " + path, e);
        }
    }

    /** the source's length in milliseconds, or -1 when it can't be read */
    static long durationOf(DataSource source) {
        String name = nameOf(source);
        // An fd: name is looked up by its @offset#length part: fd:123@4096#32000/128 is looked up
        // as asset@4096#32000.
        Integer registered = REGISTERED.get(name.startsWith("fd:")
                ? "asset" + name.substring(name.indexOf('@'), name.lastIndexOf('/')) : name);
        if (registered != null) {
            return registered;
        }
        try {
            if (name.startsWith("fd:")) {
                // When nothing is registered, the stored length and rate give the time: 32000
                // bytes at 128 kbps is 32000 * 8 / 128 = 2000 ms, since one kbps is one bit per
                // millisecond.
                String[] sizeAndRate = name.substring(name.lastIndexOf('#') + 1).split("/");
                return Long.parseLong(sizeAndRate[0]) * 8 / Integer.parseInt(sizeAndRate[1]);
            }
            byte[] bytes = name.matches("(?i)https?://.*") ? fetch(name) : read(new File(name.replaceFirst("^file://", "")));
            return millis(bytes.length, bytes);
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    /** a part of a file (an asset): its identity, offset, length and bit rate */
    private static String describe(FileDescriptor fd, long offset, long length) {
        byte[] head = new byte[4];
        try {
            new FileInputStream(fd).getChannel().read(ByteBuffer.wrap(head), offset);
        } catch (IOException e) {
            // no frame header: the usual rate
        }
        // System.identityHashCode tells apart two descriptors with the same offset and length. The
        // lookup in durationOf ignores it.
        return "fd:" + System.identityHashCode(fd) + "@" + offset + "#" + length + "/" + kbps(head);
    }

    private static long millis(long length, byte[] head) {
        // Bytes starting with RIFF and longer than the 44-byte header count as WAV. Everything
        // else is timed as MP3.
        if (length > WAV_HEADER && head.length > WAV_HEADER && new String(head, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")) {
            int byteRate = ByteBuffer.wrap(head, 28, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            // The byte rate is the little-endian int at byte 28. A 16044-byte file at 32000 bytes
            // a second gives (16044 - 44) * 1000 / 32000 = 500 ms, and a rate of zero or less
            // counts as unreadable.
            return byteRate <= 0 ? -1 : (length - WAV_HEADER) * 1000 / byteRate;
        }
        return length * 8 / kbps(head);
    }

    /** the bit rate of the MP3 frame the bytes begin with (MPEG-1 layer III), else the usual one */
    private static int kbps(byte[] head) {
        // The frame sync is eleven set bits: all of the first byte and the top three bits of the
        // second.
        if (head.length >= 4 && (head[0] & 0xff) == 0xff && (head[1] & 0xe0) == 0xe0) {
            int bitrate = BITRATES_KBPS[(head[2] >> 4) & 0x0f];
            if (bitrate > 0) {
                return bitrate;
            }
        }
        return DEFAULT_KBPS;
    }

    private static String nameOf(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            // DataSource keeps its name in a private field, read here by reflection. A null field
            // gives the string "null".
            return String.valueOf(field.get(source));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            return bytes;
        }
    }

    private static byte[] fetch(String address) throws IOException {
        try (InputStream in = new URL(address).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads until the stream reports its end, so the duration comes from the bytes
            // actually received.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * MediaPlayer: a part of a file (an asset) is known by its length, which Robolectric's own data
     * source for it leaves out.
     */
    @Implements(MediaPlayer.class)
    public static class ShadowSizedMediaPlayer extends ShadowMediaPlayer {

        @Implementation
        @Override
        protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
            // The descriptor is replaced by a plain name source, so the media info provider
            // receives the name that describe built.
            setDataSource(DataSource.toDataSource(describe(fd, offset, length)));
        }
    }

    /**
     * MediaMetadataRetriever: a duration nobody registered is measured from the source, as the
     * player's is.
     */
    @Implements(MediaMetadataRetriever.class)
    public static class ShadowMediaDuration extends ShadowMediaMetadataRetriever {

        private DataSource source;

        @Override
        public void setDataSource(DataSource dataSource) {
            source = dataSource;
            super.setDataSource(dataSource);
        }

        @Implementation
        @Override
        protected String extractMetadata(int keyCode) {
            String value = super.extractMetadata(keyCode);
            // Only a duration that Robolectric has no value for is measured. Every other key, and
            // a duration already set, passes through unchanged.
            if (value == null && keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION && source != null) {
                long millis = durationOf(source);
                return millis < 0 ? null : String.valueOf(millis);
            }
            return value;
        }
    }
}
