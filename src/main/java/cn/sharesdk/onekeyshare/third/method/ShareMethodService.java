/*
 * Builds the list of share platforms the share dialog offers: four ShareEntity values, each with
 * ShareSDK's platform name, a label from the string resources and an icon. The list can be
 * narrowed to the names a caller passes.
 */
package cn.sharesdk.onekeyshare.third.method;

import android.content.Context;

import com.rj.syslearning.R;
import com.visualing.kinsun.core.VisualingCoreShare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The share platforms the app offers.
 */
public class ShareMethodService {

    /**
     * Builds a new list on every call, always in the order Wechat, WechatMoments, QQ, QZone; the
     * grid shows them in that order.
     */
    public static List<VisualingCoreShare> initListShareEntity(Context context) {
        List<VisualingCoreShare> platforms = new ArrayList<>();
        platforms.add(new ShareEntity("Wechat", context.getString(R.string.share_wechat), R.drawable.share_icon_wechat));
        platforms.add(new ShareEntity("WechatMoments", context.getString(R.string.share_wechat_moments), R.drawable.share_icon_wechat_moments));
        platforms.add(new ShareEntity("QQ", context.getString(R.string.share_qq), R.drawable.share_icon_qq));
        platforms.add(new ShareEntity("QZone", context.getString(R.string.share_qzone), R.drawable.share_icon_qzone));
        return platforms;
    }

    /**
     * The platforms named (ShareSDK's names); all of them when none is named.
     */
    public static List<VisualingCoreShare> initListShareEntity(Context context, String[] names) {
        // A null or empty names array gives back all four platforms.
        List<VisualingCoreShare> platforms = initListShareEntity(context);
        if (names == null || names.length == 0) {
            return platforms;
        }
        // Filtering keeps the fixed order, not the order of names, and ignores names that match
        // nothing; for example {"QQ", "Wechat", "Weibo"} gives Wechat, then QQ.
        List<String> wanted = Arrays.asList(names);
        List<VisualingCoreShare> named = new ArrayList<>();
        for (VisualingCoreShare platform : platforms) {
            // The cast holds because the list built above holds only ShareEntity values.
            if (wanted.contains(((ShareEntity) platform).getPlatform())) {
                named.add(platform);
            }
        }
        return named;
    }
}
