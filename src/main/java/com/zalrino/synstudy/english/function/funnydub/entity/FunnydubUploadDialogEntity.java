package com.zalrino.synstudy.english.function.funnydub.entity;

import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchUploadDialogEntity;

/**
 * One dialogue line's score as a publish sends it (DialogueNumber, DialogueScore).
 */
public class FunnydubUploadDialogEntity extends DubmatchUploadDialogEntity {
}
