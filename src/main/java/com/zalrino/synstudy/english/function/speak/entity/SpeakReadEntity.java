/*
 * Plain data for one report row: the public fields are set directly by whoever builds the row, and
 * only play changes afterwards, through setPlay.
 */
package com.zalrino.synstudy.english.function.speak.entity;

import java.io.Serializable;

/**
 * A line of the speak report: the user's recording (playUrl), the fish type of its score (type, -1
 * without a score), the text read, and whether it is playing.
 */
public class SpeakReadEntity implements Serializable {

	public String playUrl;
	public int type;
	public String content;
	private boolean play;

	public String getPlayUrl() {
		return playUrl;
	}

	public int getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public boolean isPlay() {
		return play;
	}

	public void setPlay(boolean play) {
		this.play = play;
	}
}
