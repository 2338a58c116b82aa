/*
 * Static helpers for the dubbing screens: rounding scores down for display, loading the current
 * user's avatar into a Fresco SimpleDraweeView, building share text from a score, and treating
 * null, empty or "null" strings as empty. The avatar helpers store the loaded URI as the view's
 * tag, so a repeat call with an unchanged image URL does not reload it.
 */
package com.zalrino.synstudy.english.function.dubmatch.logic;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.synstudy.english.R;
import com.visualing.kinsun.core.VisualingCoreUser;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DubmatchUtils {
    /***
     * 保留一位小数（向下取整），返回字符串。
     * @param s 原始double类型数据
     * @param digit 未使用
     * @return 保留好小数的String类型数据
     */
    public static String doubleDecimal(double s, int digit) {
        String s1 = "0";
        try {
            // Keeps at most one decimal and truncates toward zero; for example, 87.96 becomes
            // "87.9" and 90.0 becomes "90". If formatting throws, "0" is returned.
            DecimalFormat df = new DecimalFormat("###.#");
            df.setRoundingMode(RoundingMode.DOWN);
            s1 = df.format(s);
        } catch (Exception e) {
        }
        return s1;

    }

    public static void setUserImage(final Activity context, SimpleDraweeView view) {
        VisualingCoreUser iUser = DubmatchModuleService.getInstance().iUser();
        String userId = iUser.getUserID();
        // A missing user ID shows the not-logged-in icon. A logged-in user with no image URL gets
        // the default head icon instead.
        if (TextUtils.isEmpty(userId)) {
            setEmptyImage(context, view);
        } else {
            if (view != null) {
                String userImage = iUser.getUserImage();
                if (TextUtils.isEmpty(userImage)) {
                    setDefaultImage(context, view);
                } else {
                    String tag = null;
                    if (view.getTag() != null) {
                        tag = (String) view.getTag();
                    }
                    if (userImage != null && !userImage.equals("")) {
                        if (!userImage.equals(tag)) {
                            Uri imageUri = Uri.parse(userImage);
                            DubmatchImageUtils.load(imageUri, view, 200, 200);
                            view.setTag(userImage);
                        }
                    }
                }
            }
        }
    }


    public static void setEmptyImage(final Activity context, SimpleDraweeView view) {
        if (view != null) {
            String userImage = "res:///" + R.drawable.dubmatch_icon_personal_no_login;
            Uri imageUri = Uri.parse(userImage);
            view.setImageURI(imageUri);
            view.setTag(userImage);
        }
    }

    public static void setDefaultImage(final Activity context, SimpleDraweeView view) {
        if (view != null) {
            String userImage = "res:///" + R.drawable.dubmatch_icon_head;
            Uri imageUri = Uri.parse(userImage);
            view.setImageURI(imageUri);
            view.setTag(userImage);
        }
    }

    /**
     * 生成配音分享文案.
     * @param videoTitle 视频第几个视频标题
     * @param secondVideoTitle 系列视频名称以及集数名称
     * @param username 用户名
     * @param score 获得的分数
     */
    public static String getDubShareText(String videoTitle, String secondVideoTitle, String username, double score) {
        if (TextUtils.isEmpty(username)) {
            username = "";
        }

        // Picks a phrase by score, with each lower bound inclusive: 90 and up gets four stars,
        // 80–89.x three, 60–79.x two, and below 60 keeps the one-star default. For example, 80
        // gives three stars and 59.9 gives one.
        String encourage = "默默一星，累觉不爱";
        if (score >= 90) {
            encourage = "无敌四星，所向披靡";
        } else if (score >= 80) {
            encourage = "超群三星，更进一步";
        } else if (score >= 60) {
            encourage = "萌萌二星，再接再厉";
        }

        String simpleTitle = "";
        // A null username was turned into an empty string above, so only the name is dropped. The
        // titles are inserted as given.
        simpleTitle = "【" + videoTitle + "】" + username + "在" + secondVideoTitle + "获得" + encourage;
        return simpleTitle;
    }


    /**
     * 判断是否为空.
     */
    public static boolean isEmptyText(String param) {
        // Besides null and the empty string, the literal text "null" also counts as empty, so
        // serialized nulls are caught too.
        if (TextUtils.isEmpty(param) || ("null".equals(param))) {
            return true;
        }
        return false;
    }
}
