/*
 * Links one audio address to a catalogue position given by a first-level index and a second-level
 * index; it only holds these three values.
 */
package com.zalrino.synstudy.english.function.listen.entity;

public class ListenSoundUrlConfig {
	
	/**
	 * 一级标题
	 */
	private int stairIndex;
	/**
	 * 二级标题
	 */
	private int secondaryIndex;
	/**
	 * 音频地址
	 */
	private String soundUrl;
	
	public ListenSoundUrlConfig() {
		super();
	}

	/**
	 * Sets all three values; the no-argument constructor leaves both indices at 0 and soundUrl
	 * null.
	 */
	public ListenSoundUrlConfig(int stairIndex, int secondaryIndex, String soundUrl) {
		super();
		this.stairIndex = stairIndex;
		this.secondaryIndex = secondaryIndex;
		this.soundUrl = soundUrl;
	}



	public int getStairIndex() {
		return stairIndex;
	}

	public void setStairIndex(int stairIndex) {
		this.stairIndex = stairIndex;
	}

	public int getSecondaryIndex() {
		return secondaryIndex;
	}

	public void setSecondaryIndex(int secondaryIndex) {
		this.secondaryIndex = secondaryIndex;
	}

	public String getSoundUrl() {
		return soundUrl;
	}

	public void setSoundUrl(String soundUrl) {
		this.soundUrl = soundUrl;
	}

	@Override
	public String toString() {
		return "ListenSoundUrlConfig [stairIndex=" + stairIndex + ", secondaryIndex=" + secondaryIndex + ", soundUrl="
				+ soundUrl + "]";
	}
	
}
