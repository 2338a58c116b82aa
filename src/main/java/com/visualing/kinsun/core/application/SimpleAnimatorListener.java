/*
 * Adapter for the nineoldandroids Animator.AnimatorListener in which all four callbacks do
 * nothing, so a subclass overrides only the events it handles, such as onAnimationEnd.
 */
package com.visualing.kinsun.core.application;

import com.nineoldandroids.animation.Animator;

/**
 * An animator listener with empty methods; override only the events you need.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
