/*
 * Backs a two-level expandable catalogue whose groups are first-level entries and whose children
 * are each entry's second-level list. It keeps its own copy of the entries plus a selected group
 * and child position. Both positions are read from the stored strings currStairIndex and
 * currSecondaryIndex when the adapter is built and on each refill, or are set directly through
 * refreshSelectItem. The row builders show titles and page labels and give the selected group, and
 * the selected child inside it, a highlight color from the module's resources.
 */
package com.zalrino.english.youxue.xymainlist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrino.english.R;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistCatalogueInfor;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistSecondCatalogueInfor;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistMethodService;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;

import java.util.ArrayList;
import java.util.List;

public class XymainlistCatalogueAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private Activity context;
	private List<XymainlistCatalogueInfor> catalogueInfors;
	private int stairIndex = 0;//一级目录的选择位置
	private int secondaryIndex = 0;//二级目录的选择位置

	public XymainlistCatalogueAdapter(Activity activity, List<XymainlistCatalogueInfor> catalogueInfors) {
		context = activity;
		// Copies the list, so later changes to the caller's list only appear after
		// setCatalogueInfors refills this copy.
		this.catalogueInfors = new ArrayList<XymainlistCatalogueInfor>(catalogueInfors);
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Stored strings become positions through convertStringToInt; the fragment saves these
		// keys when a row is clicked.
		stairIndex = XymainlistMethodService.convertStringToInt(XymainlistModuleService.getInstance().iStorage().sharePreGet("currStairIndex"));
		secondaryIndex = XymainlistMethodService.convertStringToInt(XymainlistModuleService.getInstance().iStorage().sharePreGet("currSecondaryIndex"));
	}

	/**
	 * Moves the highlight without changing the data; notifyDataSetChanged redraws the rows so the
	 * old and new selections are recolored.
	 */
	public void refreshSelectItem(int stairIndex,int secondaryIndex) {
		this.stairIndex = stairIndex;
		this.secondaryIndex = secondaryIndex;
		this.notifyDataSetChanged();
	}

	public void setCatalogueInfors(List<XymainlistCatalogueInfor> catalogueInfors) {
		this.catalogueInfors.clear();
		this.catalogueInfors.addAll(catalogueInfors);

		// The stored selection is read again here, since a new choice may have been saved after
		// this adapter was built.
		stairIndex = XymainlistMethodService.convertStringToInt(XymainlistModuleService.getInstance().iStorage().sharePreGet("currStairIndex"));
		secondaryIndex = XymainlistMethodService.convertStringToInt(XymainlistModuleService.getInstance().iStorage().sharePreGet("currSecondaryIndex"));

		this.notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return catalogueInfors != null ? catalogueInfors.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose second-level list is null or empty reports zero children, so it has no
		// child rows to expand.
		return catalogueInfors.get(groupPosition).getConfiglist()!=null && catalogueInfors.get(groupPosition).getConfiglist().size()>0 ? catalogueInfors.get(groupPosition).getConfiglist().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return catalogueInfors.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null for a group without children, matching the zero count above.
		return catalogueInfors.get(groupPosition).getConfiglist()!=null && catalogueInfors.get(groupPosition).getConfiglist().size()>0 ? catalogueInfors.get(groupPosition).getConfiglist().get(childPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Positions double as ids, and hasStableIds reports them as stable.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder;

		// A recycled row keeps its GroupHolder in the view tag, so the findViewById lookups only
		// happen when a row is first inflated.
		if (convertView == null) {
			holder = new GroupHolder();

			convertView = LayoutInflater.from(this.context).inflate(R.layout.xymainlist_item_catalogue_father, null);
			holder.tv_FartherContent = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_FartherNums = (TextView) convertView.findViewById(R.id.tv_num);

			convertView.setTag(holder);

		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		XymainlistCatalogueInfor bean = this.catalogueInfors.get(groupPosition);

		if (null != bean) {
			holder.tv_FartherContent.setText(bean.getFirstTitle() + "");
			// Puts the entry's starting page inside the page label; page 12, for example, becomes
			// 第12页.
			holder.tv_FartherNums.setText("第" + bean.getStartingPage() + "页");
		}

		// 选中的位置更改颜色
		if(groupPosition == stairIndex){
			// Both branches set a color, so a recycled row never keeps the highlight of the row it
			// showed before.
			holder.tv_FartherContent.setTextColor(XymainlistModuleService.getInstance().iResource().getColor("xymainlist_bg_color_blue"));
		}else {
			holder.tv_FartherContent.setTextColor(XymainlistModuleService.getInstance().iResource().getColor("xymainlist_text_color_5e5c5c"));
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		Holder holder;

		if (convertView == null) {
			holder = new Holder();

			convertView = LayoutInflater.from(this.context).inflate(R.layout.xymainlist_item_catalogue_child, null);
			holder.tv_ChildContent = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_ChildNum = (TextView) convertView.findViewById(R.id.tv_num);
			holder.viewLine = (ImageView) convertView.findViewById(R.id.img_line);

			convertView.setTag(holder);

		} else {
			holder = (Holder) convertView.getTag();
		}

		XymainlistCatalogueInfor bean = this.catalogueInfors.get(groupPosition);

		if(null != bean && bean.getConfiglist()!=null ){
			List<XymainlistSecondCatalogueInfor> secondCatalogueInfors = bean.getConfiglist();
			XymainlistSecondCatalogueInfor secondBean = secondCatalogueInfors.get(childPosition);
			if (null != secondBean) {
				holder.tv_ChildContent.setText(secondBean.getSecondTitle() + "");
				holder.tv_ChildNum.setText("第" + secondBean.getStartingPage() + "页");
			}

			// The divider under the last child is hidden and shown for every other child, so a
			// recycled view is reset either way.
			if(childPosition ==  secondCatalogueInfors.size()-1){
				holder.viewLine.setVisibility(View.GONE);
			}else {
				holder.viewLine.setVisibility(View.VISIBLE);
			}
		}

		// 选中的位置更改颜色
		if(groupPosition == stairIndex && childPosition == secondaryIndex){
			// A child is highlighted only when both its group and its own position match. With
			// stairIndex 1 and secondaryIndex 0, only the first child of group 1 gets the
			// highlight color.
			holder.tv_ChildContent.setTextColor(XymainlistModuleService.getInstance().iResource().getColor("xymainlist_bg_color_blue"));
		}else {
			holder.tv_ChildContent.setTextColor(XymainlistModuleService.getInstance().iResource().getColor("xymainlist_text_color_5e5c5c"));
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// All children are selectable, so child clicks reach the fragment's onChildClick.
		return true;
	}

	private class GroupHolder {
		TextView tv_FartherContent;
		TextView tv_FartherNums;
	}

	private class Holder{
		TextView tv_ChildContent;
		TextView tv_ChildNum;
		ImageView viewLine;
	}
}
