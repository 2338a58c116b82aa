/*
 * Holds only a tag field and its setter; the class keeps no other state.
 */
package com.zalrino.sunnytask.bean;

/**
 * A downloaded file's record; tag 0 asks for it to be loaded again.
 */
public class DeloadInfo {
    private int tag;

    public void setTag(int tag) {
        this.tag = tag;
    }
}
