/*
 * Binds the thumbnail Gallery in the given layout to an adapter over startPage to endPage, and
 * forwards clicks and selection changes to PointreadView. The strip is shown and hidden by the
 * whole layout's visibility. Each time it is shown, its selection is moved to the page widget's
 * current position. The selection listener skips that position, so lining the strip up with the
 * page never turns back to it.
 */
package com.zalrino.synstudy.english.function.pointread.logic;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.pointread.ui.PointreadCatalogueImgAdapter;
import com.zalrino.synstudy.english.function.pointread.ui.PointreadView;

/**
 * The thumbnail strip (catalogue_img): one thumbnail per page; it follows the shown page, and
 * choosing or sliding to a thumbnail turns to its page.
 */
public class PointreadCatalogueImg {

    private final PointreadView view;
    private final PercentRelativeLayout layout;
    private final Gallery gallery;

    public PointreadCatalogueImg(final PointreadView view, PercentRelativeLayout layout, int startPage, int endPage, String dir) {
        this.view = view;
        this.layout = layout;
        // The layout must contain this Gallery; a null here fails at the next line.
        gallery = (Gallery) layout.findViewById(R.id.gl_pointread_thumbnails);
        gallery.setAdapter(new PointreadCatalogueImgAdapter(layout.getContext(), startPage, endPage, dir));
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Every click is passed on, including a click on the page already shown.
                view.catalogueImgOnItemClick(position);
            }
        });
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // the strip showing the page on screen is no turn
                if (isThumbnailVisiably() && position != view.pageWidght().getCurrentPosition()) {
                    view.catalogueImgOnItemSelected(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** shows the strip at the shown page (true) or hides it (false) */
    public void setViewHiden(boolean show) {
        if (show) {
            // max guards the -1 position of a widget that has shown no page yet, so the first
            // thumbnail is selected instead; the selection is set before the layout becomes
            // visible.
            gallery.setSelection(Math.max(0, view.pageWidght().getCurrentPosition()));
        }
        layout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isThumbnailVisiably() {
        return layout.getVisibility() == View.VISIBLE;
    }
}
