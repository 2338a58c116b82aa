/*
 * Holds the server base address, the request paths MGradeActionDo appends to it, and the protocol
 * version sent as Version in every request body. The callbacks identify replies by searching the
 * URL for these paths, so each path must stay distinct from the others.
 */
package com.king.sysclearning.module.mgrade.net;

public class MgradeConstant {
    //老师ip地址
    public static final String TeacherUrlAddress = "http://learning-report.example";

    //修改IP地址
    public static final String IpAddress = "http://learning-report.example";

    /**通过老师Id获取老师拥有的班级列表*/
    public static final String GetClassInfoByTeacherId = "/api/NewLearningReport/GetClassInfoByTeacherId";
    /**获取某一天某班级下课程册次学习情况*/
    public static final String GetJuniorGradeNumByClassId = "/api/NewLearningReport/GetJuniorGradeNumByClassId";
    /**根据班级Id、册别统计各级目录学习情况  考虑数据分页*/
    public static final String GetUnitLearningByBookId = "/api/NewLearningReport/GetUnitLearningByBookId";

    /**期末报告列表功能描述*/
    public static final String GetExamPaperList = "/api/ExamPaper/GetExamPaperList";

    /**期末报告功能描述...*/
    public static final String GetUserExamInfo = "/api/ExamPaper/GetUserExamInfo";

    /**
     * Only onFailed matches this path; onSuccess has no branch for it.
     */
    public static final String GetVideoDetailsByModuleId = "/api/NewLearningReport/GetVideoDetailsByModuleId";

    public static final String GetClassStudyDetailsByClassId = "/api/NewLearningReport/GetClassStudyDetailsByClassId";

    /**公共请求版本*/
    public static final String PROTOV = "V1";
}
