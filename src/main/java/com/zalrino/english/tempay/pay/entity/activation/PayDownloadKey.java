/*
 * The reply type that PayActionDo.activate sets for both activation calls.
 */
package com.zalrino.english.tempay.pay.entity.activation;

/**
 * 激活服务器的回复：Key 为用请求里的临时公钥加密的 DES 密钥，Info 为用它加密的激活信息（PayDownloadKeyInfo 的 JSON）
 */
public class PayDownloadKey {

    public String Key;

    public String Info;
}
