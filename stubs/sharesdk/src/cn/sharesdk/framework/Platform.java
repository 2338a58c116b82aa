// Stand-in for ShareSDK's platforms (WeChat, QQ...), which can't be had: only the members the app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * A share platform (Wechat, WechatMoments, QQ, QZone): a share is recorded, then reported complete.
 */
public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        params.platform = name;
        ShareSDK.record(params);
        // Every share is reported complete at once, within this call, and onError or onCancel
        // never runs, unlike ShareSDK, which reports success, failure or cancel later, once the
        // platform answers.
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /**
     * What is shared: a web page with title, text and image.
     */
    public static class ShareParams {
        private String platform;
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private int shareType;

        public String getPlatform() {
            return platform;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
