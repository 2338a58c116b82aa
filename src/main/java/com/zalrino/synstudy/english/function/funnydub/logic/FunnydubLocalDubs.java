/*
 * Reads and writes lists of dubs as JSON files named per book app, so the same code serves flows
 * that differ only in their storage service and file-name prefix. read never returns null and
 * write replaces a file's whole content. remove edits a list in memory, and the caller writes it
 * back.
 */
package com.zalrino.synstudy.english.function.funnydub.logic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The dubs a dubbing module keeps on the device, per app (book version): the not published ones
 * ({@link com.zalrino.synstudy.english.function.funnydub.net.FunnydubConstant#FILE_NOT_PUBLISH_VIDEO_INFO})
 * and the drafts, not composed yet (FILE_NOT_COMPOSE_VIDEO_INFO), each a JSON list in the module's
 * temp folder named "&lt;AppID&gt;&lt;prefix&gt;&lt;file&gt;". The funny dub's have no prefix; the youxue
 * dubbing's are "yx_" in its own folder.
 */
public final class FunnydubLocalDubs {

    /** the funny dub's own lists */
    public static final FunnydubLocalDubs FUNNYDUB = new FunnydubLocalDubs(FunnydubModuleService.getInstance(), "");

    /**
     * The module supplies both the storage and the current book's app id.
     */
    private final VisualingCoreExtraService module;
    private final String prefix;

    public FunnydubLocalDubs(VisualingCoreExtraService module, String prefix) {
        this.module = module;
        this.prefix = prefix;
    }

    /** @return the list; empty when there is none */
    public List<FunnydubVideoInfo> read(String file) {
        VisualingCoreStorageSpace iStorage = module.iStorage();
        String json = iStorage.getStringFromPath(iStorage.getTempDir() + File.separator + name(file));
        List<FunnydubVideoInfo> datas = null;
        try {
            datas = new Gson().fromJson(json, new TypeToken<List<FunnydubVideoInfo>>() {
            }.getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // A missing or empty file gives Gson null, and malformed JSON is caught after its stack
        // trace is printed. Both end as a new empty list that the caller may add to.
        return datas == null ? new ArrayList<FunnydubVideoInfo>() : datas;
    }

    public void write(String file, List<FunnydubVideoInfo> datas) {
        module.iStorage().saveStringtoPath(new Gson().toJson(datas), File.separator + name(file));
    }

    /**
     * Takes the dubs of the video (by its ID) out of the list.
     *
     * @return whether there were any
     */
    public static boolean remove(List<FunnydubVideoInfo> datas, FunnydubVideoInfo video) {
        boolean removed = false;
        // Walking from the end keeps the indices of unvisited entries valid as entries are
        // removed. Every entry with the video's ID goes, not only the first.
        for (int i = datas.size() - 1; i >= 0; i--) {
            if (video.getID().equals(datas.get(i).getID())) {
                datas.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    /**
     * For app id A, prefix "yx_" and file F the name is A followed by "yx_" and F; with the empty
     * prefix it is A followed by F.
     */
    private String name(String file) {
        return module.iDigitalBooks().getDigitalBookAppId() + prefix + file;
    }
}
