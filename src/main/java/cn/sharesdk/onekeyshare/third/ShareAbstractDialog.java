/*
 * Builds and shows a share dialog. showShare first closes any dialog still open, then inflates the
 * subclass's layout and fills its RecyclerView with one grid cell per platform. It shows the
 * dialog unless the context is an Activity that is finishing. A tap on a cell closes the dialog,
 * then calls that platform's share with the title, text, link and image passed to showShare. The
 * subclass supplies the layout, the RecyclerView id, the column count and the style through the
 * abstract getters, and wires its own views in onViewCreated before the layout becomes the
 * dialog's content. The single dialog field is the state that showShare and dismissShare share.
 */
package cn.sharesdk.onekeyshare.third;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rj.syslearning.R;
import com.visualing.kinsun.core.VisualingCoreShare;
import com.visualing.kinsun.core.VisualingCoreShareService;

import java.util.List;

/**
 * A share dialog: the subclass's layout with the platforms in a grid; a tap on a platform shares
 * the page there and closes the dialog.
 */
public abstract class ShareAbstractDialog implements VisualingCoreShareService {

    protected final Context context;
    /**
     * The dialog open now, or null; showShare replaces it and dismissShare clears it, so one
     * instance never has two dialogs open at once.
     */
    private Dialog dialog;

    public ShareAbstractDialog(Context context) {
        this.context = context;
    }

    /** the dialog's layout */
    public abstract int getUserLayoutId();

    /** the RecyclerView of the platforms in that layout */
    public abstract int getRecyclerViewId();

    /** platforms per row */
    public abstract int getSpanCount();

    /**
     * Style resource passed to the Dialog constructor.
     */
    public abstract int getDialogStyleId();

    /** the layout has been inflated: the subclass wires its own views */
    public abstract void onViewCreated(ViewGroup layout);

    @Override
    public void showShare(final List<VisualingCoreShare> platforms, final String title, final String content,
                          final String url, final String imgUrl) {
        // Repeated calls close the former dialog instead of stacking a second one over it.
        dismissShare();
        dialog = new Dialog(context, getDialogStyleId());
        // Inflated with no parent, so the root's layout_ attributes are not resolved against a
        // parent here.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(getUserLayoutId(), null, false);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(getRecyclerViewId());
        recyclerView.setLayoutManager(new GridLayoutManager(context, getSpanCount()));
        // A fresh adapter per call, closed over this call's platform list and share texts.
        recyclerView.setAdapter(new RecyclerView.Adapter<PlatformHolder>() {
            @Override
            public PlatformHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PlatformHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.share_item_platform, parent, false));
            }

            @Override
            public void onBindViewHolder(PlatformHolder holder, int position) {
                // The final local ties each cell's click to the platform bound at this position.
                final VisualingCoreShare platform = platforms.get(position);
                holder.icon.setImageResource(platform.getShareIcon());
                holder.name.setText(platform.getShareName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before sharing, so it is gone whatever the platform
                        // then shows or reports.
                        dismissShare();
                        platform.share(context, title, content, url, imgUrl);
                    }
                });
            }

            @Override
            public int getItemCount() {
                // A null list gives an empty grid, and onBindViewHolder is never called for it.
                return platforms == null ? 0 : platforms.size();
            }
        });
        // The subclass wires its views before the layout is set as the dialog's content.
        onViewCreated(layout);
        dialog.setContentView(layout);
        // When an Activity is already finishing, the dialog is built but not shown; the field
        // still holds it, so a later dismissShare clears it.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Does nothing when no dialog is held; otherwise it dismisses the dialog and drops the
     * reference so the next showShare starts anew.
     */
    public void dismissShare() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Holds the icon and name views of one share_item_platform cell, looked up once when the cell
     * is created.
     */
    static class PlatformHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        PlatformHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.share_platform_icon);
            name = (TextView) itemView.findViewById(R.id.share_platform_name);
        }
    }
}
