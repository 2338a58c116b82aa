package com.cs.zalrino.synstudy.english.csfunction.support;

import com.visualing.kinsun.ui.core.VisualingCoreInterceptor;

/*
 * Base模块路由访问拦截
 *
 * [表示模块路由访问拦截器, 请配合每个模块的组装器使用]
 *
 */
public abstract class CsfunctionBaseInterceptor extends VisualingCoreInterceptor {

}
