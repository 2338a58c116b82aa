/*
 * A plain serializable record filled from the version list; select is the only field the client
 * changes.
 */
package com.king.sysclearning.platform.course.entity;

import java.io.Serializable;

/**
 * 科目的教材版本（GetBookVersion 返回的一项）
 */
public class CourseCategoryEntity implements Serializable {

	/**
	 * 版本 ID，请求课本列表时作为 AppID 发送，也记为当前书的 AppId
	 */
	public String ID;
	/** 版本名称，显示在版本弹窗里 */
	public String VersionName;
	public String VersionID;
	/** 该版本课本所在的服务器地址 */
	public String url;
	/**
	 * 版本弹窗里是否选中，只在界面上使用，初始为 false
	 */
	public boolean select = false;

}
