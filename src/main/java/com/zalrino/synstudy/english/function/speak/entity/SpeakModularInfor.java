/*
 * Serializable holder for book, first-title, second-title and module identifiers and names, plus
 * an unzip file name, exposed through plain getters and setters.
 */
package com.zalrino.synstudy.english.function.speak.entity;

import java.io.Serializable;

public class SpeakModularInfor implements Serializable{

	private String BookID;//	图书标识
	private String FirstTitleID;//	一级标题标识
	private String FirstTitle;
	private String SecondTitleID;//	二级标题标识
	private String SecondTitle;
	private String ModuleID;//	模块标识
	private String ModuleName;//	模块名称
	private String unzipFileName;

	/**
	 * Leaves every field null until its setter is called.
	 */
	public SpeakModularInfor(){}

	/**
	 * Sets only the book id and the two title ids. FirstTitle, SecondTitle, ModuleID, ModuleName
	 * and unzipFileName stay null until set.
	 */
	public SpeakModularInfor(String bookID, String firstTitleID, String secondTitleID){

		this.BookID = bookID;
		this.FirstTitleID = firstTitleID;
		this.SecondTitleID = secondTitleID;
	}

	public String getModuleID() {
		return ModuleID;
	}
	public void setModuleID(String moduleID) {
		ModuleID = moduleID;
	}
	public String getModuleName() {
		return ModuleName;
	}
	public void setModuleName(String moduleName) {
		ModuleName = moduleName;
	}
	public String getBookID() {
		return BookID;
	}
	public void setBookID(String bookID) {
		BookID = bookID;
	}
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

	public void setSecondTitle(String secondTitle) {
		SecondTitle = secondTitle;
	}



	public void setSecondTitleID(String secondTitleID) {
		SecondTitleID = secondTitleID;
	}
	public String getSecondTitle() {
		return SecondTitle;
	}

	/**
	 * Neither constructor sets unzipFileName, so it is null until setUnzipFileName is called.
	 */
	public String getUnzipFileName() {
		return unzipFileName;
	}

	public void setUnzipFileName(String unzipFileName) {
		this.unzipFileName = unzipFileName;
	}
}
