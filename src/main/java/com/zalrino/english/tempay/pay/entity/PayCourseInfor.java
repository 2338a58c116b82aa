package com.zalrino.english.tempay.pay.entity;

import com.king.sysclearning.platform.course.entity.CourseEntity;

/**
 * 可购买的一册课本，字段与课本列表的 CourseEntity 相同
 */
public class PayCourseInfor extends CourseEntity {
}
