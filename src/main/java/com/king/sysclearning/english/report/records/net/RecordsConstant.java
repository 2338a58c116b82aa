/*
 * Static configuration for the records module: its service name, a protocol tag and relative
 * endpoint paths that callers append to a module address. The paths form a plain NewLearningReport
 * group, a YxLearningReport group, a HearLearningReport group, and separate exam-paper and
 * dubbing-game paths.
 */
package com.king.sysclearning.english.report.records.net;

public class RecordsConstant {

    /**
     * Passed by RecordsModuleService to its superclass when it is constructed.
     */
    public static final String MODULE_NAME = "records";

    public static final String MODULE_IP_ADRESS = "...";

    public static final String PROTOV = "V1";

    public static final String GetGameScore = "/InterestDubbingGameWeb/api/" +
            "InterestDubbingGameMatchApi/GetGameScore";

    public static final String GetExamPaperList = "/api/ExamPaper/GetExamPaperList";

    public static final String GetUserExamInfo = "/api/ExamPaper/GetUserExamInfo";

    public static final String GetUnitLearningByBookId = "/api/NewLearningReport/" +
            "GetUnitLearningByBookId";

    /**
     * The only path here that is not final, so it can be reassigned at runtime;
     * goToDramaContestDetailAty appends it to the module address to build a page URL.
     */
    public static String UserGameMatchDetail_View = "/InterestDubbingGameWeb/" +
            "InterestDubbingGameMatch/UserGameMatchDetail_View";

    public static final String GetClassStudyDetailsByClassId = "/api/NewLearningReport/GetClassStudyDetailsByClassId";
    public static final String GetVideoDetailsByModuleId = "/api/NewLearningReport/GetVideoDetailsByModuleId";
    public static final String GetShowModulesBySomething = "...";

    public static final String GetJuniorGradeNumByClassId = "/api/NewLearningReport/GetJuniorGradeNumByClassId";
    public static final String GetClassInfoByTeacherId = "/api/NewLearningReport" +
            "/GetClassInfoByTeacherId";

    // 优学接口
    public static final String YX_GetUnitLearningByBookId = "/api/YxLearningReport/" +
            "GetUnitLearningByBookId";
    /**
     * This group reuses the endpoint names of the NewLearningReport group under the
     * YxLearningReport prefix, so switching groups only changes the path prefix.
     */
    public static final String YX_GetVideoDetailsByModuleId = "/api/YxLearningReport/GetVideoDetailsByModuleId";
    public static final String YX_GetClassStudyDetailsByClassId = "/api/YxLearningReport/GetClassStudyDetailsByClassId";
    // 听学
    public static final String HearLearning_GetUnitLearningByBookId = "/api/HearLearningReport/" +
            "GetUnitLearningByBookId";
    /**
     * Fetches per-module resources for the HearLearningReport group, which has no video-details
     * endpoint of its own.
     */
    public static final String HearLearning_GetHearResourcesByModuleId = "/api/HearLearningReport" +
            "/GetHearResourcesByModuleId";
    public static final String HearLearning_GetClassStudyDetailsByClassId = "/api/HearLearningReport/" +
            "GetClassStudyDetailsByClassId";
}
