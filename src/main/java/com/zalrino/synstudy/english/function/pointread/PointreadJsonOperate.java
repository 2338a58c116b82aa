/*
 * Reads a JSON array file into a typed list with Gson. getPageTranslates supplies the element type
 * and read does the file handling. Every failure becomes an empty list, so callers can iterate
 * without null checks.
 */
package com.zalrino.synstudy.english.function.pointread;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadPageTranslate;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the book's translations, reciteTranslate.json:
 * [{"page": 2, "reciteTranslates": [{"chineseText": "..."}, ...]}, ...].
 */
public class PointreadJsonOperate {

    /** the pages' translations; empty when the file is missing or not such a list */
    public static List<PointreadPageTranslate> getPageTranslates(String path) {
        // The anonymous TypeToken subclass keeps the generic list type at runtime, so Gson builds
        // PointreadPageTranslate elements rather than maps.
        return read(path, new TypeToken<List<PointreadPageTranslate>>() {
        }.getType());
    }

    /** the JSON list of the file; empty when the file is missing or not such a list */
    public static <T> List<T> read(String path, Type type) {
        List<T> list = null;
        // A null path, a missing file or a directory all skip straight to the empty list.
        if (path != null && new File(path).isFile()) {
            // UTF-8 is given explicitly, so Chinese text decodes the same regardless of the
            // platform's default charset.
            try (Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8")) {
                list = new Gson().fromJson(reader, type);
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
            }
        }
        // Gson returns null for an empty file; that case and every failure become a new empty
        // list.
        return list == null ? new ArrayList<T>() : list;
    }
}
