/*
 * The contract the practice fragment uses for every page. Views are built by createView and then
 * initViewData, or by getView on first use; audio is timed and played; and each recording's score,
 * file and upload id are stored on the page's current item.
 */
package com.zalrino.synstudy.english.function.speak;

import android.view.View;

import com.visualing.zalrino.media.evalvoice.LineResult;

/**
 * A page of the speak practice (SpeakActionViewPageAdapter): a word or sentence
 * (SpeakActionWordView) or a whole lesson text (SpeakActionLessonView).
 */
public interface SpeakActionView {

    /** the sub-module's SecondModuleID */
    String getType();

    void createView();

    void initViewData();

    View getView();

    void onPauseProgress();

    void onResumeProgress();

    /** how long the recording may last, in milliseconds */
    long getCurrentRecordTime();

    /** how long the original audio lasts, in milliseconds */
    long getCurrentPalyTime();

    /** another audio holds the player: the original is not played */
    void setNotAllowedPlay();

    void setAllowedPlay();

    /** the text the recording is scored against */
    String getEvaluationContent();

    void dismissFishScore();

    /**
     * averageScore selects which fish image, if any, shows the score.
     */
    void doShowFishDrawable(Float averageScore);

    void setEvaluationResultAndPath(LineResult result, String recordPath);

    /** the last recording's file, or null */
    String getUserAudioAddress();

    void doPalyOriginAudio();

    /** goes on with the next item of an automatic play */
    void palyNextAudioOperation();

    /**
     * The id of the uploaded recording, kept on the current item.
     */
    void setUploadFileID(String audioFileID);

    boolean isEndPosition();
}
