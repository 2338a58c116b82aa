/*
 * Controls the slide-down version panel. It binds the panel's views, keeps the category list the
 * adapter shows, and animates the panel along the Y axis over 400 ms. Two flags coordinate this:
 * isOpen records whether the panel is open, and isFinish makes toggleMenu ignore calls while an
 * animation runs. Closing shows the shadow overlay during the slide and hides it when the slide
 * finishes. A tapped row is forwarded to the activity, and the highlight is applied through
 * selectRenderCategoryEntity.
 */
package com.king.sysclearning.platform.course;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.king.percent.support.PercentFrameLayout;
import com.king.percent.support.PercentLinearLayout;
import com.king.sysclearning.R;
import com.king.sysclearning.platform.course.entity.CourseCategoryEntity;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.visualing.kinsun.core.application.SimpleAnimatorListener;

import java.util.ArrayList;

public class CourseVersionPopupWindow{
    PercentFrameLayout versionPopupWindowShadow;
    PercentLinearLayout rootView;
    RecyclerView versionRecyclerView;
    LinearLayoutManager linearLayoutManager;
    ArrayList<CourseCategoryEntity> categoryData;
    CourseVersionPopupListAdapter listAdapter;
    /**
     * Starts as true, so the panel counts as open until it is closed, and the first toggleMenu
     * call closes it.
     */
    private boolean isOpen = true;//popup是否打开
    private CourseCategoryEntity currentCategoryEntity = null;
    /**
     * Set to false while a toggle animation runs. Only the animation's end or a direct open or
     * close sets it back to true.
     */
    private boolean isFinish = true;//是否执行完成
    CourseMainActivity courseMainActivity;

    public CourseVersionPopupWindow(CourseMainActivity courseMainActivity,PercentFrameLayout percentVersionPopupWindowShadow,PercentLinearLayout percentLinearLayout) {
        this.courseMainActivity = courseMainActivity;
        this.versionPopupWindowShadow  = percentVersionPopupWindowShadow;
        this.rootView = percentLinearLayout;
        categoryData = new ArrayList<>();
        // Views are bound here, so init must run after construction and before renderData, which
        // needs listAdapter.
        courseMainActivity.iThirdParty().injectView(this,rootView,R.id.class);
    }

    public void init(){
        listAdapter = new CourseVersionPopupListAdapter(this, categoryData);
        versionRecyclerView.setAdapter(listAdapter);
        linearLayoutManager = new LinearLayoutManager(courseMainActivity);
        versionRecyclerView.setLayoutManager(linearLayoutManager);
    }


    /**
     * The existing list is refilled rather than replaced, because the adapter holds this same list
     * object.
     */
    public synchronized void renderData(ArrayList<CourseCategoryEntity> categoryData){
        this.categoryData.clear();
        this.categoryData.addAll(categoryData);
        listAdapter.notifyDataSetChanged();
    }

    public void openPopupView(){
        if(!isOpen){
            rootView.setVisibility(View.VISIBLE);
            // Slides from one panel height above the resting place down to 0. If the panel has
            // height 0, the animation still takes 400 ms but nothing moves visibly.
            ObjectAnimator translation_y = ObjectAnimator.ofFloat(rootView, "translationY", -rootView.getHeight(), 0);
            translation_y.setDuration(400);
            translation_y.setInterpolator(new LinearInterpolator());
            translation_y.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    isOpen = true;
                    isFinish = true;
                }
            });
            translation_y.start();
        }

    }

    /**
     * Skips the animation: it resets the offset and marks the panel open and idle at once.
     */
    public void openPopupViewDirect(){
        ViewHelper.setTranslationY(rootView, 0);
        rootView.setVisibility(View.VISIBLE);
        isOpen = true;
        isFinish = true;
    }

    public void closePopupView(){
        if(isOpen){
            versionPopupWindowShadow.setAlpha(1);
            versionPopupWindowShadow.setVisibility(View.VISIBLE);
            // The shadow is set to full alpha and shown first. It stays visible while the panel
            // slides from 0 up to minus its height.
            ObjectAnimator translation_y = ObjectAnimator.ofFloat(rootView, "translationY", 0, -rootView.getHeight());
            translation_y.setDuration(400);
            translation_y.setInterpolator(new LinearInterpolator());
            translation_y.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hides the panel and resets both flags, then hides the shadow through the
                    // third-party helper.
                    closePopupViewDirect();
                    courseMainActivity.iThirdParty().setVisibilityHidden(versionPopupWindowShadow);
                }
            });
            translation_y.start();
        }
    }

    public void closePopupViewDirect(){
        isOpen = false;
        isFinish = true;
        rootView.setVisibility(View.INVISIBLE);
    }

    /**
     * For example, starting open and idle, the first call sets isFinish to false and starts
     * closing. A second call within the 400 ms is ignored. After the animation ends, isOpen is
     * false and the next call opens the panel.
     */
    public void toggleMenu(){
        if(isFinish){
            isFinish = false;
            if (isOpen) {
                closePopupView();
            } else {
                openPopupView();
            }
        }
    }

    /**
     * Nothing is marked here; the activity's refreshSubjectCategory handles the choice.
     */
    public void selectTempSubjectCategoryEntity(CourseCategoryEntity courseCategoryEntity){
        courseMainActivity.refreshSubjectCategory(courseCategoryEntity, true, true);
    }

    /**
     * Marks every entry whose ID equals the given one and clears all others, then redraws the
     * list. If no ID matches, every entry ends up unselected. Each list entry needs a non-null ID,
     * because equals is called on it.
     */
    public synchronized void selectRenderCategoryEntity(CourseCategoryEntity courseCategoryEntity){
        for(CourseCategoryEntity categoryEntity : categoryData){
            if(categoryEntity.ID.equals(courseCategoryEntity.ID)){
                categoryEntity.select = true;
            }else{
                categoryEntity.select = false;
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    public CourseCategoryEntity getCurrentCategoryEntity() {
        return currentCategoryEntity;
    }

    public void setCurrentCategoryEntity(CourseCategoryEntity currentCategoryEntity) {
        this.currentCategoryEntity = currentCategoryEntity;
    }

    public boolean isOpen() {
        return isOpen;
    }

}
