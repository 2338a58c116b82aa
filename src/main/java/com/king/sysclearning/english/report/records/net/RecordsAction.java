/*
 * Static helpers for the records report screens that open report activities, routed pages or a
 * method invoked by name, track a daily tip marker, and format text. The navigation and marker
 * helpers get the current user, storage, resource address, router and invoker from the
 * RecordsModuleService singleton. The marker works as a pair: currentShowTisRed reports true while
 * nothing is stored under the key built by getOTisRedKey, and resetTisred stores a value there.
 * Because the key ends in the current date, each marker shows again once the date changes.
 * getData, getPossiableCeName and getFiveDataScore do not touch the service.
 */
package com.king.sysclearning.english.report.records.net;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.king.sysclearning.english.report.records.logic.RecordsModuleService;
import com.king.sysclearning.english.report.records.ui.dramacontest.RecordsDramaContestReportActivity;
import com.king.sysclearning.english.report.records.ui.speak.RecordsSpeakReportActivity;
import com.visualing.kinsun.core.VisualingCoreOnRouter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RecordsAction {

    /**
     * Does nothing when there is no current user ID; the ID is read only as this guard and is not
     * passed on. Otherwise it opens RecordsSpeakReportActivity with the given URL and index 1.
     */
    public static void goToSpeakFunctionDetail(Activity mRootFlowActivity, String detailUrl) {
        String typeDisUserId = RecordsModuleService.getInstance().iUser().getUserID();
        if (typeDisUserId == null) return;

        Intent intent = new Intent();
        intent.setClass(mRootFlowActivity, RecordsSpeakReportActivity.class);
        intent.putExtra("detailUrl", detailUrl);
        intent.putExtra("index", 1);
        mRootFlowActivity.startActivity(intent);
    }

    /**
     * Needs both the current user ID and the target userId. It builds the detail URL as the module
     * address plus UserGameMatchDetail_View plus a query, so userId "42" and current user "7" give
     * "...?userId=42&type=0&voterId=7". It then opens RecordsDramaContestReportActivity with index
     * 5.
     */
    public static void goToDramaContestDetailAty(Activity mRootActivity, String userId) {
        String typeDisUserId = RecordsModuleService.getInstance().iUser().getUserID();
        if (typeDisUserId == null) return;
        if (userId == null) {
            return;
        }
        String ipAddress = RecordsModuleService.getInstance().iResource().getModuleIpAddress();
        ipAddress += RecordsConstant.UserGameMatchDetail_View + "?userId=" + userId + "&type=0" + "&voterId=" + typeDisUserId;

        Intent intent = new Intent();
        intent.setClass(mRootActivity, RecordsDramaContestReportActivity.class);
        intent.putExtra("detailUrl", ipAddress);
        intent.putExtra("index", 5);
        mRootActivity.startActivity(intent);
    }

    /**
     * Passes the service a callback that builds an ARouter postcard for the video-detail path with
     * the VideoId extra; navigation is left to the service's aRouter.
     */
    public static void goToRecordsDubbingFunctionReport(Activity mRootActivity, final String videoId) {
        RecordsModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
            @Override
            public Postcard onRouter() {
                Postcard postcard = ARouter.getInstance()
                        .build("/funnydub/FunnydubVideoDetailActivity")
                        .withString("VideoId", videoId);
                return postcard;
            }
        });
    }

    /**
     * Same as the method above, but it routes to the other video-detail path.
     */
    public static void goToYxRecordsDubbingFunctionReport(Activity mRootActivity, final String videoId) {
        RecordsModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
            @Override
            public Postcard onRouter() {
                Postcard postcard = ARouter.getInstance()
                        .build("/xyfunnydub/XyFunnydubVideoDetailActivity")
                        .withString("VideoId", videoId);
                return postcard;
            }
        });
    }

    /**
     * Calls the target method by class name and method name through gotoInvoke, passing the
     * context and four strings in this order, so the target's name and parameter order must match
     * these literals.
     */
    public static void goAndViewEndAssignmentReportFragment(Context context, String userID,
                                                            String BookID, String CatalogID,
                                                            String CatalogName) {
        RecordsModuleService.getInstance().iThirdParty().gotoInvoke("com.king.sysclearning.english.sunnytask.assignment.logic." +
                "AssignmentGoToService", "goAndViewEndAssignmentReportFragment", context, userID,
                BookID, CatalogID, CatalogName);
    }

    /**
     * Formats today's date in the default time zone as a four-digit year, then a two-digit month
     * and day, separated by hyphens.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getData() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String data = simpleDateFormat.format(new Date());
        return data;
    }

    /**
     * 获取当前的模块点击tisred是否显示
     */
    public static boolean currentShowTisRed(Context mContext, String funTab, String canonicalName) {
        // Used only as the final result, so every path past the null check that finds a stored
        // value returns false.
        boolean isShowTisRed = false;
        String typeDisUserId = RecordsModuleService.getInstance().iUser().getUserID();
        if (typeDisUserId == null) return false;

        String oTisRedKey = getOTisRedKey(mContext, funTab, canonicalName);
        String oFirstRedCom = RecordsModuleService.getInstance().iStorage()
                .sharePreGet(oTisRedKey);
        // Any stored value, whatever its content, hides the marker; a missing value shows it.
        if (oFirstRedCom == null) {
            return true;
        }
        return isShowTisRed;
    }

    /**
     * 点击的时候消除掉tisred
     */
    public static void resetTisred(Context mContext, BaseAdapter adapter, String funTab, String
            canonicalName) {
        // Stores the literal "value" only when nothing is stored yet, since currentShowTisRed
        // checks presence alone; it then refreshes the adapter, if one is given, so the list
        // redraws without the marker.
        String oTisRedKey = getOTisRedKey(mContext, funTab, canonicalName);
        String oFirstRedCom = RecordsModuleService.getInstance().iStorage()
                .sharePreGet(oTisRedKey);
        if (oFirstRedCom == null) {
            RecordsModuleService.getInstance().iStorage().sharePreSave(oTisRedKey, "value");
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 消除tisred所使用的key值
     */
    public static String getOTisRedKey(Context mContext, String funTab, String canonicalName) {

        String typeDisUserId = RecordsModuleService.getInstance().iUser().getUserID();
        // The key joins canonicalName, funTab, user ID and the day with underscores, e.g. "A_B_7_"
        // followed by getTimeData's result; a null user ID becomes the text "null" through string
        // concatenation.
        String oTisRedKey = canonicalName + "_" + funTab + "_" + typeDisUserId + "_" +
                getTimeData();
        return oTisRedKey;
    }

    /**
     * 获取年月日
     */
    private static String getTimeData() {
        //获取当前时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        //获取时间
        // 0点算作前一天
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // At 00:30 on one day the calendar moves back to 23:30 of the previous day, so keys built
        // during that hour still use the previous date.
        if (hour == 0) {
            calendar.add(Calendar.HOUR_OF_DAY, -1);
        }

        // MONTH is zero-based in Calendar, hence the +1. Parts are not zero-padded, so month 3 and
        // day 5 give "Y-3-5". The hour element is not used in the result.
        int[] mTest = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY)};
        String current_time = mTest[0] + "-" + mTest[1] + "-" + mTest[2];

        return current_time;
    }

    /**
     * Returns the first grade prefix (grades one to six) that className starts with, plus the term
     * half for the current month. For example, a class name starting with "三年级" in April gives
     * "三年级下册"; a null or unmatched name gives "".
     */
    public static String getPossiableCeName(String className) {
        if (className != null) {
            String[] nianji = new String[]{"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
            for (int i = 0; i < nianji.length; i++) {
                String nina = nianji[i];
                if (className.startsWith(nina)) {
                    return nina + getPossiableUpDown();
                }
            }
        }
        return "";
    }

    /**
     * Months 3–8 map to "下册", and 9–12 and 1–2 map to "上册". Together the two arrays cover every
     * month from 1 to 12, so the empty default is reached only for a month outside that range.
     */
    private static String getPossiableUpDown() {
        String upDOwn = "";
        //获取当前时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        //获取月份
        int mouth = calendar.get(Calendar.MONTH) + 1;
        //下册 3-8
        int[] updown = new int[]{9, 10, 11, 12, 1, 2};
        int[] downup = new int[]{3, 4, 5, 6, 7, 8};
        for (int i = 0; i < downup.length; i++) {
            if (mouth == downup[i]) {
                return "下册";
            }
        }
        for (int i = 0; i < updown.length; i++) {
            if (mouth == updown[i]) {
                return "上册";
            }
        }
        return upDOwn;
    }

    /**
     * Keeps the first five characters, so "87.6666" becomes "87.66". Null or shorter strings come
     * back unchanged.
     */
    public static String getFiveDataScore(String score) {
        if (score != null && score.length() >= 5) {
            return score.substring(0, 5);
        }
        return score;
    }

}
