/*
 * Serializable subject record holding a public classify ID and name.
 */
package com.king.sysclearning.platform.app.entity;

import java.io.Serializable;

/**
 * 学科实体
 */
public class AppSubjectEntity implements Serializable {

	public String ClassifyID;
	public String ClassifyName;

}
