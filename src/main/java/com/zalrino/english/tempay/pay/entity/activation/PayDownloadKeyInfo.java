package com.zalrino.english.tempay.pay.entity.activation;

/**
 * 课本激活后的下载密钥信息（解密后的 JSON，经 Gson 读写），按用户和课本缓存
 */
public class PayDownloadKeyInfo {

    /** 资源包解密密钥，写入当前课本作 SecretKey */
    public String PchKey;
    /** 激活时间，格式 yyyy/MM/dd hh:mm:ss */
    public String ActivateTime;
    /** 有效月数（数字文本），激活时间加上它即到期时间 */
    public String Months;
    /** 缓存前填入的当前用户 */
    public String UserID;
    /** 缓存前填入的当前课本 */
    public String CourseID;

}
