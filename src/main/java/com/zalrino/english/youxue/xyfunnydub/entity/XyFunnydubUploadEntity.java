package com.zalrino.english.youxue.xyfunnydub.entity;

import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubUploadEntity;

/**
 * A published dub as it is recorded on the server: the funny dub's.
 */
public class XyFunnydubUploadEntity extends FunnydubUploadEntity {
}
