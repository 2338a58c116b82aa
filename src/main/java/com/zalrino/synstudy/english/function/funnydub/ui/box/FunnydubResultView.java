package com.zalrino.synstudy.english.function.funnydub.ui.box;

/**
 * 配音结果界面
 */
public interface FunnydubResultView {
    /**
     * 上传成功回调
     */
    void uploadSuccess(String videoUploadUrl);

    /**
     * 获取资源路径
     */
    String getResourceUrl();
}
