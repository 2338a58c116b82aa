/*
 * Sends the listen module's requests for one book, namely two catalogue lists and a
 * page-configuration JSON file, and relays each outcome to one outside listener. Every request
 * registers this object as its receiver's listener, and onSuccess and onFailed pass results on
 * only when setListener has been called first; otherwise they are dropped.
 */
package com.zalrino.synstudy.english.function.listen.net;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.zalrino.synstudy.english.function.support.FunctionBaseActionDo;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.io.File;

public class ListenActionDo extends FunctionBaseActionDo {

	String bookId;
	Activity mActivity;
	NetSuccessFailedListener listener;
	
	public ListenActionDo(String bookId,Activity activity) {
		super();
		this.bookId = bookId;
		mActivity= activity;
	}

	@Override
	public String getModuleName() {
		return ListenConstant.MODULE_NAME;
	}

	@Override
	public String getDefaultModuleAddress() {
		return ListenConstant.MODULE_IP_ADRESS.startsWith("http://") ? ListenConstant.MODULE_IP_ADRESS
				: ModuleIPAddress;
	}
	
	public void GetSuishentingResources(){
		// With no book ID no request is made and no callback fires.
		if (bookId == null || bookId.isEmpty()) {
			return;
		}
		TestNetEntity testNetEntity = new TestNetEntity("获取说说看的目录",
				getDefaultModuleAddress() + ListenConstant.GetSuishentingResources, "post");
		JsonObject data = new JsonObject();
		data.addProperty("BookID", bookId);
		testNetEntity.setData(data);
		new TestNetRecevier(mActivity, testNetEntity).setShowDialog(true)
				.setLoadingDialog(new DefaultDialogLoading()).setListener(this).run();
	}
	/**
	 * Unlike GetSuishentingResources, sends the request even when bookId is null or empty.
	 */
	public void GetBookResources(){
		TestNetEntity testNetEntity = new TestNetEntity("获取课本目录",
				getDefaultModuleAddress() + ListenConstant.GetBookResources, "post");
		JsonObject data = new JsonObject();
		data.addProperty("BookID", bookId);
		testNetEntity.setData(data);
		new TestNetRecevier(mActivity, testNetEntity).setShowDialog(true)
				.setLoadingDialog(new DefaultDialogLoading()).setListener(this).run();
	}

	
	
	/**
	 * 获取页面配置json，无数据时按空数组 "[]" 回调成功
	 */
	public void GetPageConfigsJson(String url) {

		// File.separator is "/" on Android, so a base of "res/book1" yields
		// "res/book1/pageConfigs.json".
		TestNetEntity netEntity = new TestNetEntity("获取相关的json资源", url + File.separator + ListenConstant.pageConfigsJson, "get");

		new TestNetRecevier(mActivity, netEntity) {
			@Override
			protected void getDataNothing(String msg) {
				// An empty server answer is reported as a successful empty JSON array, so the
				// caller parses an empty list instead of handling a failure.
				ListenActionDo.this.onSuccess(this, getUrl(), "[]");
			}
		}.setMonitor(false, "platform/course/pageConfigsJson.json").setShowDialog(true).setLoadingDialog(new DefaultDialogLoading()).setDataOrigin(true).setListener(this).run();
	}

	@Override
	public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
		if (listener != null) {
			listener.onSuccess(abstractNetRecevier, url, msg);
		}
	}

	@Override
	public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
		if (listener != null) {
			listener.onFailed(abstractNetRecevier, url, msg);
		}
	}
	@Override
	public ListenActionDo setListener(NetSuccessFailedListener listener) {
		this.listener = listener;
		return this;
	}



}
