/*
 * Title and SoundFile have no setters, so nothing in this class writes them. Because isplay is
 * transient, Java serialization and field-based mappers skip it.
 */
package com.zalrino.synstudy.english.function.workbook.entity;

/**
 * An exercise of a workbook page: its title and its sound file, relative to the workbook's folder.
 */
public class WorkbookETertiary {
	/** shown as playing; set from the screen's play messages, not read from the file */
	public transient boolean isplay;
	private String Title;
	private String SoundFile;

	public String getTitle() {
		return Title;
	}

	public String getSoundFile() {
		return SoundFile;
	}
}
