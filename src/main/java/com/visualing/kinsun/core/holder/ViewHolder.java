/*
 * Builds list rows in two ways. The constructor inflates a RecyclerView item and has
 * HelperUtil.injectView fill this holder's fields from it using idClass. The static lookup serves
 * adapters that reuse convert views, caching each child view in the row's own tag.
 */
package com.visualing.kinsun.core.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.visualing.zalrino.ui.core.R;

/**
 * A RecyclerView holder that inflates its layout and injects its fields by id name,
 * and the cached view lookup for BaseAdapter rows.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(ViewGroup parent, Class<?> idClass, int layoutId) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent only
        // supplies the layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        HelperUtil.injectView(this, itemView, idClass);
    }

    /**
     * 在行视图里查找并缓存子视图（缓存放在行视图的 tag 里，键须是应用自己的 id）
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View convertView, int id) {
        SparseArray<View> views = (SparseArray<View>) convertView.getTag(R.id.core_view_holder_views);
        if (views == null) {
            views = new SparseArray<>();
            convertView.setTag(R.id.core_view_holder_views, views);
        }
        View view = views.get(id);
        // A missing id is cached as null, so it is searched for again on every call.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
