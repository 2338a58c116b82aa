/*
 * A single callback carrying one message string.
 */
package com.zalrino.synstudy.english.function.studyfilm;

/**
 * Hears that an outside page (the live class) was opened.
 */
public interface StudyfilmResultInterface {
    void onResult(String msg);
}
