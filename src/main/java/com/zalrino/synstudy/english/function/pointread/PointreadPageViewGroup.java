/*
 * Shows a page's hotspots and plays them. The hotspot rectangles are in standard page coordinates
 * and are scaled to the view's size for hit tests and drawing. Reading runs read, then play, then
 * on completion read again with playIndex advanced. It ends when playIndex passes the last
 * hotspot, or the repeat range's end on its last page, and TurnPage hands over to the screen.
 * Shared state lives in PointreadManager's mode config: the mode, the repeat range and the
 * range-start flag. setConfigs and setPageOperateListener must be called before any touch or play.
 */
package com.zalrino.synstudy.english.function.pointread;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadAccessDesc;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadDialogButtonConfig;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadFuDuLocation;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadModeConfig;
import com.zalrino.synstudy.english.function.pointread.logic.PointreadManager;
import com.zalrino.synstudy.english.function.pointread.logic.PointreadModuleService;
import com.visualing.zalrino.media.support.MediaPlayerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A page's hotspots over its image: a tap plays one hotspot's sound; playModes reads the page's
 * hotspots in order and then asks the screen to turn the page (TurnPage), as the play mode says. In
 * the repeat mode (3) the first two taps choose the range, a countdown follows, and only the range
 * is read. The playing hotspot and the range's ends are framed.
 */
public class PointreadPageViewGroup extends FrameLayout {

    /** the standard page the hotspots are given on (the resolution util's page) */
    public static final float PAGE_WIDTH = 747f;
    /**
     * Example: a view 1494 px wide gives a horizontal scale of 1494 / 747 = 2.0.
     */
    public static final float PAGE_HEIGHT = 1046f;
    /**
     * The pause before reading when playModes is called with delay.
     */
    private static final long DELAY_MILLIS = 500;
    /**
     * Steps of one second each.
     */
    private static final int COUNTDOWN = 3;

    public interface PageOperateListener {
        /** stop what plays, unselect play */
        void onInterrupt();

        /** the page has been read: go on as the play mode says */
        void TurnPage();

        void changePlayBtnState(boolean play);

        void changePlayBtnVisiable(int state);

        void setPageTouchable(boolean touchable);

        /** the translation of the page's hotspot at the index */
        void displayTranslate(int state);

        /** the repeat notice: its text ("" when the countdown is over) and visibility */
        void setFuduTips(String tips, int loop);

        void setPurchaseTips();
    }

    private final List<PointreadDialogButtonConfig> configs = new ArrayList<PointreadDialogButtonConfig>();
    /**
     * The folder that hotspot sound paths are resolved against.
     */
    private String srcDir;
    private int startPage;
    /**
     * The highest page number readable without permission.
     */
    private int freeEndPage;
    /**
     * This page's offset from startPage.
     */
    private int position;
    private PageOperateListener listener;
    /** the hotspot reading goes on with */
    private int playIndex = 0;
    /** the hotspot playing, -1 none */
    private int playing = -1;
    /** reading the page in the play mode, not a single tap */
    private boolean reading = false;
    /**
     * The hotspot under ACTION_DOWN, or -1. A tap counts only when ACTION_UP lands on the same
     * hotspot.
     */
    private int touched = -1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Runnable readNext = new Runnable() {
        @Override
        public void run() {
            read();
        }
    };

    public PointreadPageViewGroup(Context context) {
        this(context, null);
    }

    public PointreadPageViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(getResources().getColor(R.color.pointread_hotspot_playing));
        rangePaint.setStyle(Paint.Style.STROKE);
        rangePaint.setStrokeWidth(4);
        rangePaint.setColor(getResources().getColor(R.color.pointread_hotspot_repeat));
    }

    /**
     * The page's hotspots (copied), the book's folder, its first page, its last free page and this
     * page's position (page = startPage + pos).
     */
    public void setConfigs(List<PointreadDialogButtonConfig> configs, String srcDir, int startPage, int freeEndPage, int pos) {
        // Stopping first keeps a sound or pending callback of the previous page from running on
        // the new hotspots.
        stop();
        this.configs.clear();
        this.configs.addAll(configs);
        this.srcDir = srcDir;
        this.startPage = startPage;
        this.freeEndPage = freeEndPage;
        this.position = pos;
        // Reading on a new page begins at its first hotspot.
        playIndex = 0;
        invalidate();
    }

    public void setPageOperateListener(PageOperateListener listener) {
        this.listener = listener;
    }

    /**
     * Sets where the next read starts; in repeat mode read raises it to the range's start if
     * lower.
     */
    public void setPlayIndex(int index) {
        playIndex = index;
    }

    private int page() {
        return startPage + position;
    }

    private PointreadModeConfig config() {
        return PointreadManager.getInstance(getContext()).getConfig();
    }

    /** Reads the page from playIndex in the play mode, after a short pause when delay. */
    public void playModes(boolean delay) {
        // Pending readNext calls are cleared so that only one read follows this call.
        handler.removeCallbacksAndMessages(null);
        reading = true;
        listener.changePlayBtnState(true);
        if (delay) {
            handler.postDelayed(readNext, DELAY_MILLIS);
        } else {
            read();
        }
    }

    private void read() {
        if (!reading) {
            return;
        }
        // This is checked before every hotspot, so reading halts as soon as it reaches a locked
        // page.
        if (isLocked()) {
            reading = false;
            listener.onInterrupt();
            listener.setPurchaseTips();
            return;
        }
        int from = 0;
        int to = configs.size() - 1;
        PointreadModeConfig config = config();
        if (config.getMode() == 3) {
            List<PointreadFuDuLocation> range = config.getFuDuRange();
            if (range.size() < 2) {
                reading = false;
                listener.onInterrupt();
                listener.setFuduTips(getResources().getString(R.string.pointread_str_repeat_choose), View.VISIBLE);
                return;
            }
            if (!config.isFuduFlag()) {
                // the screen goes to the range's first page first
                reading = false;
                listener.TurnPage();
                return;
            }
            // Example: a range from (page 4, index 2) to (page 6, index 1) reads page 4 from
            // hotspot 2 to its last, all of page 5, and page 6 from 0 to 1.
            if (page() == range.get(0).getPage()) {
                from = range.get(0).getIndex();
            }
            if (page() == range.get(1).getPage()) {
                to = range.get(1).getIndex();
            }
        }
        // A playIndex below the range's start is raised to it.
        if (playIndex < from) {
            playIndex = from;
        }
        // Past the last hotspot to read, the frame is cleared and the screen is asked to go on.
        // reading is false so nothing continues here until playModes is called again.
        if (playIndex > to) {
            reading = false;
            playing = -1;
            invalidate();
            listener.TurnPage();
            return;
        }
        play(playIndex);
    }

    /** plays the hotspot; when reading, the next one follows it */
    private void play(int index) {
        playing = index;
        invalidate();
        listener.displayTranslate(index);
        // The sound path is the hotspot's path under srcDir.
        MediaPlayerUtil.playFromSdCard(getContext(), new File(srcDir, configs.get(index).getSoundFilePath()).getPath());
        MediaPlayerUtil.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playing = -1;
                invalidate();
                // After a single tap only the frame is cleared; while reading, the next hotspot
                // follows.
                if (reading) {
                    playIndex++;
                    read();
                }
            }
        });
    }

    /** Stops the page's sound, reading and countdown. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        reading = false;
        // The shared player is stopped only while this view marks one of its own hotspots as
        // playing.
        if (playing >= 0) {
            playing = -1;
            MediaPlayerUtil.stop();
            invalidate();
        }
    }

    /** forgets the repeat range */
    public void clearFuDuLocation() {
        // The config is shared, so this clears the range for every page, not only this one.
        config().getFuDuRange().clear();
        config().setFuduFlag(false);
    }

    /** a page past the free range that the user has no permission for */
    private boolean isLocked() {
        // Example: with freeEndPage 10, page 11 is locked unless hasPermission is true.
        return page() > freeEndPage && !hasPermission();
    }

    /** whether the user may read past the free range (the book's e-book permission; none without user, controller, book) */
    protected boolean hasPermission() {
        PointreadModuleService service = PointreadModuleService.getInstance();
        if (service.iUser() == null || service.iAppAction() == null || service.iDigitalBooks() == null) {
            return false;
        }
        // The access check uses the book's id with the fixed type "1".
        return service.iAppAction().hasPermissionsAccess(new PointreadAccessDesc(service.iDigitalBooks().getBookID(), "1"));
    }

    /** the hotspot at a point of this view, -1 none */
    private int hotspotAt(float x, float y) {
        for (int i = 0; i < configs.size(); i++) {
            // The first matching hotspot wins where hotspots overlap.
            if (configs.get(i).contains(x, y, getWidth() / PAGE_WIDTH, getHeight() / PAGE_HEIGHT)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = hotspotAt(event.getX(), event.getY());
                // beside the hotspots the widget takes the touch
                return touched >= 0;
            case MotionEvent.ACTION_UP:
                int hotspot = touched;
                touched = -1;
                // A touch that slides off the hotspot before lifting plays nothing.
                if (hotspot >= 0 && hotspot == hotspotAt(event.getX(), event.getY())) {
                    // performClick keeps accessibility click handling working for this custom
                    // touch handling.
                    performClick();
                    tap(hotspot);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                touched = -1;
                return true;
            default:
                return true;
        }
    }

    private void tap(int hotspot) {
        // Any reading or sound is interrupted first, so the tapped sound never overlaps it.
        listener.onInterrupt();
        if (isLocked()) {
            listener.setPurchaseTips();
            return;
        }
        PointreadModeConfig config = config();
        // In repeat mode, until both ends are chosen, a tap picks a range end instead of playing.
        if (config.getMode() == 3 && config.getFuDuRange().size() < 2) {
            chooseRangeEnd(config.getFuDuRange(), new PointreadFuDuLocation(page(), hotspot));
            return;
        }
        play(hotspot);
    }

    /** the tapped hotspot becomes an end of the repeat range; with both, the countdown starts */
    private void chooseRangeEnd(List<PointreadFuDuLocation> range, PointreadFuDuLocation location) {
        range.add(location);
        invalidate();
        if (range.size() == 2) {
            // The ends are put in reading order. Example: tapping page 6 and then page 4 swaps
            // them, so page 4 comes first.
            if (range.get(1).isBefore(range.get(0))) {
                range.add(range.remove(0));
            }
            // Taps are blocked until the countdown ends.
            listener.setPageTouchable(false);
            countdown(COUNTDOWN);
        }
    }

    private void countdown(final int left) {
        // Example: starting at 3 shows 3, 2 and 1 a second apart, then hides the notice and allows
        // touches again.
        if (left == 0) {
            listener.setPageTouchable(true);
            listener.setFuduTips("", View.GONE);
            return;
        }
        listener.setFuduTips(String.valueOf(left), View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                countdown(left - 1);
            }
        }, 1000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sx = getWidth() / PAGE_WIDTH;
        float sy = getHeight() / PAGE_HEIGHT;
        if (config().getMode() == 3) {
            for (PointreadFuDuLocation end : config().getFuDuRange()) {
                // Only range ends on this page with an index inside this page's hotspots are
                // framed.
                if (end.getPage() == page() && end.getIndex() < configs.size()) {
                    float[] r = configs.get(end.getIndex()).bounds(sx, sy);
                    canvas.drawRect(r[0], r[1], r[2], r[3], rangePaint);
                }
            }
        }
        // The playing frame is drawn after the range frames, so it lies on top.
        if (playing >= 0 && playing < configs.size()) {
            float[] r = configs.get(playing).bounds(sx, sy);
            canvas.drawRect(r[0], r[1], r[2], r[3], framePaint);
        }
    }
}
