/*
 * Holds the file path of one sound, readable only through its getter; toString includes the path
 * for logs.
 */
package com.zalrino.synstudy.english.function.listen.entity;

/**
 * One sound of a page in pageConfigs.json: its path under the book's resource address.
 */
public class ListenDialogButtonConfig {

	/**
	 * 音频文件路径
	 */
	private String soundFilePath;

	public ListenDialogButtonConfig() {
		super();
	}

	public String getSoundFilePath() {
		return soundFilePath;
	}

	@Override
	public String toString() {
		return "ListenDialogButtonConfig [soundFilePath=" + soundFilePath + "]";
	}

}
