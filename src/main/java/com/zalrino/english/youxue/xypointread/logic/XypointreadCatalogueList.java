/*
 * Catalogue panel for the youxue readers. The constructor converts the youxue units into the
 * e-book's catalogue type before the base panel gets them, and keeps the panel's expandable list
 * so refrehAdapter can redraw it.
 */
package com.zalrino.english.youxue.xypointread.logic;

import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xypointread.XypointreadView;
import com.zalrino.english.youxue.xypointread.entity.XypointreadCatalogueInfor;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadCatalogueInfor;
import com.zalrino.synstudy.english.function.pointread.logic.PointreadCatalogueList;

import java.util.List;

/**
 * The readers' catalogue panel: the e-book's, over the same catalogue entries (the youxue
 * catalogue has the e-book's fields).
 */
public class XypointreadCatalogueList extends PointreadCatalogueList {

    private final ExpandableListView list;

    public XypointreadCatalogueList(XypointreadView view, PercentRelativeLayout layout, List<XypointreadCatalogueInfor> catalogue) {
        // Conversion runs in a static method because nothing on the instance may be used before
        // super returns. The explicit type argument fixes T for the base constructor.
        super(view, layout, XypointreadCatalogueList.<List<PointreadCatalogueInfor>>convert(catalogue));
        list = (ExpandableListView) layout.findViewById(R.id.elv_pointread_catalogue);
    }

    /**
     * Copies by a JSON round trip: fields are matched by name, and fields the e-book type lacks
     * are dropped. Gson builds new objects, so later changes to the youxue list do not reach the
     * panel.
     */
    private static <T> T convert(List<XypointreadCatalogueInfor> catalogue) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(catalogue), new TypeToken<List<PointreadCatalogueInfor>>() {
        }.getType());
    }

    public void refrehAdapter() {
        // Only a BaseExpandableListAdapter can be notified; with any other adapter, or none,
        // nothing happens.
        if (list.getExpandableListAdapter() instanceof BaseExpandableListAdapter) {
            ((BaseExpandableListAdapter) list.getExpandableListAdapter()).notifyDataSetChanged();
        }
    }

    public void slideOut() {
        // Hides the panel with GONE, so it takes no layout space.
        setVisiable(View.GONE);
    }
}
