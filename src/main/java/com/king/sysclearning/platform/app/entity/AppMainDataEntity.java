/*
 * Serializable list item pairing a view-type code, zero by default, with an optional subject.
 */
package com.king.sysclearning.platform.app.entity;

import java.io.Serializable;

public class AppMainDataEntity implements Serializable{
	public int mViewType = 0;
	public AppSubjectEntity mSubjectEntity;
	public int getViewType() {
		return mViewType;
	}

	public AppSubjectEntity getAppSubjectEntity() {
		return mSubjectEntity;
	}
	
}
