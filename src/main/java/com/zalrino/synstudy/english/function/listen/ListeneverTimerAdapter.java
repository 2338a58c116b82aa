/*
 * Lists the choices of TIMER_MINUTES as rows. 0 is labelled as off, the others with their minute
 * count, and a mark is shown at selectIndex. A row click moves selectIndex, redraws the rows and
 * reports the choice's index to the handler. The adapter starts no timer itself.
 */
package com.zalrino.synstudy.english.function.listen;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.listen.net.ListenConstant;

/**
 * The sleep timer's choices (ListenEverService.TIMER_MINUTES; choice 0 is no timer), the current one
 * marked. Picking one sends LISTEN_EVER_TIMER with the choice in arg1.
 */
public class ListeneverTimerAdapter extends BaseAdapter {

	private final Context context;
	private final Handler handler;
	/**
	 * The marked row. It is given at construction and changed only by clicks here.
	 */
	private int selectIndex;

	public ListeneverTimerAdapter(Context context, Handler handler, int selectIndex) {
		this.context = context;
		this.handler = handler;
		this.selectIndex = selectIndex;
	}

	@Override
	public int getCount() {
		return ListenEverService.TIMER_MINUTES.length;
	}

	@Override
	public String getItem(int position) {
		int minutes = ListenEverService.TIMER_MINUTES[position];
		// Example: position 2 gives the minutes string formatted with 20.
		return minutes == 0 ? context.getString(R.string.listen_str_timer_off)
				: context.getString(R.string.listen_str_timer_minutes, minutes);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, which is also the index into TIMER_MINUTES.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listen_item_timer, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_timer_choice)).setText(getItem(position));
		((ImageView) convertView.findViewById(R.id.iv_timer_selected))
				.setVisibility(position == selectIndex ? View.VISIBLE : View.INVISIBLE);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectIndex = position;
				notifyDataSetChanged();
				// arg1 carries the position, which is the same index startCountDown takes; arg2 is
				// always 0.
				Message.obtain(handler, ListenConstant.LISTEN_EVER_TIMER, position, 0).sendToTarget();
			}
		});
		return convertView;
	}
}
