/*
 * Shared data for one downloadable module of a book. It holds local identity and paths, the online
 * download address and MD5, incremental packet info, and version and activation strings. It also
 * holds runtime download progress, state, an access flag and the FileDownloader task. Two
 * instances count as equal when both BookID and ModuleID match.
 */
package com.zalrino.synstudy.english.function.mainlist.entity;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class MainlistBaseModuleInfo {
	private int id;
	private String ModuleID ; // 本地模块
	private String ModuleName ;//本地
	private String BookID ; // 本地
	private String ModuleSort ; //本地
	private String zipPath;//本地路径
	private String unzipFileName;//解压后的文件夹名称
	private String ModuleAddress; //在线
	private String MD5;//在线
	private String IncrementalPacketAddress;
	private String IncrementalPacketMD5;
	/**
	 * Progress starts at 0 and is reset to 0, together with downloadingState, by clearDownInfo.
	 */
	private float progress = 0f;
	/**下载的状态 */
	private int downloadingState = 0 ;
	/**
	 * ModuleVersion and VersionSort are kept as strings; no comparison of them is done in this
	 * class.
	 */
	private String ModuleVersion;  // 本地服务器版本比较
	private String VersionSort;
	private String ActiveState;  // 激活状态
	private String  IsActive;  //  是否激活
	/**
	 * These fields are transient, so Java serialization skips them, and so does Gson with its
	 * default settings. After such a round trip, isAccess is false and downloadTask is null.
	 */
	private transient boolean isAccess ;//判断是否有权限
	private transient BaseDownloadTask downloadTask;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getModuleSort() {
		return ModuleSort;
	}

	public void setModuleSort(String moduleSort) {
		ModuleSort = moduleSort;
	}

	public String getZipPath() {
		return zipPath;
	}

	public void setZipPath(String zipPath) {
		this.zipPath = zipPath;
	}

	public String getUnzipFileName() {
		return unzipFileName;
	}

	public void setUnzipFileName(String unzipFileName) {
		this.unzipFileName = unzipFileName;
	}

	public String getModuleAddress() {
		return ModuleAddress;
	}

	public void setModuleAddress(String moduleAddress) {
		ModuleAddress = moduleAddress;
	}

	public String getMD5() {
		return MD5;
	}

	public void setMD5(String MD5) {
		this.MD5 = MD5;
	}

	public String getIncrementalPacketAddress() {
		return IncrementalPacketAddress;
	}

	public void setIncrementalPacketAddress(String incrementalPacketAddress) {
		IncrementalPacketAddress = incrementalPacketAddress;
	}

	public String getIncrementalPacketMD5() {
		return IncrementalPacketMD5;
	}

	public void setIncrementalPacketMD5(String incrementalPacketMD5) {
		IncrementalPacketMD5 = incrementalPacketMD5;
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}


	public String getModuleVersion() {
		return ModuleVersion;
	}

	public void setModuleVersion(String moduleVersion) {
		ModuleVersion = moduleVersion;
	}

	public String getVersionSort() {
		return VersionSort;
	}

	public void setVersionSort(String versionSort) {
		VersionSort = versionSort;
	}

	public int getDownloadingState() {
		return downloadingState;
	}

	public void setDownloadingState(int downloadingState) {
		this.downloadingState = downloadingState;
	}

	public String getActiveState() {
		return ActiveState;
	}

	public void setActiveState(String activeState) {
		ActiveState = activeState;
	}

	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String isActive) {
		IsActive = isActive;
	}

	public boolean isAccess() {
		return isAccess;
	}

	public void setAccess(boolean access) {
		isAccess = access;
	}

	public BaseDownloadTask getDownloadTask() {
		return downloadTask;
	}

	public void setDownloadTask(BaseDownloadTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	/**
	 * description:   清除下载信息
	 */
	public void clearDownInfo() {
		// Only progress and state are reset; the task, zip path and extracted folder name stay as
		// they were.
		this.progress = 0f;
		this.downloadingState = 0;
	}
	@Override
	public boolean equals(Object o) {
		// The same instance is always equal. Otherwise both ids must be non-null on this object
		// and equal to the other's, so two infos with a null BookID are equal only to themselves.
		// Other fields, such as version or progress, are ignored.
		if (this == o) return true;
		return (BookID != null && BookID.equals(((MainlistBaseModuleInfo) o).getBookID()))
				&&
				(ModuleID != null && ModuleID.equals(((MainlistBaseModuleInfo) o).getModuleID()));
    }

}
