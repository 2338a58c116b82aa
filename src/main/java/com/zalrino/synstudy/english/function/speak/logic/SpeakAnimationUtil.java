/*
 * Static helpers that start scale animations on a view with the nineoldandroids animator classes.
 * Each call builds a new AnimatorSet, starts it, and returns nothing.
 */
package com.zalrino.synstudy.english.function.speak.logic;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class SpeakAnimationUtil {

    /**
     * Pulses the view 1.0 → 1.2 → 1.0 in 600 ms steps, forever. Because the set is not returned,
     * the caller keeps no handle on it to stop the repeat.
     */
    public static void setScale(View view){
        ObjectAnimator scaleX = ObjectAnimator.ofFloat( view , "scaleX",1.0f,1.1f,1.2f,1.1f,1.0f );
        ObjectAnimator scaleY = ObjectAnimator.ofFloat( view , "scaleY",1.0f,1.1f,1.2f,1.1f,1.0f );
        // The repeat count and mode are set on each child animator, because that is where
        // repetition applies. The 600 ms is the length of one pulse.
        scaleX.setRepeatCount(ObjectAnimator. INFINITE );
        scaleX.setDuration(600);
        scaleX.setRepeatMode(ObjectAnimator. RESTART);
        scaleY.setRepeatCount(ObjectAnimator. INFINITE );
        scaleY.setDuration(600);
        scaleY.setRepeatMode(ObjectAnimator. RESTART);
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.setTarget(view );
        animatorSet1.playTogether(scaleX , scaleY );
        animatorSet1.start();
    }

    /**
     * Runs a single shrink to 0.8 and back. The 1200 ms duration set on the AnimatorSet applies to
     * both child animators.
     */
    public static void  setMinScale(View view){
        ObjectAnimator scaleXAnim1 = ObjectAnimator.ofFloat( view, "scaleX", 1.0f, 0.8f,1.0f);
        ObjectAnimator scaleYAnim1 = ObjectAnimator.ofFloat( view , "scaleY", 1.0f, 0.8f,1.0f );

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1200);
        animatorSet.playTogether(scaleXAnim1, scaleYAnim1);
        animatorSet.start();

    }
	
	/**
	 * Grows the view to twice its size, undershoots to 0.8, and settles at 1.0 over 2000 ms.
	 */
	public static void setScaleAndTranXY(View view){
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat( view, "scaleX", 1.0f, 2.0f,0.8f,1.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat( view , "scaleY", 1.0f, 2.0f,0.8f,1.0f);
        // Both translation animators run from 0 to 0, so they hold the view at zero offset for the
        // whole animation instead of moving it.
        ObjectAnimator traslationXAnim= ObjectAnimator.ofFloat( view , "translationX",-0.0f, 0.0f);
        ObjectAnimator traslationYAnim= ObjectAnimator.ofFloat( view , "translationY",0.0f, 0.0f);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.setDuration(2000);
        animatorSet2.setTarget(view);
        animatorSet2.playTogether(scaleXAnim, scaleYAnim, traslationXAnim, traslationYAnim);
        animatorSet2.start();    }
}
