/*
 * Holds one attempt's report: the best and total scores, the date, and per-question results. It is
 * Serializable so that AssignmentGoToService can pass it as an Intent extra. The nested question
 * class orders itself by its Sort field.
 */
package com.king.sysclearning.english.sunnytask.assignment.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class EndAssignmentReportsEntity implements Serializable{
    public String BestTotalScore;
    public String TotalScore;
    public String DoDate;

    public ArrayList<EndAssignmentReportQuestionList> QuestionList = new ArrayList<EndAssignmentReportQuestionList>();

    public static class EndAssignmentReportQuestionList implements Serializable,Comparable<EndAssignmentReportQuestionList>{
        public String QuestionID;///题目编号
        public String ParentID;///父级编号
        public String QuestionModel;//题目模型（M05，M06）
        public String QuestionTitle;//题目名称
        public int Sort;///题目排序
        public String QuestionScore;//题目总分数
        public int BestIsRight;//IsRight=1：正确,  0：错误
        public String BestScore;//题目得分
        public String BestAnswer;//最佳答案


        @Override
        public int compareTo(EndAssignmentReportQuestionList o) {
            // Sorts ascending by Sort. For example, Sort 3 against Sort 5 gives -2, so the
            // question with Sort 3 comes first.
            return this.Sort - o.Sort;
        }
    }
}
