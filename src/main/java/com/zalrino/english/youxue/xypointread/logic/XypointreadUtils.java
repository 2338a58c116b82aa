/*
 * Static helpers: most forward to PointreadUtils, and the listen-read ones map folder numbers to
 * and from widget positions.
 */
package com.zalrino.english.youxue.xypointread.logic;

import com.zalrino.synstudy.english.function.pointread.PointreadUtils;

import java.io.File;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The youxue readers' helpers: the e-book's page range, title and click guard, and the listen-read
 * picture numbers (its "pageNNN" folders, in order) and their widget positions.
 */
public class XypointreadUtils {

    private static final Pattern PAGE_FOLDER = Pattern.compile("page(\\d{3})");

    public static int[] getReadingPageRange(String dir) {
        return PointreadUtils.getReadingPageRange(dir);
    }

    public static String organizeTitle2(String stairTitle, String secondaryTitle) {
        return PointreadUtils.organizeTitle2(stairTitle, secondaryTitle);
    }

    public static boolean isFastClick() {
        return PointreadUtils.isFastClick();
    }

    /** the numbers of the picture folders, ascending */
    public static int[] getListenReadPageRange(String dir) {
        // A null dir, or a path that is not a readable directory, leaves files null and gives an
        // empty array.
        File[] files = dir == null ? null : new File(dir).listFiles();
        int[] nums = new int[files == null ? 0 : files.length];
        int count = 0;
        if (files != null) {
            for (File file : files) {
                Matcher m = PAGE_FOLDER.matcher(file.getName());
                // Only folders named exactly "page" plus three digits count: page003 and page001
                // give [1, 3], while page1000 or a plain file named page002 are skipped.
                if (file.isDirectory() && m.matches()) {
                    nums[count++] = Integer.parseInt(m.group(1));
                }
            }
        }
        // The array was sized for every entry; trimming drops the unused slots before sorting.
        nums = Arrays.copyOf(nums, count);
        Arrays.sort(nums);
        return nums;
    }

    public static int getNumWithPosition(int position, int[] nums) {
        // A position outside the array gives -1.
        return position >= 0 && position < nums.length ? nums[position] : -1;
    }

    public static int getPositionWithNum(int num, int[] nums) {
        // nums must be sorted, as getListenReadPageRange returns it. A missing number falls back
        // to position 0: 3 in [1, 3, 7] gives 1, but 5 gives 0.
        int position = Arrays.binarySearch(nums, num);
        return position < 0 ? 0 : position;
    }
}
