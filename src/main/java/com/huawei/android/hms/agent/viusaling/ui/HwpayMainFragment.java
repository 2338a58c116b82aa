/*
 * Drives an in-app purchase through the HMS pay API. A loading dialog is shown, the server is
 * asked for the pay parameters, and the HMS payment is launched. Its outcome is then confirmed
 * either by reporting success to the server or by polling the server and HMS for the order state.
 * doCommomMethod feeds doPayAction, whose callback branches to dpPayHmsAgentSucces when the
 * signature is verified, or to doPostQueryOrder and doRequestOrder when the result is unknown.
 * Both confirmation paths read orderId, which doPayAction must set first, and share the countTime
 * retry budget.
 */
package com.huawei.android.hms.agent.viusaling.ui;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.android.hms.agent.viusaling.entity.HwPayOrderEntity;
import com.huawei.android.hms.agent.viusaling.entity.HwPayOrderQueryEntity;
import com.huawei.android.hms.agent.viusaling.entity.HwPayRequestEntity;
import com.huawei.android.hms.agent.viusaling.logic.HwPayOrderUndoProcesser;
import com.huawei.android.hms.agent.viusaling.logic.HwPayUtil;
import com.huawei.android.hms.agent.viusaling.net.HwPayActionDo;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.zalrino.english.tempay.pay.PayMainFragment;
import com.visualing.kinsun.core.loading.FragmeDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.dialog.MaterialDialog;
import com.visualing.kinsun.ui.core.dialog.VisualingCoreDialogBuilder;
import com.visualing.kinsun.ui.core.util.ToastUtil;

public class HwpayMainFragment extends PayMainFragment implements View.OnClickListener{

	/**
	 * Loading dialog, created once in onPayDialog; its text is updated at each stage and it is
	 * hidden through hideTipsProgressDialog.
	 */
	FragmeDialogLoading defaultDialog;
	/**
	 * Holds orders whose result is not yet confirmed: an order is added before polling starts and
	 * removed once the server accepts the success report.
	 */
	HwPayOrderUndoProcesser mUndoProcesser;
	/**
	 * Request id of the current HMS payment; while it is null, both confirmation methods show the
	 * failure dialog with code -4 instead of posting.
	 */
	private String orderId;
	
	@Override
	protected void onPayDialog() {
		// Both objects are created only on the first call, so a repeated purchase reuses the same
		// loading dialog and undo cache.
		if(defaultDialog==null)defaultDialog=new FragmeDialogLoading();
		if(mUndoProcesser==null)mUndoProcesser=new HwPayOrderUndoProcesser();
		
		///开始支付操作
		defaultDialog.showDialog(getActivity(),"请稍后...");
		
		doCommomMethod();
	}

	private void doCommomMethod() {
		// The same values go into the JSON body for PostOrderID and into orderQueryEntity, which
		// the callback keeps so the order can be cached if its result cannot be confirmed.
		TestNetEntity netEntity=new TestNetEntity("发起支付,获取支付所需参数",new HwPayActionDo(mPayMainActivity).getDefaultModuleAddress()+"/api/HMSPay/PostOrderID","post");
		
		JsonObject data=new JsonObject();
		final HwPayOrderQueryEntity orderQueryEntity=new HwPayOrderQueryEntity();
		Double money=Double.valueOf(0);
		// A nonzero Discount wins over FeePrice: Discount 0 with FeePrice 30.0 sends
		// getMoney(30.0), while Discount 25.0 sends getMoney(25.0).
		if(payOptionEntity.Discount==0)money=payOptionEntity.FeePrice;
		else money=payOptionEntity.Discount;
		data.addProperty("UserID",""+iUser().getUserID());
		orderQueryEntity.UserID=""+iUser().getUserID();
		data.addProperty("TotalMoney",""+getMoney(money));
		data.addProperty("CourseID",courseInfor.getBookID());
		orderQueryEntity.CourseID=courseInfor.getBookID();
		data.addProperty("FeeComboID",payOptionEntity.ID);
		orderQueryEntity.FeeComboID=payOptionEntity.ID;
		data.addProperty("AppID",iDigitalBooks().getDigitalBookAppId());
		orderQueryEntity.AppID=iDigitalBooks().getDigitalBookAppId();
		data.addProperty("packageName",rootActivity.getPackageName());
		orderQueryEntity.packageName=rootActivity.getPackageName();
		if(mPayMainActivity.isAllowActivation()){
			data.addProperty("channel","301");
			orderQueryEntity.channel="301";
		}else{
			data.addProperty("channel","1");
			orderQueryEntity.channel="1";
		}
		netEntity.setData(data);
		netEntity.setType(HwPayRequestEntity.class);
		TestNetRecevier testNetRecevier=new TestNetRecevier(getActivity(), netEntity);
		// The receiver's own dialog is turned off because defaultDialog is already on screen.
		testNetRecevier.setShowDialog(false);
		testNetRecevier.setListener(new NetSuccessFailedListener(){
			@Override
			public void onSuccess(final AbstractNetRecevier abstractNetRecevier,final String url, final String msg) {
				defaultDialog.setText("正在发起支付，请确认后返回");
				// Parsing and the payment launch run 800 ms later on the UI thread through the
				// view; a parse error goes to onFailed with its own text, so the user gets a
				// failure dialog rather than a stuck loading dialog.
				tv_to_account.postDelayed(new Runnable(){
					@Override
					public void run() {
						try{
							HwPayRequestEntity payRequestEntity=(HwPayRequestEntity)abstractNetRecevier.fromType(msg);
							doPayAction(payRequestEntity,orderQueryEntity);
						}catch(Exception e){
							onFailed(abstractNetRecevier, url, "数据解析异常");
						}
					}
				}, 800);
			}
			@Override
			public void onFailed(AbstractNetRecevier abstractNetRecevier,String url, String msg) {
				// A null or empty message falls back to the text for code -4.
				if(msg!=null&&!"".equals(msg))showPurchaseFailedDia(getActivity(),msg);
				else showPurchaseFailedDia(getActivity(), -4);
			}
		});
		testNetRecevier.run();
	}
	
	private void doPayAction(HwPayRequestEntity payDesc, final HwPayOrderQueryEntity data) {
		PayReq payreq = HwPayUtil.createPayReq(rootActivity,payDesc);
		// The PayReq request id is stored both in the field and in the cached entity, so the
		// polling and the cache entry refer to the same order.
		orderId=payreq.getRequestId();
		data.OrderID=orderId;
		data.allowActivation=mPayMainActivity.isAllowActivation();
		HMSAgent.Pay.pay(payreq, new PayHandler() {
			@Override
			public void onResult(int statusCode, PayResultInfo payInfo) {
				// Only status 0 with a result is checked against the public key; a failed
				// signature check is handled like an undetermined result, caching and polling
				// rather than failing.
				if (statusCode == 0 && payInfo != null) {
					boolean checkSign = PaySignUtil.checkSign(payInfo,"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuh6LcyADAVfpIFrPtSNyg+kJcHtmqsi1D1fdxAdpuluMf2Zn4wIowAhdw063LoeIBqbjpG1vdJ1qy16zByBe3PFbIOeKUjptJvlUUNUjPS0x4DDNqLa74LG9Puz6c0sFzEHXDZp9cnWK8nPgxskrVJl7LJcm1kD8+UGzggWxVWCbWwvQrPnXqv9TC406A5prDB4XbjU9Nq0KpvND8lGXylISjiHvUwpQmmB5k8pgqM3pMobOn8T4Oiopdad1+qDxmUfjp0F6l5/IFhPq8MqQ6D0h4WNlmRxLvbwLKixu2tHOdL7TcJROHqdtbRriPq48cIXYKxVuwDkHQVJ+WaDQ4QIDAQAB");
					if (checkSign) {///校验签名成功
						dpPayHmsAgentSucces();
					} else {/// 校验签名失败
						mUndoProcesser.addRequestIdToCache(data);
						doPostQueryOrder();
					}
				} else if (statusCode == -1005
						|| statusCode == 30002
						|| statusCode == 30005) {/// 支付结果未确定，向服务器查询订单
					mUndoProcesser.addRequestIdToCache(data);
					doPostQueryOrder();
				} else {/// 其他支付错误
					// Every other status ends the flow with a final failure dialog whose text
					// comes from HwPayUtil.
					showPurchaseFailedDia(rootActivity, HwPayUtil.getFailStringDesc(statusCode));
				}
			}
		});
	}
	
	protected void dpPayHmsAgentSucces() {
		dpPayHmsAgentSucces(true);
	}
	
	/**
	 * Retry budget shared by both confirmation methods. Each call decrements it before posting,
	 * and a failure retries after 1 s while it is above zero. Starting from 10, the tenth
	 * consecutive failing call brings it to 0 and stops the retries, and it is then reset to 10.
	 */
	int countTime=10;
	/**
	 * With repeatJudge false only one attempt is made, and a failure just hides the loading
	 * dialog.
	 */
	protected void dpPayHmsAgentSucces(final boolean repeatJudge) {
		if(orderId==null){
			showPurchaseFailedDia(getActivity(), -4);
		}else{
			defaultDialog.setText("正在获取支付状态，请不要离开");
			countTime--;
			// Reports the confirmed payment to PostHmsAgentSuccess; the response text is passed to
			// showSuccessDia and later to onSuccess.
			TestNetEntity netEntity=new TestNetEntity("获取订单结果",new HwPayActionDo(mPayMainActivity).getDefaultModuleAddress()+"/api/HMSPay/PostHmsAgentSuccess","post");
			JsonObject data=new JsonObject();
			data.addProperty("OrderID", orderId);
			data.addProperty("AppID",iDigitalBooks().getDigitalBookAppId());
			data.addProperty("packageName",rootActivity.getPackageName());
			netEntity.setData(data);
			netEntity.setType(String.class);
			TestNetRecevier testNetRecevier=new TestNetRecevier(getActivity(), netEntity);
			testNetRecevier.setShowDialog(false);
			testNetRecevier.setListener(new NetSuccessFailedListener(){
				@Override
				public void onSuccess(AbstractNetRecevier abstractNetRecevier,String url, String msg) {
					defaultDialog.setText("请稍后...");
					showSuccessDia(getActivity(), msg);
					if(orderId!=null)mUndoProcesser.removeCacheRequestId(orderId);
				}
				@Override
				public void onFailed(AbstractNetRecevier abstractNetRecevier,String url, String msg) {
					
					// The retry calls the no-argument overload, so repeatJudge is always true from
					// the second attempt on.
					if(countTime>0&&repeatJudge)tv_to_account.postDelayed(new Runnable(){
						@Override
						public void run() {
							dpPayHmsAgentSucces();
						}
					}, 1000);
					else tv_to_account.postDelayed(new Runnable(){
						@Override
						public void run() {
							// Resetting here gives a retry started from showPurchaseDia a full
							// budget of ten attempts.
							countTime=10;
							if(repeatJudge)showPurchaseDia(getActivity(), -5);
							else hideTipsProgressDialog();
						}
					}, 200);
				}
			});
			testNetRecevier.run();	}
	}

	protected void doPostQueryOrder() {
		doPostQueryOrder(true);
	}
	/**向服务器询问订单结果*/
	protected void doPostQueryOrder(final boolean repeatJudge) {
		if(orderId==null){
			showPurchaseFailedDia(getActivity(), -4);
		}else{
			defaultDialog.setText("正在获取订单状态，请不要离开");
			countTime--;
			// Asks PostQueryOrder for the fields needed to query the order at HMS; a response that
			// fails to parse is routed to onFailed and uses up one retry.
			TestNetEntity netEntity=new TestNetEntity("获取订单状态",new HwPayActionDo(mPayMainActivity).getDefaultModuleAddress()+"/api/HMSPay/PostQueryOrder","post");
			JsonObject data=new JsonObject();
			data.addProperty("OrderID", orderId);
			netEntity.setData(data);
			netEntity.setType(HwPayOrderEntity.class);
			TestNetRecevier testNetRecevier=new TestNetRecevier(getActivity(), netEntity);
			testNetRecevier.setShowDialog(false);
			testNetRecevier.setListener(new NetSuccessFailedListener(){
				@Override
				public void onSuccess(AbstractNetRecevier abstractNetRecevier,String url, String msg) {
					try{
						HwPayOrderEntity entity=(HwPayOrderEntity)abstractNetRecevier.fromType(msg);
						doRequestOrder(entity);
					}catch(Exception e){
						e.printStackTrace();
						onFailed(abstractNetRecevier, url, msg);
					}
				}
				@Override
				public void onFailed(AbstractNetRecevier abstractNetRecevier,String url, String msg) {
					if(countTime>0&&repeatJudge)tv_to_account.postDelayed(new Runnable(){
						@Override
						public void run() {
							doPostQueryOrder();
						}
					}, 1000);
					else tv_to_account.postDelayed(new Runnable(){
						@Override
						public void run() {
							countTime=10;
							if(repeatJudge)showPurchaseDia(getActivity(), -5);
							else hideTipsProgressDialog();
						}
					}, 200);
				}
			});
			testNetRecevier.run();
		}
	}
	/**向HMS查询订单结果*/
	private void doRequestOrder(HwPayOrderEntity entity) {
		// The request id, time, key type and merchant id all come from the server's answer, not
		// from the local PayReq.
		final OrderRequest orderRequest = new OrderRequest();
		orderRequest.setRequestId(entity.requestId);
		orderRequest.setTime(entity.time);
		orderRequest.setKeyType(entity.keyType);
		orderRequest.setMerchantId(entity.merchantId);
		// 用商户私钥生成签名Sign
		orderRequest.sign = PaySignUtil.calculateSignString(orderRequest,"YOUR_MERCHANT_PRIVATE_KEY");
		// 调用HMSAgent的获取订单结果的接口
		HMSAgent.Pay.getOrderDetail(orderRequest, new GetOrderHandler() {
			@Override
			public void onResult(int retCode, OrderResult checkPayResult) {
				// A verified HMS order result goes on to the server success report, while an
				// unverified one restarts the server polling.
				if(retCode==0&&checkPayResult!=null){
					boolean passed=PaySignUtil.checkSign(checkPayResult,"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuh6LcyADAVfpIFrPtSNyg+kJcHtmqsi1D1fdxAdpuluMf2Zn4wIowAhdw063LoeIBqbjpG1vdJ1qy16zByBe3PFbIOeKUjptJvlUUNUjPS0x4DDNqLa74LG9Puz6c0sFzEHXDZp9cnWK8nPgxskrVJl7LJcm1kD8+UGzggWxVWCbWwvQrPnXqv9TC406A5prDB4XbjU9Nq0KpvND8lGXylISjiHvUwpQmmB5k8pgqM3pMobOn8T4Oiopdad1+qDxmUfjp0F6l5/IFhPq8MqQ6D0h4WNlmRxLvbwLKixu2tHOdL7TcJROHqdtbRriPq48cIXYKxVuwDkHQVJ+WaDQ4QIDAQAB");
					if(passed)dpPayHmsAgentSucces();
					else doPostQueryOrder();
				}else{
					// Codes 30012, 30013 and 30002 return with no further step, so the dialogs
					// stay as they are; 30005 polls the server again; any other code shows a final
					// failure.
					if(retCode==30012
							||retCode==30013
							||retCode==30002)return;
					else if(retCode==30005)doPostQueryOrder();
					else showPurchaseFailedDia(rootActivity, HwPayUtil.getFailStringDesc(retCode));
				}
			}
		});
	}

	/**
	 * Empty hook, called from both buttons of the failure dialog after the loading dialog is
	 * hidden.
	 */
	public void onFail(){}
	protected void onSuccess(String msg){
		// When activation is allowed, doActivationService is called instead of the toast and
		// onPaySuccess.
		if(mPayMainActivity.isAllowActivation())doActivationService();
		else{
			ToastUtil.toastShow("购买成功");
			mPayMainActivity.onPaySuccess(msg);
		}
	}

	/**
	 * Shared by the success and retry dialogs, so showing either one first closes whichever of
	 * them is open.
	 */
	private VisualingCoreDialogBuilder suredialog;
	protected void showSuccessDia(FragmentActivity activity,final String msg) {
		if(suredialog!=null){
			if(suredialog.isShowing()){
				suredialog.cancel();
				suredialog.dismiss();
				suredialog=null;
			}
		}
		// Confirming runs onSuccess at once and hides the loading dialog 600 ms later through
		// doSuccessPayResult.
		suredialog = MaterialDialog.showOneButtonDialog(rootActivity, "提示", "恭喜你已完成支付！", "确认",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						suredialog.dismiss();
						onSuccess(msg);
						tv_to_account.postDelayed(new Runnable(){
							@Override
							public void run() {
								doSuccessPayResult(msg);
							}
						}, 600);
					}
				},false);
	}
	
	protected void showPurchaseDia(FragmentActivity activity,int errCode) {
		if(suredialog!=null){
			if(suredialog.isShowing()){
				suredialog.cancel();
				suredialog.dismiss();
				suredialog=null;
			}
		}
		String message="";
		// Only code -5 has its own message; every other code gets the generic busy text.
		if(errCode==-5)message="确认支付结果失败，保证网络通畅后重试";
		else message="失败原因：系统繁忙，请稍后再试";
		suredialog = MaterialDialog.showOneButtonDialog(rootActivity, "提示", message, "确认",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						suredialog.dismiss();
						// Confirming restarts the server polling; countTime was reset to 10 before
						// this dialog was shown, so it gets a full set of retries.
						doPostQueryOrder();
					}
				},false);
	}

	protected void doSuccessPayResult(String msg){
		try{
			// Any exception thrown while hiding the loading dialog is ignored, so the success flow
			// still finishes.
			hideTipsProgressDialog();
		}catch(Exception e){}
	}

	private VisualingCoreDialogBuilder dialog;
	/**
	 * A String argument is shown as it is and an Integer is mapped to a message. Any other type,
	 * or null (unboxing throws), falls back to "失败原因：error".
	 */
	public void showPurchaseFailedDia(Activity activity, Object err) {
		int errCode=0;String showText="";
		if(err instanceof String)showText=""+err;
		else{
			try{errCode=(Integer)err;}
			catch(Exception e){
				showText="失败原因：error";
			}
		}
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.cancel();
				dialog.dismiss();
				dialog = null;
			}
		}
		// A non-empty text set above is kept unchanged; only an empty text is replaced by the
		// message for the code.
		if(!"".equals(showText));
		else if(errCode==-1)showText = "支付结果失败";
		else if(errCode==-2)showText="失败原因：用户取消购买";
		else if(errCode==-3)showText="失败原因：网络异常，请稍后再试";
		else if(errCode==-4)showText="失败原因：无法获取订单号";
		else if(errCode==-5)showText="确认支付结果失败，请稍后再试";
		else showText="失败原因：系统繁忙，请稍后再试";
		// Both buttons do the same thing: dismiss, hide the loading dialog, then call onFail.
		dialog = MaterialDialog.showTwoButtonDialog(rootActivity, "提示", showText,
				"关闭", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						hideTipsProgressDialog();
						onFail();
					}
				}, "取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						hideTipsProgressDialog();
						onFail();
					}
				},false);
	}
	public void hideTipsProgressDialog(){
		// The null check lets this run even before onPayDialog has created the dialog.
		if(defaultDialog!=null)defaultDialog.hideDialog();
	}
}
