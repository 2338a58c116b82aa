/*
 * Immutable pair of a recording path and its start offset. ComposeAudios turns the offset into an
 * adelay in milliseconds, so 2.5 becomes 2500.
 */
package com.kings.libffmpeg.entity;

/**
 * A recording to put into the composed sound, and where it starts.
 */
public class ComposeAudioInfo {

    private final String audioPath;
    /** seconds from the start of the video */
    private final float startTime;

    public ComposeAudioInfo(String audioPath, float startTime) {
        this.audioPath = audioPath;
        this.startTime = startTime;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public float getStartTime() {
        return startTime;
    }
}
