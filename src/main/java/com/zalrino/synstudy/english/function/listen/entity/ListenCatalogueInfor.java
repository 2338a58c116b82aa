/*
 * Models one first-level textbook catalogue entry with its page range and its second-level
 * entries. setSelected writes the flag and copies it to every child, while isSelected recomputes
 * it from the children whenever there are any, so the two levels stay in step. Equality uses only
 * the first-level ID.
 */
package com.zalrino.synstudy.english.function.listen.entity;

import java.util.ArrayList;
import java.util.List;

public class ListenCatalogueInfor {

	// 一次目录ID
	private String FirstTitileID;
	// 一次目录名称
	private String FirstTitle;
	//书ID
	private String BookID;
	//教材名称
	private String TeachingNaterialName;
	// 是否被选中
	private boolean selected = false;
	private int StartingPage = 0;
	private int EndingPage = 0;
	//二级目录列表
	private List<ListenSecondCatalogueInfor> configlist = new ArrayList<>();

	
	public ListenCatalogueInfor() {
		super();
	}
	public ListenCatalogueInfor(String FirstTitileID) {
		super();
		this.FirstTitileID = FirstTitileID;
	}

	public String getFirstTitileID() {
		return FirstTitileID;
	}

	public void setFirstTitileID(String firstTitileID) {
		FirstTitileID = firstTitileID;
	}

	public String getFirstTitle() {
		return FirstTitle;
	}

	public void setFirstTitle(String firstTitle) {
		FirstTitle = firstTitle;
	}

	public String getBookID() {
		return BookID;
	}

	public void setBookID(String bookID) {
		BookID = bookID;
	}

	public String getTeachingNaterialName() {
		return TeachingNaterialName;
	}

	public void setTeachingNaterialName(String teachingNaterialName) {
		TeachingNaterialName = teachingNaterialName;
	}

	public List<ListenSecondCatalogueInfor> getConfiglist() {
		return configlist;
	}

	/**
	 * Stores the caller's list itself, not a copy, so changes made through either reference are
	 * shared.
	 */
	public void setConfiglist(List<ListenSecondCatalogueInfor> configlist) {
		this.configlist = configlist;
	}

	public int getStartingPage() {
		return StartingPage;
	}

	public void setStartingPage(int startingPage) {
		StartingPage = startingPage;
	}

	public int getEndingPage() {
		return EndingPage;
	}

	public void setEndingPage(int endingPage) {
		EndingPage = endingPage;
	}

	/**
	 * 判断包括子项是否全部被选中
	 */
	public boolean isSelected() {
		// With a null or empty child list, the value last passed to setSelected is returned
		// unchanged.
		if (configlist != null && configlist.size() > 0) {
			int selectedNum = 0;
			for (int i = 0; i < configlist.size(); i++) {
				if (configlist.get(i).isSelected()) {
					selectedNum++;
				}
			}
			// True only when every child is selected, e.g. 3 of 3 gives true and 2 of 3 gives
			// false; the result is also written back into the field.
			selected = selectedNum > 0 && selectedNum == configlist.size();
		}
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		setSecondariesSelected(selected);

	}

	/**
	 * 全选所有子项
	 * @param selected
	 */
	public void setSecondariesSelected(boolean selected) {
		for (int i = 0; i < configlist.size(); i++) {
			configlist.get(i).setSelected(selected);
		}
	}

	@Override
	public boolean equals(Object o) {
		return FirstTitileID.equals(((ListenCatalogueInfor) o).getFirstTitileID());
	}

	@Override
	public String toString() {
		// Prints the stored flag without recomputing it from the children, and leaves out the page
		// range.
		return "ListenCatalogueInfor [FirstTitileID=" + FirstTitileID + ", FirstTitle=" + FirstTitle + ", BookID="
				+ BookID + ", TeachingNaterialName=" + TeachingNaterialName + ", selected=" + selected
				+ ", configlist=" + configlist + "]";
	}

}
