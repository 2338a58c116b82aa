/*
 * Static helpers that cut a title after its first all-digit word and join two cut titles with a
 * slash.
 */
package com.zalrino.synstudy.english.function.workbook.logic;

public class WorkbookMethodService {

	// 截取标题的逻辑
	public static String[] clipTitleString(String value) {
		String[] strs = { "", "" };
		String digit = "";
		if (value == null || value.equals("")) {
			return strs;
		}
		// For "Unit 12 My School", the digit word is "12" at index 5, giving "Unit 12" and " My
		// School". indexOf takes the first place those digits appear, which may be inside an
		// earlier word.
		String[] seps = value.split(" +");
		for (int i = 0; i < seps.length; i++) {
			if (seps[i].matches("[0-9]+")) {
				digit = seps[i];
				break;
			}
		}
		if ("".equals(digit)) {
			strs[0] = value;
			strs[1] = "";
		} else {
			int index = value.indexOf(digit);
			strs[0] = value.substring(0, index + digit.length());
			strs[1] = value.substring(index + digit.length(), value.length());
		}
		return strs;
	}

	// 处理应用页面的标题
	public static String organizeTitle(String rawTitleEStair,
			String rawTitleESecondaryArr) {
		String title;
		String[] stairTitle = WorkbookMethodService
				.clipTitleString(rawTitleEStair);
		// For example, "Unit 3 Food" and "Lesson 1 Eat" give "Unit 3/Lesson 1", and an empty
		// second title gives "Unit 3".
		if (rawTitleESecondaryArr == null
				|| "".equals(rawTitleESecondaryArr)) {
			title = stairTitle[0];
		} else {
			String[] secondaryTitle = WorkbookMethodService
					.clipTitleString(rawTitleESecondaryArr);
			title = stairTitle[0] + "/"
					+ secondaryTitle[0];
		}
		return title;
	}
}
