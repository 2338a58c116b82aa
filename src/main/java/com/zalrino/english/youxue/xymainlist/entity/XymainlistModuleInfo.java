/*
 * Holds one module of a lesson in three layers: the fields Gson fills from the server, the local
 * download and unzip state, and the display and routing fields the processor sets by module id.
 * The grid keeps only modules flagged usable. The list fragment saves the state, unzip folder and
 * version under a per-module key. The adapter matches download updates by this object's identity,
 * so the same instance must be kept while a download runs.
 */
package com.zalrino.english.youxue.xymainlist.entity;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * 章节下的一个模块：服务端给出的模块信息（Gson），本地的下载、解压状态，
 * 以及 XymainlistModuleInfoProcessor 按模块 ID 补上的展示与跳转信息。
 */
public class XymainlistModuleInfo {

	// ---------------- 服务端数据 ----------------
	private String ModuleID;
	/**
	 * Only the address, MD5 and version have setters, so the other server fields change only
	 * through Gson.
	 */
	private String ModuleName;
	private String BookID;
	private String FirstTitleID;
	private String SecondTitleID;
	private String ModuleAddress; // 资源包下载地址
	private String MD5; // 资源包 MD5
	/**
	 * Saved by the list fragment under the module key with the suffix "vc".
	 */
	private String ModuleVersion;

	// ---------------- 本地下载状态 ----------------
	private String zipPath; // 下载的 zip 路径
	/**
	 * Saved by the list fragment under the module key with the suffix "up".
	 */
	private String unzipFileName; // 解压后的资源目录
	private float progress = 0f; // 下载进度 0~1
	/**
	 * Saved as decimal text with the suffix "ds", and clearDownInfo sets it back to 0.
	 */
	private int downloadingState = 0; // 下载状态，见 XymainlistDownloadManager 的 STATE_*
	/**
	 * 正在进行的下载任务，不参与序列化
	 */
	private transient BaseDownloadTask downloadTask;

	// ---------------- XymainlistModuleInfoProcessor 补充的信息 ----------------
	private boolean avaialbeUse; // 模块是否可用，不可用的模块不显示
	/**
	 * Chooses the saved key: true keys by book plus module, while false also inserts the lesson or
	 * unit id.
	 */
	private boolean isBinderOnCourse; // 是否一级模块（资源挂在课本下）
	private String ModularCodeName; // 对应的模块服务名，如 "xypointread"
	private boolean isFreeModule;
	private boolean unZipModule; // 资源是否需要解压缩
	private int defaultGif; // 模块默认动画
	private int pressedGif; // 点击模块动画
	private String showName; // 显示名称
	private String modularSound; // 模块入口点击音频（assets 路径）
	private String staticesEvent; // 下载统计的事件 ID

	public String getModuleID() {
		return ModuleID;
	}

	public String getModuleName() {
		return ModuleName;
	}

	public String getBookID() {
		return BookID;
	}

	public String getFirstTitleID() {
		return FirstTitleID;
	}

	public String getSecondTitleID() {
		return SecondTitleID;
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

	public String getModuleVersion() {
		return ModuleVersion;
	}

	public void setModuleVersion(String moduleVersion) {
		ModuleVersion = moduleVersion;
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

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public int getDownloadingState() {
		return downloadingState;
	}

	public void setDownloadingState(int downloadingState) {
		this.downloadingState = downloadingState;
	}

	public BaseDownloadTask getDownloadTask() {
		return downloadTask;
	}

	public void setDownloadTask(BaseDownloadTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	/**
	 * 清除下载信息：只把进度和状态归 0，任务与路径保留
	 */
	public void clearDownInfo() {
		this.progress = 0f;
		this.downloadingState = 0;
	}

	/**
	 * Defaults to false, so a module the processor never marks usable stays out of the grid.
	 */
	public boolean isAvaialbeUse() {
		return avaialbeUse;
	}

	public void setAvaialbeUse(boolean avaialbeUse) {
		this.avaialbeUse = avaialbeUse;
	}

	public boolean isBinderOnCourse() {
		return isBinderOnCourse;
	}

	public void setIsBinderOnCourse(boolean isBinderOnCourse) {
		this.isBinderOnCourse = isBinderOnCourse;
	}

	public String getModularCodeName() {
		return ModularCodeName;
	}

	public void setModularCodeName(String modularCodeName) {
		ModularCodeName = modularCodeName;
	}

	public void setIsFreeModule(boolean isFreeModule) {
		this.isFreeModule = isFreeModule;
	}

	public boolean isUnzipModular() {
		return unZipModule;
	}

	public void setUnZipModule(boolean unZipModule) {
		this.unZipModule = unZipModule;
	}

	public int getDefaultGif() {
		return defaultGif;
	}

	public void setDefaultGif(int defaultGif) {
		this.defaultGif = defaultGif;
	}

	public int getPressedGif() {
		return pressedGif;
	}

	public void setPressedGif(int pressedGif) {
		this.pressedGif = pressedGif;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public void setModularSound(String modularSound) {
		this.modularSound = modularSound;
	}

	public String getStaticesEvent() {
		return staticesEvent;
	}

	public void setStaticesEvent(String staticesEvent) {
		this.staticesEvent = staticesEvent;
	}
}
