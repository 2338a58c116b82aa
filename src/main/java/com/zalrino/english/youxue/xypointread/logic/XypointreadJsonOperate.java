package com.zalrino.english.youxue.xypointread.logic;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zalrino.english.youxue.xypointread.entity.XyPageToNum;
import com.zalrino.english.youxue.xypointread.entity.XypointreadPageTranslate;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the readers' JSON files of the unzipped book: reciteTranslate.json and td_config.json.
 * A missing or unreadable file gives an empty list.
 */
public class XypointreadJsonOperate {

    public static List<XypointreadPageTranslate> getPageTranslates(String path) {
        return read(path, new TypeToken<List<XypointreadPageTranslate>>() {
        }.getType());
    }

    public static List<XyPageToNum> getPageToNums(String path) {
        return read(path, new TypeToken<List<XyPageToNum>>() {
        }.getType());
    }

    private static <T> List<T> read(String path, Type type) {
        List<T> list = null;
        if (path != null && new File(path).isFile()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8")) {
                list = new Gson().fromJson(reader, type);
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
            }
        }
        return list == null ? new ArrayList<T>() : list;
    }
}
