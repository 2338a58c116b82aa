/*
 * Holds a release description with IDs, version type and number, change text, a state flag, a
 * forced-update flag, the file address and its MD5. It only stores values; nothing here compares
 * versions or checks the MD5.
 */
package com.king.sysclearning.platform.app.entity;

/**
 * 服务器的应用信息
 */
public class AppUpdateEntity {

	/** 服务器返回ID*/
	private String ID;
	/** 应用ID*/
	private String VersionID;
	/** 版本类型*/
	private String VersionType;
	/** 版本号*/
	private String VersionNumber;
	/** 更新内容*/
	private String VersionDescription;
	/** 状态*/
	private boolean State;
	/** 强制更新*/
	private boolean MandatoryUpdate;
	/** 存放路径*/
	private String FileAddress;
	/** 文件MD5*/
	private String FileMD5;
	
	/**
	 * Accessors read and write the fields without checks. String fields stay null until set, and
	 * both boolean flags start false.
	 */
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getVersionID() {
		return VersionID;
	}
	public void setVersionID(String versionID) {
		VersionID = versionID;
	}
	public String getVersionType() {
		return VersionType;
	}
	public void setVersionType(String versionType) {
		VersionType = versionType;
	}
	public String getVersionNumber() {
		return VersionNumber;
	}
	public void setVersionNumber(String versionNumber) {
		VersionNumber = versionNumber;
	}
	public String getVersionDescription() {
		return VersionDescription;
	}
	public void setVersionDescription(String versionDescription) {
		VersionDescription = versionDescription;
	}
	public boolean isState() {
		return State;
	}
	public void setState(boolean state) {
		State = state;
	}
	public boolean isMandatoryUpdate() {
		return MandatoryUpdate;
	}
	public void setMandatoryUpdate(boolean mandatoryUpdate) {
		MandatoryUpdate = mandatoryUpdate;
	}
	public String getFileAddress() {
		return FileAddress;
	}
	public void setFileAddress(String fileAddress) {
		FileAddress = fileAddress;
	}
	public String getFileMD5() {
		return FileMD5;
	}
	public void setFileMD5(String fileMD5) {
		FileMD5 = fileMD5;
	}
	
	/**
	 * Lists all nine fields in declaration order. A null string prints as null, so a partly filled
	 * entity still formats.
	 */
	@Override
	public String toString() {
		return "AppUpdateEntity [ID=" + ID + ", VersionID=" + VersionID
				+ ", VersionType=" + VersionType + ", VersionNumber="
				+ VersionNumber + ", VersionDescription=" + VersionDescription
				+ ", State=" + State + ", MandatoryUpdate=" + MandatoryUpdate
				+ ", FileAddress=" + FileAddress + ", FileMD5=" + FileMD5 + "]";
	}
	
	

}
