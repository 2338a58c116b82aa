/*
 * Hosts the match sign-up web page inside a DubmatchWebViewActivity and bridges it to native code
 * through a WVJBWebViewClient. init configures the WebView, registers the JS-callable handlers and
 * loads the sign-up page, but only when a user ID exists. The handlers let the page close the
 * host, broadcast sign-up success, share, switch class and start the game. The Telephone value
 * from a ChangeClass request is kept in phone and sent back by selectClassInfo when a
 * DubmatchChangeClassEventMsg arrives. enableCall decides whether clickReturn hands the back press
 * to the page.
 */
package com.zalrino.synstudy.english.function.dubmatch;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchChangeClassEventMsg;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchRegeditSuccessEvent;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchModuleService;
import com.zalrino.synstudy.english.function.dubmatch.net.DubmatchActionDo;
import com.zalrino.synstudy.english.function.support.FunctionBaseFragment;
import com.visualing.kinsun.core.VisualingCoreOnResult;
import com.visualing.kinsun.core.VisualingCoreOnRouter;
import com.visualing.kinsun.core.application.SimpleNavigationCallback;
import com.visualing.kinsun.ui.core.web.WVJBWebViewClient;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DubmatchWebContentFragment extends FunctionBaseFragment implements View.OnClickListener, WVJBWebViewClient.WVJBResponseCallback {

    /**
     * init uses this directly, so it must already refer to the layout's WebView when onViewCreated
     * runs.
     */
    WebView webviw;
    Button bton;
    /**
     * Set in onViewCreated by casting getActivity(), so this fragment may only be attached to a
     * DubmatchWebViewActivity. The handlers use it to finish the host and to read its resourceUrl.
     */
    DubmatchWebViewActivity acticity;
    WVJBWebViewClient webViewClient;

    @Override
    public void onClick(View v) {
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.dubmatch_act_fuction_film_content;
    }

    @Override
    public void onViewCreated(View contentView) {
        showContentView();
        acticity = (DubmatchWebViewActivity) getActivity();
        init();
    }

    @Override
    public String getModuleName() {
        return "dubmatch";
    }

    @Override
    public void onDetach() {
        // Undoes the registration made in onAttach, so DubmatchChangeClassEventMsg stops reaching
        // a detached fragment.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    private void init() {
        // Returning true consumes every long press, so the WebView's default long-press handling,
        // such as text selection, never starts.
        webviw.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webviw.getSettings().setJavaScriptEnabled(true);
        webviw.setWebChromeClient(new WebChromeClient());
        // The bridge client has to exist before regeditControl registers handlers on it. Setting
        // this fragment as its script callback is what later flips enableCall.
        webViewClient = new WVJBWebViewClient(webviw);
        webViewClient.enableLogging();
        webViewClient.setAddScriptCallBack(this);
        webviw.setWebViewClient(webViewClient);
        webviw.getSettings().setUseWideViewPort(true);
        webviw.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webviw.getSettings().setLoadWithOverviewMode(true);
        webviw.getSettings().setDomStorageEnabled(true);
        String appCachePath = acticity.getCacheDir().getAbsolutePath();
        webviw.getSettings().setAppCachePath(appCachePath);
        webviw.getSettings().setAllowFileAccess(true); // 设置允许访问文件数据
        webviw.getSettings().setAppCacheEnabled(false);
        String userID = iUser().getUserID();
        // With no user ID nothing is registered and no page is loaded, leaving the WebView blank.
        // An empty but non-null ID still loads the page.
        if (userID != null) {
            regeditControl();
            // Example: user ID u1 and app ID a1 give "?UserID=u1&AppID=a1&Version=V1" after the
            // module address and sign-up path. The values are inserted as-is.
            String url = new DubmatchActionDo().getDefaultModuleAddress() + "/LZInterestDubbingGameWeb/liuzhou/Apply/Index?UserID="
                    + userID + "&AppID=" + iDigitalBooks().getDigitalBookAppId() + "&Version=V1";
                webviw.loadUrl(url);
        }
    }

    private void regeditControl() {
        // js调用android原生方法
        webViewClient.registerHandler("finish", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                acticity.finish();
            }
        });

        // 报名成功
        webViewClient.registerHandler("regeditSuccess", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                EventBus.getDefault().post(new DubmatchRegeditSuccessEvent());
            }
        });

        // 分享
        webViewClient.registerHandler("shareThirdparty", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                try {
                    // The payload must be a JSON object whose data member holds shareUrl. A
                    // missing key or malformed text throws JSONException, which is only logged, so
                    // nothing is shared.
                    JSONObject jsonObject = new JSONObject(data.toString());
                    String shareUrl = jsonObject.getJSONObject("data").getString("shareUrl");
                    // The result is discarded, but getString still throws if shareType is absent,
                    // so that case skips the share too.
                    jsonObject.getJSONObject("data").getString("shareType");

                    aShare("我在参加2018年柳州市小学生才艺展示（个人活动）",
                            acticity.getResources().getString(R.string.function_share_info_str),
                            shareUrl,
                            "asset://platform/person/share.png");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // 切换班级
        webViewClient.registerHandler("ChangeClass", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                try {
                    // data + "" turns a null payload into the text "null", which fails to parse.
                    // On any parse failure phone keeps its earlier value, and the route to the
                    // join-class screen still runs.
                    JSONObject jsonObject = new JSONObject(data + "");
                    String phone = jsonObject.getString("Telephone");

                    // Kept so selectClassInfo can return it to the page when the class-change
                    // event arrives.
                    DubmatchWebContentFragment.this.phone = phone + "";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DubmatchModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                    @Override
                    public Postcard onRouter() {
                        return ARouter.getInstance().build("/person/PersonGradeStudentJoinClassActivity");
                    }
                }, new VisualingCoreOnResult() {
                    @Override
                    public void onResult(String result) {
                        // Any result from the join-class screen, whatever its text, reloads the
                        // current page.
                        webviw.reload();
                    }
                });
            }
        });

        webViewClient.registerHandler("gotoStartGame", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                DubmatchModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                    @Override
                    public Postcard onRouter() {
                        // The resource URL comes from the host activity. The host is finished only
                        // when the download screen arrives, and stays open if the route is lost.
                        return ARouter.getInstance().build("/funnydub/DubmatchDownloadActivity").withString("resourceUrl", acticity.resourceUrl);
                    }
                }, new SimpleNavigationCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        super.onArrival(postcard);
                        acticity.finish();
                    }
                });
            }
        });
    }

    /**
     * Runs on the main thread because it calls into the WebView bridge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DubmatchChangeClassEventMsg event) {
        selectClassInfo();
    }

    String phone = "";
    /**
     * Builds a map of UserID, Telephone and AppID, serialises it with Gson and passes it to the
     * page's selectClassInfo handler; the reply is ignored. Example: after a ChangeClass with
     * Telephone 123 the map carries "123"; before any such request it carries an empty string.
     */
    public void selectClassInfo(){
        HashMap<String, String> value = new HashMap<>();
        String userID = iUser().getUserID();
        value.put("UserID", userID);
        value.put("Telephone", phone + "");
        value.put("AppID", iDigitalBooks().getDigitalBookAppId() + "");

        webViewClient.callHandler("selectClassInfo", new Gson().toJson(value), new WVJBWebViewClient.WVJBResponseCallback() {
            @Override
            public void callback(Object data) {
            }
        });
    }

    /**
     * Becomes true once the bridge reports its script added (the callback below) and is never
     * reset.
     */
    boolean enableCall = false;

    @Override
    public void callback(Object data) {
        enableCall = true;
    }

    /**
     * Returns false while the bridge is not ready, telling the caller the press was not handled.
     * Once ready, it forwards the press to the page's returnClick handler and returns true.
     */
    public boolean clickReturn() {
        boolean result = false;
        if (!enableCall) {
            result = false;
        } else {
            callclickReturn();
            result = true;
        }
        return result;
    }

    public void callclickReturn() {
        // Sends an empty JSON object; the page's reply is ignored.
        webViewClient.callHandler("returnClick", "{}", new WVJBWebViewClient.WVJBResponseCallback() {
            @Override
            public void callback(Object data) {
            }
        });
    }

}
