/*
 * Holds one downloadable module entry of a book's main list, adding first and second title IDs,
 * their titles and a superior ID to the base module info. equals decides whether two entries point
 * to the same module within the same book and title. update overwrites one entry's catalogue data
 * from another.
 */
package com.zalrino.synstudy.english.function.mainlist.entity;

public class MainlistModuleInfo extends MainlistBaseModuleInfo {

	private String FirstTitleID;
	private String FirstTitle;
	private String SecondTitleID;
	private String SecondTitle;
	private String SuperiorID;

	public String getFirstTitleID() {
		return FirstTitleID;
	}
	public void setFirstTitleID(String firstTitleID) {
		FirstTitleID = firstTitleID;
	}
	public String getFirstTitle() {
		return FirstTitle;
	}
	public void setFirstTitle(String firstTitle) {
		FirstTitle = firstTitle;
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
	public String getSuperiorID() {
		return SuperiorID;
	}
	public void setSuperiorID(String superiorID) {
		SuperiorID = superiorID;
	}


	@Override
	public boolean equals(Object o) {
		if(this == o){
			return  true;
		}
		// Book ID and first title ID must match first, and a null book or first title ID on this
		// side makes the result false. When this side's second title ID is null, the other's is
		// not compared: book B, title F, module 3 with no second title equals B, F, second title
		// S2, module 3.
		if(getBookID() != null && getBookID().equals(((MainlistModuleInfo) o).getBookID())
				&& FirstTitleID != null && FirstTitleID.equals(((MainlistModuleInfo) o).getFirstTitleID())){
			if(SecondTitleID == null){
				return getModuleID() != null && getModuleID().equals(((MainlistModuleInfo) o).getModuleID());
			}else if(SecondTitleID.equals(((MainlistModuleInfo) o).getSecondTitleID())){
				return getModuleID() != null && getModuleID().equals(((MainlistModuleInfo) o).getModuleID());
			}else if(SecondTitleID.equals("") && getModuleID()!= null && getModuleID().equals(((MainlistModuleInfo) o).getModuleID())){
				return true;
			}
		}
		return  false;
	}
	/**
	 * Copies catalogue and activation fields from the given entry. It never sets the download
	 * task, downloading state, progress or zip path, so those keep this entry's values.
	 */
	public void update(MainlistModuleInfo modularInfor){
		setModuleID(modularInfor.getModuleID());
		setModuleName(modularInfor.getModuleName());
		setBookID(modularInfor.getBookID());
		FirstTitleID = modularInfor.FirstTitleID;
		FirstTitle = modularInfor.FirstTitle;
		SecondTitleID = modularInfor.SecondTitleID;
		SecondTitle = modularInfor.SecondTitle;
		SuperiorID = modularInfor.SuperiorID;
		setModuleSort(modularInfor.getModuleSort());
		setIsActive(modularInfor.getIsActive());
		setActiveState(modularInfor.getActiveState());
		setModuleAddress(modularInfor.getModuleAddress());
		setMD5(modularInfor.getMD5());

	}

}
