/*
 * Shows a two-button panel for homework that has not been submitted yet. onCreateView inflates the
 * layout, routes both buttons to this fragment's onClick, and keeps a reference to the host
 * activity. The left button removes the fragment tagged "submmitFragment" so editing can continue.
 * The right button removes it the same way and then calls SummitHomeWork on the host, which must
 * implement MainActionListioner or the cast throws ClassCastException.
 */
package com.zalrino.sunnytask.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalrino.sunnytask.callback.MainActionListioner;
import com.zalrino.sunnytask.callback.MyHandlerCallBack;
import com.sz.syslearning.R;

import xl.kings.gif.ExtGifImageView;

/**
 * 作业没提交，2个选项，继续编辑，提交
 */


public class SummitFailFragment extends BaseFragment implements MyHandlerCallBack {

    private Button submmit_bt_left;
    private Button submmit_bt_right;
    private View layout_2;
    FragmentActivity s_TaskDetailActivity;
    SpannableStringBuilder spannableStringBuilder;
    public boolean mIsUploading;
    ExtGifImageView gif_upload;

    /**
     * 继续编辑或提交作业
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.submmit_bt_left) {//继续编辑，关闭该页面

            // Relies on s_TaskDetailActivity, which is only assigned in onCreateView, so this
            // works because buttons exist only after inflation.
            FragmentManager fm = s_TaskDetailActivity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment = fm.findFragmentByTag("submmitFragment");
            ft.remove(fragment);
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state; the removal may simply not survive a restore.
            ft.commitAllowingStateLoss();

        } else if (id == R.id.submmit_bt_right) {//提交作业

            FragmentManager fm1 = s_TaskDetailActivity.getSupportFragmentManager();
            FragmentTransaction ft1 = fm1.beginTransaction();
            Fragment fragment1 = fm1.findFragmentByTag("submmitFragment");
            ft1.remove(fragment1);
            // The transaction is only scheduled here, so SummitHomeWork runs before the fragment
            // is actually detached.
            ft1.commitAllowingStateLoss();


            ((MainActionListioner) s_TaskDetailActivity).SummitHomeWork();

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Without a container no view is created, so the buttons are never wired and the activity
        // reference stays null.
        if (container == null) {
            return null;
        }
        layout_2 = inflater.inflate(R.layout.fragment_submmit_fail, container, false);

        submmit_bt_left = (Button) layout_2.findViewById(R.id.submmit_bt_left);
        submmit_bt_left.setOnClickListener(this);


        submmit_bt_right = (Button) layout_2.findViewById(R.id.submmit_bt_right);
        submmit_bt_right.setOnClickListener(this);


        // Captured for onClick, which needs the fragment manager and the MainActionListioner cast.
        s_TaskDetailActivity = getActivity();


        return layout_2;


    }


    @Override
    public void handleMessage(Message msg) {

    }



}
