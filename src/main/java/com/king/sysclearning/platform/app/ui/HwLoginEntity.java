/*
 * Serializable holder for a Huawei account's openId, display name and photo URL. It is passed to
 * the phone-binding screen as an intent extra and forwarded to the auto-login call.
 */
package com.king.sysclearning.platform.app.ui;

import java.io.Serializable;

public class HwLoginEntity implements Serializable {

    // 登录成功后获得openId
    public String openId;
    public String displayName;
    public String photoUrl;


    public HwLoginEntity(String openId, String displayName, String photoUrl) {
        this.openId = openId;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }
}
