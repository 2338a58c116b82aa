/*
 * Holds the assignment module's name, protocol version and the endpoint paths that
 * AssignmentActionDo appends to its module address; the last three strings are static but not
 * final, so any code can reassign them.
 */
package com.king.sysclearning.english.sunnytask.assignment.net;

public class AssignmentConstant {


  /**
   * Returned by AssignmentActionDo.getModuleName.
   */
  public static final String MODULE_NAME = "assignment";
  public static final String MODULE_IP_ADRESS = "...";
  /**
   * Sent as the Version field of the paper-list request.
   */
  public static final String PROTOV = "V1";
  //获取试卷列表
  public static final String doEndAssignmentListEntity = "/ExamPaperApi/Question/GetBookAndCatalogList";
  //获取该试卷的学习报告
  public static final String doEndAssignmentReportEntity = "/ExamPaperApi/Question/GetStuCatalog";
  //优惠券弹框
  public static final String doEndAssignmentReportPopUPEntity = "/api/Ticket/IsUserTicketByUserIdAndTotalscore";
  public static String ingroeEndAssignmentReportBottomFuction = "ingroeEndAssignmentReportBottomFuction";
  //联网API
  public static String GetQuestionList = "/ExamPaperApi/Question/GetQuestionList";
  public static String UploadStuAnswerList = "/ExamPaperApi/Question/UploadStuAnswerList";

}
