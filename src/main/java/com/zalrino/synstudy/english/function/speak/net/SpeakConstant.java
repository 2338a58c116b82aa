/*
 * Holds the speak module's name, its base address, and the endpoint paths that SpeakActionDo
 * appends to that address, along with item codes and an audio playback rate.
 */
package com.zalrino.synstudy.english.function.speak.net;

public class SpeakConstant {
    //模块名称
    public static final String MODULE_NAME = "speak";
    //模块地址
    public static final String MODULE_IP_ADRESS = "...";

    //1、获取模块下听说信息列表
    public static final String GetListenSpeakList = "/api/HearResources/GetListenSpeakList";
    public static final String ShuoShuoKan_GenDuJuZi = "1002";
    public static final String ShuoShuoKan_GenDuKeWen = "1003";
    public static final String ShuoShuoKan_GenDuYuYin = "1004";

    //2、播放音频倍率
    public static final float dureMultiple = 1.5f;

    //3、提交用户的跟读情况
    public static final String SummitOralMarks = "/api/HearResources/SummitOralMarks";

    /**
     * SpeakActionDo picks a branch by substring match, so this path and GetListenSpeakList must
     * not contain one another.
     */
    public static final String GetListenSpeakAchievement = "/api/HearResources/GetListenSpeakAchievement";

    //上传文件到阿里云服务器
    public static final String doUploadAudioFile = "/api/api/HopeChina/doUploadAudioFile";
}
