/*
 * One page group: a title, a page-range string and its entries. setTertiaries stores a copy, but
 * getTertiaries returns the held list itself, whose entries' play flags the adapters change.
 * toString leaves out Title.
 */
package com.zalrino.synstudy.english.function.workbook.entity;

import java.util.ArrayList;
import java.util.List;

public class WorkbookEPage {
	public String Title;
	private String PageRange;
	private List<WorkbookETertiary> Tertiaries = new ArrayList<WorkbookETertiary>();

	public String getPageRange() {
		return PageRange;
	}

	public void setPageRange(String pageRange) {
		PageRange = pageRange;
	}

	public List<WorkbookETertiary> getTertiaries() {
		return Tertiaries;
	}

	public void setTertiaries(List<WorkbookETertiary> tertiaries) {
		Tertiaries = new ArrayList<WorkbookETertiary>(tertiaries);
	}

	@Override
	public String toString() {
		return "WorkbookEPage [PageRange=" + PageRange + ", Tertiaries="
				+ Tertiaries + "]";
	}

}
