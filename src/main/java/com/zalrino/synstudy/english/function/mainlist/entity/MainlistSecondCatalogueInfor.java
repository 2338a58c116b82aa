/*
 * Describes one second-level catalogue entry: its ID and title, a page range that starts and ends
 * at 0 until set, and a UI selection flag. Equality uses only the second title ID, so the ID-only
 * constructor builds a key for list lookups.
 */
package com.zalrino.synstudy.english.function.mainlist.entity;

public class MainlistSecondCatalogueInfor {

	private String SecondTitleID;
	private String SecondTitle;
	/**
	 * Both page bounds stay 0 until their setters run, so an entry with no range reads as 0 to 0.
	 */
	private int StartingPage = 0;
	private int EndingPage = 0;
	private boolean selected = false;

	public MainlistSecondCatalogueInfor() {

	}

	public MainlistSecondCatalogueInfor(String SecondTitleID) {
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

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getStartingPage() {
		return StartingPage;
	}

	public void setStartingPage(int startingPage) {
		this.StartingPage = startingPage;
	}

	public int getEndingPage() {
		return EndingPage;
	}

	public void setEndingPage(int endingPage) {
		this.EndingPage = endingPage;
	}

	@Override
	public boolean equals(Object o) {
		// Compares second title IDs alone and ignores title, pages and selection. A null ID on the
		// other entry gives false, even when this one is also null.
		return ((MainlistSecondCatalogueInfor) o).getSecondTitleID() != null && SecondTitleID.equals(((MainlistSecondCatalogueInfor) o).getSecondTitleID());
	}

	@Override
	public String toString() {
		return "MainlistSecondCatalogueInfor [SecondTitleID=" + SecondTitleID
				+ ", SecondTitle=" + SecondTitle + ", selected=" + selected
				+ "]";
	}

}
