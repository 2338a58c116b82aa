package com.zalrino.synstudy.english.function.funnydub.logic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The dubs kept on the device, per app (book version): the not published ones
 * ({@link com.zalrino.synstudy.english.function.funnydub.net.FunnydubConstant#FILE_NOT_PUBLISH_VIDEO_INFO})
 * and the drafts, not composed yet (FILE_NOT_COMPOSE_VIDEO_INFO), each a JSON list in the module's
 * temp folder named "&lt;AppID&gt;&lt;file&gt;".
 */
public final class FunnydubLocalDubs {

    private FunnydubLocalDubs() {
    }

    /** @return the list; empty when there is none */
    public static List<FunnydubVideoInfo> read(String file) {
        VisualingCoreStorageSpace iStorage = FunnydubModuleService.getInstance().iStorage();
        String json = iStorage.getStringFromPath(iStorage.getTempDir() + File.separator + appId() + file);
        List<FunnydubVideoInfo> datas = null;
        try {
            datas = new Gson().fromJson(json, new TypeToken<List<FunnydubVideoInfo>>() {
            }.getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return datas == null ? new ArrayList<FunnydubVideoInfo>() : datas;
    }

    public static void write(String file, List<FunnydubVideoInfo> datas) {
        FunnydubModuleService.getInstance().iStorage().saveStringtoPath(new Gson().toJson(datas), File.separator + appId() + file);
    }

    /**
     * Takes the dubs of the video (by its ID) out of the list.
     *
     * @return whether there were any
     */
    public static boolean remove(List<FunnydubVideoInfo> datas, FunnydubVideoInfo video) {
        boolean removed = false;
        for (int i = datas.size() - 1; i >= 0; i--) {
            if (video.getID().equals(datas.get(i).getID())) {
                datas.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    private static String appId() {
        return FunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookAppId();
    }
}
