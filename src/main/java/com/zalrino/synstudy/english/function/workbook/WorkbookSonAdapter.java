/*
 * Shows one page's entries as rows with a title and a sound icon, and animates the icon and
 * colours the title of the entry whose play flag is set. Tapping a row only posts a sticky
 * WorkbookSonItemEventMsg with the page and entry index. Play flags change only when a sticky
 * WorkBookSonItemFromAcEventMsg reaches onMessageEvent on the main thread. That handler clears
 * every flag in the parent's pages, sets the addressed one and asks the parent to redraw. Each
 * registered instance gets the same message and applies the same change to the shared list.
 */
package com.zalrino.synstudy.english.function.workbook;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.workbook.entity.WorkBookSonItemFromAcEventMsg;
import com.zalrino.synstudy.english.function.workbook.entity.WorkbookEPage;
import com.zalrino.synstudy.english.function.workbook.entity.WorkbookETertiary;
import com.zalrino.synstudy.english.function.workbook.entity.WorkbookSonItemEventMsg;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adapter for the entries of one page. Each instance registers itself on the default EventBus when
 * created, until the parent adapter unregisters it, and play state is changed only through
 * onMessageEvent.
 */
public class WorkbookSonAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;

	private List<WorkbookETertiary> eTertiaries;
	WorkbookParentAdapter workBookParentAdapter;
	private List<WorkbookEPage> ePages;
	/**
	 * Page index of this adapter's entries. setDetailLocation sets it, and onMessageEvent
	 * overwrites it with msg.curpage until the parent binds the row again.
	 */
	private int page;
	private int currLocation;

	public WorkbookSonAdapter(Context context,
			WorkbookParentAdapter workBookParentAdapter, List<WorkbookETertiary> eTertiaries, List<WorkbookEPage> ePages) {
		this.context = context;
		this.eTertiaries = eTertiaries;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.workBookParentAdapter = workBookParentAdapter;

		this.ePages = ePages;
		// Last, because a sticky message is handled during register and reads the fields above.
		EventBus.getDefault().register(this);
	}

	@Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
	public void onMessageEvent(WorkBookSonItemFromAcEventMsg msg) {
		page = msg.curpage;
		currLocation = msg.curTer;
		getAndResetUIPalyItem();
		// Throws IndexOutOfBoundsException if curpage or curTer falls outside the shared page
		// list.
		WorkbookETertiary eTertiary = ePages.get(page).getTertiaries().get(currLocation);
		// A curTag of 2 leaves all entries stopped, and any other value marks this entry as
		// playing.
		eTertiary.isplay =  msg.curTag != 2;
		// Redrawing the parent binds every visible page row again, which restores each son
		// adapter's entries and page index.
		workBookParentAdapter.notifyDataSetChanged();
	}

	public void setData(List<WorkbookETertiary> eTertiaries) {
		this.eTertiaries = eTertiaries;
	}

	public void setDetailLocation(int cpage) {
		this.page = cpage;
	}

	@Override
	public int getCount() {
		return eTertiaries.size();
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
			view = inflater.inflate(R.layout.workbook_act_adapter_item_son,
					parent, false);
		} else {
			view = convertView;
		}
		View parentView = view;
		WorkbookETertiary eTertiary = eTertiaries.get(position);
		TextView  sontitle = ViewHolder.findViewById(parentView, R.id.tv_son_content);
		ImageView imageView = ViewHolder.findViewById(parentView, R.id.sound);

		HelperUtil.initSetText(sontitle, eTertiary.getTitle());

		RelativeLayout clickItem = ViewHolder.findViewById(parentView, R.id.layout_son);
		if (eTertiary.isplay) {
			imageView.setBackgroundResource(0);
			sontitle.setTextColor(Color.parseColor("#1C9EEA"));
			imageView.setImageResource(R.drawable.workbook_function_anim);
			AnimationDrawable animationDrawable = (AnimationDrawable) imageView
					.getDrawable();
			// The frames loop until the row is bound again with the flag cleared and the default
			// icon replaces the animation.
			animationDrawable.setOneShot(false);
			animationDrawable.start();
		} else {
			imageView.setBackgroundResource(0);
			sontitle.setTextColor(Color.parseColor("#6B6D6E"));
			imageView
					.setImageResource(R.drawable.workbook_fuction_sound_default);
		}

		clickItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// page is read from the field when the click happens, not when the row is bound.
				final WorkbookSonItemEventMsg msg = new WorkbookSonItemEventMsg(page,position);
				EventBus.getDefault().postSticky(msg);
			}


		});
		return view;
	}

	/**
	 * Clears the play flag on every entry of every page the parent holds, so after onMessageEvent
	 * sets its target at most one entry is marked.
	 */
	protected void getAndResetUIPalyItem() {
		List<WorkbookEPage> ePages = workBookParentAdapter.getEPages();
		for (int i = 0; i < ePages.size(); i++) {
			WorkbookEPage ePage = ePages.get(i);
			List<WorkbookETertiary> eTertiaries = ePage.getTertiaries();
			for (int j = 0; j < eTertiaries.size(); j++) {
				WorkbookETertiary eTertiary = eTertiaries.get(j);
				if (eTertiary.isplay) {
					eTertiary.isplay = false;
				}
			}

		}
	}
}
