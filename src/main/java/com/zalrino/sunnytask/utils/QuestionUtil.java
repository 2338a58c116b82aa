/*
 * Locates and loads a task module's papers and media, using paths kept in SharedPreferences.
 * configEndQuestion runs on entering a module and stores the user, the module and the resource
 * folder. StringUtils.updateResRootString later derives the book's resource root from that folder,
 * and every path here is built by appending to that root. loadQuestions turns a paper's file into
 * an ordered list, and the media helpers map an address to its local file, falling back to the
 * address when no file is there.
 */
package com.zalrino.sunnytask.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;
import com.zalrino.sunnytask.bean.Question;
import com.zalrino.sunnytask.config.EnterConfig;

import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Where a task module's questions are: the module's unzipped folder is the resource root; a
 * paper's question file is {root}/zalriNo_sunnytask/QuestionFiles/{CatalogID}.json
 * ({"QuestionList":[...]}), its sounds and pictures are in {CatalogID}/Mp3/ and {CatalogID}/Img/
 * beside it, named as the last part of their address.
 */
public class QuestionUtil {

    /** the module folder the book folders of the resource root are in */
    private static final String RES_BASE = "SunyTaskResBase";

    /**
     * 进入模块：保存用户、模块、数据库与资源目录配置
     */
    public static void configEndQuestion(String userId, String resDir, String moduleName) {
        // the answers database (xUtils) works on the application
        x.Ext.init(VisualingCoreApplication.getInstance());
        new EnterConfig(userId, moduleName, resDir).saveCurrentConfig();
        // Keeps the module folder under RES_BASE; getResBase returns it to
        // StringUtils.updateResRootString.
        SharedPreferencesUtil.getStorageSpace().sharePreSave(RES_BASE, resDir);
    }

    static String getResBase() {
        return SharedPreferencesUtil.getStorageSpace().sharePreGet(RES_BASE);
    }

    private static String questionFolder() {
        // Plain string concatenation, so the resource root must end with a separator, as
        // updateResRootString gives it.
        return SharedPreferencesUtil.getResRoot() + SharedPreferencesUtil.getCurrentMAIN_FOLDER_URL();
    }

    private static String fileName(String url) {
        // Backslashes count as separators too: a\b/c.mp3 gives c.mp3, and a name with no separator
        // is returned whole.
        String name = url.replace('\\', '/');
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * 试卷的题目：分区按Sort排列，分区下的小题跟在分区后按Sort排列；没有题目文件时为null
     */
    public static List<Question> loadQuestions(String catalogId) {
        // Full path of the paper's question file inside the resource folder.
        File file = new File(questionFolder() + catalogId + ".json");
        String json = SharedPreferencesUtil.getStorageSpace().getStringFromPath(file.getAbsolutePath());
        // When getStringFromPath yields null, the result is null, which tells a missing file apart
        // from an empty paper.
        if (json == null) {
            return null;
        }
        JsonObject paper = JsonParser.parseString(json).getAsJsonObject();
        JsonArray list = paper.getAsJsonArray("QuestionList");
        // Gson builds every question from the QuestionList array, sections and children alike.
        List<Question> all = new Gson().fromJson(list, new TypeToken<List<Question>>() {
        }.getType());
        // Orders by ascending Sort. Collections.sort is stable, so equal Sort values keep their
        // file order.
        Comparator<Question> bySort = new Comparator<Question>() {
            @Override
            public int compare(Question a, Question b) {
                return a.Sort - b.Sort;
            }
        };
        // Sections are collected first because they set the outer order.
        List<Question> sections = new ArrayList<Question>();
        for (Question q : all) {
            if (q.isSection()) {
                sections.add(q);
            }
        }
        Collections.sort(sections, bySort);
        List<Question> sorted = new ArrayList<Question>();
        for (Question section : sections) {
            sorted.add(section);
            List<Question> children = new ArrayList<Question>();
            for (Question q : all) {
                // Children are matched by a ParentID equal to the section's QuestionID. A question
                // whose ParentID matches no section is left out of the result.
                if (section.QuestionID.equals(q.ParentID)) {
                    // A child without its own model takes its section's, so every child in the
                    // result carries a model whenever its section does.
                    if (q.QuestionModel == null) {
                        q.QuestionModel = section.QuestionModel;
                    }
                    children.add(q);
                }
            }
            Collections.sort(children, bySort);
            // Example: sections A (Sort 2) and B (Sort 1), with children a2 (Sort 2) and a1 (Sort
            // 1) under A, give B, A, a1, a2.
            sorted.addAll(children);
        }
        return sorted;
    }

    /**
     * 音频的本地路径（资源根目录下）
     */
    public static String cutUrlString(String unitId, String url) {
        // An absolute path: resource root, main folder, unit ID, sound folder, then file name.
        return questionFolder() + unitId + SharedPreferencesUtil.getCurrentMP3_FOLDER() + fileName(url);
    }

    /**
     * 图片相对资源根目录的路径
     */
    public static String imagePath(String unitId, String url) {
        // Relative to the resource root, unlike cutUrlString; StringUtils.addImageFragment
        // prepends the root itself when checking for the file.
        return SharedPreferencesUtil.getCurrentMAIN_FOLDER_URL() + unitId + SharedPreferencesUtil.getCurrentIMG_FOLDER()
                + fileName(url);
    }

    /**
     * 播放音频：本地有文件播本地，否则播网络地址
     */
    public static void selectMediaSource(Context context, String unitId, String url) {
        String local = cutUrlString(unitId, url);
        // Plays the local copy when one exists, otherwise streams from the address.
        MediaPlayerUtil.playFromSdCard(context, new File(local).exists() ? local : url);
    }
}
