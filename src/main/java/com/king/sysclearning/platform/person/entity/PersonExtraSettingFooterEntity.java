package com.king.sysclearning.platform.person.entity;

/**
 * The line under the person centre's menu.
 */
public class PersonExtraSettingFooterEntity extends PersonBase {
}
