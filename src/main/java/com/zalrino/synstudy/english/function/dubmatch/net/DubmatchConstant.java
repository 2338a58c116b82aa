/*
 * Holds the module name, the base address rule input, the endpoint paths that DubmatchActionDo
 * appends to the base address, and the keys and file names used by the dub-match feature.
 */
package com.zalrino.synstudy.english.function.dubmatch.net;

public class DubmatchConstant {

    public static final String MODULE_NAME = "dubmatch";
    public static final String IsEnableOss = "IsEnableOss";
    public static final String MODULE_IP_ADRESS = "...";
    public static final String comeInPath = "ComeInPath";
    /**
     * A complete address, unlike the endpoint paths below, which are relative and need the base
     * address in front.
     */
    public static final String PREHEAT_URL = "http://preheat.example/LZInterestDubbingGameWeb/liuzhou/ActivityInfo/Index";

    /**
     * 获取比赛视频列表信息
     */
    public static final String GetMatchVideoList = "/LZInterestDubbingGameWeb/api/DubbingGameMatchApi/GetGameVideoDetails";

    /**
     * 检测用户是否报名
     * */
    public static final String CheckUserApply="/LZInterestDubbingGameWeb/api/DubbingGameMatchApi/CheckUserApply";

    /**
     * 插入用户视频信息
     * */
    public static final String InsertUserContentsRecord="/LZInterestDubbingGameWeb/api/DubbingGameMatchApi/InsertUserContentsRecord";

    /**
     *获取用户配音记录
     * */
    public static final String GetUserVideoDetails="/LZInterestDubbingGameWeb/api/DubbingGameMatchApi/GetUserVideoDetails";

    /**
     *获取某个视频下的对话信息
     * */
    public static final String GetGameVideoDialogue="/LZInterestDubbingGameWeb/api/DubbingGameMatchApi/GetGameVideoDialogue";


    public static final String FILE_VIDEO_LIST="file_video_list.txt";
    public static final String FILE_NOT_PUBLISH_VIDEO_INFO="file_not_publish_video_info.txt";
    public static final String FILE_NOT_COMPOSE_VIDEO_INFO="file_not_compose_video_info.txt";

    public static final String Version="V1";

    public static final String chooseVideoIndex="ChooseVideoIndex";
}
