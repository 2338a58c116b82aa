/*
 * Holds one video entry of a reader as public fields; the string fields default to an empty string
 * rather than null.
 */
package com.cs.zalrino.synstudy.english.csfunction.readers.entity;

public class ReaderVideoInfo {
    public String VedioID = "";
    public String ReaderID = "";
    public String Sort = "";
    public String Scale = "";
    public String URL = "";
    public boolean isEndView = false;
    public  int postion;
}
