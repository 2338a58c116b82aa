/*
 * Answering screen with record and play-back buttons over the pager. It reuses the parent's
 * loading and paging with its own layout. Taps on the two buttons go to the page shown when that
 * page supports recording. After either action the page receives all three controls through
 * onControl, and every other click falls back to the parent.
 */
package com.king.sysclearning.english.sunnytask.assign53;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sz.syslearning.R;
import com.zalrino.sunnytask.callback.OnPublicBackResultListioner;
import com.zalrino.sunnytask.callback.OnViewPagerListioner;

import pl.droidsonroids.gif.GifImageView;

/**
 * Speaking practice (口语课课练): the questions of a catalogue entry as in
 * {@link Assign53TaskDetailActivity}, paged by the screen only, with record and play-back buttons
 * that act on the page shown.
 */
public class Assign53KeKeLianActivity extends Assign53TaskDetailActivity {

    private ImageView btnRecord;
    private ImageView btnPlay;
    private GifImageView recording;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kekelian;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The parent sets the layout from getLayoutId, so these buttons can be found only after
        // this call.
        super.initViews(savedInstanceState);
        btnRecord = (ImageView) findViewById(R.id.btn_record_m1);
        btnPlay = (ImageView) findViewById(R.id.btn_play_m1);
        recording = (GifImageView) findViewById(R.id.m28_progress_record);
        btnRecord.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        OnViewPagerListioner holder = currentHolder();
        // With no page registered at the current index, or a page without recording, the tap
        // reaches the parent's onClick, which reacts only to back and submit.
        if (holder instanceof OnPublicBackResultListioner && (v == btnRecord || v == btnPlay)) {
            OnPublicBackResultListioner page = (OnPublicBackResultListioner) holder;
            if (v == btnRecord) {
                page.onRecord(btnRecord);
            } else {
                page.onPlayBack(btnPlay);
            }
            page.onControl(btnRecord, btnPlay, recording);
        } else {
            super.onClick(v);
        }
    }
}
