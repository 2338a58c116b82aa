/*
 * Both counts stay text, so callers must parse them before comparing.
 */
package com.zalrino.english.tempay.pay.entity.activation;

/**
 * 激活回复 ErrorMsg 里的设备次数：已用 DeviceCount，共 TotalDeviceCount（数字文本）
 */
public class PayMessage {

    public String DeviceCount;

    public String TotalDeviceCount;
}
