/*
 * Serializable bundle of share data: a title, content text, a link, a path and an array of share
 * strings.
 */
package com.king.sysclearning.english.report.records.entity;

import java.io.Serializable;

/**
 * 分享
 */
public class RecordsDramaContestShareEntity implements Serializable {
    public String title;
    public String content;
    public String linkUrl;
    public String rightPath;
    public String[] shares;
}
