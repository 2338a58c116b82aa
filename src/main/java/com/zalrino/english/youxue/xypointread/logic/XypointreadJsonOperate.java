/*
 * Static parsing helpers. Each passes a file path and a captured list type to
 * PointreadJsonOperate.read and returns its result unchanged.
 */
package com.zalrino.english.youxue.xypointread.logic;

import com.google.gson.reflect.TypeToken;
import com.zalrino.english.youxue.xypointread.entity.XyPageToNum;
import com.zalrino.english.youxue.xypointread.entity.XypointreadPageTranslate;
import com.zalrino.synstudy.english.function.pointread.PointreadJsonOperate;

import java.util.List;

/**
 * Reads the readers' JSON files of the unzipped book: reciteTranslate.json and td_config.json.
 * A missing or unreadable file gives an empty list (PointreadJsonOperate#read).
 */
public class XypointreadJsonOperate {

    public static List<XypointreadPageTranslate> getPageTranslates(String path) {
        // The anonymous TypeToken subclass keeps the generic element type at run time, so Gson
        // builds youxue entities of the right class.
        return PointreadJsonOperate.read(path, new TypeToken<List<XypointreadPageTranslate>>() {
        }.getType());
    }

    public static List<XyPageToNum> getPageToNums(String path) {
        return PointreadJsonOperate.read(path, new TypeToken<List<XyPageToNum>>() {
        }.getType());
    }
}
