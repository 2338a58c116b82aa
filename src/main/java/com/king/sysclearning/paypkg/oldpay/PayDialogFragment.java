/*
 * Shows an order-payment dialog that lists the available pay methods, starts a payment through the
 * chosen method's SDK and then asks the server whether the order was paid. A tap on a method posts
 * it on EventBus and calls doCommomMethod, which fetches the pay parameters; doPayAction then
 * hands them to dozfb or doWx, and both store orderId. The server check runs in dpPaySuccess,
 * which uses orderId and the countTime retry counter. It is reached from the Alipay result
 * callback, from a PayReportMsg event, from the dialog shown on return from WeChat, or from the
 * retry dialog. The outcome reaches the caller through PayStateListener, and a cancel reaches it
 * through PayUiCllickListener.
 */
package com.king.sysclearning.paypkg.oldpay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.king.sysclearning.paypkg.R;
import com.king.sysclearning.paypkg.ali.AliOrderInfo;
import com.king.sysclearning.paypkg.ali.AliPayUtil;
import com.king.sysclearning.paypkg.ali.PayResult;
import com.king.sysclearning.paypkg.oldpay.entity.PayDescEntity;
import com.king.sysclearning.paypkg.oldpay.entity.PayMethodEntity;
import com.king.sysclearning.paypkg.oldpay.entity.PayResultInterface;
import com.king.sysclearning.paypkg.oldpay.entity.event.PayReportMsg;
import com.king.sysclearning.paypkg.support.PaypkgBaseDialogFragment;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.visualing.kinsun.core.loading.FragmeDialogLoading;
import com.visualing.kinsun.core.network.internal.cliper.DESUtil;
import com.visualing.kinsun.core.network.internal.cliper.EnAndDescryptionUtlis;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.dialog.MaterialDialog;
import com.visualing.kinsun.ui.core.dialog.VisualingCoreDialogBuilder;
import com.visualing.kinsun.ui.core.util.Statistics;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付对话框
 */
public class PayDialogFragment extends PaypkgBaseDialogFragment
    implements View.OnClickListener {
  /**
   * Container that receives one inflated row per pay method in initView.
   */
  LinearLayout methods;
  PayDescEntity payDescEntity;
  /**
   * Filled from the "PayMethodEntitys" JSON argument and reordered by sortPayMethods before any
   * rows are built.
   */
  ArrayList<PayMethodEntity> payMethods = null;
  ImageView cancel;
  TextView orderName, orderPrice, orderDesc;
  /**
   * Shared loading dialog; its text is changed as the flow moves from the request, to the payment,
   * to the status check, and hideTipsProgressDialog closes it.
   */
  FragmeDialogLoading defaultDialog;

  PayStateListener payStateListener;
  PayUiCllickListener payUiCllickListener;

  private VisualingCoreDialogBuilder dialog;
  private VisualingCoreDialogBuilder tipsdialog;
  private VisualingCoreDialogBuilder suredialog;

  /**
   * Remaining status queries for one round of dpPaySuccess. It is decremented before each request,
   * so starting from 10 at most ten queries run one second apart. It is set back to 10 when a
   * round gives up.
   */
  int countTime = 10;//10次

  /**
   * Order id from the pay-parameter response; dpPaySuccess reports code -4 while it is null.
   */
  String orderId;
  private IWXAPI api;

  /**
   * Set right after the WeChat request is sent. It tells onResume that the user is coming back
   * from WeChat, and it is cleared by resetInWxZhi.
   */
  boolean isInWxZhiFu = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Registration here must stay paired with the unregister in onDetach, so that PayReportMsg
    // events reach only an attached fragment.
    EventBus.getDefault().register(this);
  }

  @Override
  public int getUserLayoutId() {
    return R.layout.oldpay_layout_order_dialog;
  }

  @Override
  public String getModuleName() {
    return "oldpay";
  }

  @Override
  public boolean isCancelable() {
    // Back press and outside touches cannot close the dialog; only the cancel button, a finished
    // payment or the caller can.
    return false;
  }

  @Override public void onViewCreated(View view) {
    initArgs();
    initView();
  }

  /**
   * Reads the order description and the method list from the arguments and falls back to empty
   * objects, so initView never sees null even when arguments are absent or the JSON is malformed.
   */
  private void initArgs() {
    Bundle argus = getArguments();
    if (argus != null) {
      payDescEntity = (PayDescEntity) argus.getSerializable("PayDescEntity");
    }

    try {
      if (argus != null) {
        String jsonString = argus.getString("PayMethodEntitys");

        // A parse failure is only printed; payMethods then stays null and is replaced by an empty
        // list below.
        payMethods = new Gson().fromJson(jsonString,
            new TypeToken<ArrayList<PayMethodEntity>>() {
            }.getType());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (payDescEntity == null) {
      payDescEntity = new PayDescEntity();
    }
    if (payMethods == null) {
      payMethods = new ArrayList<PayMethodEntity>();
    }
  }

  /**
   * Binds the order texts and builds one clickable row per sorted method; with an empty list the
   * dialog shows no rows.
   */
  private void initView() {
    defaultDialog = new FragmeDialogLoading();
    cancel.setOnClickListener(this);
    // Concatenating with "" shows a null field as the text "null" rather than throwing.
    orderName.setText(payDescEntity.payName + "");
    orderPrice.setText(payDescEntity.payFee + "");
    orderDesc.setText(payDescEntity.payDesc + "");
    {
      sortPayMethods();
    }
    for (int i = 0; i < payMethods.size(); i++) {
      final PayMethodEntity meth = payMethods.get(i);
      final ViewGroup views =
          (ViewGroup) getActivity().getLayoutInflater()
              .inflate(R.layout.oldpay_layout_order_dialog_item, null);
      methods.addView(views, new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
      View wxLayout = views.findViewById(R.id.wxLayout);
      ImageView fuction_speak_action_code =
          views.findViewById(R.id.fuction_pay_action_img);
      TextView payName1 = views.findViewById(R.id.payName1);
      // Only the icon and label are chosen by name; a method matching neither name keeps the row
      // layout's defaults.
      if (meth.PayWayName.contains("支付宝")) {
        fuction_speak_action_code.setImageResource(R.drawable.oldpay_pay_zfbogo);
        payName1.setText("支付宝支付");
      } else if (meth.PayWayName.contains("微信")) {
        fuction_speak_action_code.setImageResource(R.drawable.oldpay_pay_wxogo);
        payName1.setText("微信支付");
      }
      wxLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          // Disabling the row for one second blocks double taps, which would otherwise start two
          // pay requests.
          v.setEnabled(false);
          v.postDelayed(new Runnable() {
            @Override
            public void run() {
              v.setEnabled(true);
            }
          }, 1000);
          defaultDialog.showDialog(getActivity(), "请稍候...");
          // The chosen entity is broadcast before the request starts, so subscribers learn the
          // choice even if the request fails.
          EventBus.getDefault().post(meth);
          doCommomMethod(meth);
        }
      });
    }
  }

  /**
   * Rebuilds payMethods as WeChat first, then Alipay, then the rest in their original order.
   * Example: [支付宝A, 银行, 微信B] becomes [微信B, 支付宝A, 银行]. If two entries match the same name, only the
   * later one is kept.
   */
  private void sortPayMethods() {
    ArrayList<PayMethodEntity> payMethodsTemp =
        new ArrayList<PayMethodEntity>();
    PayMethodEntity wx = null;
    PayMethodEntity zfb = null;
    ArrayList<PayMethodEntity> Others = new ArrayList<PayMethodEntity>();
    for (int i = 0; i < payMethods.size(); i++) {
      final PayMethodEntity meth = payMethods.get(i);
      if (meth.PayWayName.contains("支付宝")) {
        zfb = meth;
      } else if (meth.PayWayName.contains("微信")) {
        wx = meth;
      } else {
        Others.add(meth);
      }
    }
    if (wx != null) {
      payMethodsTemp.add(wx);
    }
    if (zfb != null) {
      payMethodsTemp.add(zfb);
    }
    payMethodsTemp.addAll(Others);
    payMethods = payMethodsTemp;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.cancel) {
      Statistics.onEvent(rootActivity, "btn_zhifu_cancel");
      // A synthetic entity with PayWayID -1 is posted, so EventBus subscribers can tell a
      // cancellation apart from a real method choice.
      PayMethodEntity cancel = new PayMethodEntity();
      cancel.PayWayID = -1;
      cancel.PayWayName = "cancel";
      cancel.Description = "取消支付事件";
      EventBus.getDefault().post(cancel);
      if (payUiCllickListener != null) {
        payUiCllickListener.onCancel();
      }
      dismissAllowingStateLoss();
    }
  }

  @Override
  public void onDestroy() {
    if (defaultDialog != null) {
      defaultDialog.dismissDialog();
    }
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Returning from the WeChat app resumes this fragment; the user is then asked whether they
    // paid, because the SDK result may not have arrived.
    if (isInWxZhiFu) {
      hideTipsProgressDialog();
      resetInWxZhi();
      showTipsDia(getActivity());
    }
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
  }

  /**
   * Requests the pay parameters for the chosen method. Without payUrlOptions it sends a GET with
   * four fields; with options it uses their HTTP method and adds their params after those fields,
   * so a param with the same key replaces the default value.
   */
  private void doCommomMethod(final PayMethodEntity meth) {
    TestNetEntity netEntity;
    if (payDescEntity.payUrlOptions == null) {
      netEntity =
          new TestNetEntity(
              "发起支付,获取支付所需参数",
              payDescEntity.payUrl,
              "get");
      JsonObject data = new JsonObject();
      data.addProperty("PayWayID", "" + meth.PayWayID);
      data.addProperty("PayWay", "" + meth.PayWayName);
      data.addProperty("UserID", "" + payDescEntity.UserID);
      data.addProperty("TotalMoney", "" + payDescEntity.realFee);
      netEntity.setData(data);
    } else {
      netEntity =
          new TestNetEntity(
              "发起支付,获取支付所需参数",
              payDescEntity.payUrl,
              payDescEntity.payUrlOptions.httpMethod);
      JsonObject data = new JsonObject();
      data.addProperty("PayWayID", "" + meth.PayWayID);
      data.addProperty("PayWay", "" + meth.PayWayName);
      data.addProperty("UserID", "" + payDescEntity.UserID);
      data.addProperty("TotalMoney", "" + payDescEntity.realFee);
      Iterator<String> it =
          payDescEntity.payUrlOptions.httpParams.keySet().iterator();
      while (it.hasNext()) {
        String key = it.next();
        data.addProperty(key, payDescEntity.payUrlOptions.httpParams.get(key));
      }
      netEntity.setData(data);
    }
    netEntity.setType(String.class);
    new TestNetRecevier(getActivity(), netEntity).setShowDialog(false)
        .setListener(new NetSuccessFailedListener() {
          @Override
          public void onSuccess(
              final AbstractNetRecevier abstractNetRecevier,
              final String url, final String msg) {
            // The 800 ms delay lets the updated loading text show before control passes to the pay
            // SDK.
            defaultDialog.setText("正在发起支付，请确认后返回");
            cancel.postDelayed(new Runnable() {
              @Override
              public void run() {
                try {
                  doPayAction(meth, msg);
                } catch (Exception e) {
                  // Any exception from parsing or from the SDK call is routed to the same failure
                  // path as a network error, with a fixed message.
                  onFailed(abstractNetRecevier, url, "数据解析异常");
                }
              }
            }, 800);
          }

          @Override
          public void onFailed(AbstractNetRecevier abstractNetRecevier,
                               String url, String msg) {
            // A non-empty server message is shown as it is; otherwise code -4 gives the "no order
            // id" text.
            if (msg != null && !"".equals(msg)) {
              showPurchaseFailedDia(getActivity(), (Object) msg);
            } else {
              showPurchaseFailedDia(getActivity(), (Object) (-4));
            }
          }
        }).run();
  }

  /**
   * Dispatches by method name; a name matching neither branch starts no payment here.
   */
  private void doPayAction(PayMethodEntity meth, String msg)
      throws JSONException {
    if (meth.PayWayName.contains("支付宝")) {
      Statistics.onEvent(rootActivity, "btn_zhifu_zhifubao");
      dozfb(msg);
    } else if (meth.PayWayName.contains("微信")) {
      Statistics.onEvent(rootActivity, "btn_zhifu_weixin");
      JSONObject data = new JSONObject(msg);
      // The WeChat API object is created once with the app id from payDescEntity and reused on
      // later taps.
      if (api == null) {
        api = WXAPIFactory.createWXAPI(getActivity(),
            payDescEntity.AppId_Wx);
      }
      // A WeChat install reporting a support level below this threshold cannot pay, so the flow
      // ends through onFail without sending a request.
      if (api.getWXAppSupportAPI() < 0x22000001) {
        Toast.makeText(getActivity(), "请确保已安装具有支付功能的微信版本", Toast
            .LENGTH_SHORT).show();
        hideTipsProgressDialog();
        onFail();
      } else {
        doWx(data);
      }
    }
  }

  /**
   * 查询支付结果，失败时自动重试
   */
  protected void dpPaySuccess() {
    dpPaySuccess(true);
  }

  /**
   * Queries the order status once. With repeatJudge true a failure is retried every second until
   * countTime reaches 0, and then a retry dialog (-5) is shown. With false a failure only hides
   * the loading dialog.
   */
  protected void dpPaySuccess(final boolean repeatJudge) {
    if (orderId == null) {

      showPurchaseFailedDia(getActivity(), (Object) (-4));
      return;
    }
    defaultDialog.setText("正在获取支付状态，请不要离开");
    countTime--;

    EnAndDescryptionUtlis enAndDescryptionUtlis =
        new EnAndDescryptionUtlis();
    String encryptedOrderId = orderId;
    try {
      // If key generation or DES encryption throws, the plain orderId is sent unchanged, because
      // encryptedOrderId was initialised to it.
      enAndDescryptionUtlis.generatorPublicAndPrivateKeyString();
      encryptedOrderId =
          DESUtil.getEncryptMessage(orderId, enAndDescryptionUtlis.desKey);
    } catch (Exception e) {
      e.printStackTrace();
    }
    TestNetEntity netEntity;
    if (payDescEntity.surePayUrlOptions == null) {
      netEntity = new TestNetEntity("获取订单结果",
          payDescEntity.surePayUrl, "get");
      JsonObject data = new JsonObject();
      data.addProperty("Key",
          enAndDescryptionUtlis.getEncryptMessageByPublicKey());
      data.addProperty("OrderID", encryptedOrderId);
      netEntity.setData(data);
    } else {
      netEntity =
          new TestNetEntity("获取订单结果", payDescEntity.surePayUrl,
              payDescEntity.surePayUrlOptions.httpMethod);
      JsonObject data = new JsonObject();
      // The configured params are added first, so the Key and OrderID added after them always
      // override a param with the same name.
      Iterator<String> it =
          payDescEntity.surePayUrlOptions.httpParams.keySet().iterator();
      while (it.hasNext()) {
        String key = it.next();
        data.addProperty(key,
            payDescEntity.surePayUrlOptions.httpParams.get(key));
      }
      data.addProperty("Key",
          enAndDescryptionUtlis.getEncryptMessageByPublicKey());
      data.addProperty("OrderID", encryptedOrderId);
      netEntity.setData(data);
    }
    netEntity.setType(String.class);
    new TestNetRecevier(getActivity(), netEntity).setShowDialog(false)
        .setListener(new NetSuccessFailedListener() {
          @Override
          public void onSuccess(final AbstractNetRecevier abstractNetRecevier,
                                final String url,
                                final String msg) {
            // Any success response counts as paid, and the body is passed on to the caller
            // unchanged through the success dialog.
            defaultDialog.setText("请稍候...");
            resetInWxZhi();
            showSuccessDia(getActivity(), msg);
          }

          @Override
          public void onFailed(final AbstractNetRecevier abstractNetRecevier,
                               final String url, final String msg) {
            if (countTime > 0 && repeatJudge) {
              cancel.postDelayed(new Runnable() {
                @Override
                public void run() {
                  dpPaySuccess();
                }
              }, 1 * 1000);
            } else {
              cancel.postDelayed(new Runnable() {
                @Override
                public void run() {
                  // The counter is reset before the dialog appears, so the retry button on the -5
                  // dialog starts a fresh round of ten queries.
                  countTime = 10;
                  if (repeatJudge) {
                    showPurchaseDia(getActivity(), -5);
                  } else {
                    hideTipsProgressDialog();
                  }
                }
              }, 200);
            }
          }
        }).run();
  }

  /**
   * Final step after a confirmed payment; exceptions from closing are ignored, for example when
   * the fragment is already gone.
   */
  protected void doSuccessPayResult(String msg) {
    try {
      hideTipsProgressDialog();
      dismissAllowingStateLoss();
    } catch (Exception e) {
    }
  }

  void resetInWxZhi() {
    isInWxZhiFu = false;
  }

  /**
   * Reads orderid and the fields WeChat needs from the server JSON; a missing key throws
   * JSONException, which doCommomMethod reports as a parse failure.
   */
  protected void doWx(JSONObject data) throws JSONException {
    orderId = data.getString("orderid");
    PayReq payReq = new PayReq();

    payReq.appId = data.getString("appid");
    payReq.partnerId = data.getString("partnerid");
    payReq.prepayId = data.getString("prepayid");
    payReq.nonceStr = data.getString("noncestr");
    payReq.timeStamp = data.getString("timestamp");
    payReq.packageValue = data.getString("package");
    payReq.sign = data.getString("sign");

    api.registerApp(payReq.appId);
    api.sendReq(payReq);
    // The flag is set only after the request is sent, so a failed send leaves onResume quiet.
    isInWxZhiFu = true;
  }

  /**
   * 调用支付宝支付
   */
  protected void dozfb(String msg) {
    // The response must deserialize into AliOrderInfo; its order id is kept for the later status
    // query.
    final AliOrderInfo aliOrderInfo =
        new Gson().fromJson(msg, AliOrderInfo.class);
    orderId = aliOrderInfo.getOrderid();
    AliPayUtil payUtil = new AliPayUtil(getActivity());
    payUtil.setPayResultInterface(new PayResultInterface() {
      @Override public void onResult(String msg) {
        Activity activity = getActivity();
        PayResult payResult = new PayResult(msg);
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为“9000”则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
          dpPaySuccess();
        } else {
          // 判断resultStatus 为非"9000"则代表可能支付失败
          // "8000" 代表支付结果还在等待确认
          if (TextUtils.equals(resultStatus, "8000")) {
            Toast.makeText(activity, "支付结果确认中", Toast
                .LENGTH_SHORT).show();
          } else if (TextUtils.equals(resultStatus, "4000")) {
            if (payResult.getResult() == null || "".equals
                (payResult.getResult())) {
              showPurchaseFailedDia(activity, -1);
            } else {
              showPurchaseFailedDia(activity, payResult.getMemo());
            }
          } else if (TextUtils.equals(resultStatus, "6001")) {
            if (payResult.getResult() == null || "".equals
                (payResult.getResult())) {
              showPurchaseFailedDia(activity, -2);
            } else {
              showPurchaseFailedDia(activity, payResult.getMemo());
            }
          } else if (TextUtils.equals(resultStatus, "6002")) {
            if (payResult.getResult() == null || "".equals
                (payResult.getResult())) {
              showPurchaseFailedDia(activity, -3);
            } else {
              showPurchaseFailedDia(activity, payResult.getMemo());
            }
          }
        }
      }
    });
    payUtil.pay(aliOrderInfo);
  }

  /**
   * Handles the result event on the main thread. Clearing the flag first means a later onResume
   * will not also ask the user; errCode 0 starts the status query and any other value reports code
   * -1.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(PayReportMsg event) {
    resetInWxZhi();
    cancelTipsDia();
    Activity activity = getActivity();
    if (event.errCode == 0) {
      dpPaySuccess();
    } else {
      hideTipsProgressDialog();
      showPurchaseFailedDia(activity, -1);
    }
  }


  /**
   * Cancels and drops the "did you pay" dialog only while it is showing, so repeated calls do
   * nothing.
   */
  protected void cancelTipsDia() {
    if (tipsdialog != null && tipsdialog.isShowing()) {
      tipsdialog.cancel();
      tipsdialog.dismiss();
      tipsdialog = null;
    }
  }

  /**
   * "否" runs a single query without retries; "是" runs the full retry round. Either way the answer
   * is checked against the server rather than trusted.
   */
  protected void showTipsDia(FragmentActivity activity) {
    cancelTipsDia();
    tipsdialog = MaterialDialog.showTwoButtonDialog(rootActivity, "提示",
        "是否已经支付成功", "否", new View.OnClickListener() {/*取消行为*/
          @Override public void onClick(View v) {
            tipsdialog.dismiss();
            defaultDialog.showDialog(getActivity(), "请稍候");
            dpPaySuccess(false);
          }
        }, "是", new View.OnClickListener() {/*确认行为*/
          @Override public void onClick(View v) {
            tipsdialog.dismiss();
            defaultDialog.showDialog(getActivity(), "正在获取支付状态，请不要离开");
            dpPaySuccess();
          }
        }, false);
  }

  /**
   * Any previous result dialog is replaced. Confirming reports success to the listener first and
   * closes the fragment 600 ms later.
   */
  protected void showSuccessDia(FragmentActivity activity, final String msg) {
    if (suredialog != null && suredialog.isShowing()) {
      suredialog.cancel();
      suredialog.dismiss();
      suredialog = null;
    }
    suredialog = MaterialDialog.showOneButtonDialog(rootActivity, "提示",
        "恭喜你已完成支付！",
        "确认",
        new View.OnClickListener() {

          @Override public void onClick(View v) {

            suredialog.dismiss();
            onSuccess(msg);
            cancel.postDelayed(new Runnable() {

              @Override public void run() {
                doSuccessPayResult(msg);
              }
            }, 600);
          }
        }, false);
  }

  /**
   * Offers a manual retry of the status query. Only -5 has its own text; every other code gets the
   * busy message.
   */
  protected void showPurchaseDia(FragmentActivity activity, int errCode) {
    if (suredialog != null && suredialog.isShowing()) {
      suredialog.cancel();
      suredialog.dismiss();
      suredialog = null;
    }
    String message;
    if (errCode == -5) {
      message = "确认支付结果失败，保证网络通畅后重试";
    } else {
      message = "失败原因：系统繁忙，请稍候再试";
    }
    suredialog = MaterialDialog.showOneButtonDialog("提示",
        message,
        "确认", new View.OnClickListener() {

          @Override public void onClick(View v) {

            suredialog.dismiss();
            dpPaySuccess();

          }
        }, false);
  }

  /**
   * A String err is shown as it is; an Integer is mapped to a fixed text, so -2 shows "用户取消购买";
   * any other type shows a generic error. An empty String leaves errCode 0 and gives the busy
   * text.
   */
  public void showPurchaseFailedDia(Activity activity, Object err) {
    int errCode = 0;
    String showText = "";
    if (err instanceof String) {
      showText = "" + err;
    } else {
      try {
        errCode = ((Integer) err).intValue();
      } catch (Exception e) {
        showText = "失败原因：error";
      }
    }
    if (dialog != null && dialog.isShowing()) {
      dialog.cancel();
      dialog.dismiss();
      dialog = null;
    }
    if ("".equals(showText)) {
      if (errCode == -1) {
        showText = "支付结果失败";
      } else if (errCode == -2) {
        showText = "失败原因：用户取消购买";
      } else if (errCode == -3) {
        showText = "失败原因：网络异常，请稍候再试";
      } else if (errCode == -4) {
        showText = "失败原因：无法获取订单号";
      } else if (errCode == -5) {
        showText = "确认支付结果失败，请稍候再试";
      } else {
        showText = "失败原因：系统繁忙，请稍候再试";
      }
    }
    // Both buttons act the same way: close, hide the loading dialog, and report failure through
    // onFail.
    dialog = MaterialDialog.showTwoButtonDialog(rootActivity, "提示", showText,
        "关闭",
        new View.OnClickListener() {
          @Override public void onClick(View v) {
            dialog.dismiss();
            hideTipsProgressDialog();
            onFail();
          }
        }, "取消", new View.OnClickListener() {
          @Override public void onClick(View v) {
            dialog.dismiss();
            hideTipsProgressDialog();
            onFail();
          }
        }, false);
  }

  /**
   * Reports failure only when a listener was set; otherwise the result is dropped.
   */
  public void onFail() {
    if (payStateListener != null) {
      payStateListener.onFailed(payDescEntity);
    }
  }

  protected void onSuccess(String msg) {
    if (payStateListener != null) {
      payStateListener.onSuccess(payDescEntity, msg);
    }
  }

  /**
   * Null check because this can run from callbacks before initView has created the dialog.
   */
  public void hideTipsProgressDialog() {
    if (defaultDialog != null) {
      defaultDialog.hideDialog();
    }
  }

  @Override
  public void onDetach() {
    EventBus.getDefault().unregister(this);
    super.onDetach();
  }

  public void setPayStateListener(PayStateListener payStateListener) {
    this.payStateListener = payStateListener;
  }

  public void setPayUiCllickListener(PayUiCllickListener payUiCllickListener) {
    this.payUiCllickListener = payUiCllickListener;
  }
}
