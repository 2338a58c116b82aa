/*
 * Declares one callback for selecting a video item by index.
 */
package com.zalrino.synstudy.english.function.dubmatch;

public interface DubmatchMainView {
    void selectVideoItem(int index);
}
