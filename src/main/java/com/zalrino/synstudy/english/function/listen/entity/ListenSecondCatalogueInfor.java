/*
 * Models one second-level catalogue entry with its ID, name, page range and a plain stored
 * selection flag, which the parent entry reads when deriving its own state and sets when selecting
 * all children.
 */
package com.zalrino.synstudy.english.function.listen.entity;

public class ListenSecondCatalogueInfor {

	// 二级ID
	private String SecondTitleID;
	// 二级名称
	private String SecondTitle;
	// 是否被选中
	private boolean selected = false;
	
	private int StartingPage = 0;
	private int EndingPage = 0;

	public ListenSecondCatalogueInfor() {
		super();
	}

	public ListenSecondCatalogueInfor(String SecondTitleID) {
		super();
		this.SecondTitleID = SecondTitleID;
	}



	public String getSecondTitleID() {
		return SecondTitleID;
	}

	public void setSecondTitleID(String secondTitleID) {
		SecondTitleID = secondTitleID;
	}

	public String getSecondTitle() {
		return SecondTitle;
	}

	public void setSecondTitle(String secondTitle) {
		SecondTitle = secondTitle;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Stored as given; the parent's setSecondariesSelected calls this for each child.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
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
	 * 此处比较很有问题，不能比较 Object ,需要比较对应的实体
	 */
	@Override
	public boolean equals(Object o) {
		// Compares by SecondTitleID only; when the other entry's ID is null the result is false,
		// so two entries that both lack an ID are never equal.
		return ((ListenSecondCatalogueInfor) o).getSecondTitleID() == null ? false
				: SecondTitleID.equals(((ListenSecondCatalogueInfor) o).getSecondTitleID());
	}

	@Override
	public String toString() {
		return "ListenSecondCatalogueInfor [SecondTitleID=" + SecondTitleID + ", SecondTitle=" + SecondTitle
				+ ", selected=" + selected + "]";
	}

}
