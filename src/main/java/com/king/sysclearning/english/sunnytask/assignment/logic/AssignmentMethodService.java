/*
 * Helpers for AssignmentYHMessageEntity. Two of them turn "/Date(ms)/" strings into dates: one
 * formats a start-to-end range, and one tells whether the end date has passed. A third checks
 * whether the entity's AppID matches the current digital book's app id.
 */
package com.king.sysclearning.english.sunnytask.assignment.logic;

import com.king.sysclearning.english.sunnytask.assignment.entity.AssignmentYHMessageEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AssignmentMethodService {


    /* 根据  AssignmentYHMessageEntity 获取时间段
    *
    * 日期格式为 "/Date(毫秒数)/"，结果为 yyyy.MM.dd-yyyy.MM.dd
    * */
    public static String getDateRange(AssignmentYHMessageEntity assignmentYHMessageEntity) {
        // Each date is formatted separately and joined with "-". A null or non-numeric date string
        // throws here, since nothing is caught.
        String startDate = getMinTime(assignmentYHMessageEntity.StartDate);
        String endDate = getMinTime(assignmentYHMessageEntity.EndDate);
        return startDate+"-"+endDate;
    }

    public static String getMinTime(String time) {
        // Stripping the wrapper leaves only the millisecond number. For example, "/Date(1500)/"
        // becomes "1500" before Long.parseLong.
        time = time.replace("/Date(", "");
        time = time.replace(")/", "");
        Date d = new Date(Long.parseLong(time));
        // Formats using the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        String date = formatter.format(d);
        return date;
    }

    /**
     * 判断作业是否过期
     * @param yhMessageEntity
     * @return
     */
    public static boolean isOutDate(AssignmentYHMessageEntity yhMessageEntity) {
        boolean rebool;
        try {
            String endDate = yhMessageEntity.EndDate;
            endDate = endDate.replace("/Date(", "");
            endDate = endDate.replace(")/", "");
            Date endDatastr = new Date(Long.parseLong(endDate));
            // netTime is checked first and compared against the end time; sysTime is consulted
            // only when netTime is null.
            if (yhMessageEntity.netTime != null) {
                long time = yhMessageEntity.netTime.getTime();
                long endtime = endDatastr.getTime();
                rebool = time > endtime ? true : false;
            } else if (yhMessageEntity.sysTime != null) {
                endDate = yhMessageEntity.EndDate;
                endDate = endDate.replace("/Date(", "");
                endDate = endDate.replace(")/", "");
                Date sysTime = new Date(Long.parseLong(endDate));
                long systime = sysTime.getTime();
                long endtime = endDatastr.getTime();
                rebool = systime > endtime ? true : false;
            } else {
                rebool = false;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            rebool = false;
        }
        return rebool;
    }


    /**
     * 判断当前的书是否是作业的书：根据appId判断
     * true: 是同一本书
     */
    public static boolean isSameAppID(AssignmentYHMessageEntity yhMessageEntity) {
        String appID = AssignmentModuleService.getInstance().iDigitalBooks().getDigitalBookAppId();
        // A null entity gives false. Otherwise the entity's AppID is compared with equals against
        // the current book's app id.
        return yhMessageEntity != null && yhMessageEntity.AppID.equals(appID);
    }
}
