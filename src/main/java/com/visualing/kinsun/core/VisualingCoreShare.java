/*
 * One share target, given by its display name and icon, that shares a page from its title, text,
 * link and image link.
 */
package com.visualing.kinsun.core;

import android.content.Context;

/**
 * One share platform (WeChat, QQ, ...) offered by the share module: its name and icon in the share
 * dialog, and the share itself.
 */
public interface VisualingCoreShare {

    String getShareName();

    /** drawable resource id */
    int getShareIcon();

    void share(Context context, String title, String content, String url, String imgUrl);
}
