/*
 * Wires the catalogue ExpandableListView to an adapter over the unit list and forwards group and
 * child taps to PointreadView. The view's answer decides whether the list treats each tap as
 * handled. The layout's visibility is the panel's open or closed state. slideIn makes it visible,
 * then moves the list in from its own width off the left.
 */
package com.zalrino.synstudy.english.function.pointread.logic;

import android.view.View;
import android.widget.ExpandableListView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadCatalogueInfor;
import com.zalrino.synstudy.english.function.pointread.ui.PointreadCatalogueListAdapter;
import com.zalrino.synstudy.english.function.pointread.ui.PointreadView;

import java.util.List;

/**
 * The catalogue panel (catalogue_list) that slides in from the left: units and their lessons; a
 * tap on the shade around it closes it.
 */
public class PointreadCatalogueList {

    private final PercentRelativeLayout layout;
    private final ExpandableListView list;

    public PointreadCatalogueList(final PointreadView view, PercentRelativeLayout layout, List<PointreadCatalogueInfor> catalogue) {
        this.layout = layout;
        list = (ExpandableListView) layout.findViewById(R.id.elv_pointread_catalogue);
        PointreadCatalogueListAdapter adapter = new PointreadCatalogueListAdapter(layout.getContext());
        adapter.setDate(catalogue);
        list.setAdapter(adapter);
        list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // When the view returns true, the list does not expand or collapse the group
                // itself; false keeps that default behaviour.
                return view.clickCatalogueGroup(groupPosition);
            }
        });
        list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The view's answer tells the list whether it handled the child tap.
                return view.clickCatalogueChild(groupPosition, childPosition);
            }
        });
        // Taps that no child of the layout takes land here and close the panel.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisiable(View.GONE);
            }
        });
    }

    public void slideIn() {
        setVisiable(View.VISIBLE);
        // Uses the list's current width. If the list has never been laid out, the width is 0 and
        // it appears without sliding.
        list.setTranslationX(-list.getWidth());
        // Takes 300 ms, the same as a page turn.
        list.animate().translationX(0).setDuration(300).start();
    }

    public void setVisiable(int visibility) {
        layout.setVisibility(visibility);
    }
}
