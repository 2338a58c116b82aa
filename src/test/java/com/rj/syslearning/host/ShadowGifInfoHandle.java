/*
 * Replaces the GIF library's native handle with a Java one. Each open method decodes the whole GIF
 * into composed full-screen frames and returns a numeric handle. Every other method uses that
 * handle to find the Gif in a shared map until free removes it. renderFrame drives playback: it
 * draws the current frame and returns how long to wait before the next. saveRemainder and
 * restoreRemainder keep the part of a frame's wait that was left when playback paused. An unknown
 * handle gets a neutral value, not an error.
 */
package com.rj.syslearning.host;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.Node;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.MemoryCacheImageInputStream;

import pl.droidsonroids.gif.GifError;
import pl.droidsonroids.gif.GifIOException;

/**
 * android-gif-drawable's native handle, whose library can't load on the JVM: the GIF is decoded in
 * Java (javax.imageio), its frames composed as the library composes them, and the frames are played
 * with the library's timing rules (frame delays, speed factor, loop count, remainder on stop), so that GifDrawable
 * animates and reports the end of its loops as on a device.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /** the library's frame duration for a delay of 0 or 1 hundredth of a second */
    private static final int DEFAULT_FRAME_DURATION_MS = 100;

    /**
     * Handles start at 1 and are never reused within the JVM.
     */
    private static final AtomicLong NEXT = new AtomicLong(1);
    /**
     * A concurrent map, so handles can be opened, used and freed from any thread.
     */
    private static final Map<Long, Gif> GIFS = new ConcurrentHashMap<>();

    /** One opened GIF: its composed frames and where the playback stands. */
    private static final class Gif {
        int width;
        int height;
        /**
         * One ARGB array of width * height per frame, each holding the whole screen after
         * composing.
         */
        int[][] frames;
        /**
         * Milliseconds per frame before the speed factor is applied; decode never stores 0.
         */
        int[] durations;
        boolean opaque;
        /**
         * 0 plays for ever. Any other value is the number of plays, and it stays 1 until decode
         * reads the looping extension.
         */
        int loopCount = 1;
        /** the library divides each frame's delay by it */
        float speedFactor = 1;
        int currentIndex;
        int currentLoop;
        /**
         * Real time in ms at which the frame after the last one drawn is due; saveRemainder reads
         * it.
         */
        long nextStartTime;
        long lastFrameRemainder = -1;
    }

    /** the native library is not loaded */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginalDescriptor)
            throws GifIOException {
        try {
            FileInputStream in = new FileInputStream(fd);
            // Reading starts at offset, so a GIF that lies inside a larger file is found.
            in.getChannel().position(offset);
            // the descriptor stays open: its owner closes it
            return open(new BufferedInputStream(in));
        } catch (IOException e) {
            throw error(e);
        }
    }

    @Implementation
    protected static long openByteArray(byte[] bytes) throws GifIOException {
        return open(new java.io.ByteArrayInputStream(bytes));
    }

    @Implementation
    protected static long openStream(InputStream stream) throws GifIOException {
        return open(stream);
    }

    @Implementation
    protected static long openFile(String path) throws GifIOException {
        // The file is closed once decoded, since decode keeps every frame in memory.
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return open(in);
        } catch (IOException e) {
            throw error(e);
        }
    }

    private static long open(InputStream in) throws GifIOException {
        try {
            // Decoding finishes before a handle is given out, so a GIF that fails leaves nothing
            // in the map.
            Gif gif = decode(in);
            long ptr = NEXT.getAndIncrement();
            GIFS.put(ptr, gif);
            return ptr;
        } catch (IOException | RuntimeException e) {
            throw error(e);
        }
    }

    @Implementation
    protected static void free(long ptr) {
        GIFS.remove(ptr);
    }

    /** draws the current frame and moves on; the delay until the next frame, or -1 at the end */
    @Implementation
    protected static long renderFrame(long ptr, Bitmap bitmap) {
        Gif gif = GIFS.get(ptr);
        if (gif == null) {
            return -1;
        }
        // The frame fills the bitmap from its top-left corner, so the bitmap must be at least
        // width by height.
        bitmap.setPixels(gif.frames[gif.currentIndex], 0, gif.width, 0, 0, gif.width, gif.height);
        int duration = gif.durations[gif.currentIndex];
        // Past the last frame, playback loops again if it plays for ever or loops remain;
        // otherwise it stays on the last frame and ends. With loopCount 2 and 3 frames, frames 0,
        // 1, 2 render and wrap with currentLoop 1. Then 0, 1, 2 render again, leaving currentLoop
        // 2 and returning -1.
        if (++gif.currentIndex >= gif.frames.length) {
            if (gif.loopCount == 0 || gif.currentLoop + 1 < gif.loopCount) {
                if (gif.loopCount > 0) {
                    gif.currentLoop++;
                }
                gif.currentIndex = 0;
            } else {
                gif.currentLoop++;
                // currentIndex goes back to the last frame, so getCurrentFrameIndex still names
                // the frame on show.
                gif.currentIndex--;
                duration = 0;
            }
        }
        // Durations from decode are never 0, so this is reached only at the end.
        if (duration == 0) {
            return -1;
        }
        // A factor of 2 turns 100 ms into 50. A factor large enough to round the delay to 0 gets 1
        // ms instead.
        duration = Math.max(1, (int) (duration / gif.speedFactor));
        // now() is real time, not the looper's clock, so remainders are measured in wall-clock
        // milliseconds.
        gif.nextStartTime = now() + duration;
        return duration;
    }

    @Implementation
    protected static void setSpeedFactor(long ptr, float factor) {
        Gif gif = GIFS.get(ptr);
        if (gif != null) {
            gif.speedFactor = factor;
        }
    }

    @Implementation
    protected static boolean reset(long ptr) {
        Gif gif = GIFS.get(ptr);
        if (gif == null) {
            return false;
        }
        // Playback starts again from frame 0, with no loops counted and any saved remainder
        // dropped.
        gif.currentIndex = 0;
        gif.currentLoop = 0;
        gif.nextStartTime = 0;
        gif.lastFrameRemainder = -1;
        return true;
    }

    @Implementation
    protected static void saveRemainder(long ptr) {
        Gif gif = GIFS.get(ptr);
        // Only the first save counts until a restore clears it. A single-frame GIF has nothing to
        // resume.
        if (gif == null || gif.lastFrameRemainder != -1 || gif.frames.length == 1) {
            return;
        }
        // The wait still left for the current frame, or 0 if it is already due: a frame due at
        // 1500 and saved at 1420 keeps 80 ms.
        gif.lastFrameRemainder = Math.max(0, gif.nextStartTime - now());
    }

    @Implementation
    protected static long restoreRemainder(long ptr) {
        Gif gif = GIFS.get(ptr);
        // Nothing is resumed when no remainder is saved, when there is a single frame, or when
        // playback has finished.
        if (gif == null || gif.lastFrameRemainder == -1 || gif.frames.length == 1 || isAnimationCompleted(ptr)) {
            return -1;
        }
        long remainder = gif.lastFrameRemainder;
        // The next frame comes due after the saved wait, and the saved value is used up.
        gif.nextStartTime = now() + remainder;
        gif.lastFrameRemainder = -1;
        return remainder;
    }

    @Implementation
    protected static boolean isAnimationCompleted(long ptr) {
        Gif gif = GIFS.get(ptr);
        return gif != null && gif.loopCount != 0 && gif.currentLoop == gif.loopCount;
    }

    @Implementation
    protected static int getLoopCount(long ptr) {
        Gif gif = GIFS.get(ptr);
        return gif == null ? 0 : gif.loopCount;
    }

    @Implementation
    protected static void setLoopCount(long ptr, char loopCount) {
        Gif gif = GIFS.get(ptr);
        if (gif != null) {
            // A char is unsigned, so the count runs from 0 to 65535, with 0 meaning for ever.
            gif.loopCount = loopCount;
        }
    }

    @Implementation
    protected static int getCurrentFrameIndex(long ptr) {
        Gif gif = GIFS.get(ptr);
        return gif == null ? -1 : gif.currentIndex;
    }

    @Implementation
    protected static int getCurrentLoop(long ptr) {
        Gif gif = GIFS.get(ptr);
        return gif == null ? 0 : gif.currentLoop;
    }

    @Implementation
    protected static int getNumberOfFrames(long ptr) {
        Gif gif = GIFS.get(ptr);
        return gif == null ? 0 : gif.frames.length;
    }

    @Implementation
    protected static int getFrameDuration(long ptr, int index) {
        Gif gif = GIFS.get(ptr);
        // index must lie within the frames; it is not checked here.
        return gif == null ? -1 : gif.durations[index];
    }

    @Implementation
    protected static int getDuration(long ptr) {
        Gif gif = GIFS.get(ptr);
        // The sum ignores the speed factor: three frames with no delay give 300 ms.
        int sum = 0;
        if (gif != null) {
            for (int duration : gif.durations) {
                sum += duration;
            }
        }
        return sum;
    }

    @Implementation
    protected static int getWidth(long ptr) {
        Gif gif = GIFS.get(ptr);
        return gif == null ? 0 : gif.width;
    }

    @Implementation
    protected static int getHeight(long ptr) {
        Gif gif = GIFS.get(ptr);
        return gif == null ? 0 : gif.height;
    }

    @Implementation
    protected static boolean isOpaque(long ptr) {
        Gif gif = GIFS.get(ptr);
        return gif != null && gif.opaque;
    }

    private static long now() {
        return System.nanoTime() / 1000000;
    }

    /**
     * All frames composed on the logical screen: each drawn where its descriptor puts it, its
     * transparent pixels leaving what is below, then disposed of as its control block says.
     */
    private static Gif decode(InputStream in) throws IOException {
        // ImageIO's GIF reader. getNumImages(true) reads through the whole stream to count the
        // frames.
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try {
            reader.setInput(new MemoryCacheImageInputStream(in), false, false);
            int count = reader.getNumImages(true);
            if (count < 1) {
                throw new IOException("no frames");
            }
            Gif gif = new Gif();
            // The logical screen gives every composed frame's size. A missing descriptor gives 0
            // by 0.
            Node screen = child(reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"),
                    "LogicalScreenDescriptor");
            gif.width = Integer.parseInt(attribute(screen, "logicalScreenWidth", "0"));
            gif.height = Integer.parseInt(attribute(screen, "logicalScreenHeight", "0"));
            gif.frames = new int[count][];
            gif.durations = new int[count];
            gif.opaque = true;
            int[] canvas = new int[gif.width * gif.height];
            for (int i = 0; i < count; i++) {
                BufferedImage image = reader.read(i);
                Node tree = reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
                Node descriptor = child(tree, "ImageDescriptor");
                Node control = child(tree, "GraphicControlExtension");
                int left = Integer.parseInt(attribute(descriptor, "imageLeftPosition", "0"));
                int top = Integer.parseInt(attribute(descriptor, "imageTopPosition", "0"));
                int delay = Integer.parseInt(attribute(control, "delayTime", "0"));
                String disposal = attribute(control, "disposalMethod", "none");
                // Delays are in hundredths of a second: 5 gives 50 ms, while 0 or 1 gives 100 ms.
                gif.durations[i] = delay > 1 ? delay * 10 : DEFAULT_FRAME_DURATION_MS;
                if (i == 0) {
                    // The looping extension is looked for in the first frame's metadata only.
                    gif.loopCount = loopCount(tree);
                }
                // restoreToPrevious needs the canvas as it was before this frame is drawn.
                int[] before = "restoreToPrevious".equals(disposal) ? canvas.clone() : null;
                for (int y = 0; y < image.getHeight() && top + y < gif.height; y++) {
                    for (int x = 0; x < image.getWidth() && left + x < gif.width; x++) {
                        int argb = image.getRGB(x, y);
                        // Pixels with zero alpha are skipped, leaving what earlier frames drew.
                        // The loops stop at the screen's edge.
                        if ((argb >>> 24) != 0) {
                            canvas[(top + y) * gif.width + left + x] = argb;
                        }
                    }
                }
                gif.frames[i] = canvas.clone();
                for (int pixel : canvas) {
                    // A single pixel that is not fully opaque in any composed frame, including
                    // areas no frame covers, marks the whole GIF as not opaque.
                    if ((pixel >>> 24) != 0xff) {
                        gif.opaque = false;
                        break;
                    }
                }
                if (before != null) {
                    canvas = before;
                } else if ("restoreToBackgroundColor".equals(disposal)) {
                    for (int y = top; y < Math.min(gif.height, top + image.getHeight()); y++) {
                        for (int x = left; x < Math.min(gif.width, left + image.getWidth()); x++) {
                            canvas[y * gif.width + x] = 0;
                        }
                    }
                }
            }
            return gif;
        } finally {
            // Released even when decoding fails. The stream itself is left to the caller.
            reader.dispose();
        }
    }

    /** NETSCAPE2.0 repetitions + 1, 0 for ever; a GIF without the extension plays once */
    private static int loopCount(Node tree) {
        Node extensions = child(tree, "ApplicationExtensions");
        for (Node n = extensions == null ? null : extensions.getFirstChild(); n != null; n = n.getNextSibling()) {
            if ("NETSCAPE".equals(attribute(n, "applicationID", "")) && n instanceof IIOMetadataNode) {
                byte[] data = (byte[]) ((IIOMetadataNode) n).getUserObject();
                // The data's first byte must be 1, with the repetitions little-endian in the next
                // two bytes: 2 repetitions give 3 plays, and 0 gives 0, meaning for ever.
                if (data != null && data.length >= 3 && data[0] == 1) {
                    int repetitions = (data[1] & 0xff) | ((data[2] & 0xff) << 8);
                    return repetitions == 0 ? 0 : repetitions + 1;
                }
            }
        }
        return 1;
    }

    private static Node child(Node parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (name.equals(n.getNodeName())) {
                return n;
            }
        }
        return null;
    }

    private static String attribute(Node node, String name, String fallback) {
        // A missing node or attribute gives the fallback, so absent metadata means defaults
        // instead of an error.
        Node value = node == null ? null : node.getAttributes().getNamedItem(name);
        return value == null ? fallback : value.getNodeValue();
    }

    private static GifIOException error(Exception cause) {
        try {
            // GifIOException's constructor is not public, so it is reached by reflection. The
            // error is OPEN_FAILED, with the cause's text as its message.
            Constructor<GifIOException> constructor = GifIOException.class.getDeclaredConstructor(int.class, String.class);
            constructor.setAccessible(true);
            return constructor.newInstance(GifError.OPEN_FAILED.getErrorCode(), String.valueOf(cause));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
