/*
 * Constants for the listen module: request paths and file names joined to a base address, the
 * module name, action strings, keys for timer and title-index values, and numeric codes for audio
 * play, stop, timer and play failure.
 */
package com.zalrino.synstudy.english.function.listen.net;

public class ListenConstant {

	/**
	 * Appended to getDefaultModuleAddress in ListenActionDo.GetBookResources.
	 */
	public static final String GetBookResources = "/Api/DataHand/GetCatalogueLists";
	/**
	 * 说说看的资源
	 */
	public static final String GetSuishentingResources = "/api/HearResources/GetBookResources";
	/**
	 * Appended after File.separator to the base passed to GetPageConfigsJson.
	 */
	public static final String pageConfigsJson = "pageConfigs.json";
	/**
	 *特制话的ip地址
	 */
	public static final String MODULE_IP_ADRESS = "...";
	
	public static final String MODULE_NAME = "listen";
	
	public static final String CATALOGUE_JSON_NAME = "catalogue.json";
	
	public static final String ACTION_LISTENEVER_COUNT_DOWN = "action.listenever.COUNT_DOWN";
	public static final String ACTION_LIATENEVER_REFRESH_TRUMPET = "action.listenever.refresh.trumpet";
	public static final String ACTION_LISTENEVER_PLAYBUTTON_STATE = "action.listenever.playbutton.state";
	/**
	 * 计时器秒数
	 */
	public static final String listeneverTimer = "listeneverTimer";
	/**
	 * 一级标题索引
	 */
	public static final String listeneverStairIndex = "listeneverStairIndex";
	/**
	 * 二级标题索引
	 */
	public static final String listeneverSecondaryIndex = "listeneverSecondaryIndex";
	/**
	 * 听见模型
	 */
	public static final String LISTENEVER_MODEL = "listeneverModel";
	/**
	 * 听见开始播放音频
	 */
	public static final int LISTEN_EVER_PLAY = 0x00100040;
	/**
	 * 听见停止播放音频
	 */
	public static final int LISTEN_EVER_STOP = 0x00100041;
	/**
	 * 听见计时器
	 */
	public static final int LISTEN_EVER_TIMER = 0x00100042;

	/**
	 * Follows LISTEN_EVER_TIMER by one, keeping the four codes distinct and consecutive.
	 */
	public static final int LISTEN_EVER_PLAY_FAILED = 0x00100043;


}
