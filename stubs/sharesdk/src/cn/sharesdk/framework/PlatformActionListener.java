// Stand-in for ShareSDK's platforms (WeChat, QQ...), which can't be had: only the members the app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * The outcome of a share.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
