/*
 * Requests the pointread module's free-trial range from the server and relays the outcome to a
 * listener supplied by the caller. The constructor captures the current activity from the module
 * service. getPointReadFreeRange posts to the module address plus the SetEbookConfig path and has
 * the reply parsed as PointreadFreeRange. It registers this object as the receiver's listener, so
 * results arrive in onSuccess or onFailed and are forwarded to the listener given to setListener,
 * which should be set before the request runs.
 */
package com.zalrino.synstudy.english.function.pointread.net;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadFreeRange;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.VisualingCoreActionDo;

public class PointreadActionDo extends VisualingCoreActionDo
{
	protected Activity currentActivity;
	protected NetSuccessFailedListener listener;

	public PointreadActionDo() {
		// The activity is read once, at construction; if it is null here, getPointReadFreeRange
		// never sends anything.
		currentActivity = moduleService().currentActivity();
	}

	@Override
	public String getDefaultModuleAddress() {
		
		if(PointreadConstant.MODULE_IP_ADRESS.startsWith("http://"))
		{
			return PointreadConstant.MODULE_IP_ADRESS;
		}
		
		return ModuleIPAddress;
	}
	
	@Override
	public PointreadActionDo setListener(NetSuccessFailedListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public String getModuleName() {
		return PointreadConstant.MODULE_NAME;
	}
	
	public void getPointReadFreeRange(boolean dialog)
	{
		if(currentActivity!=null)
		{
			TestNetEntity newEntity = new TestNetEntity("获取免费试用范围", getDefaultModuleAddress()
					+ PointreadConstant.SetEbookConfig, "post");
			// The anonymous TypeToken subclass keeps the generic type at runtime, so the reply is
			// parsed into PointreadFreeRange.
			newEntity.setType(new TypeToken<PointreadFreeRange>() {
			}.getType());
			TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity);
			boo.setShowDialog(dialog);
			boo.setLoadingDialog(new DefaultDialogLoading());
			boo.setListener(this);
			boo.run();
		}
	}

	@Override
	public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url,
			String msg) {
		// With no listener set, the result is dropped silently.
		if (listener != null) {
			listener.onSuccess(abstractNetRecevier, url, msg);
		}
		
	}

	@Override
	public void onFailed(AbstractNetRecevier abstractNetRecevier, String url,
			String msg) {
		if (listener != null) {
			listener.onFailed(abstractNetRecevier, url, msg);
		}
		
	}

}
