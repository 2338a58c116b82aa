/*
 * After the list draws its rows, dispatchDraw finds the group of the first visible row. When that
 * row is a child, it draws the group's view over the list's top edge. The header view comes from
 * the adapter once and is reused. It is rebound only when the group changes or refreshPinnedHeader
 * marks it stale. When the second visible row is the next group's row, the header is shifted up by
 * their overlap so the new group appears to push it away.
 */
package com.zalrino.synstudy.english.function.listen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list whose top group's row stays pinned at the top while its children scroll under
 * it; the next group's row pushes it up. The pinned row is the adapter's group view.
 */
public class ListenPinnedHeaderExpandableListView extends ExpandableListView {

	private View header;
	/**
	 * -1 when nothing is pinned, so the next pinned group always differs and forces a rebind.
	 */
	private int headerGroup = -1;
	private boolean headerStale;

	public ListenPinnedHeaderExpandableListView(Context context) {
		super(context);
	}

	public ListenPinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListenPinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The adapter's rows changed: the pinned row is bound again at the next drawing.
	 */
	public void refreshPinnedHeader() {
		headerStale = true;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		ExpandableListAdapter adapter = getExpandableListAdapter();
		// With no adapter or no rows there is nothing to pin.
		if (adapter == null || getChildCount() == 0) {
			headerGroup = -1;
			return;
		}
		long first = getExpandableListPosition(getFirstVisiblePosition());
		int group = getPackedPositionGroup(first);
		// only while a group's children are under the top is its row pinned
		if (getPackedPositionType(first) != PACKED_POSITION_TYPE_CHILD || group < 0) {
			headerGroup = -1;
			return;
		}
		if (header == null || headerGroup != group || headerStale) {
			// Passing the old header as convertView lets the adapter rebind the same view instead
			// of inflating a new one each time.
			header = adapter.getGroupView(group, true, header, this);
			// The header is not a child of the list, so no layout pass reaches it. It is measured
			// at the list's full width with free height, and laid out here by hand.
			header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			header.layout(0, 0, getWidth(), header.getMeasuredHeight());
			headerGroup = group;
			headerStale = false;
		}
		int top = 0;
		long second = getExpandableListPosition(getFirstVisiblePosition() + 1);
		if (getPackedPositionType(second) == PACKED_POSITION_TYPE_GROUP && getChildCount() > 1) {
			// Example: a 60 px header with the next group's row at top 40 gives top -20, so the
			// header is drawn 20 px higher. At top 80, min keeps it at 0.
			top = Math.min(0, getChildAt(1).getTop() - header.getMeasuredHeight());
		}
		canvas.save();
		canvas.translate(0, top);
		// The header is only drawn, so touches at the top still reach the rows beneath it.
		header.draw(canvas);
		canvas.restore();
	}
}
