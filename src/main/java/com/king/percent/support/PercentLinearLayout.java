/*
 * Adds percent sizing to LinearLayout by pairing it with the support library's
 * PercentLayoutHelper. Children carry the nested LayoutParams, which read percent attributes from
 * XML and hand them to the helper. Each pass keeps a fixed order. onMeasure rewrites child params
 * from the percents before measuring, and onLayout puts the original params back after placing
 * children, so the rewrites last only one measure-and-layout cycle.
 */
package com.king.percent.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentLayoutHelper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose children may size themselves in percent (app:layout_widthPercent etc.),
 * built on the support percent library's {@link PercentLayoutHelper}.
 */
public class PercentLinearLayout extends LinearLayout {

    /**
     * Bound to this layout so adjustChildren and restoreOriginalParams can walk its children.
     */
    private final PercentLayoutHelper helper = new PercentLayoutHelper(this);

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run before super.onMeasure so that LinearLayout measures children at their
        // percent-derived sizes.
        helper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A second measure runs only when the helper reports that it changed params for a child
        // measured too small. Otherwise one pass is enough.
        if (helper.handleMeasuredStateTooSmall()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after the base layout, so children keep their original params until the next
        // onMeasure applies percents again.
        helper.restoreOriginalParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Matches LinearLayout's defaults: full width and wrapped height when vertical, wrapped in
        // both directions otherwise.
        if (getOrientation() == VERTICAL) {
            return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        // The most specific type is checked first, so weight and gravity, then margins, survive
        // the copy. Copied params start with no percent info.
        if (params instanceof LinearLayout.LayoutParams) {
            return new LayoutParams((LinearLayout.LayoutParams) params);
        }
        if (params instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) params);
        }
        return new LayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // Any other params type is rejected, so an added child's params are converted through
        // generateLayoutParams above.
        return params instanceof LayoutParams;
    }

    /**
     * LinearLayout parameters that also carry the percent sizes.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams
            implements PercentLayoutHelper.PercentLayoutParams {

        private PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            percentLayoutInfo = PercentLayoutHelper.getPercentLayoutInfo(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LinearLayout.LayoutParams source) {
            super(source);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            // Created on first use, because only the XML constructor reads percent attributes.
            // Params built in code start with an empty info.
            if (percentLayoutInfo == null) {
                percentLayoutInfo = new PercentLayoutHelper.PercentLayoutInfo();
            }
            return percentLayoutInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            // Hands the reading of width and height to the helper in place of the base class's own
            // handling.
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
        }
    }
}
