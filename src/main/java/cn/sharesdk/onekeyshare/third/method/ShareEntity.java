/*
 * Shares a web page to one ShareSDK platform, looked up by the name given at construction, and
 * reports the outcome with a short toast. The label and icon fill the share dialog's grid cell.
 * share builds the ShareParams, sets a listener on the platform and then starts the share.
 */
package cn.sharesdk.onekeyshare.third.method;

import android.content.Context;
import android.widget.Toast;

import com.visualing.kinsun.core.VisualingCoreShare;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * One platform of ShareSDK: shares a web page (title, text, link, image) there.
 */
public class ShareEntity implements VisualingCoreShare {

    /**
     * ShareSDK's platform name, passed to ShareSDK.getPlatform on every share.
     */
    private final String platform;
    private final String name;
    /**
     * Drawable resource shown in the grid cell.
     */
    private final int icon;

    public ShareEntity(String platform, String name, int icon) {
        this.platform = platform;
        this.name = name;
        this.icon = icon;
    }

    /** ShareSDK's name of the platform ("Wechat", "QQ", ...) */
    public String getPlatform() {
        return platform;
    }

    @Override
    public String getShareName() {
        return name;
    }

    @Override
    public int getShareIcon() {
        return icon;
    }

    @Override
    public void share(final Context context, String title, String content, String url, String imgUrl) {
        Platform.ShareParams params = new Platform.ShareParams();
        // The web-page type sends title, text, link and image together as one share.
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(content);
        params.setUrl(url);
        params.setImageUrl(imgUrl);
        Platform target = ShareSDK.getPlatform(platform);
        // The listener is set before share is started so this share's outcome reaches it; a cancel
        // shows no toast, and a success or error shows its toast on the context given to this
        // call.
        target.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        target.share(params);
    }
}
