/*
 * Holds the funny-dub module's fixed strings. These are its name and base address, the endpoint
 * paths that FunnydubActionDo appends to that address, keys shared between screens and requests,
 * and local file names. The endpoint paths are public static but not final, so any code can
 * reassign one, and every later request then uses the new path.
 */
package com.zalrino.synstudy.english.function.funnydub.net;

//模块常量
public class FunnydubConstant
{

    /**
     * FunnydubActionDo also uses this as the JSON key for the storage flag in the published-video
     * detail request.
     */
    public static final String IsEnableOss = "IsEnableOss";//是否启用文件存储：1启用，0不启用
    public static final String currStairID = "CurrStairID";//一级目录id
    public static final String currSecondaryID = "CurrSecondaryID";//二级目录id
    public static final String chooseVideoIndex = "ChooseVideoIndex";//选择视频的索引

    // 是否是从二级列表推出进来
    public static final String comeInPath = "ComeInPath";//区分是否是从二级列表 推出 进来的
    //模块名字
    public static final String MODULE_NAME = "funnydub";
    //模块ip
    public static final String MODULE_IP_ADRESS = "...";

    //模块资源目录：模块webview路径
    public static final String MODULE_RESOURCE_URL = "module_resource_url";
    //分享应用图

    public static final String img_share_default ="share.png";
    //推荐好友 腾讯应用链接
    public static final String RECOMMEND_FRIEND_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=";


    /**
     * Each path begins with "/" and is concatenated directly onto getDefaultModuleAddress().
     */
    public static String GET_VIDEOINFO_LIST = "/api/VedioInfo/GetVideoInforList";//获取视频信息列表
    public static String INSERT_VIDEO_INFO = "/api/VedioInfo/InsertVideoInfo";//上传后插入视频信息
    public static String GET_VIDEO_LIST = "/api/VedioInfo/GetVideoList";//获取已发布视频列表
    public static String GET_PUBLISHED_VIDEO_INFO = "/api/VedioInfo/VideoAchievementInfo";  // 获取已发布视频详细信息
    public static String ADD_NUMBER_OF_ORAISE = "/api/VedioInfo/AddNumberOfOraise"; // 点赞功能
    public static String DELETE_NUMBER_OF_ORAISE = "/api/VedioInfo/DeleteNumberOfOraise"; // 取消点赞功能
    /**
     * The delete request goes to this update path; FunnydubActionDo sends State 0 with it.
     */
    public static String DELETE_VIDEO_INFO = "/api/VedioInfo/UpdateVedioInfo"; // 删除已发布视频

    public static String SCHOOL_RANK_INFO = "/api/VedioInfo/SchoolRankInfo"; // 获取校内排行榜
    public static String CLASS_RANK_INFO = "/api/VedioInfo/ClassRankInfo"; // 获取班内排行榜
    public static String NEW_RANK_INFO = "/api/VedioInfo/NewRankInfo"; // 获取最新排行榜

    public static final String FILE_VIDEO_LIST = "file_video_list.txt";//获取和保存视频列表信息
    public static final String FILE_NOT_COMPOSE_VIDEO_INFO = "file_not_compose_video_info.txt";//获取和保存没合成成功的 视频 信息详情
    public static final String FILE_NOT_PUBLISH_VIDEO_INFO = "file_not_publish_video_info.txt";//获取和保存没发布成功的 视频 信息详情



}
