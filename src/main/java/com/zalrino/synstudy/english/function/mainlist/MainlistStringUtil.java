/*
 * String helpers for catalogue titles and module ids: splitting a title after its first standalone
 * number, joining first- and second-level titles, lenient int parsing, and membership checks
 * against two module id lists.
 */
package com.zalrino.synstudy.english.function.mainlist;

import android.text.TextUtils;

import com.zalrino.synstudy.english.function.mainlist.net.MainlistConstant;

import java.util.Arrays;

/**
 * description:   String工具类
 */
public class MainlistStringUtil {

    /**
     * 截取title标题，在第一个纯数字片段之后分开
     *
     * @param title
     * @return 长度为2的String数组，其中 String[0]是到数字为止的部分，String[1]是其余部分
     */
    public static String[] clipTitleString(String title) {
        // Null or empty input returns two empty strings. For "Unit 3 My Family" the space-split
        // tokens are Unit, 3, My and Family. 3 is the first all-digit token and sits at index 5,
        // giving "Unit 3" and " My Family", with the leading space kept.
        String[] clipTitles = new String[]{"", ""};
        if (title != null && !title.equals("")) {
            String[] titles = title.split(" +");
            String digit = "";
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].matches("[0-9]+")) {
                    digit = titles[i];
                    break;
                }
            }

            if ("".equals(digit)) {// 没有阿拉伯数字
                clipTitles[0] = title;
                clipTitles[1] = "";
                return clipTitles;
            } else {
                int index = title.indexOf(digit);
                clipTitles[0] = title.substring(0, index + digit.length());
                clipTitles[1] = title.substring(index + digit.length(), title.length());
            }
        }
        return clipTitles;
    }

    /**
     * 目录显示名称规则：既有一级又有二级目录时，取一级目录的数字部分 +“/” +二级目录的数字部分作为显示名称；
     * 否则直接使用一级目录。
     *
     * @param stair     一级目录的内容
     * @param secondary 二级目录的内容
     * @return
     */
    public static String organizeTitle(String stair, String secondary) {
        String title = "";
        String[] stairTitle = clipTitleString(stair);
        if (secondary != null && !"".equals(secondary)) { // 有二级目录
            String[] secondaryTitle = clipTitleString(secondary);
            // Each level contributes its part up to the number. For example, "Unit 3 Family" with
            // "Lesson 2 Words" gives "Unit 3/Lesson 2". With no second level, the first title is
            // returned whole.
            title = stairTitle[0] + "/" + secondaryTitle[0];
        } else {
            title = stair;
        }
        return title;
    }

    public static int convertStringToInt(String str) {
        int i = 0;

        // Null, empty, "null" in any case, and anything parseInt rejects all yield 0. That
        // includes values past the int range, such as "99999999999".
        if (TextUtils.isEmpty(str) || str.equalsIgnoreCase("null")) {
            return i;
        }

        try {
            i = Integer.parseInt(str);
        } catch (Exception e) {
        }

        return i;
    }

    /**
     * description: 是否是大模块
     *
     * @param modualId
     * @return
     */
    public static boolean isModuleBinderOnCourse(String modualId) {
        // The trimmed id must match a list entry exactly, and a null id throws.
        return Arrays.asList(MainlistConstant.LARGE_MODULAR_IDS).contains(modualId.trim());
    }

    /**
     * description: 是否是友学模块
     *
     * @param modualId
     * @return
     */
    public static boolean isYXModule(String modualId) {
        return Arrays.asList(MainlistConstant.YOUXUE_MODULAR_IDS).contains(modualId.trim());
    }

}
