/*
 * Serializable holder for two package-private strings, a user type and a state value, with no
 * accessors in this class.
 */
package com.king.sysclearning.english.report.records.entity;

import java.io.Serializable;

/**
 * 学生端开关，班级开关（0:家长端；1：学生端开关打开，班级关闭；2：学生端开关关闭，班级打开；3：全部打开）
 */
public class RecordsJudgeBean implements Serializable{

	String UserType;
	
	String IsLogState;
}
