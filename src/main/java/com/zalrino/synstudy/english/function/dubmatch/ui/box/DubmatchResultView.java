/*
 * Lets the result presenter read the resource URL and report uploads.
 */
package com.zalrino.synstudy.english.function.dubmatch.ui.box;

public interface DubmatchResultView {

    String getResourceUrl();

    void uploadSuccess(String videoUrl);
}
