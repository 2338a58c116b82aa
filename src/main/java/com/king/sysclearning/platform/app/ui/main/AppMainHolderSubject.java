/*
 * Holder for a subject row, where binding shows either a Lottie animation or a static image
 * depending on the subject's ClassifyName. A click on either view passes the bound subject to
 * AppMainActivity. The entity and position are stored at bind time for the click handler, and the
 * animation plays only while the row is attached.
 */
package com.king.sysclearning.platform.app.ui.main;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.app.entity.AppMainDataEntity;
import com.king.sysclearning.platform.app.entity.AppSubjectEntity;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.holder.ViewHolder;

public class AppMainHolderSubject extends ViewHolder implements View.OnClickListener{
    FrameLayout animationRoot;
    @Onclick
    LottieAnimationView animation_view;
    @Onclick
    SimpleDraweeView subject;
    AppMainActivity appMainActivity;
    /**
     * Set by onBindViewHolder; onClick needs it to have been bound first.
     */
    AppMainDataEntity exampleSubEntity;
    int position;
    public AppMainHolderSubject(AppMainActivity appMainActivity,ViewGroup parent) {
        super(parent, R.id.class, R.layout.app_activity_main_item_1);
        this.appMainActivity=appMainActivity;
    }

    public void onBindViewHolder(AppMainDataEntity exampleSubEntity,int position) {
        this.exampleSubEntity=exampleSubEntity;
        this.position=position;
        AppSubjectEntity mCourseEntity=exampleSubEntity.mSubjectEntity;
        // If the subject or its name is missing, or the name matches none of the three cases,
        // visibility is left alone, so a recycled holder keeps whichever view its last binding
        // showed.
        if (mCourseEntity!=null&&mCourseEntity.ClassifyName!=null){
            // One name switches to the asset-based animation and hides the image; the other two
            // show a fixed image resource and hide the animation.
            if (mCourseEntity.ClassifyName.equals("英语")){
                animation_view.setAnimation("app/data.json");
                animation_view.setImageAssetsFolder("app/images");
                animation_view.setLayerType(View.LAYER_TYPE_HARDWARE,null);
                animation_view.setVisibility(View.VISIBLE);
                subject.setVisibility(View.GONE);
            }else if (mCourseEntity.ClassifyName.equals("语文")){
                subject.setImageURI(Uri.parse("res:///2131230848"));
                subject.setVisibility(View.VISIBLE);
                animation_view.setVisibility(View.GONE);
            }else if (mCourseEntity.ClassifyName.equals("数学")){
                subject.setImageURI(Uri.parse("res:///2131230850"));
                subject.setVisibility(View.VISIBLE);
                animation_view.setVisibility(View.GONE);
            }
        }else {
            subject.setImageURI(Uri.parse("http://abc"));
        }

    }

    @Override
    public void onClick(View view) {
        // The activity gets the subject entity, not the wrapper entity that holds it.
        appMainActivity.selectSubjectDataEntity(exampleSubEntity.mSubjectEntity);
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

    /**
     * Cancelling and turning off hardware acceleration on detach keeps an off-screen row from
     * animating.
     */
    public void onViewDetachedFromWindow() {
        //界面不可见时候，停止动画
        if (animation_view != null) {
            animation_view.cancelAnimation();
            animation_view.useHardwareAcceleration(false);
        }
    }
}
