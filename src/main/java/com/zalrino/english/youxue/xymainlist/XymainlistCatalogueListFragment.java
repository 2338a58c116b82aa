/*
 * Shows the catalogue inside a parent XymainlistMainView and reports the reader's choice back to
 * it. setCatalogueDatas takes the parent's data, builds the adapter on its first call and refills
 * it on later calls, then restores the stored selection. It runs when the view is created, when
 * the fragment is shown again, and after a successful load. Clicking a child, or a group without
 * children, saves the choice under six preference keys, moves the adapter's highlight and passes
 * the choice to the parent's hideCatalogue.
 */
package com.zalrino.english.youxue.xymainlist;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.xymainlist.entity.XymainChooseCatalogue;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistCatalogueInfor;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistMethodService;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.visualing.kinsun.core.holder.Onclick;

import java.util.ArrayList;
import java.util.List;

public class XymainlistCatalogueListFragment extends YouxueBaseFragment implements View.OnClickListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
	@Onclick
	TextView tv_close;
	@Onclick
	Button btn_notic;
	private XymainlistMainView mainView;
	private ExpandableListView pelv_content;
	private XymainlistCatalogueAdapter adapter;
	private List<XymainlistCatalogueInfor> catalogueInfors = new ArrayList<XymainlistCatalogueInfor>();

	public XymainlistCatalogueListFragment() {

	}

	public static XymainlistCatalogueListFragment newInstance() {
		XymainlistCatalogueListFragment contentFragment = new XymainlistCatalogueListFragment();
		return contentFragment;
	}

	@Override
	public int getUserLayoutId() {
		return R.layout.xymainlist_catalogue_fragment;
	}

	@Override
	public void onViewCreated(View contentView) {
		// The parent has to be set before setCatalogueDatas runs, because that method and the
		// click handlers read data from it; if this fragment is not nested in an
		// XymainlistMainView, the cast fails.
		mainView = (XymainlistMainView) getParentFragment();

		showContentView();
		initView();
		setCatalogueDatas();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Reloads only when the fragment becomes visible, so a reopened catalogue shows the
		// current data and the stored selection.
		if(!hidden){
			setCatalogueDatas();
		}
	}

	@Override
	public void onClick(View view) {
		// Both close controls hide the catalogue and pass null instead of a choice.
		if(view == btn_notic || view == tv_close){
			mainView.hideCatalogue(null);
		}
	}

	private void initView() {

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public String getModuleName() {
		return "xymainlist";
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Reads the parent's list again instead of keeping an earlier copy, so the clicked
		// positions are resolved against its latest data.
		catalogueInfors = mainView.getCatalogueDatas();

		String currStairId = catalogueInfors.get(groupPosition).getFirstTitileID();
		int currStairIndex = groupPosition;
		int currSecondaryIndex = childPosition;
		String currStairTitle = catalogueInfors.get(groupPosition).getFirstTitle();


		String currSecondaryId = catalogueInfors.get(groupPosition).getConfiglist().get(childPosition).getSecondTitleID();
		String currSecondaryTitle = catalogueInfors.get(groupPosition).getConfiglist().get(childPosition).getSecondTitle();


		XymainChooseCatalogue chooseCatalogue = new XymainChooseCatalogue(currStairId,currStairIndex,currStairTitle,currSecondaryId,currSecondaryIndex,currSecondaryTitle);

		// Indexes are saved as decimal strings, the form the adapter and setSelection parse back;
		// group 2, child 3, for example, is stored as "2" and "3".
		iStorage().sharePreSave("CurrStairID", currStairId);
		iStorage().sharePreSave("currStairIndex", currStairIndex + "");
		iStorage().sharePreSave("CurrStairTitle", currStairTitle);

		iStorage().sharePreSave("CurrSecondaryID", currSecondaryId);
		iStorage().sharePreSave("currSecondaryIndex", currSecondaryIndex + "");
		iStorage().sharePreSave("CurrSecondaryTitle", currSecondaryTitle);

		adapter.refreshSelectItem(currStairIndex,currSecondaryIndex);
		mainView.hideCatalogue(chooseCatalogue);
		// Returning false leaves the click unconsumed, so the list's default handling still runs.
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		//只有没有二级目录的一级目录点击后才关闭目录

		catalogueInfors = mainView.getCatalogueDatas();

		// Clicking a group with children only expands or collapses it. A group without children is
		// a final choice, saved with a null second-level id and title and a child index of 0.
		if(catalogueInfors.get(groupPosition).getConfiglist()==null || catalogueInfors.get(groupPosition).getConfiglist().size()==0 ){

			String currStairId = catalogueInfors.get(groupPosition).getFirstTitileID();
			int currStairIndex = groupPosition;

			String currStairTitle = catalogueInfors.get(groupPosition).getFirstTitle();

			String currSecondaryId = null;
			int currSecondaryIndex = 0;
			String currSecondaryTitle = null;

			XymainChooseCatalogue chooseCatalogue = new XymainChooseCatalogue(currStairId,currStairIndex,currStairTitle,currSecondaryId,currSecondaryIndex,currSecondaryTitle);

			iStorage().sharePreSave("CurrStairID", currStairId);
			iStorage().sharePreSave("currStairIndex", currStairIndex + "");
			iStorage().sharePreSave("CurrStairTitle", currStairTitle);

			iStorage().sharePreSave("CurrSecondaryID", currSecondaryId);
			iStorage().sharePreSave("currSecondaryIndex", currSecondaryIndex + "");
			iStorage().sharePreSave("CurrSecondaryTitle", currSecondaryTitle);

			adapter.refreshSelectItem(currStairIndex,currSecondaryIndex);
			mainView.hideCatalogue(chooseCatalogue);
		}
		// Returning false lets the list carry out its default expand or collapse for groups that
		// have children.
		return false;
	}

	/**
	 * method_describe: 获取课程列表数据处理-子线程
	 */
	public void getCatalogueListSuccessRenderUI() {
		// Posts to the main looper so this method can be called from a worker thread while
		// setCatalogueDatas still updates views on the UI thread.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				setCatalogueDatas();
			}
		});
	}

	public void getCatalogueListFailedRenderUI() {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	public void setCatalogueDatas() {
		// Nothing happens while the parent has no data yet; a later call, such as the one after a
		// successful load, fills the list.
		if(mainView.getCatalogueDatas()!=null ){
			if(adapter == null){
				adapter = new XymainlistCatalogueAdapter(getActivity(), mainView.getCatalogueDatas());
				pelv_content.setAdapter(adapter);
				pelv_content.setOnGroupClickListener(this);
				pelv_content.setOnChildClickListener(this);
				// Keeps at most one group open, because expanding a group collapses every other
				// one.
				pelv_content.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
					@Override
					public void onGroupExpand(int groupPosition) {
						for (int i = 0; i < adapter.getGroupCount(); i++) {
							if(groupPosition != i){
								pelv_content.collapseGroup(i);
							}
						}
					}
				});
			}else {
				adapter.setCatalogueInfors(mainView.getCatalogueDatas());
			}

			setSelection();
		}
	}

	private void setSelection(){
		int stairIndex = XymainlistMethodService.convertStringToInt(XymainlistModuleService.getInstance().iStorage().sharePreGet("currStairIndex"));
		int secondaryIndex = XymainlistMethodService.convertStringToInt(XymainlistModuleService.getInstance().iStorage().sharePreGet("currSecondaryIndex"));

		// Expands only the stored group; with a stored index of 2, groups 0, 1 and 3 onward are
		// collapsed.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			if(stairIndex == i){
				pelv_content.expandGroup(i);
			}else {
				pelv_content.collapseGroup(i);
			}
		}

		// The range check keeps a stored index outside the current list from being selected.
		if(pelv_content!=null && mainView.getCatalogueDatas()!=null
				&& stairIndex >= 0 && stairIndex < mainView.getCatalogueDatas().size()){
			// A child can only be selected when the group has children; otherwise the group row
			// itself is selected.
			if(mainView.getCatalogueDatas().get(stairIndex).getConfiglist()!=null && mainView.getCatalogueDatas().get(stairIndex).getConfiglist().size()>0){
				pelv_content.setSelectedChild(stairIndex,secondaryIndex,true);
			}else {
				pelv_content.setSelectedGroup(stairIndex);
			}
		}

	}

}
