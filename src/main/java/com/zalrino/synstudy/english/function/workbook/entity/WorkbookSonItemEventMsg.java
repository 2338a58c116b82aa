/*
 * An immutable tap event: both indexes are final and set once in the constructor, page first,
 * position second.
 */
package com.zalrino.synstudy.english.function.workbook.entity;

/**
 * An exercise row was tapped: the page's index and the exercise's index on it.
 */
public class WorkbookSonItemEventMsg {
	public final int page;
	public final int pos;

	public WorkbookSonItemEventMsg(int page, int pos) {
		this.page = page;
		this.pos = pos;
	}
}
