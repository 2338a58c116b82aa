/*
 * Holder for the end row. Binding chooses one of three image resources by position, and the Lottie
 * animation plays only while the row is attached to the window. The attach method starts the
 * animation with hardware acceleration on, and the detach method cancels it and turns acceleration
 * off.
 */
package com.king.sysclearning.platform.app.ui.main;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.app.entity.AppMainDataEntity;
import com.visualing.kinsun.core.holder.ViewHolder;

public class AppMainHolderEnd extends ViewHolder {
    FrameLayout animationRoot;
    LottieAnimationView animation_view;
    SimpleDraweeView subject;

    public AppMainHolderEnd(ViewGroup parent) {
        super(parent, R.id.class, R.layout.app_activity_main_item_3);
    }

    public void onBindViewHolder(AppMainDataEntity exampleSubEntity, int position) {
        // Positions cycle through the three images: 0 and 3 share one, 1 and 4 another, and 2 and
        // 5 the third.
        if (position % 3 == 0) {
            subject.setImageURI(Uri.parse("res:///2131230849"));
        } else if (position % 3 == 1) {
            subject.setImageURI(Uri.parse("res:///2131230848"));
        } else {
            subject.setImageURI(Uri.parse("res:///2131230850"));
        }
    }

    public void onViewAttachedToWindow() {
        //界面可见时候，开始动画
        if (animation_view != null) {
            if (!animation_view.isAnimating()) {
                animation_view.playAnimation();
            }
            animation_view.useHardwareAcceleration();
        }
    }

    public void onViewDetachedFromWindow() {
        //界面不可见时候，停止动画
        if (animation_view != null) {
            // Cancelling on detach keeps an off-screen row from running its animation.
            animation_view.cancelAnimation();
            animation_view.useHardwareAcceleration(false);
        }
    }
}
