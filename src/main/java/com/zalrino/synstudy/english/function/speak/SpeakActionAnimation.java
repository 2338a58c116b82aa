/*
 * Drives the animations of a score screen: endless horizontal scrolling of two image pairs, a
 * bounce of a score layout, and GIF or static frames on the yu_normal, xie_normal and yu_result
 * views chosen from a score type that SpeakMainUtil.getScoreFishType derives from an average
 * score. exectueDubRecordAnim plays the animated path (sound effect plus one-loop GIFs) and
 * reports completion through DubRecordAnimListener.onNext, while exectueSelectImage and
 * resetSelectImage show still frames with no sound. Every path swaps drawables through execute or
 * executeStatic, which recycle the GifDrawable they replace. The constructor must run first,
 * because it binds every view field, and initAnimation starts the scrolling once per instance.
 */
package com.zalrino.synstudy.english.function.speak;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.speak.logic.SpeakMainUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.visualing.zalrino.media.support.MediaPlayerUtil;
import com.visualing.kinsun.core.application.SimpleAnimatorListener;
import com.visualing.kinsun.core.holder.HelperUtil;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import xl.kings.gif.ExtGifDrawable;
import xl.kings.gif.GifLoader;

public class SpeakActionAnimation {
    /**
     * Never assigned in the shown code; the constructor's view argument is only passed to the
     * injector.
     */
    View view;
    public Activity rootActivity;
    ImageView fuction_speak_action_sea_lang;
    ImageView fuction_speak_action_sea_lang_copy;
    /**
     * Kept so the scrolling animators stay referenced after initAnimation starts them.
     */
    ObjectAnimator fuction_speak_action_sea_lang_ANX;
    ObjectAnimator fuction_speak_action_sea_lang_copy_ANX;
    ImageView fuction_speak_action_sea_lang_0;
    ImageView fuction_speak_action_sea_lang_0_copy;
    ObjectAnimator fuction_speak_action_sea_lang_0_ANX;
    ObjectAnimator fuction_speak_action_sea_lang_0_copy_ANX;
    /**
     * Guards initAnimation so the four endless scroll animators are created and started once, not
     * stacked on every call.
     */
    boolean isFirst = true;
    GifImageView fuction_speak_action_sea_yu_normal;
    GifImageView fuction_speak_action_sea_xie_normal;
    GifImageView fuction_speak_action_sea_yu_result;

    public SpeakActionAnimation(Activity rootActivity, View view) {
        this.rootActivity = rootActivity;
        // Views are bound to the fields by their R.id names
        HelperUtil.injectView(this, view, R.id.class);
    }

    /**
     * Starts the scrolling first, then puts the yu and xie views back to their still frames.
     */
    public void initStatic() {
        initAnimation();
        initNormalStaticDrawable();
    }

    private void initNormalStaticDrawable() {
        // A visible result view is faded out before the still frames return, so the two never show
        // together; otherwise the frames are reset at once.
        if (fuction_speak_action_sea_yu_result.getVisibility() == View.VISIBLE) {


            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fuction_speak_action_sea_yu_result, "alpha", 1f, 0f);
            objectAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // INVISIBLE is set only after alpha reaches 0, so the view disappears without
                    // a jump.
                    fuction_speak_action_sea_yu_result.setVisibility(View.INVISIBLE);
                    fuction_speak_action_sea_xie_normal.setImageDrawable(rootActivity.getResources().getDrawable(R.drawable.speak_action_sea_xie_normal_static));
                    fuction_speak_action_sea_yu_normal.setImageDrawable(rootActivity.getResources().getDrawable(R.drawable.speak_action_sea_yu_normal_static));
                }
            });
            objectAnimator.setDuration(500);
            objectAnimator.start();
        } else {
            fuction_speak_action_sea_xie_normal.setImageDrawable(rootActivity.getResources().getDrawable(R.drawable.speak_action_sea_xie_normal_static));
            fuction_speak_action_sea_yu_normal.setImageDrawable(rootActivity.getResources().getDrawable(R.drawable.speak_action_sea_yu_normal_static));
        }
    }

    public void initAnimation() {
        if (isFirst) {
            // Each image is paired with a copy scrolled by setTranslationXCopy: while one moves
            // from 0 to its width, the other moves from minus its width to just past 0, so
            // together they cover the strip without a gap.
            fuction_speak_action_sea_lang_ANX = setTranslationX(fuction_speak_action_sea_lang);
            fuction_speak_action_sea_lang_copy_ANX = setTranslationXCopy(fuction_speak_action_sea_lang_copy);
            fuction_speak_action_sea_lang_0_ANX = setTranslationX(fuction_speak_action_sea_lang_0);
            fuction_speak_action_sea_lang_0_copy_ANX = setTranslationXCopy(fuction_speak_action_sea_lang_0_copy);
            isFirst = false;
        }
    }


    /**
     * The end value is the view's width when this is called, so a view not yet laid out reports 0
     * and gets an empty range.
     */
    public ObjectAnimator setTranslationX(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", 0, view.getWidth());
        objectAnimator.setDuration(20 * 1000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        // With INFINITE repeats and a linear interpolator, the image moves at a constant speed and
        // jumps back to 0 every 20 seconds.
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.start();
        return objectAnimator;
    }

    public ObjectAnimator setTranslationXCopy(View view) {
        // Mirror of setTranslationX: it starts one width to the left and slides right over the
        // same 20 seconds, so it stays one width behind its partner.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", -view.getWidth(), 1);
        objectAnimator.setDuration(20 * 1000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.start();
        return objectAnimator;
    }


    /**
     * 显示期望评分
     */

    public void scaleShowScore(FrameLayout hopescoreLayout) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Five keyframes over the 2000 ms duration give four 500 ms steps: 0.8 to 1.6, down to
        // 1.0, up to 1.3, back to 1.0 for X, with Y overshooting further, to 1.8.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(hopescoreLayout, "scaleX", 0.8f, 1.6f, 1.0f, 1.3f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(hopescoreLayout, "scaleY", 0.7f, 1.8f, 1.0f, 1.3f, 1.0f);
        animatorSet.setDuration(2 * 1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        // play(...).with(...) runs both axes together, so the layout pulses as one.
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }


    /*
     游戏的动画
     */

    public void exectueDubRecordAnim(final Float averageScore, final DubRecordAnimListener listener) {
        // Starts the scrolling if it has not started yet; after the first call this does nothing.
        initAnimation();
        int type = SpeakMainUtil.getScoreFishType(averageScore);
        // Type -1 skips the animation and hands control straight back through onNext; types 1 and
        // 2 share one path, and every other type goes to doNext345.
        if (type == -1) {
            listener.onNext();
        } else if (type == 1 || type == 2) {
            doNext12(type, listener);
        } else {
            doNext345(averageScore, listener);
        }
    }

    /**
     * 345鱼
     */
    public void doNext345(final Float averageScore, final DubRecordAnimListener listener) {
        // The current drawables are read before execute replaces them, so that execute can recycle
        // them.
        final Drawable yudrawabel = fuction_speak_action_sea_yu_normal.getDrawable();
        final Drawable xiedrawabel = fuction_speak_action_sea_xie_normal.getDrawable();
        execute(xiedrawabel, fuction_speak_action_sea_xie_normal, R.drawable.speak_action_sea_xie_progress);
        execute(yudrawabel, fuction_speak_action_sea_yu_normal, R.drawable.speak_action_sea_yu_progress);
        final Drawable xie = fuction_speak_action_sea_xie_normal.getDrawable();
        final Drawable yu = fuction_speak_action_sea_yu_normal.getDrawable();
        // The result step is scheduled only when the new yu drawable is a GifDrawable; in any
        // other case doNextResult does not run.
        if (yu != null && yu instanceof GifDrawable) {
            ((ExtGifDrawable) yu).clearAnimationListener();
            ((ExtGifDrawable) xie).clearAnimationListener();
            ((GifDrawable) yu).start();
            ((GifDrawable) xie).start();
            // After a 1000 ms delay, posted on the yu view, the progress GIFs give way to the
            // result GIF.
            fuction_speak_action_sea_yu_normal.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doNextResult(averageScore, listener);
                }
            }, 1000);
        }
    }

    private void doNextResult(Float averageScore, final DubRecordAnimListener listener) {
        // The type is worked out again from the score; a type outside 3 to 5 keeps the xie_3 frame
        // and plays no sound.
        final int type = SpeakMainUtil.getScoreFishType(averageScore);
        int id = R.drawable.speak_action_sea_xie_3;
        if (type == 3) {
            id = R.drawable.speak_action_sea_xie_3;
            MediaPlayerUtil.play(rootActivity, "function/speak/soundEffect/fuction_speak_action_sea_xie_3.mp3");
        } else if (type == 4) {
            id = R.drawable.speak_action_sea_xie_4;
            MediaPlayerUtil.play(rootActivity, "function/speak/soundEffect/fuction_speak_action_sea_xie_4.mp3");
        } else if (type == 5) {
            id = R.drawable.speak_action_sea_xie_5;
            MediaPlayerUtil.play(rootActivity, "function/speak/soundEffect/fuction_speak_action_sea_xie_5.mp3");
        }
        // No duration is set, so the fade uses the animation library's default; the view becomes
        // VISIBLE only when the fade ends.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fuction_speak_action_sea_yu_result, "alpha", 0f, 1f);
        objectAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fuction_speak_action_sea_yu_result.setVisibility(View.VISIBLE);
            }
        });
        objectAnimator.start();
        final Drawable drawabel = fuction_speak_action_sea_yu_result.getDrawable();
        // The old result drawable is read first so execute can recycle it before loading the new
        // GIF.
        execute(drawabel, fuction_speak_action_sea_yu_result, id);
        final Drawable yu = fuction_speak_action_sea_yu_result.getDrawable();
        if (yu != null && yu instanceof GifDrawable) {
            ((GifDrawable) yu).addAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int loopNumber) {
                    ((ExtGifDrawable) yu).clearAnimationListener();
                    if (listener != null) {
                        listener.onNext();
                    }
                }
            });
        }
    }

    /**
     * Only called with type 1 or 2, so both ids are set before use; the -1 defaults are never
     * loaded from this path.
     */
    private void doNext12(int type, final DubRecordAnimListener listener) {
        int id = -1;
        int id1 = -1;
        if (type == 1) {
            id1 = R.drawable.speak_action_sea_xie_1;
            id = R.drawable.speak_action_sea_yu_1;
            MediaPlayerUtil.play(rootActivity, "function/speak/soundEffect/fuction_speak_action_sea_xie_1.mp3");
        } else if (type == 2) {
            id1 = R.drawable.speak_action_sea_xie_2;
            id = R.drawable.speak_action_sea_yu_2;
            MediaPlayerUtil.play(rootActivity, "function/speak/soundEffect/fuction_speak_action_sea_xie_2.mp3");
        }
        final Drawable yudrawabel = fuction_speak_action_sea_yu_normal.getDrawable();
        final Drawable xiedrawabel = fuction_speak_action_sea_xie_normal.getDrawable();
        execute(xiedrawabel, fuction_speak_action_sea_xie_normal, id1);
        execute(yudrawabel, fuction_speak_action_sea_yu_normal, id);
        final Drawable xie = fuction_speak_action_sea_xie_normal.getDrawable();
        // Only the xie GIF gets a completion listener, so onNext is timed by the xie animation,
        // whatever the length of the yu GIF.
        if (xie != null && xie instanceof GifDrawable) {
            ((GifDrawable) xie).addAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int loopNumber) {
                    ((ExtGifDrawable) xie).clearAnimationListener();
                    if (listener != null) {
                        listener.onNext();
                    }
                }
            });
        }
    }


    /**
     * 执行 帧动画
     */
    private void execute(Drawable drawabel, GifImageView gifImageView, int id) {
        // Recycling frees the replaced GIF's frame memory; the old drawable must not be drawn
        // again afterwards.
        if (drawabel != null && drawabel instanceof GifDrawable) {
            ((GifDrawable) drawabel).recycle();
        }
        // GifLoader returns the drawable for the resource id; the loop count is set after it is
        // attached, and it stops the GIF after one play.
        GifDrawable gifFromResourceLoad = GifLoader.getInstance(rootActivity).getGif(rootActivity, id);
        gifImageView.setImageDrawable(gifFromResourceLoad);
        gifFromResourceLoad.setLoopCount(1);
    }


    /**
     * 执行静态
     */
    @SuppressLint("NewApi")
    private void executeStatic(Drawable drawabel, GifImageView gifImageView, int id) {
        // Recycles the replaced GIF as execute does, but installs a plain resource drawable that
        // does not animate.
        if (drawabel != null && drawabel instanceof GifDrawable) {
            ((GifDrawable) drawabel).recycle();
        }
        Drawable drawable;
        // The two-argument getDrawable exists from API 21, so older devices use the one-argument
        // form; the SDK check is why the NewApi lint warning is suppressed.
        if (Build.VERSION.SDK_INT >= 21) {
            drawable = rootActivity.getResources().getDrawable(id, rootActivity.getTheme());
        } else {
            drawable = rootActivity.getResources().getDrawable(id);
        }
        gifImageView.setImageDrawable(drawable);
    }


    /*
    选择动画
     */

    public void exectueSelectImage(final Float averageScore) {
        int type = SpeakMainUtil.getScoreFishType(averageScore);
        // Unlike exectueDubRecordAnim, type -1 also gets a still frame here, the same one as type
        // 1 (see doStaticNext12).
        if (type == -1 || type == 1 || type == 2) {
            doStaticNext12(type);
        } else {
            doStaticNext345(averageScore);
        }
    }

    /**
     * 重置选择图片
     */
    public void resetSelectImage() {
        // Puts the still frames back on the yu and xie views, hides the result view, and fades the
        // yu and xie views in if they were hidden.
        int id = R.drawable.speak_action_sea_xie_normal_static;
        int id1 = R.drawable.speak_action_sea_yu_normal_static;
        hideResult();
        final Drawable yudrawabel = fuction_speak_action_sea_yu_normal.getDrawable();
        final Drawable xiedrawabel = fuction_speak_action_sea_xie_normal.getDrawable();
        executeStatic(xiedrawabel, fuction_speak_action_sea_xie_normal, id);
        executeStatic(yudrawabel, fuction_speak_action_sea_yu_normal, id1);
        showYuAndXieResult();
    }


    private void doStaticNext345(Float averageScore) {
        final int type = SpeakMainUtil.getScoreFishType(averageScore);
        // A type outside 3 to 5 falls back to the xie_3 still frame.
        int id = R.drawable.speak_action_sea_xie_3_static;
        if (type == 3) {
            id = R.drawable.speak_action_sea_xie_3_static;
        } else if (type == 4) {
            id = R.drawable.speak_action_sea_xie_4_static;
        } else if (type == 5) {
            id = R.drawable.speak_action_sea_xie_5_static;
        }
        // The yu and xie views fade out while the result view takes their place and fades in.
        hideYuAndXieResult();
        final Drawable drawabel = fuction_speak_action_sea_yu_result.getDrawable();
        executeStatic(drawabel, fuction_speak_action_sea_yu_result, id);
        showResult();

    }

    private void doStaticNext12(int type) {
        if (type == -1) {
            // Maps type -1 onto type 1, so a failed score shows the type 1 still frames.
            type = 1;
        }
        int id = -1;
        int id1 = -1;
        if (type == 1) {
            id1 = R.drawable.speak_action_sea_xie_1_static;
            id = R.drawable.speak_action_sea_yu_1_static;
        } else if (type == 2) {
            id1 = R.drawable.speak_action_sea_xie_2_static;
            id = R.drawable.speak_action_sea_yu_2_static;
        }
        // The result view is hidden so only the yu and xie frames for this type show.
        hideResult();
        final Drawable yudrawabel = fuction_speak_action_sea_yu_normal.getDrawable();
        final Drawable xiedrawabel = fuction_speak_action_sea_xie_normal.getDrawable();
        executeStatic(xiedrawabel, fuction_speak_action_sea_xie_normal, id1);
        executeStatic(yudrawabel, fuction_speak_action_sea_yu_normal, id);
        showYuAndXieResult();

    }


    /**
     * 显示
     */
    private void showYuAndXieResult() {


        // The visibility check skips views that are already shown, so a repeat call does not
        // restart the fade.
        if (fuction_speak_action_sea_yu_normal.getVisibility() != View.VISIBLE) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fuction_speak_action_sea_yu_normal, "alpha", 0f, 1f);
            objectAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The view becomes VISIBLE only when its 500 ms fade-in ends.
                    fuction_speak_action_sea_yu_normal.setVisibility(View.VISIBLE);
                }
            });
            objectAnimator.setDuration(500);
            objectAnimator.start();
        }

        if (fuction_speak_action_sea_xie_normal.getVisibility() != View.VISIBLE) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fuction_speak_action_sea_xie_normal, "alpha", 0f, 1f);
            objectAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    fuction_speak_action_sea_xie_normal.setVisibility(View.VISIBLE);
                }
            });
            objectAnimator.setDuration(500);
            objectAnimator.start();
        }

    }


    /**
     * 隐藏
     */
    private void hideYuAndXieResult() {

        // Only visible views are faded, so a repeat call starts no second animation.
        if (fuction_speak_action_sea_yu_normal.getVisibility() == View.VISIBLE) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fuction_speak_action_sea_yu_normal, "alpha", 1f, 0f);
            objectAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // INVISIBLE is set after alpha reaches 0, so the view's layout space is kept
                    // and it leaves without a visible jump.
                    fuction_speak_action_sea_yu_normal.setVisibility(View.INVISIBLE);
                }
            });
            objectAnimator.setDuration(500);
            objectAnimator.start();
        }

        if (fuction_speak_action_sea_xie_normal.getVisibility() == View.VISIBLE) {

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fuction_speak_action_sea_xie_normal, "alpha", 1f, 0f);
            objectAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    fuction_speak_action_sea_xie_normal.setVisibility(View.INVISIBLE);
                }
            });
            objectAnimator.setDuration(500);
            objectAnimator.start();
        }

    }


    /**
     * Fades the result view in over 500 ms unless it is already VISIBLE; its visibility changes
     * when the fade ends.
     */
    private void showResult() {

        if (fuction_speak_action_sea_yu_result.getVisibility() != View.VISIBLE) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fuction_speak_action_sea_yu_result, "alpha", 0f, 1f);
            objectAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    fuction_speak_action_sea_yu_result.setVisibility(View.VISIBLE);
                }
            });
            objectAnimator.setDuration(500);
            objectAnimator.start();
        }


    }


    /**
     * Counterpart of showResult: a visible result view fades out over 500 ms and is set INVISIBLE
     * at the end.
     */
    private void hideResult() {
        if (fuction_speak_action_sea_yu_result.getVisibility() == View.VISIBLE) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fuction_speak_action_sea_yu_result, "alpha", 1f, 0f);
            objectAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    fuction_speak_action_sea_yu_result.setVisibility(View.INVISIBLE);
                }
            });
            objectAnimator.setDuration(500);
            objectAnimator.start();
        }

    }


    /**
     * onNext is called when the game animation has finished, or at once when the score type is -1.
     */
    public interface DubRecordAnimListener {
        void onNext();
    }
}
