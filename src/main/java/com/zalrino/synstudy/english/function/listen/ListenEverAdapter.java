/*
 * Builds a two-level expandable list from catalogueInfors: each group row is a unit and each child
 * row is a lesson. Each row has sound only if one of its pages, looked up in pageConfigs by page
 * minus startPage, has at least one sound. Clicking a row flips the selected flag on the shared
 * catalogue object. ticksChanged then redraws both the list and its pinned header. The playing
 * marker is set from outside through refreshTrumpet. Any tick change while a marker is set posts a
 * stop message to the handler.
 */
package com.zalrino.synstudy.english.function.listen;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.listen.entity.ListenCatalogueInfor;
import com.zalrino.synstudy.english.function.listen.entity.ListenPageConfig;
import com.zalrino.synstudy.english.function.listen.entity.ListenSecondCatalogueInfor;
import com.zalrino.synstudy.english.function.listen.net.ListenConstant;
import com.zalrino.synstudy.english.function.listen.widget.ListenPinnedHeaderExpandableListView;

import java.util.List;

/**
 * The book's catalogue for 随身听: units (groups) and their lessons (children), each with a tick and
 * a speaker that shows while one of its sounds plays. Ticking a unit ticks all its lessons. An entry
 * whose pages have no sound can't be ticked. A change of the ticks while something plays sends
 * LISTEN_EVER_STOP to the handler, since the sounds handed to the player are then no longer the
 * ticked ones.
 */
public class ListenEverAdapter extends BaseExpandableListAdapter {

	private final Activity activity;
	private final ListenPinnedHeaderExpandableListView listView;
	private final List<ListenCatalogueInfor> catalogueInfors;
	private final List<ListenPageConfig> pageConfigs;
	private final int startPage;
	private final Handler handler;
	/**
	 * Together with trumpetSecondary this marks the playing entry. A group row shows the speaker
	 * only when trumpetSecondary is -1, so a unit and one of its lessons never show it at the same
	 * time.
	 */
	private int trumpetStair = -1;
	private int trumpetSecondary = -1;

	public ListenEverAdapter(Activity activity, ListenPinnedHeaderExpandableListView listView,
			List<ListenCatalogueInfor> catalogueInfors, List<ListenPageConfig> pageConfigs, int startPage,
			Handler handler) {
		this.activity = activity;
		this.listView = listView;
		this.catalogueInfors = catalogueInfors;
		this.pageConfigs = pageConfigs;
		this.startPage = startPage;
		this.handler = handler;
	}

	/**
	 * Shows the speaker at the entry that plays; -1, -1 shows none.
	 */
	public void refreshTrumpet(int stairIndex, int secondaryIndex) {
		trumpetStair = stairIndex;
		trumpetSecondary = secondaryIndex;
		notifyDataSetChanged();
		// The pinned header is a separately bound group view, so notifyDataSetChanged alone would
		// leave it showing the old speaker; this marks it for rebinding.
		listView.refreshPinnedHeader();
	}

	@Override
	public int getGroupCount() {
		// A null catalogue gives an empty list instead of an exception.
		return catalogueInfors == null ? 0 : catalogueInfors.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A unit whose configlist is null counts as having no lessons. The list then never asks
		// getChild for that unit.
		List<ListenSecondCatalogueInfor> children = catalogueInfors.get(groupPosition).getConfiglist();
		return children == null ? 0 : children.size();
	}

	@Override
	public ListenCatalogueInfor getGroup(int groupPosition) {
		return catalogueInfors.get(groupPosition);
	}

	@Override
	public ListenSecondCatalogueInfor getChild(int groupPosition, int childPosition) {
		return catalogueInfors.get(groupPosition).getConfiglist().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// With hasStableIds returning false, the list does not rely on these position ids across
		// data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.listen_item_ever_stair, parent, false);
		}
		final ListenCatalogueInfor unit = getGroup(groupPosition);
		// a unit with lessons has sound when one of them has
		boolean sound = hasSound(unit.getStartingPage(), unit.getEndingPage());
		bindRow(convertView, unit.getFirstTitle(), unit.isSelected(), sound,
				trumpetStair == groupPosition && trumpetSecondary == -1);
		// Rows without sound get no listener, so their tick cannot be flipped. Setting null also
		// clears a listener left on this recycled view by an earlier position.
		convertView.setOnClickListener(!sound ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag lives on the shared catalogue object, so the change outlives this
				// recycled row view.
				unit.setSelected(!unit.isSelected());
				ticksChanged();
			}
		});
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.listen_item_ever_secondary, parent, false);
		}
		final ListenSecondCatalogueInfor lesson = getChild(groupPosition, childPosition);
		boolean sound = hasSound(lesson.getStartingPage(), lesson.getEndingPage());
		bindRow(convertView, lesson.getSecondTitle(), lesson.isSelected(), sound,
				trumpetStair == groupPosition && trumpetSecondary == childPosition);
		convertView.setOnClickListener(!sound ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lesson.setSelected(!lesson.isSelected());
				ticksChanged();
			}
		});
		return convertView;
	}

	private void bindRow(View row, String title, boolean ticked, boolean sound, boolean playing) {
		TextView tvTitle = (TextView) row.findViewById(R.id.tv_title);
		ImageView ivTick = (ImageView) row.findViewById(R.id.iv_tick);
		ImageView ivTrumpet = (ImageView) row.findViewById(R.id.iv_trumpet);
		tvTitle.setText(title);
		tvTitle.setEnabled(sound);
		// An entry without sound always shows unticked, even when its selected flag is set; the
		// flag itself is left unchanged.
		ivTick.setSelected(ticked && sound);
		ivTick.setEnabled(sound);
		// INVISIBLE rather than GONE keeps the row's layout the same whether or not the speaker
		// shows.
		ivTrumpet.setVisibility(playing ? View.VISIBLE : View.INVISIBLE);
	}

	/** whether one of the pages from..to has a sound in pageConfigs */
	private boolean hasSound(int from, int to) {
		if (pageConfigs == null) {
			return false;
		}
		// Example: startPage 3, pages 5 to 7 check pageConfigs indices 2, 3 and 4. Pages before
		// startPage or past the list's end are skipped. If from is greater than to, the loop never
		// runs and the result is false.
		for (int page = from; page <= to; page++) {
			int index = page - startPage;
			if (index >= 0 && index < pageConfigs.size() && !pageConfigs.get(index).getButtonConfigs().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	private void ticksChanged() {
		notifyDataSetChanged();
		listView.refreshPinnedHeader();
		// The stop is sent only while a marker is set, that is, while some entry is shown as
		// playing.
		if (trumpetStair != -1 || trumpetSecondary != -1) {
			handler.sendEmptyMessage(ListenConstant.LISTEN_EVER_STOP);
		}
	}
}
