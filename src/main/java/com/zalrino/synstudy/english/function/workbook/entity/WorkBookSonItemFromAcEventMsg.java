/*
 * Holds an immutable snapshot of three ints that are set once in the constructor. The PLAYING and
 * STOPPED constants give the two state values that the class Javadoc describes.
 */
package com.zalrino.synstudy.english.function.workbook.entity;

/**
 * The screen's play state for the rows: the page's index, the exercise's index and the state
 * (1 playing, 2 stopped).
 */
public class WorkBookSonItemFromAcEventMsg {
	public static final int PLAYING = 1;
	public static final int STOPPED = 2;

	public final int curpage;
	public final int curTer;
	public final int curTag;

	public WorkBookSonItemFromAcEventMsg(int curpage, int curTer, int curTag) {
		this.curpage = curpage;
		this.curTer = curTer;
		this.curTag = curTag;
	}
}
