/*
 * Top level of the workbook tree, with an ID, a title and secondary entries, and setSecondaries
 * stores a copy. The public ePages list is separate from the pages under those secondaries, and no
 * method here fills it.
 */
package com.zalrino.synstudy.english.function.workbook.entity;

import java.util.ArrayList;
import java.util.List;

public class WorkbookEStair {
	public String ID;
	private String Title;
	private List<WorkbookESecondary> Secondaries = new ArrayList<WorkbookESecondary>();
	
	public List<WorkbookEPage> ePages = new ArrayList<WorkbookEPage>();

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public List<WorkbookESecondary> getSecondaries() {
		return Secondaries;
	}

	public void setSecondaries(List<WorkbookESecondary> secondaries) {
		Secondaries = new ArrayList<WorkbookESecondary>(secondaries);
	}

	@Override
	public String toString() {
		return "WorkbookEStair [Title=" + Title + ", Secondaries="
				+ Secondaries + "]";
	}

}
