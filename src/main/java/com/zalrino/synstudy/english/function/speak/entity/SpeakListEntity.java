/*
 * Serializable response for a speaking exercise list, holding finished and required counts and a
 * list of items. Each item carries server fields such as content, audio and serial numbers. It
 * also carries local fields for the last evaluation result, the recorded audio path, the uploaded
 * file id and the last score. An item can nest its own List of the same type.
 */
package com.zalrino.synstudy.english.function.speak.entity;

import com.visualing.zalrino.media.evalvoice.LineResult;

import java.io.Serializable;
import java.util.ArrayList;

public class SpeakListEntity extends SpeakGetSuccessEntity{

	GetListenSpeakListEntityData data;
	public static class GetListenSpeakListEntityData implements Serializable{
			public int FinishedTimes;
			public int RequiredTimes;
			public ArrayList<GetListenSpeakListEntityDataList> List;
	}

	public static class GetListenSpeakListEntityDataList implements Serializable{
			public int 	SerialNumber;
			public 	int Score;
		public 	int TextSerialNumber;
		public 	String Content;	//内容
			public 	String	Audio;
		public String AdditionInfo;

		public String AudioFileID;//录音ID
		public String Image;
		public String PlayTimes;

		{
			// Every new item starts with Score -1 instead of the int default 0.
			Score = -1;
		}
		public LineResult  lastLineResult;
		public String lastRecordAudioAddress;
        public String uploadAudioFileID;
		public Double  lastScore;

		public ArrayList<GetListenSpeakListEntityDataList> List;
	}


}
