package com.king.sysclearning.platform.app.entity;

/**
 * 主页背景列表的一项。
 * 背景图只按位置轮换（见 AppMainBgAdapter），所以本实体不带数据，只用来占一行。
 */
public class AppMainBgEntity {

}
