/*
 * Stores one user's profile: ID, account, nickname, image, roles, real name, phone, default book,
 * class and school numbers, book history, user type, token and needImproveSource. Every field is a
 * private String or String array with a plain getter and setter, and no logic ties the fields to
 * each other. The accessors come first in the class and the fields last; order does not matter in
 * Java.
 */
package com.king.sysclearning.platform.app.entity;

/**
 * 用户信息
 */
public class 
AppUserNetEntity {

	public String getClassNum() {
		return ClassNum;
	}

	public void setClassNum(String classNum) {
		ClassNum = classNum;
	}

	public String getSchoolID() {
		return SchoolID;
	}

	public void setSchoolID(String schoolID) {
		SchoolID = schoolID;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getUserNum() {
		return UserNum;
	}

	public void setUserNum(String userNum) {
		UserNum = userNum;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getUserImage() {
		return UserImage;
	}

	public void setUserImage(String userImage) {
		UserImage = userImage;
	}

	public String getUserRoles() {
		return UserRoles;
	}

	public void setUserRoles(String userRoles) {
		UserRoles = userRoles;
	}

	public String getTrueName() {
		return TrueName;
	}

	public void setTrueName(String trueName) {
		TrueName = trueName;
	}

	public String getTelePhone() {
		return TelePhone;
	}

	public void setTelePhone(String telePhone) {
		TelePhone = telePhone;
	}

	public String getBookID() {
		return BookID;
	}

	public void setBookID(String bookID) {
		BookID = bookID;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller that changes its elements changes
	 * this entity.
	 */
	public String[] getBookHistoryList() {
		return BookHistoryList;
	}

	/**
	 * Keeps the caller's array reference, so later edits to that array by the caller also show up
	 * here.
	 */
	public void setBookHistoryList(String[] bookHistoryList) {
		BookHistoryList = bookHistoryList;
	}

	public String getUserType() {
		return UserType;
	}

	public String getToken() {
		return Token;
	}

	public void setUserType(String userType) {
		UserType = userType;
	}

	public void setToken(String token) {
		Token = token;
	}

	public String getNeedImproveSource() {
		return needImproveSource;
	}

	public void setNeedImproveSource(String needImproveSource) {
		this.needImproveSource = needImproveSource;
	}

	/**
	 * All fields start null and stay null until a setter runs.
	 */
	private String UserID;
	/**
	 * 账号
	 */
	private String UserNum;
	/**
	 * 昵称
	 */
	private String NickName;
	/**
	 * 用户图像
	 */
	private String UserImage;
	/**
	 * 角色
	 */
	private String UserRoles;
	/**
	 * 真实名
	 */
	private String TrueName;
	/**
	 * 电话
	 */
	private String TelePhone;
	/**
	 * 默认教材ID
	 */
	private String BookID;

    private String ClassNum;

    private String SchoolID;
	
	private String[] BookHistoryList;
	
	private String UserType;
	
	private String Token;

	private String needImproveSource ;
	
}
