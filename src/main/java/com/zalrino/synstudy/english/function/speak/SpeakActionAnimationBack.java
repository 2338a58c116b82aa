/*
 * Drives the sea-scene animations of the speaking screen: four wave images scroll sideways in
 * endless pairs, while the yu and xie GIF views switch between still images, looping idle GIFs,
 * one-shot progress GIFs and a score GIF. exectueDubRecordAnim starts the chain. initAnimation
 * restarts the waves and idle GIFs, and the end of the next idle loop swaps in progress GIFs. A
 * second later doNextResult shows the score GIF, and when it ends it calls initStatic and then the
 * listener. All steps run through animator and GIF callbacks, so the listener fires later, unless
 * no idle GIF is in place, when it fires at once.
 */
package com.zalrino.synstudy.english.function.speak;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.speak.logic.SpeakMainUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.visualing.kinsun.core.application.SimpleAnimatorListener;
import com.visualing.kinsun.core.holder.HelperUtil;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import xl.kings.gif.ExtGifDrawable;
import xl.kings.gif.GifLoader;

import java.util.ArrayList;
import java.util.List;

public class SpeakActionAnimationBack {
    SpeakActionFragment speakActionFragment;
    public Activity rootActivity;

    ImageView fuction_speak_action_sea_lang;
    ImageView fuction_speak_action_sea_lang_copy;
    ImageView fuction_speak_action_sea_lang_0;
    ImageView fuction_speak_action_sea_lang_0_copy;

    GifImageView fuction_speak_action_sea_yu_normal;
    GifImageView fuction_speak_action_sea_yu_result;
    GifImageView fuction_speak_action_sea_xie_normal;

    View view;

    /**
     * Holds the wave animators started by setTranslationX and setTranslationXCopy so initAnimation
     * can cancel them before starting new ones; without it each call would stack more endless
     * animators on the same views.
     */
    private final List<ObjectAnimator> waveAnims = new ArrayList<ObjectAnimator>();

    /**
     * The view fields are never assigned anywhere else in this class; they rely on
     * HelperUtil.injectView filling them from the given view, so any other method called before it
     * would find them null.
     */
    public SpeakActionAnimationBack(SpeakActionFragment speakActionFragment, View view) {
        this.speakActionFragment = speakActionFragment;
        this.rootActivity = speakActionFragment.getActivity();
        HelperUtil.injectView(this, view, R.id.class);
    }

    //static 代表初始状态 静置
    public void initStatic() {
        // getAnimation returns the view's attached Animation or null; a null throws, and the catch
        // then skips the remaining cancels, so the fade below still runs.
        try {
            fuction_speak_action_sea_lang.getAnimation().cancel();
            fuction_speak_action_sea_lang_copy.getAnimation().cancel();
            fuction_speak_action_sea_lang_0.getAnimation().cancel();
            fuction_speak_action_sea_lang_0_copy.getAnimation().cancel();
        } catch (Exception e) {

        }
        initNormalStaticDrawable();
    }

    /**
     * Fades the result view out over 500 ms, and only when the fade ends hides it and puts the
     * still xie and yu images in place; until then the old drawables stay shown.
     */
    private void initNormalStaticDrawable() {
        ObjectAnimator m_petVanishAnim = ObjectAnimator.ofFloat(fuction_speak_action_sea_yu_result, "alpha", 1f, 0f);
        m_petVanishAnim.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fuction_speak_action_sea_yu_result.setVisibility(View.INVISIBLE);
                fuction_speak_action_sea_xie_normal.setImageDrawable(rootActivity.getResources().getDrawable(R.drawable.speak_action_sea_xie_normal_static));
                fuction_speak_action_sea_yu_normal.setImageDrawable(rootActivity.getResources().getDrawable(R.drawable.speak_action_sea_yu_normal_static));
            }
        });
        m_petVanishAnim.setDuration(500);
        m_petVanishAnim.start();
    }


    public void initAnimation() {
        for (ObjectAnimator anim : waveAnims) {
            anim.cancel();
        }
        waveAnims.clear();
        setTranslationX(fuction_speak_action_sea_lang);
        setTranslationXCopy(fuction_speak_action_sea_lang_copy);
        setTranslationX(fuction_speak_action_sea_lang_0);
        setTranslationXCopy(fuction_speak_action_sea_lang_0_copy);
        initNormalAnimationDrawable();
    }

    /**
     * Same fade as initNormalStaticDrawable, but it ends by loading idle GIFs with a loop count of
     * 0, which repeats forever, so a completion listener added to them fires at the end of a loop.
     */
    private void initNormalAnimationDrawable() {
        ObjectAnimator m_petVanishAnim = ObjectAnimator.ofFloat(fuction_speak_action_sea_yu_result, "alpha", 1f, 0f);
        m_petVanishAnim.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fuction_speak_action_sea_yu_result.setVisibility(View.INVISIBLE);
                GifDrawable gifDrawable = GifLoader.getInstance(rootActivity).getGif(R.drawable.speak_action_sea_xie_normal);
                fuction_speak_action_sea_xie_normal.setImageDrawable(gifDrawable);
                gifDrawable.setLoopCount(0);

                gifDrawable = GifLoader.getInstance(rootActivity).getGif(R.drawable.speak_action_sea_yu_normal);
                fuction_speak_action_sea_yu_normal.setImageDrawable(gifDrawable);
                gifDrawable.setLoopCount(0);
            }
        });
        m_petVanishAnim.setDuration(500);
        m_petVanishAnim.start();
    }


    /**
     * Moves the view from its place to one width right in 10 s at constant speed and restarts
     * forever; the width is read once here, so a view not yet laid out (width 0) does not move.
     */
    public void setTranslationX(View view) {
        ObjectAnimator m_petVanishAnim = ObjectAnimator.ofFloat(view, "translationX", 0f, view.getWidth());
        waveAnims.add(m_petVanishAnim);
        m_petVanishAnim.setDuration(10000);
        m_petVanishAnim.setInterpolator(new LinearInterpolator());
        m_petVanishAnim.setRepeatCount(ObjectAnimator.INFINITE);
        m_petVanishAnim.start();
    }

    /**
     * Paired with setTranslationX: the copy runs from one width left to about 0 on the same 10 s
     * cycle, so it stays one width behind the original and fills the gap it leaves; with width 300
     * the original goes 0 to 300 while the copy goes -300 to 1.
     */
    public void setTranslationXCopy(View view) {
        ObjectAnimator m_petVanishAnim = ObjectAnimator.ofFloat(view, "translationX", -view.getWidth(), 1f);
        waveAnims.add(m_petVanishAnim);
        m_petVanishAnim.setDuration(10000);
        m_petVanishAnim.setInterpolator(new LinearInterpolator());
        m_petVanishAnim.setRepeatCount(ObjectAnimator.INFINITE);
        m_petVanishAnim.start();
    }


    /**
     * initAnimation swaps in the idle GIFs only after its 500 ms fade, so the drawables read below
     * are the ones shown before this call; floatValue is only passed on to doNextResult.
     */
    public void exectueDubRecordAnim(final Float floatValue,final DubRecordAnimListener listener) {
        initAnimation();//初始动画

        final Drawable yudrawabel = fuction_speak_action_sea_yu_normal.getDrawable();
        final Drawable xiedrawabel = fuction_speak_action_sea_xie_normal.getDrawable();

        // The chain runs only when the xie drawable is a GifDrawable; the still images of
        // initStatic skip it and go on at once.
        if (xiedrawabel instanceof GifDrawable) {
            ((GifDrawable) xiedrawabel).addAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int loopNumber) {
                    ((ExtGifDrawable) xiedrawabel).clearAnimationListener();
                    // Both views get one-shot progress GIFs, and the idle GIFs they replace are
                    // recycled.
                    execute((GifDrawable) xiedrawabel, fuction_speak_action_sea_xie_normal, R.drawable.speak_action_sea_xie_progress);
                    execute((GifDrawable) yudrawabel, fuction_speak_action_sea_yu_normal, R.drawable.speak_action_sea_yu_progress);

                    Drawable nextDrawable_xie = fuction_speak_action_sea_xie_normal.getDrawable();
                    Drawable nextDrawable = fuction_speak_action_sea_yu_normal.getDrawable();

                    // Only the yu drawable is checked; both new GIFs are started together, and the
                    // score step follows one second later.
                    if (nextDrawable != null && nextDrawable instanceof GifDrawable) {
                        ((ExtGifDrawable) nextDrawable).clearAnimationListener();
                        ((ExtGifDrawable) nextDrawable_xie).clearAnimationListener();
                        ((GifDrawable) nextDrawable).start();
                        ((GifDrawable) nextDrawable_xie).start();

                        fuction_speak_action_sea_yu_normal.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doNextResult(floatValue,listener);
                            }
                        }, 1000L);
                    }
                }
            });

        } else {
            listener.onNext();
        }
    }


    private void doNextResult(Float averageScore,final DubRecordAnimListener listener) {

        // SpeakMainUtil.getScoreFishType maps the score to a type; 4 and 5 pick their own GIF, and
        // any other type falls back to xie_3.
        int scoreType = SpeakMainUtil.getScoreFishType(averageScore);
        int idResult = R.drawable.speak_action_sea_xie_3;
        if (scoreType == 3) {
            idResult = R.drawable.speak_action_sea_xie_3;
        } else if (scoreType == 4) {
            idResult = R.drawable.speak_action_sea_xie_4;
        } else if (scoreType == 5) {
            idResult = R.drawable.speak_action_sea_xie_5;
        }

        // Fades the result view in at the animator's default duration; it is set VISIBLE only when
        // the fade ends.
        ObjectAnimator m_petVanishAnim = ObjectAnimator.ofFloat(fuction_speak_action_sea_yu_result, "alpha", 0f, 1f);
        m_petVanishAnim.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fuction_speak_action_sea_yu_result.setVisibility(View.VISIBLE);
            }
        });
        m_petVanishAnim.start();
        // Passing null recycles nothing; the result GIF is loaded to play once.
        execute(null, fuction_speak_action_sea_yu_result, idResult);

        final Drawable resultDrawable = fuction_speak_action_sea_yu_result.getDrawable();
        // When the one-shot result GIF finishes, the scene goes back to its still state and then
        // the listener is told; if the drawable is not a GIF, onNext is never called.
        if (resultDrawable != null && resultDrawable instanceof GifDrawable) {
            ((GifDrawable) resultDrawable).addAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int loopNumber) {
                    ((ExtGifDrawable) resultDrawable).clearAnimationListener();
                    initStatic();

                    if (listener != null) {
                        listener.onNext();
                    }
                }
            });
        }
    }

    /**
     * Recycles the given drawable before replacing it, then loads the GIF for id into gifview with
     * a loop count of 1, so it plays once and its completion listener fires once.
     */
    private void execute(GifDrawable xiedrawabel, GifImageView gifview, int id) {
        if (xiedrawabel != null) {
            xiedrawabel.recycle();
        }
        GifLoader gifloader = GifLoader.getInstance(rootActivity);
        GifDrawable gifDrawable = gifloader.getGif(id);
        gifview.setImageDrawable(gifDrawable);
        gifDrawable.setLoopCount(1);
    }


    /**
     * Called when the record animation chain ends, or at once when no idle GIF was in place.
     */
    public interface DubRecordAnimListener {
        void onNext();
    }
}
