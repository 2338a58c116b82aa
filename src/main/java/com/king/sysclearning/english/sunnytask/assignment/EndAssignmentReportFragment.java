/*
 * Shows the result report of a finished assignment: the best score, the hand-in date and a
 * numbered list of question groups with each answer and whether it was right. The report comes
 * from the host activity when it already holds one, and from a network request otherwise.
 * isReportFromNet records which source was used, and that flag later decides the popup dialog, the
 * review screen and whether redoing deletes the stored task. Raw question items are grouped by
 * ParentID in spiteReportEntity, turned into display rows in initReportUIEntity and pushed into
 * the list adapter through dealListData.
 */
package com.king.sysclearning.english.sunnytask.assignment;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.english.sunnytask.assignment.entity.AssignmentParamEntity;
import com.king.sysclearning.english.sunnytask.assignment.entity.AssignmentYHMessageEntity;
import com.king.sysclearning.english.sunnytask.assignment.entity.EndAssignmentReportAskForPopUPEntity;
import com.king.sysclearning.english.sunnytask.assignment.entity.EndAssignmentReportAskForQuestionList;
import com.king.sysclearning.english.sunnytask.assignment.entity.EndAssignmentReportsEntity;
import com.king.sysclearning.english.sunnytask.assignment.entity.EndAssignmentReportsUIEntity;
import com.king.sysclearning.english.sunnytask.assignment.logic.AssignmentGoToService;
import com.king.sysclearning.english.sunnytask.assignment.logic.AssignmentMethodService;
import com.king.sysclearning.english.sunnytask.assignment.net.AssignmentActionDo;
import com.king.sysclearning.english.sunnytask.support.SunnytaskBaseFragment;
import com.zalrino.sunnytask.config.DataBaseUtil;
import com.zalrino.sunnytask.utils.StringUtils;
import com.sz.syslearning.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * @Para 继承BaseFragment，完成作业
 */
public class EndAssignmentReportFragment extends SunnytaskBaseFragment implements View.OnClickListener {
    @Onclick
    ImageButton ib_feedback_back;
    @Onclick
    ImageButton ib_feedback_share;
    @Onclick
    TextView ib_do_look;
    @Onclick
    TextView ib_do_onemoretime;
    TextView textdate;
    TextView totalscore;
    TextView tv_title;
    TextView tv_bestscore;
    EndAssignReportmentListAdapter endAssignmentListAdapter;
    ListView listview;

    PercentRelativeLayout prl_op_bar;
    PercentRelativeLayout prl_bottom;

    AssignmentMainActivity assignmentMainActivity;
    ArrayList<EndAssignmentReportsUIEntity.EndAssignmentSubReportUIEntity> reportEntities = new ArrayList<>();
    AssignmentParamEntity paramEntity;
    /**
     * Question model codes whose numeric answers are shown as letters, for example answer 3 is
     * shown as C.
     */
    String[] chageToAlphabetType = {"M4", "M5", "M6", "M10", "M12", "M14", "M15", "M18"};
    String[] changeToLineType = {"M8", "M9", "M16", "M26"};
    /**
     * Question model codes whose answer "1" is shown as a tick and any other answer as a cross.
     */
    String[] changeToBoolean = {"M7", "M13", "M19"};
    /**
     * True when the host activity supplied no report, so the report is fetched over the network;
     * init sets it before any click can read it.
     */
    boolean isReportFromNet = true;
    String appOwnerUserId = null;
    /**
     * Time in milliseconds of the last popup-failure toast, used to show at most one such toast
     * every five seconds.
     */
    long uptipsTime = 0;
    /**
     * Value stored under this report's preference key before this viewing overwrote it, defaulting
     * to "local"; it stays null when the report belongs to another user.
     */
    String lastOnlyKeyValue;


    @Override
    public int getUserLayoutId() {
        return R.layout.activity_fuction_school_fragment_endassignmentreportfrag;
    }

    @Override
    public String getModuleName() {
        return "assignment";
    }


    @Override
    public void onViewCreated(View contentView) {
        showContentView();
        VisualingCoreStatusBarUtil.setTranslucentForImageView(rootActivity, 0, prl_op_bar);
        assignmentMainActivity = (AssignmentMainActivity) rootActivity;
        appOwnerUserId = iUser().getUserID();
        // Without a logged-in user ID the host activity is closed, and no data or views are set
        // up.
        if (appOwnerUserId == null) {
            assignmentMainActivity.finish();
        } else {
            initData();
            init();
        }
    }

    private void initData() {
        // Falls back to an empty parameter entity so that later field reads never dereference
        // null, though the fields themselves may still be null.
        paramEntity = ((AssignmentMainActivity) assignmentMainActivity).getSchoolParamEntity();
        if (paramEntity == null)
            paramEntity = new AssignmentParamEntity();
    }

    private void init() {

        // Callers can pass this argument as the string "true" to hide the bottom action bar; any
        // other value, or no arguments at all, keeps the bar visible.
        String ingroeEndAssignmentReportBottomFuction = "false";
        if (getArguments() != null){
            ingroeEndAssignmentReportBottomFuction =  getArguments().getString("ingroeEndAssignmentReportBottomFuction", "false");
        }
        if ("true".equals(ingroeEndAssignmentReportBottomFuction)){
            prl_bottom.setVisibility(View.GONE);
        }else{
            prl_bottom.setVisibility(View.VISIBLE);
        }
        if(paramEntity.CatalogName  != null ){
            tv_title.setText("" + paramEntity.CatalogName);
        }
        // The adapter is bound to reportEntities itself, so dealListData only has to change that
        // list and notify.
        endAssignmentListAdapter = new EndAssignReportmentListAdapter(assignmentMainActivity, reportEntities);
        listview.setAdapter(endAssignmentListAdapter);
        EndAssignmentReportsEntity endAssignmentReportsEntities = assignmentMainActivity.getEndAssignmentReportsEntity();
        isReportFromNet = (endAssignmentReportsEntities == null);

        // The key, built from catalog ID, book ID, catalog name and user ID, is only read and
        // rewritten when the viewer owns the report. The old value is read before saving, so for
        // example a first local viewing reads null, keeps "local" and then stores "local".
        if(appOwnerUserId.equals(paramEntity.UserId)){
            String onlyKey = "EndAssignmentReportFragment" + paramEntity.CatalogID + "_"  + paramEntity.BookID + "_" + paramEntity.CatalogName + "_" + appOwnerUserId;
            lastOnlyKeyValue = iStorage().sharePreGet(onlyKey);
            if (lastOnlyKeyValue == null)
                lastOnlyKeyValue = "local";
            // Records how this viewing got its report, which the next viewing reads back as
            // lastOnlyKeyValue.
            if (isReportFromNet)
                iStorage().sharePreSave(onlyKey, "net");
            else
                iStorage().sharePreSave(onlyKey, "local");
        }




        // A report handed over by the activity is shown at once and triggers the popup request;
        // otherwise the best-score label is shown and the report loads asynchronously, with no
        // popup request.
        if (endAssignmentReportsEntities != null) {
            tv_bestscore.setVisibility(View.INVISIBLE);
            refreshUI(endAssignmentReportsEntities);
            doPopUp(endAssignmentReportsEntities);
        } else {
            tv_bestscore.setVisibility(View.VISIBLE);
            doNet();
        }

    }

    private void refreshUI(EndAssignmentReportsEntity reportEntity) {
        if(reportEntity == null) {
            Toast.makeText(rootActivity,"无法获取报告实体",Toast.LENGTH_SHORT).show();
            return;
        }
        // Items are grouped and sorted first because initReportUIEntity numbers the groups by
        // their position in the list.
        ArrayList<ReportEntity> groupReportEntity = spiteReportEntity(reportEntity);
        EndAssignmentReportsUIEntity uiEntity = initReportUIEntity(reportEntity,groupReportEntity);
        initDateDesc(uiEntity);

        // The best score is cut to one decimal, not rounded: "87.65" splits into "87" and "65",
        // keeps "6" and becomes "87.6". Values without a dot, such as "-", pass through unchanged.
        String score = "" + (uiEntity.bestScore);
        if (score.contains(".")) {
            try {
                String[] rss = score.split("\\.");
                String end = rss[1];
                if (rss[1].length() > 1)
                    end = rss[1].substring(0,1);
                score = rss[0] + "." + end;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SpannableString spannableString = new SpannableString(score);

        // Both spans cover the whole score text, making it three times larger and bold.
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(3.0f);
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(sizeSpan, 0, score.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(span, 0, score.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        totalscore.setText(spannableString);

        // Passing true replaces the rows of an earlier load instead of appending to them.
        dealListData(uiEntity.reportList, true);
    }

    private void initDateDesc(EndAssignmentReportsUIEntity uiEntity) {
        try {
            // Dates in the "/Date(millis)/" form are stripped to the millisecond count and
            // formatted as year.month.day; for example "/Date(0)/" gives the epoch day in the
            // device time zone. Any other text falls back to today's date, and a parse failure or
            // a null date shows "--".
            if (uiEntity.date.indexOf("/Date") != -1) {
                String data = uiEntity.date.replace("/Date(", "")
                        .replace(")/", "");
                Date date = new Date(Long.parseLong(data));
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                String handInTime = "交卷时间：" + format.format(date);
                HelperUtil.initSetText(textdate, handInTime);
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                String handInTime = "交卷时间：" + format.format(new Date());
                HelperUtil.initSetText(textdate, handInTime);
            }
        } catch (Exception e) {
            HelperUtil.initSetText(textdate, "交卷时间：--" );
        }
    }

    /**
     * 作业解析的数据
     *
     * @param list
     * @param clear
     */
    protected void dealListData(
            final ArrayList<EndAssignmentReportsUIEntity.EndAssignmentSubReportUIEntity> list,
            final boolean clear) {
        // Locks on the class object, so every instance shares this one lock while it changes its
        // own list.
        synchronized (EndAssignmentReportFragment.class) {
            if (clear) {
                reportEntities.clear();
            }
            reportEntities.addAll(list);
            // The empty-report toast also appears when clear was requested and the new list is
            // empty.
            if (reportEntities.size() == 0) {
                Toast.makeText(rootActivity, "该报告没有详细数据！", Toast.LENGTH_SHORT).show();
            }
            endAssignmentListAdapter.notifyDataSetChanged();
        }
    }

    private EndAssignmentReportsUIEntity initReportUIEntity(EndAssignmentReportsEntity reportEntity, ArrayList<ReportEntity> groupReportEntity) {
        EndAssignmentReportsUIEntity uiEntity = new EndAssignmentReportsUIEntity();
        // Scores and date are copied as they are, because changeDateFormat returns its input
        // unchanged.
        uiEntity.totalScore = reportEntity.TotalScore;
        uiEntity.bestScore = reportEntity.BestTotalScore;
        uiEntity.date = changeDateFormat(reportEntity.DoDate);


        for (int i = 0; i < groupReportEntity.size(); i++) {
            EndAssignmentReportsUIEntity.EndAssignmentSubReportUIEntity subuiEntity = new EndAssignmentReportsUIEntity.EndAssignmentSubReportUIEntity();
            ReportEntity subreportEntity = groupReportEntity.get(i);
            subuiEntity.questionType = subreportEntity.group.QuestionModel;
            // Each group title is prefixed with a marker that StringUtils.transMath builds from
            // the one-based group position, followed by a Chinese enumeration comma.
            subuiEntity.title = StringUtils.transMath(i + 1) + "、" + subreportEntity.group.QuestionTitle;
            subuiEntity.score = getSingleReportScore(subreportEntity);
            for (int j = 0; j <subreportEntity.child.size(); j++) {
                EndAssignmentReportsEntity.EndAssignmentReportQuestionList ql = subreportEntity.child.get(j);
                EndAssignmentReportsUIEntity.EndAssignmentSubSelectUIEntity subSelectUiEntity = new EndAssignmentReportsUIEntity.EndAssignmentSubSelectUIEntity();
                boolean isSingleAbc = isChangeToAlphabetType(subuiEntity);
                subSelectUiEntity.itemName = "" +  ql.Sort;
                // Alphabet-type answers are numbers counted from one: "1" gives A, and "3" gives 3
                // + 'A' - 1 = C. Empty answers skip this branch and fall through to the later
                // checks.
                if(isChangeToAlphabetType(subuiEntity) && !StringUtils.isEmpty(ql.BestAnswer)){
                    char num = (char)(Integer.valueOf(ql.BestAnswer) + 'A' - 1);
                    subSelectUiEntity.itemDesc = ""+num;
                }else if(isChangeToBooleanType(subuiEntity)){
                    if(ql.BestAnswer.equals("1")){
                        subSelectUiEntity.itemDesc = "√";
                    }else{
                        subSelectUiEntity.itemDesc = "×";
                    }
                }else{
                    subSelectUiEntity.itemDesc = ql.BestAnswer;
                }
                subSelectUiEntity.BestIsRight = ql.BestIsRight;
                // M27 groups keep their heading row and score but receive no answer rows.
                if(!subuiEntity.questionType.equals("M27") )
                subuiEntity.reportList.add(subSelectUiEntity);
            }
            uiEntity.reportList.add(subuiEntity);
        }
        return uiEntity;
    }

    /**
     * Linear search over the code array; it requires a non-null questionType, since equals is
     * called on it.
     */
    private boolean isChangeToAlphabetType(EndAssignmentReportsUIEntity.EndAssignmentSubReportUIEntity subuiEntity) {
        boolean isExist =false;
        for(int k = 0; k <chageToAlphabetType.length;k++){
            if(subuiEntity.questionType.equals(chageToAlphabetType[k])){
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    private  boolean isChangeToBooleanType(EndAssignmentReportsUIEntity.EndAssignmentSubReportUIEntity subuiEntity) {
        boolean isExist = false;
        for (int i = 0; i < changeToBoolean.length; i++) {
            if(subuiEntity.questionType.equals(changeToBoolean[i])){
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Sums each child's BestScore parsed as a double, so a non-numeric BestScore throws
     * NumberFormatException. The sum keeps its decimal part only when its text contains ".5": 3.5
     * gives "3.5分" and 4.0 gives "4分".
     */
    private String getSingleReportScore(ReportEntity subreportEntity) {
        double score = 0;
        for (int i = 0; i < subreportEntity.child.size(); i++) {
            score = score + Double.parseDouble(subreportEntity.child.get(i).BestScore);
        }

        String scoreString = "" + score;
        if(!scoreString.contains(".5")){
            int scoreInt = (int)score;
            scoreString = "" + scoreInt;
        }
        return scoreString + "分";
    }

    private String changeDateFormat(String doDate) {
        return doDate;
    }

    /**
     * Requests the report for the user and catalog in the parameter entity, and that user may
     * differ from the logged-in one.
     */
    private void doNet() {
        EndAssignmentReportAskForQuestionList endAssignmentReportAskForQuestionList = new EndAssignmentReportAskForQuestionList();
        endAssignmentReportAskForQuestionList.UserID = paramEntity.UserId;
        endAssignmentReportAskForQuestionList.CatalogID = paramEntity.CatalogID;
        new AssignmentActionDo(rootActivity).setListener(new NetSuccessFailedListener() {
            @Override
            public synchronized void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                try {
                    TestNetRecevier recevier = (TestNetRecevier) abstractNetRecevier;
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    EndAssignmentReportsEntity endAssignmentReportEntit = new EndAssignmentReportsEntity();
                    // An empty response body leaves the screen untouched. A parsed report without
                    // a question list gets placeholders instead, so the page shows "-" as the
                    // score and an empty list.
                    if (!"".equals(msg)) {
                        endAssignmentReportEntit = (EndAssignmentReportsEntity)gson.fromJson(msg, recevier.getEntity().getType());
                        if(endAssignmentReportEntit.QuestionList == null){
                            endAssignmentReportEntit.QuestionList = new ArrayList<>();
                            endAssignmentReportEntit.TotalScore = "-";
                            endAssignmentReportEntit.BestTotalScore = "-";
                            endAssignmentReportEntit.DoDate = "";
                        }
                        refreshUI(endAssignmentReportEntit);
                    }
                } catch (Exception e) {
                    // Any parsing or display error is handled like a network failure.
                    onFailed(abstractNetRecevier, url, msg);
                }
            }


            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                EndAssignmentReportsEntity endAssignmentReportEntit = new EndAssignmentReportsEntity();
                endAssignmentReportEntit.QuestionList = new ArrayList<>();
                endAssignmentReportEntit.TotalScore = "-";
                endAssignmentReportEntit.BestTotalScore = "-";
                endAssignmentReportEntit.DoDate = "";
                Toast.makeText(rootActivity,"获取报告异常",Toast.LENGTH_SHORT).show();
            }
        }).doEndAssignmentReportAction(endAssignmentReportAskForQuestionList, true);
    }

    /**
     * Asks the server for a popup message tied to this user, score, book and app. A successful
     * parse is stamped with the response's network time and handed to doDialogOutLogic.
     */
    private void doPopUp(EndAssignmentReportsEntity endAssignmentReportsEntities) {
        final String userId = iUser().getUserID();
        if (userId != null) {
            EndAssignmentReportAskForPopUPEntity endAssignmentReportAskForPopUPEntity = new EndAssignmentReportAskForPopUPEntity();
            endAssignmentReportAskForPopUPEntity.UserID = userId;
            endAssignmentReportAskForPopUPEntity.Version = "V1";
            endAssignmentReportAskForPopUPEntity.TotalScore = "" + endAssignmentReportsEntities.TotalScore;
            endAssignmentReportAskForPopUPEntity.CourseID = paramEntity.BookID;
            endAssignmentReportAskForPopUPEntity.AppId = iDigitalBooks().getDigitalBookAppId();
            new AssignmentActionDo(rootActivity).setListener(new NetSuccessFailedListener() {
                @Override
                public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                    TestNetRecevier recevier = (TestNetRecevier) abstractNetRecevier;
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    AssignmentYHMessageEntity yhMessageEntity = new AssignmentYHMessageEntity();
                    try {
                        if (!"".equals(msg)) {
                            yhMessageEntity = (AssignmentYHMessageEntity) gson.fromJson(msg, recevier.getEntity().getType());
                            yhMessageEntity.netTime = abstractNetRecevier.getNetDate();
                            doDialogOutLogic(yhMessageEntity);
                        }

                    } catch (Exception e) {
                        onFailed(abstractNetRecevier, url, e.getMessage());
                    }
                }

                @Override
                public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                    // Failure toasts are throttled, so a second failure within 5000 ms of the last
                    // toast stays silent.
                    if (System.currentTimeMillis() - uptipsTime > 5000) {
                        Toast.makeText(rootActivity, "获取数据异常", Toast.LENGTH_SHORT).show();
                        uptipsTime = System.currentTimeMillis();
                    }
                }
            }).doGetYHMessage(endAssignmentReportAskForPopUPEntity);
        }
    }

    protected void doDialogOutLogic(AssignmentYHMessageEntity yhMessageEntity) {
        // Reports fetched from the network never open a dialog. For local reports a dialog opens
        // only when Status is not "1", the message is not out of date, it has the same app ID and
        // IsCoupon is not "1". TickStatus "0" to "3" is passed to the dialog as an integer, while
        // "4" or any other value shows nothing.
        if (isReportFromNet) {

        } else {
            String Status = yhMessageEntity.Status;
            String TickStatus = "0";

            if (!"1".equals(Status)) {

                if (!AssignmentMethodService.isOutDate(yhMessageEntity)) {
                    if (AssignmentMethodService.isSameAppID(yhMessageEntity)) {

                        if (!yhMessageEntity.IsCoupon.equals("1")) {

                            TickStatus = yhMessageEntity.TickStatus;
                            if ("0".equalsIgnoreCase(TickStatus)) {
                                new EndAssignmentReportDialog(rootActivity, paramEntity, lastOnlyKeyValue).doYHDialog(Integer.valueOf(TickStatus), yhMessageEntity);
                            } else if ("1".equalsIgnoreCase(TickStatus)) {
                                new EndAssignmentReportDialog(rootActivity, paramEntity, lastOnlyKeyValue).doYHDialog(Integer.valueOf(TickStatus), yhMessageEntity);
                            } else if ("2".equalsIgnoreCase(TickStatus)) {
                                new EndAssignmentReportDialog(rootActivity, paramEntity, lastOnlyKeyValue).doYHDialog(Integer.valueOf(TickStatus), yhMessageEntity);
                            } else if ("3".equalsIgnoreCase(TickStatus)) {
                                new EndAssignmentReportDialog(rootActivity, paramEntity, lastOnlyKeyValue).doYHDialog(Integer.valueOf(TickStatus), yhMessageEntity);
                            } else if ("4".equalsIgnoreCase(TickStatus)) {

                                // 不弹出，忽略本通知。
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ib_feedback_back) {
            assignmentMainActivity.finish();

        } else if (i == R.id.ib_do_onemoretime) {
            // Redo restarts the assignment through the static doAgain, using the state captured in
            // init.
            doAgain(lastOnlyKeyValue,isReportFromNet,assignmentMainActivity,paramEntity);

        } else if (i == R.id.ib_do_look) {
            // Review opens the question review screen and tells it whether the report came from
            // the network.
            AssignmentGoToService.goEndAssignmentQuestionFragmentReview(assignmentMainActivity, paramEntity.CatalogID, paramEntity.CatalogName, isReportFromNet);

        }
    }

    /**
     * Deletes the stored task for the catalog when the shown report was local, or when it was
     * fetched but the previous viewing was local; otherwise the stored task is kept. It then marks
     * the parameters as not submitted, opens the question screen and closes the current activity.
     * An exception ends the method without running the remaining steps.
     */
    public static void doAgain(String lastOnlyKeyValue,boolean isReportFromNet,AssignmentMainActivity assignmentMainActivity,AssignmentParamEntity paramEntity) {
        try {
            if (!isReportFromNet) {
                DataBaseUtil.deleteTask(assignmentMainActivity, paramEntity.CatalogID);
            } else {
                if (lastOnlyKeyValue != null && "local".equals(lastOnlyKeyValue)) {
                    DataBaseUtil.deleteTask(assignmentMainActivity, paramEntity.CatalogID);
                }
            }
            paramEntity.IsSubmit = "0";
            AssignmentGoToService.goEndAssignmentQuestionFragment(assignmentMainActivity, paramEntity);
            assignmentMainActivity.finish();
        }catch (Exception e){

        }
    }


    /**
     * Items with a null or empty ParentID become groups, and every other item is attached to the
     * group whose QuestionID equals its ParentID. A child that appears before its group is parked
     * in notfound and retried once all groups exist; children still without a group are only
     * logged. Groups are then sorted by Sort, and each child list by the item type's own ordering.
     */
    private ArrayList<ReportEntity> spiteReportEntity(EndAssignmentReportsEntity endAssignmentReportsEntities) {
        ArrayList<ReportEntity> groupReportEntity = new ArrayList<ReportEntity>();
        ArrayList<EndAssignmentReportsEntity.EndAssignmentReportQuestionList> endAssignmentReportQuestionLists = endAssignmentReportsEntities.QuestionList;
        ArrayList<EndAssignmentReportsEntity.EndAssignmentReportQuestionList> notfound = new ArrayList<>();
        int i = 0;
        for (i = 0; i < endAssignmentReportQuestionLists.size(); i++) {
            EndAssignmentReportsEntity.EndAssignmentReportQuestionList groupTemp = endAssignmentReportQuestionLists.get(i);
            if (groupTemp.ParentID == null || "".equals(groupTemp.ParentID)) {
                ReportEntity entity = new ReportEntity();
                entity.QuestionID = groupTemp.QuestionID;
                entity.group = groupTemp;
                entity.Sort = groupTemp.Sort;
                groupReportEntity.add(entity);
            } else {
                ReportEntity reportEntity = getgroupReportEntityExist(groupReportEntity, groupTemp);
                if (reportEntity != null) {
                    reportEntity.child.add(groupTemp);
                } else {
                    notfound.add(groupTemp);//未找到
                }
            }
        }
        Collections.sort(groupReportEntity);
        for (i = 0; i < notfound.size(); i++) {
            EndAssignmentReportsEntity.EndAssignmentReportQuestionList groupTemp = notfound.get(i);
            ReportEntity reportEntity = getgroupReportEntityExist(groupReportEntity, groupTemp);
            if (reportEntity != null) {
                reportEntity.child.add(groupTemp);
            } else {
                Log.e("EndAssignment", "没有找到所属的问题");
            }
        }
        for (i = 0; i < groupReportEntity.size(); i++) {
            Collections.sort(groupReportEntity.get(i).child);
        }
        return groupReportEntity;
    }

    private ReportEntity getgroupReportEntityExist(ArrayList<ReportEntity> groupReportEntity, EndAssignmentReportsEntity.EndAssignmentReportQuestionList groupTemp) {
        for (int i = 0; i < groupReportEntity.size(); i++) {
            // IDs are compared as strings, so a null on either side compares as the text "null".
            if (("" + groupReportEntity.get(i).QuestionID).equals("" + groupTemp.ParentID)) {
                return groupReportEntity.get(i);
            }
        }
        return null;
    }


    /**
     * Pairs one top-level question item with its child items; Sort is copied from the group item
     * so the groups can be ordered.
     */
    public class ReportEntity implements Comparable<ReportEntity> {
        public EndAssignmentReportsEntity.EndAssignmentReportQuestionList group;
        public String QuestionID;
        public int Sort;
        public ArrayList<EndAssignmentReportsEntity.EndAssignmentReportQuestionList> child = new ArrayList<EndAssignmentReportsEntity.EndAssignmentReportQuestionList>();


        @Override
        public int compareTo(ReportEntity another) {
            // Ascending by Sort: for example 2 sorts before 5 because 2 - 5 is negative.
            return Sort - another.Sort;
        }
    }
}
