package com.zalrino.synstudy.english.function.mainlist;

import java.io.File;

/**
 * 压缩抽象接口。
 */

public abstract class MainlistBaseArchiver {
    /**
     * log TAG
     */
    protected String TAG = this.getClass().getSimpleName();

    /**
     * 压缩/解压的回调接口。
     */
    public interface IArchiverListener {
        /**
         * 压缩开始
         */
        public void onStartArchiver();

        /**
         * 压缩进度
         *
         * @param total         总数
         * @param currentIdex   当前序号
         */
        public void onProgressArchiver(int total, int currentIdex);

        /**
         * 压缩结束
         *
         * @param unArchiverPath 如果是解压带有该参数，表示解压后文件目录，如果是压缩该参数没有作用。
         */
        public void onEndArchiver(String unArchiverPath);
    }

    /**
     * @param files       文件数组
     * @param archivePath 压缩文件路径
     */
    public abstract void doArchiver(File files[], String archivePath);

    /**
     * 解压zip操作
     *
     * @param zipPath      zip压缩文件路径
     * @param unZipPath    解压到那个文件
     * @param password     如果是加密的 ，可以传递该密码，不需要就传null
     * @param ch           编码
     * @param l            监听
     */
    public abstract void doUnArchiver(String zipPath, String unZipPath, String password, String ch, IArchiverListener l);
}
