/*
 * Binds one row per WorkbookEPage, and each row holds a nested WorkbookLinSpecListView that a
 * WorkbookSonAdapter fills with that page's entries. The parent and its son adapters share the
 * same page list, so a play flag that a son adapter changes shows up when the parent redraws. Son
 * adapters are created only for newly inflated rows, and they are kept here so they can leave
 * EventBus later.
 */
package com.zalrino.synstudy.english.function.workbook;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.workbook.entity.WorkbookEPage;
import com.zalrino.synstudy.english.function.workbook.entity.WorkbookETertiary;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkbookParentAdapter extends BaseAdapter {
	private List<WorkbookEPage> ePages;
	private LayoutInflater inflater = null;
	private Activity context;
	private int currLocation;
	private int page;
	/**
	 * There is one adapter for each row view ever inflated, not one per page, because recycled
	 * rows keep their adapter.
	 */
	private final List<WorkbookSonAdapter> sonAdapters = new ArrayList<WorkbookSonAdapter>();

	public WorkbookParentAdapter(Activity context,
			List<WorkbookEPage> ePages) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.ePages = ePages;
	}

	@Override
	public int getCount() {
		return ePages.size();
	}

	public List<WorkbookEPage> getEPages() {
		return ePages;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			// Inflating with a null root drops the root layout parameters set in the XML.
			view = inflater
					.inflate(R.layout.workbook_act_adapter_item_parent, null);
		} else {
			view = convertView;
		}
		TextView title = ViewHolder
				.findViewById(view, R.id.tv_parent);
		WorkbookLinSpecListView linearAbsView = (WorkbookLinSpecListView) ViewHolder
				.findViewById(view, R.id.content);

		WorkbookEPage ePage = ePages.get(position);
		List<WorkbookETertiary> eTertiaries = ePages.get(position).getTertiaries();

		// 布局拼接
		String secondtitle = ePage.Title + " | Page"+ePage.getPageRange();
		// For example, Title "Unit 1" and range "4-5" give "Unit 1 | Page4-5", with no space after
		// Page.
		HelperUtil.initSetText(title, secondtitle);
		WorkbookSonAdapter workBookSonAdapter = (WorkbookSonAdapter) linearAbsView.getAdapter();
		// A null adapter means the row view is new. A recycled row already has a son adapter,
		// which is pointed at this position's entries and page instead, so no second instance is
		// created and subscribed to EventBus.
		if (workBookSonAdapter == null) {
			workBookSonAdapter = new WorkbookSonAdapter(context,
					WorkbookParentAdapter.this, eTertiaries,ePages);
			sonAdapters.add(workBookSonAdapter);
			workBookSonAdapter.setDetailLocation(position);
			linearAbsView.setAdapter(workBookSonAdapter);
		} else {
			workBookSonAdapter.setData(eTertiaries);
			workBookSonAdapter.setDetailLocation(position);
			workBookSonAdapter.notifyDataSetChanged();
		}

		return view;
	}

	/**
	 * The nested adapters leave EventBus. Called when the screen that shows this list is destroyed.
	 */
	public void unregisterSonAdapters() {
		for (WorkbookSonAdapter sonAdapter : sonAdapters) {
			EventBus.getDefault().unregister(sonAdapter);
		}
	}

}
