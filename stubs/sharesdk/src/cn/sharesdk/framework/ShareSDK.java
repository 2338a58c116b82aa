// Stand-in for ShareSDK's platforms (WeChat, QQ...), which can't be had: only the members the app calls.
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out the share platforms by name. Nothing leaves the device: each share is recorded in
 * {@link #getShared()} instead.
 */
public class ShareSDK {

    private static final List<Platform.ShareParams> shared = new ArrayList<>();

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /** what has been shared, oldest first */
    public static synchronized List<Platform.ShareParams> getShared() {
        return new ArrayList<>(shared);
    }

    static synchronized void record(Platform.ShareParams params) {
        shared.add(params);
    }
}
