/*
 * Second level of the workbook tree, with an ID, a title and its pages. setPages stores a copy of
 * the given list, getPages returns the held list, and toString leaves out ID.
 */
package com.zalrino.synstudy.english.function.workbook.entity;

import java.util.ArrayList;
import java.util.List;

public class WorkbookESecondary {
	public String ID;
	private String Title;
	private List<WorkbookEPage> pages = new ArrayList<WorkbookEPage>();

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public List<WorkbookEPage> getPages() {
		return pages;
	}

	public void setPages(List<WorkbookEPage> pages) {
		this.pages = new ArrayList<WorkbookEPage>(pages);
	}

	@Override
	public String toString() {
		return "WorkbookESecondary [Title=" + Title + ", pages=" + pages + "]";
	}

}
