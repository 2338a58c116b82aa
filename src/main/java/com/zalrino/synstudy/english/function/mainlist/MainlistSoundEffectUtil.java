/*
 * Plays the sound mapped to a module id, taken from under function/mainlist/.
 */
package com.zalrino.synstudy.english.function.mainlist;

import android.content.Context;

import com.zalrino.synstudy.english.function.mainlist.net.MainlistConstant;
import com.visualing.zalrino.media.support.MediaPlayerUtil;

/**
 * description:   音效播放
 */
public class MainlistSoundEffectUtil {

    public static void setModularSound(Context context, String moduleId){
        // MODULAR_ID and MODULAR_SOUND are parallel arrays matched by index. The first id equal to
        // the trimmed moduleId plays its sound; an unknown id plays nothing, and moduleId must be
        // non-null.
        for (int i = 0 ; i < MainlistConstant.MODULAR_SOUND.length;i++)   {
            if (moduleId.trim().equals(MainlistConstant.MODULAR_ID[i])){
                String soundPath = "function/mainlist/" + MainlistConstant.MODULAR_SOUND[i];
                MediaPlayerUtil.play(context, soundPath);
                break;
            }
        }
    }
}
