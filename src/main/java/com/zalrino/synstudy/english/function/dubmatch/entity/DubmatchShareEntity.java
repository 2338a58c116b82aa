/*
 * A Serializable bundle of share text fields, a shares array and linkUrl, all public.
 */
package com.zalrino.synstudy.english.function.dubmatch.entity;

import java.io.Serializable;

public class DubmatchShareEntity implements Serializable {
    public String title;
    public String content;
    public String rightPath;
    public String[] shares;
    public String linkUrl;
}
