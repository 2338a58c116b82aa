/*
 * Static helpers for the speak module. They average the non-negative last scores of a list, map
 * that average to star and fish counts, and save and read one UTF-8 text file per key in the
 * module's temp directory. They also split unit titles after their first all-digit word and build
 * a prepared MediaPlayer. The score helpers chain: the average, or -1 when nothing qualifies,
 * feeds both count mappers. The save and read helpers take the same temp directory from
 * SpeakModuleService.getInstance(), so one key always names the same file.
 */
package com.zalrino.synstudy.english.function.speak.logic;

import android.media.MediaPlayer;
import android.os.Environment;

import com.zalrino.synstudy.english.function.speak.entity.SpeakListEntity;
import com.visualing.kinsun.core.util.FileOperate;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class SpeakMainUtil {

	/**
	 * Set once by the static initializer, and stays null if the platform has no MD5 provider.
	 */
	protected static MessageDigest messagedigest = null;

	static {
		try {
			messagedigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException nsaex) {
			System.err.println("初始化失败，MessageDigest不支持MD5Util。");
			nsaex.printStackTrace();
		}
	}


	/*
	 * 计算平均分
	 */
	public static Float getComputionAvgScore(ArrayList<SpeakListEntity.GetListenSpeakListEntityDataList> list) {
		// -1 means no usable score: getScoreFishType returns -1 for it, while getScoreStartType
		// returns 1.
		if (list == null || list.size() < 1) {
			return (float) -1;
		} else {
			Float itemSum = (float) 0;
			int tempNumber = 0;
			for (int i = 0; i < list.size(); i++) {
				SpeakListEntity.GetListenSpeakListEntityDataList entity = list.get(i);
				// Only entries with a non-null, non-negative lastScore count, so scores 80, null,
				// -1, 70 average to (80+70)/2 = 75.
				if(entity.lastScore!=null && entity.lastScore>=0){
					tempNumber = tempNumber + 1;
					itemSum = itemSum + entity.lastScore.floatValue();
				}

			}
			// 全部未测试
			if (tempNumber == 0) {
				return (float) -1;
			}
			return Float.valueOf(Float.valueOf(itemSum / tempNumber));
		}
	}

	/*
	 * 获取星星个数
	 */
	public static int getScoreStartType(Float avgSortSocre) {
		int starType;
		// Null, negative, zero, anything below 60 and anything above 100 all give 1 star; 60 to
		// under 80 gives 2, 80 to under 90 gives 3, and 90 to 100 gives 4, so 75 gives 2.
		if (avgSortSocre == null || avgSortSocre < 0 || 0 == avgSortSocre) {
			starType = 1;
		} else if (avgSortSocre > 0 && avgSortSocre < 40) {
			starType = 1;
		} else if (avgSortSocre >= 40 && avgSortSocre < 60) {
			starType = 1;
		} else if (avgSortSocre >= 60 && avgSortSocre < 80) {
			starType = 2;
		} else if (avgSortSocre >= 80 && avgSortSocre < 90) {
			starType = 3;
		} else if (avgSortSocre >= 90 && avgSortSocre <= 100) {
			starType = 4;
		} else {
			starType = 1;
		}
		return starType;
	}

	/*
	 * 获取小鱼个数
	 */
	public static int getScoreFishType(Float avgSortSocre) {
		int fishType = -1;
		// Unlike the star count, null or negative input returns -1, and so does anything above
		// 100, since no branch matches it; from 0 the count runs 1 to 5, stepping up at 40, 60, 80
		// and 90.
		if (avgSortSocre == null || avgSortSocre < 0) {
			return fishType;
		} else if (0 == avgSortSocre) {
			fishType = 1;
		} else if (avgSortSocre > 0 && avgSortSocre < 40) {
			fishType = 1;
		} else if (avgSortSocre >= 40 && avgSortSocre < 60) {
			fishType = 2;
		} else if (avgSortSocre >= 60 && avgSortSocre < 80) {
			fishType = 3;
		} else if (avgSortSocre >= 80 && avgSortSocre < 90) {
			fishType = 4;
		} else if (avgSortSocre >= 90 && avgSortSocre <= 100) {
			fishType = 5;
		}
		return fishType;
	}

	/*
	 * 保存key值，只对应了一个文件。
	 */
	public static void saveOnlyKeyFile(String keyString, String loadEntityString) {
		if (keyString == null || loadEntityString == null) {
			return;
		}
		// The key is the file name itself, so getOnlyKeyFile with the same key reads back what is
		// written here.
		File fileSD = new File(SpeakModuleService.getInstance().iStorage().getTempDir(),keyString);
		if (!fileSD.getParentFile().exists()) {
			fileSD.getParentFile().mkdirs();
		}
		// Any existing file or directory with that name is removed first, so the new content fully
		// replaces it.
		if (fileSD.exists()) {
			FileOperate.deleteFileOrDir(fileSD);
		}
		byte[] buffersString = null;
		BufferedOutputStream out = null;
		try {
			// 获取UTF-8类型的字节数组。
			buffersString = loadEntityString.getBytes("UTF-8");
			// 生成需要的文件。
			fileSD.createNewFile();
			out = new BufferedOutputStream(new FileOutputStream(fileSD));
			out.write(buffersString, 0, buffersString.length);
			out.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Errors are only printed and the method returns normally, so the caller gets no
			// result to check.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/*
	 * 获取keyString。
	 */
	public static String getOnlyKeyFile(String keyString) {
		if (keyString == null) {
			return null;
		}
		String contentString = null;
		File file = new File(SpeakModuleService.getInstance().iStorage().getTempDir(),keyString);
		// A missing key or a key naming a directory gives null.
		if (!file.exists() || !file.isFile()) {
			return contentString;
		} else {
			contentString = FileOperate.ReadFile(file.getAbsolutePath());
		}
		return contentString;
	}

	/****
	 * 判断SD卡存在
	 */
	public static boolean sdCardExists() {
		// Only the MEDIA_MOUNTED state counts, so storage mounted read-only is reported as absent.
		String sDcString = android.os.Environment.getExternalStorageState();
		if (sDcString.equals(android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 在第一个纯数字的单词之后截断标题，eg:"Unit 5 Hello" 返回：{"Unit 5", " Hello"}。
	 * 
	 * @param srcString
	 */
	public static String[] clipTitleString(String srcString) {
		String[] strings = new String[2];
		strings[0] = "";
		strings[1] = "";
		if (srcString == null || srcString.equals("")) {
			return strings;
		}
		String numberChar = "";

		// Splitting on runs of spaces lets the loop find the first word made only of digits.
		String[] seps = srcString.split(" +");
		for (int i = 0; i < seps.length; i++) {
			if (seps[i].matches("[0-9]+")) {
				numberChar = seps[i];
				break;
			}
		}

		if ("".equals(numberChar)) {
			strings[0] = srcString;
			strings[1] = "";
		} else {
			// The cut goes after the first place the digit text appears, so "Lesson 12 Review"
			// finds "12" at index 7 and cuts at 9, giving "Lesson 12" and " Review".
			int lengthInt = srcString.indexOf(numberChar);
			strings[0] = srcString.substring(0, lengthInt + numberChar.length());
			strings[1] = srcString.substring(lengthInt + numberChar.length(), srcString.length());
		}

		return strings;
	}

	/**
	 * 优化title
	 */
	public static String organizeTitle2(String title1, String title2) {
		String realTitleString = "";
		String[] title = clipTitleString(title1);
		// With no second title, the first is returned unclipped; otherwise both are cut after
		// their numbers and joined, so "Unit 1 Hi" and "Unit 2 Bye" give "Unit 1/Unit 2".
		if (title2 == null || "".equals(title2)) {
			realTitleString = title1;
		} else {
			String[] title_second = clipTitleString(title2);
			realTitleString = title[0] + "/" + title_second[0];
		}
		return realTitleString;
	}

	/*
	 * 创建指定长度的String
	 */
	public static String createLengthString(int length) {
		String resultString = "";
		// A length of zero or less returns an empty string.
		for (int i = 0; i < length; i++) {
			resultString = resultString + "#";
		}
		return resultString;
	}

	/**
	 * 创建并准备好播放指定音频的多媒体播放器。
	 * 
	 * @param musicPathString
	 * @throws IllegalArgumentException
	 * @throws SecurityException
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public static MediaPlayer createAudioPlayer(String musicPathString)
			throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
		MediaPlayer mediaPlayer = new MediaPlayer();
		mediaPlayer.reset();
		mediaPlayer.setDataSource(musicPathString);
		// prepare() loads the source before it returns, so the caller can start playback at once;
		// a bad path or an IO error is thrown to the caller.
		mediaPlayer.prepare();
		return mediaPlayer;
	}

}
