/*
 * Small helpers for text, numbers, paths and the image viewer used by the task screens.
 */
package com.zalrino.sunnytask.utils;

import android.support.v4.app.FragmentTransaction;

import com.king.sysclearning.english.sunnytask.assign53.Assign53TaskDetailActivity;
import com.sz.syslearning.R;
import com.zalrino.sunnytask.fragment.ImageFragment;

import java.io.File;

/**
 * Text helpers of the task modules.
 */
public class StringUtils {

    private static final String NUMBERS = "零一二三四五六七八九";

    /** null, "", "null" and blanks count as empty */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0 || "null".equals(text.trim());
    }

    /**
     * 阿拉伯数字转中文数字（1 → 一，10 → 十，12 → 十二，20 → 二十）
     */
    public static String transMath(int number) {
        if (number < 10) {
            // Only 0 to 99 map: every digit used must index within the ten characters of NUMBERS.
            return String.valueOf(NUMBERS.charAt(number));
        }
        // Example: 35 gives tens 3 and ones 5, so 三十五; a ones digit of 0 adds nothing, so 40 gives
        // 四十.
        int tens = number / 10;
        int ones = number % 10;
        return (tens == 1 ? "" : String.valueOf(NUMBERS.charAt(tens))) + "十"
                + (ones == 0 ? "" : String.valueOf(NUMBERS.charAt(ones)));
    }

    /**
     * 资源根目录换到模块目录下这本书的文件夹（书名即文件夹名）
     */
    public static void updateResRootString(String bookName) {
        String base = QuestionUtil.getResBase();
        if (base != null) {
            // Nothing changes when no module folder was saved. The new root ends with a separator
            // because other paths are appended to it as strings.
            SharedPreferencesUtil.savaResRoot(new File(base, bookName).getPath() + File.separator);
        }
    }

    /**
     * 大图查看：本地有图用本地图，否则用网络地址
     */
    public static void addImageFragment(String unitId, String url, Assign53TaskDetailActivity activity) {
        if (isEmpty(url)) {
            return;
        }
        String local = QuestionUtil.imagePath(unitId, url);
        // The relative image path is checked under the resource root. ImageFragment receives the
        // relative path when the file exists, otherwise the address.
        String image = new File(SharedPreferencesUtil.getResRoot() + local).exists() ? local : url;
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, ImageFragment.newInstance(unitId, image), "imageFragment");
        // Allowing state loss lets the add go through even after the activity has saved its state,
        // where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }

    /**
     * 毫秒转 分:秒（65000 → 01:05）
     */
    public static String getShowTime(long millis) {
        // Milliseconds are truncated, so 65999 also shows 01:05, and an hour shows 60:00.
        long seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
