/*
 * Network action for the workbook module that resolves its server address once per instance and
 * passes success and failure callbacks to an optional listener.
 */
package com.zalrino.synstudy.english.function.workbook.net;

import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.VisualingCoreActionDo;

public class WorkbookActionDo extends VisualingCoreActionDo {
	protected final String ModuleIPAddress;

	{
		// Runs in every constructor after the superclass constructor, so iResource() must already
		// work at that point. A null address falls back to the literal.
		String moduleIpAddress = iResource().getModuleIpAddress();
		if (moduleIpAddress == null) {
			ModuleIPAddress = "...";
		} else {
			ModuleIPAddress = moduleIpAddress;
		}

	}

	@Override
	public String getDefaultModuleAddress() {
		if ("...".startsWith("http://")) {
			return "...";
		} else {
			return ModuleIPAddress;
		}
	}

	protected NetSuccessFailedListener listener;

	@Override
	public WorkbookActionDo setListener(NetSuccessFailedListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public String getModuleName() {
		return "workbook";
	}

	@Override
	public void onSuccess(AbstractNetRecevier abstractNetRecevier,
			String interfaceMethod, String data) {
		// With no listener set, results are dropped.
		if (listener != null) {
			listener.onSuccess(abstractNetRecevier, interfaceMethod, data);
		}
	}

	@Override
	public void onFailed(AbstractNetRecevier abstractNetRecevier,
			String interfaceMethod, String desc) {
		if (listener != null) {
			listener.onFailed(abstractNetRecevier, interfaceMethod, desc);
		}

	}

}
