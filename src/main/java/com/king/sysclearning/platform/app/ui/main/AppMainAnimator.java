/*
 * Couples the main RecyclerView's scroll to a background list and a top image. During a scroll,
 * the background list follows at one fifth of the distance, and the image's vertical scale tracks
 * the scroll distance added up since the last idle state. When scrolling goes idle, a rebound
 * spring chain takes over. Its control spring starts at the image's current scaleY, with any
 * release velocity taken from touch events, and settles back to 1. Two attached springs turn that
 * value into vertical offsets for the background list and the RecyclerView. initAnimatorState must
 * run first, since it registers the scroll and touch listeners and the springs.
 */
package com.king.sysclearning.platform.app.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringChain;
import com.facebook.rebound.SpringUtil;
import com.king.sysclearning.platform.app.entity.AppMainBgEntity;
import com.visualing.kinsun.ui.core.util.DensityUtil;
import com.visualing.kinsun.ui.core.widget.VisualingCoreUnSpecListView;

import java.util.List;

public class AppMainAnimator extends RecyclerView.OnScrollListener implements AppMainRecyclerView.TouchListener {
    private static final String TAG = "AppMainAnimator";

    private final SimpleDraweeView top_cloud;
    private final AppMainRecyclerView recyclerView;
    private final AppMainLayoutManager linearLayoutManager;
    private final VisualingCoreUnSpecListView bgListView;
    private final AppMainActivity appMainActivity;
    /**
     * SpringChain.create takes tension and friction for the control spring, then for the attached
     * springs; both pairs here are 46 and 32.
     */
    private final SpringChain mSpringChain = SpringChain.create(
            46,
            32,
            46,
            32);

    /**
     * Cleared by the first readyScrollAnim, so the attached springs are parked at 1 only once.
     */
    private boolean firstAnimRun = true;
    /**
     * Set only after the top image's first global layout; until then, each initAnimatorState call
     * repeats the setup.
     */
    private boolean animIsReady = false;

    /**
     * Sum of dy since the last idle state, added in computeScrollDampingMultiple and cleared by
     * resetScrollInfo; onScrolled maps it to the image scale.
     */
    private int hasScrollYDistance = 0;
    /**
     * Fraction of a background pixel not yet scrolled, kept within (-1, 1) by
     * computeListViewFollowDy.
     */
    private float remain = 0;


    private static float MAX_YVEOCITY = 5f;             //单位： 1px每毫秒
    private static float MAX_YVEOCITY_MUTILS = 40f;
    /**
     * 5 / 40 = 0.125, the starting spring speed when no release velocity was captured.
     */
    private static double DEFAULT_YVELOCITY = MAX_YVEOCITY / MAX_YVEOCITY_MUTILS;   //弹簧默认速度

    private static int MAX_DAMPING_NUM = 1000; //弹簧距离
    private static int MAX_TRAN_DAMPING_NUM = 250; //弹簧距离

    private static float MIN_SCALE = 0.8f;  //弹簧状态，最小缩放
    private static float MAX_SCALE = 1.2f;  //弹簧状态，最大缩放


    public AppMainAnimator(AppMainActivity appMainActivity, AppMainRecyclerView recyclerView, VisualingCoreUnSpecListView bgListView, SimpleDraweeView top_cloud) {
        this.appMainActivity = appMainActivity;
        this.top_cloud = top_cloud;
        this.recyclerView = recyclerView;
        this.linearLayoutManager = (AppMainLayoutManager) recyclerView.getLayoutManager();
        this.bgListView = bgListView;
    }

    public void initAnimatorState(List<AppMainBgEntity> bgDatas) {
        if (!animIsReady) {
            // 1.添加滚动监听
            recyclerView.addOnScrollListener(this);
            // 2.处理单手势监听
            recyclerView.setTouchListener(this);
            // 3.初始背景列表的项
            initBgDatas(bgDatas);
            //4.标记需要缩放基准点为0，缩放的基准点改为整个图像的左上角,而不是默认中心
            top_cloud.setPivotX(0);
            top_cloud.setPivotY(0);

            // 5. 给所有弹簧增加监听者
            mSpringChain.addSpring(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    renderScale(spring);
                }

                @Override
                public void onSpringActivate(Spring spring) {
                }

                @Override
                public void onSpringAtRest(Spring spring) {
                    unFrozenViewProcessing();
                }
            });
            // Attached springs follow the control spring, and renderTranslation turns each one's
            // scale-like value into a vertical offset.
            mSpringChain.addSpring(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    renderTranslation(spring, bgListView);
                }
            });
            mSpringChain.addSpring(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    renderTranslation(spring, recyclerView);
                }
            });

            // 6. 待View所有参数全部准备完毕，再进行标记， 动画才进行开始启动
            top_cloud.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once, so only the first layout pass marks the animation ready.
                    top_cloud.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    animIsReady = true;
                }
            });
        }
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //按比例跟随滚动
        int followDy = computeListViewFollowDy(dy);
        bgListView.scrollBy(0, followDy);
        //只有当translationY小于 MAX_TRAN_DAMPING_NUM 的时候,才进行下面位移动画前,处理。
        if (Math.abs(bgListView.getTranslationY()) < MAX_TRAN_DAMPING_NUM) {
            // Both views get the same offset, but only while the background's current translation
            // is under 250 px.
            bgListView.setTranslationY(followDy);
            recyclerView.setTranslationY(followDy);
        }

        //处理缩放部分，top_cloud 根据滚动距离缩放
        int currentScrollYDisance = -hasScrollYDistance;
        //目前的这个弹簧距离只能推拉
        int max = MAX_DAMPING_NUM;
        int min = -MAX_DAMPING_NUM;
        if (currentScrollYDisance <= min) {
            currentScrollYDisance = min;
        } else if (currentScrollYDisance >= max) {
            currentScrollYDisance = max;
        }
        //Spring.mapValueFromRangeToRange(value, min, max, rangeMin, rangeMax)
        float mappedValue = (float) SpringUtil.mapValueFromRangeToRange(
                currentScrollYDisance,
                min,
                max,
                MIN_SCALE,
                MAX_SCALE
        );
        top_cloud.setScaleY(mappedValue);
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            // On idle, the carried fraction and the accumulated distance are cleared before the
            // spring takes over from the current scale.
            case RecyclerView.SCROLL_STATE_IDLE:
                resetScrollInfo();
                readyScrollAnim();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
        }
    }

    private void renderTranslation(Spring spring, View view) {
        float value = (float) spring.getCurrentValue();
        float max = Math.abs(MAX_TRAN_DAMPING_NUM);
        float min = -Math.abs(MAX_TRAN_DAMPING_NUM);
        if (value <= min) {
            value = min;
        } else if (value >= max) {
            value = max;
        }
        //Spring.mapValueFromRangeToRange(value, min, max, rangeMin, rangeMax)
        float mappedValue = (float) SpringUtil.mapValueFromRangeToRange(value, MIN_SCALE, MAX_SCALE, MAX_TRAN_DAMPING_NUM, -MAX_TRAN_DAMPING_NUM);
        view.setTranslationY(mappedValue);
        // A value of exactly 0 would map to 1250 px, so the view is put back at 0 instead.
        if (value == 0) {
            view.setTranslationY(0f);
        }
    }

    private void readyScrollAnim() {
        // 1. 动画准备，设置弹簧的初始属性
        Spring controlSpring = mSpringChain.setControlSpringIndex(0).getControlSpring();
        if (firstAnimRun) {
            firstAnimRun = false;
            // 初始化，把从属弹簧的位置全部归1
            for (Spring spring : mSpringChain.getAllSprings()) {
                if (spring != controlSpring) {
                    // setAtRest parks these springs at 1, the neutral value, without animating
                    // them.
                    spring.setCurrentValue(1).setAtRest();
                }
            }
        }

        //处理在单个View过界情况,过界后重新修改效果
        controlSpring.setCurrentValue(top_cloud.getScaleY()).setAtRest();

        if (yVelocity != null) {
            // Touch velocity arrives in px per ms; dividing by 40 and clamping to ±5 gives the
            // spring's starting speed, so -3 px/ms becomes -0.075.
            yVelocity = yVelocity / MAX_YVEOCITY_MUTILS;
            if (yVelocity < -MAX_YVEOCITY) {
                yVelocity = -MAX_YVEOCITY;
            } else if (yVelocity > MAX_YVEOCITY) {
                yVelocity = MAX_YVEOCITY;
            }
            controlSpring.setVelocity(yVelocity);
        } else {
            controlSpring.setVelocity(DEFAULT_YVELOCITY);
        }
        // Every spring settles toward 1, where the image has its normal height and
        // renderTranslation gives zero offset.
        controlSpring.setEndValue(1);
        // Cleared so that a later idle state without a new release uses the default speed.
        yVelocity = null;
    }

    private long lastAnimTime = 0;

    /**
     * Called when the control spring comes to rest and by the timeout in
     * tryRealeaseFreeViewProgress; it lets the layout manager scroll again and releases touch
     * dispatch.
     */
    private void unFrozenViewProcessing() {
        linearLayoutManager.setEnableScroll();
        //放行触摸分发
        recyclerView.setAcceptNoneTouchEvent();
    }

    private void frozenViewProcessing() {
        lastAnimTime = System.currentTimeMillis();
        //1.冻结列表的滚动
        linearLayoutManager.setDisableScroll();
        //2.接管全部触摸事件
        recyclerView.setAcceptAllTouchEvent();
    }

    /**
     * Fills the caller's list with empty entries, enough to cover the screen height; if reading
     * the display fails, both sizes stay 0 and inferBgInitCount falls back to 3.
     */
    private void initBgDatas(List<AppMainBgEntity> bgDatas) {
        int heightPixels = 0;
        int widthPixels = 0;
        try {
            final WindowManager wm = (WindowManager) appMainActivity.getSystemService(Context.WINDOW_SERVICE);
            final DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            widthPixels = outMetrics.widthPixels;
            heightPixels = outMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        int initCount = inferBgInitCount(widthPixels, heightPixels);
        for (int i = 0; i < initCount; i++) {
            AppMainBgEntity bgEntity = new AppMainBgEntity();
            bgDatas.add(bgEntity);
        }
    }

    /**
     * Divides dy by the fixed factor and carries the fractions: for dy 7 each call gives 1.4, the
     * first two calls return 1 with remain at 0.4 then 0.8, and the third returns 2 with remain at
     * 0.2.
     */
    private int computeListViewFollowDy(int dy) {
        float multis = computeScrollDampingMultiple(dy);
        float scrollFy = dy / multis;

        //整数部分直接滚动,小数部分累计,满1再补上
        float[] result = computeScrollRemainFloat(scrollFy);
        // Read straight away, because the next computeScrollRemainFloat call overwrites the shared
        // array.
        int resultDy = (int) result[0];
        remain += result[1];
        if (remain >= 1) {
            resultDy = resultDy + 1;
            remain = remain - 1;
        } else if (remain <= -1) {
            resultDy = resultDy - 1;
            remain = remain + 1;
        }

        return resultDy;
    }

    private float[] result = new float[2];

    /**
     * Splits a float into whole and fractional parts using its decimal string, with the sign
     * carried onto the fraction: -1.4 gives -1 and -0.4.
     */
    public float[] computeScrollRemainFloat(float i) {
        int value = (int) i;
        float remain = 0;
        String str = i + "";
        //有小数部分的时候
        if (str.lastIndexOf(".") != -1) {
            if (str.startsWith("-")) {
                remain = Float.parseFloat("-0." + str.split("\\.")[1]);
            } else {
                remain = Float.parseFloat("0." + str.split("\\.")[1]);
            }
        }

        result[0] = value;
        result[1] = remain;
        return result;
    }

    /**
     * Adds dy to hasScrollYDistance and returns a divisor of 5, so the background follows at one
     * fifth of the list's scroll.
     */
    private float computeScrollDampingMultiple(int dy) {
        hasScrollYDistance += dy;
        int abs = Math.abs(hasScrollYDistance);
        int _20Mutil = abs / 50;
        if (_20Mutil < 3) {
            _20Mutil = 3;
        }

        return 5;
    }

    //清除滚动的数据
    private void resetScrollInfo() {
        if (remain != 0) {
            bgListView.scrollBy(0, (int) remain);
            remain = 0;
        }
        hasScrollYDistance = 0;
    }

    //按屏幕高度估算背景项的数量
    private int inferBgInitCount(int widthPixels, int heightPixels) {
        int initCount = 0;
        if (heightPixels <= 0) {
            initCount = 3;
        } else {
            int top_item_height = (int) (widthPixels * 0.4013333333333333);
            int bottom_item_height = DensityUtil.dip2px(280);
            int left = 0;
            for (int i = 0; i < 10; i++) {
                if (left > heightPixels) {
                    break;
                }
                if (i % 2 == 0) {
                    left += top_item_height;
                    initCount++;
                } else {
                    left += bottom_item_height;
                    initCount++;
                }
            }
        }
        return initCount;
    }


    /**
     * Release velocity in px per ms from the last ACTION_UP or ACTION_CANCEL, or null if none was
     * taken; readyScrollAnim uses it up.
     */
    private Float yVelocity;
    private int mActivePointerId;
    private VelocityTracker mVelocityTracker;

    @Override
    public void onTouchEvent(MotionEvent ev) {
        // Checked on every touch event, so a freeze ends even if the spring never reports rest.
        tryRealeaseFreeViewProgress();
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Only the first pointer is tracked; moves are ignored once that pointer is gone.
                mActivePointerId = ev.getPointerId(0);
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex == -1 || mVelocityTracker == null) {
                    return;
                } else {
                    mVelocityTracker.addMovement(ev);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                final int pointerIndex_up = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex_up != -1 && mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                    // Units of 1 give pixels per millisecond, the unit the MAX_YVEOCITY clamp
                    // works in.
                    mVelocityTracker.computeCurrentVelocity(1);
                    yVelocity = mVelocityTracker.getYVelocity();
                }
                recycleVelocityTracker();
                break;
            default:
                break;
        }
    }


    private void tryRealeaseFreeViewProgress() {
        //防止滚动视图卡死现象,超时后放行触摸
        if (recyclerView.isUseAllTouch() && System.currentTimeMillis() - lastAnimTime > 400 * 3) {
            unFrozenViewProcessing();
        }
    }


    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void renderScale(Spring spring) {
        float value = (float) spring.getCurrentValue();
        top_cloud.setScaleY(value);
    }

}
