/*
 * Drives a dropdown-style selection panel: a grid of items plus a separate all-items button, shown
 * by sliding a content view down from above over a tinted container. Taps on the control view, the
 * backdrop, the grid or the all-items button all enter through onClick or onItemClick. Taps that
 * make a choice end in doClickSelect, which updates the selection flags, repaints through the
 * shared adapter, notifies the listener and slides the panel closed. The isOpen flag is shared
 * between the click handler and the animation callbacks and decides whether a control-view tap
 * opens or closes. setControlView wires that toggle, while openClassItems and closClassItems can
 * also be called directly.
 */
package com.king.sysclearning.english.report.records.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.king.percent.support.PercentLinearLayout;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.english.report.records.entity.RecordsPopupItem;
import com.king.sysclearning.report.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.visualing.kinsun.core.application.SimpleAnimatorListener;

import java.util.ArrayList;

public class RecordsPopupWindow implements AdapterView.OnItemClickListener, View.OnClickListener
{
    ArrayList<RecordsPopupItem> reportClassItems;
    PercentLinearLayout popupwindow;
    GridView gridView;
    TextView alldata;
    PercentRelativeLayout showview;
    /**
     * Three states: false when closed, true when open, null while a slide runs; it becomes true or
     * false only in the animation end callbacks.
     */
    Boolean isOpen = false;
    RecordsPopupWindowAdapter aGridAdapter;
    RecordsPopupListener popupListener;
    View indicatorView;
    View controlView;
    Context context;
    TextView showText;
    /**
     * Item last passed to refreshSelect; reListAdapter clears it so a reloaded list starts with no
     * remembered selection.
     */
    RecordsPopupItem currentSelect;

    /**
     * The popupwindow layout must contain gridview, alldata and showview children, and columsNum
     * sets the grid's column count. The list is passed by reference to the adapter, so selection
     * flags changed here show up on the next redraw.
     */
    public RecordsPopupWindow(Context context, ArrayList<RecordsPopupItem> reportClassItems, PercentLinearLayout popupwindow, int columsNum)
    {
        this.context = context;
        this.reportClassItems = reportClassItems;
        this.popupwindow = popupwindow;
        this.popupwindow.setBackgroundColor(Color.parseColor("#80000000"));
        this.gridView = (GridView) popupwindow.findViewById(R.id.gridview);
        this.alldata = (TextView) popupwindow.findViewById(R.id.alldata);
        this.showview = (PercentRelativeLayout) popupwindow.findViewById(R.id.showview);
        this.gridView.setNumColumns(columsNum);
        this.aGridAdapter = new RecordsPopupWindowAdapter(context, this.reportClassItems);
        this.gridView.setAdapter(aGridAdapter);
        this.gridView.setOnItemClickListener(this);
        this.alldata.setOnClickListener(this);
    }

    public void setShowTextView(TextView showText)
    {
        this.showText = showText;
    }

    /**
     * Registers this class as the view's click listener, so taps on it reach the toggle branch in
     * onClick.
     */
    public void setControlView(View controlView)
    {
        this.controlView = controlView;
        this.controlView.setOnClickListener(this);
    }

    public void setIndicatorView(View indicatorView)
    {
        this.indicatorView = indicatorView;
    }

    /**
     * Hides the all-items button, leaving the grid items as the only choices.
     */
    public void setDismissAllData()
    {
        this.alldata.setVisibility(View.GONE);
    }

    /**
     * Backdrop and panel listeners are set before showing. A tap on showview reaches onClick but
     * matches no branch, so it is absorbed, while a tap on the surrounding backdrop closes the
     * panel.
     */
    public void openClassItems()
    {
        popupwindow.setOnClickListener(this);
        showview.setOnClickListener(this);
        popupwindow.setVisibility(View.VISIBLE);
        ObjectAnimator anim = null;
        if (indicatorView != null)
        {
            anim = ObjectAnimator.ofFloat(indicatorView, "rotation", 0F, 180F);
            anim.setDuration(300);
            anim.start();
        }
        // Starts one full panel height above its resting place and slides to 0 over 300 ms. If
        // showview has not been laid out yet, getHeight returns 0 and the panel appears without
        // visible movement.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(showview, "translationY", -showview.getHeight(), 0);
        anim1.setDuration(300);
        anim1.setInterpolator(new LinearInterpolator());
        anim1.addListener(new SimpleAnimatorListener()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Only here does the panel count as open, which lets the next control-view tap
                // close it.
                isOpen = true;
                popupwindow.setVisibility(View.VISIBLE);
            }
        });
        anim1.start();
    }

    public void closClassItems()
    {
        ObjectAnimator anim = null;
        if (indicatorView != null)
        {
            anim = ObjectAnimator.ofFloat(indicatorView, "rotation", 180F, 0F);
            anim.setDuration(300);
            anim.start();
        }
        // Mirror of the open slide: from 0 up to minus the panel height, with the indicator
        // turning back from 180 to 0 degrees.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(showview, "translationY", 0, -showview.getHeight());
        anim1.setDuration(300);
        anim1.setInterpolator(new LinearInterpolator());
        anim1.addListener(new SimpleAnimatorListener()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Listeners are removed and the container hidden only after the slide ends, so the
                // panel stays visible while it moves out.
                isOpen = false;
                showview.setOnClickListener(null);
                popupwindow.setOnClickListener(null);
                popupwindow.setVisibility(View.INVISIBLE);
            }
        });
        anim1.start();
    }

    @Override
    public void onClick(View v)
    {
        // Dispatch on the tapped view: the backdrop closes, the all-items button builds a fresh
        // item, and the control view toggles.
        if (v == popupwindow)
        {
            closClassItems();
        } else if (v == this.alldata)
        {
            // A new object is built on each tap, so the identity check in doClickSelect never
            // matches it. A repeat tap therefore re-selects and notifies the listener again, and
            // canClick is forced true so it passes the gate.
            RecordsPopupItem learnPopupItem = new RecordsPopupItem(false, "全部");
            learnPopupItem.canClick=true;
            doClickSelect(learnPopupItem);
        } else if (v == controlView && controlView != null && isOpen != null)
        {
            // isOpen is null while an animation is running, ignoring further clicks
            if (!isOpen)
            {
                isOpen = null;
                openClassItems();
            } else
            {
                if (isOpen)
                {
                    isOpen = null;
                    closClassItems();
                }
            }
        }
    }

    /**
     * Swaps in a new list and forgets the current selection; the new items keep whatever selected
     * flags they already carry.
     */
    public void reListAdapter(ArrayList<RecordsPopupItem> reportClassItems)
    {
        currentSelect = null;
        this.reportClassItems = reportClassItems;
        this.aGridAdapter.setReportClassItems(this.reportClassItems);
        this.aGridAdapter.notifyDataSetChanged();
    }

    public RecordsPopupItem getCurrentSelect()
    {
        return currentSelect;
    }

    /**
     * Marks the item selected without clearing the others, which is why doClickSelect calls
     * cancleSelect first. The all-items button is styled by name match: any item named 全部, from
     * the button or the grid, gives it the selected background with white text, and anything else
     * restores the blue idle style.
     */
    public void refreshSelect(RecordsPopupItem learnPopupItem)
    {
        learnPopupItem.setSelected(true);
        currentSelect = learnPopupItem;
        this.aGridAdapter.notifyDataSetChanged();
        if ("全部".equals(learnPopupItem.name))
        {
            alldata.setBackgroundResource(R.drawable.records_fuction_grade_m_classgridview_selected);
            alldata.setTextColor(context.getResources().getColor(R.color.records_white));
        }else {
            alldata.setBackgroundResource(R.drawable.records_fuction_grade_m_classgridview);
            alldata.setTextColor(context.getResources().getColor(R.color.records_blue_voice));
        }
    }

    /**
     * Clears the flag on every item in the current list; the all-items button is restyled
     * separately in refreshSelect.
     */
    private void cancleSelect()
    {
        for (int i = 0; i < this.reportClassItems.size(); i++)
        {
            this.reportClassItems.get(i).setSelected(false);
        }
        this.aGridAdapter.notifyDataSetChanged();
    }

    /**
     * Tapping the already selected item only closes the panel, without notifying. A disabled item
     * is ignored and the panel stays open. Otherwise the order is: clear all flags, mark and
     * remember the new item, notify the listener, then slide closed.
     */
    private void doClickSelect(RecordsPopupItem learnPopupItem)
    {
        if (currentSelect != null && currentSelect == learnPopupItem)
        {
            closClassItems();
        } else
        {
            if (learnPopupItem.canClick)
            {
                cancleSelect();
                refreshSelect(learnPopupItem);
                if (popupListener != null)
                {
                    popupListener.doOnClick(learnPopupItem);
                }
                closClassItems();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes the same list the adapter draws, because reListAdapter replaces both
        // together, so grid cells and items line up.
        RecordsPopupItem learnPopupItem = this.reportClassItems.get(position);
        doClickSelect(learnPopupItem);
    }

    public void setPopupListener(RecordsPopupListener popupListener)
    {
        this.popupListener = popupListener;
    }


}
