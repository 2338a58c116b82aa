/*
 * Builds the reading view for each page in the inclusive range startPage..endPage. Each view shows
 * the page's .jpg as its background. The page's .xml is parsed by PointreadXmlOperate into
 * dialog-button configs, which go to a PointreadPageViewGroup along with the source path,
 * startPage, freeEndPage and the position. Page events raised by that group pass through a
 * per-view forwarding listener to the listener given to setPageOperateListener. One shared configs
 * list is cleared and refilled on every bind.
 */
package com.zalrino.synstudy.english.function.pointread.ui;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.pointread.PointreadPageViewGroup;
import com.zalrino.synstudy.english.function.pointread.PointreadPageWidget;
import com.zalrino.synstudy.english.function.pointread.PointreadXmlOperate;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadDialogButtonConfig;
import com.visualing.kinsun.core.util.FileOperate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 点读界面的页面适配器
 */
public class PointreadPageAdapter extends BaseAdapter {
    private final String TAG = "DianduPageAdapter";
    private LayoutInflater inflater;
    protected Context context;
    protected int startPage = 0;//起始页码
    private int endPage = 0;//结束页码
    /**
     * Not used by the adapter itself; it is handed to every page view together with startPage.
     */
    protected int freeEndPage = 0;//免费结束页码

    private String pageFolder;
    protected String sourcePath;
    private String imgPath;
    private String configPath;

    /**
     * A single instance for the whole adapter: each getView empties and refills it, and the same
     * object is passed to every page view.
     */
    private List<PointreadDialogButtonConfig> configs = new ArrayList<>();

    private PointreadPageWidget pageWidget;
    protected PointreadPageViewGroup.PageOperateListener pageOperateListener;

    public PointreadPageAdapter(Context context, PointreadPageWidget pageWidget, int startPage,int endPage,int freeEndPage,String sourcePath) {
        this.context = context;
        this.pageWidget = pageWidget;
        this.startPage = startPage;
        this.endPage = endPage;
        this.freeEndPage = freeEndPage;
        this.sourcePath = sourcePath;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Inclusive range, so pages 1 to 10 give 10 pages.
        return endPage - startPage + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Unlike the catalogue adapters, the id is the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PointreadPageHolder holder = null;
        if(convertView == null) {
            holder = new PointreadPageHolder();
            // Passing parent with false takes layout params from the container without attaching;
            // the list view attaches the row itself.
            convertView = inflater.inflate(R.layout.pointread_item_diandu_page, parent, false);
            holder.page = (PointreadPageViewGroup) convertView.findViewById(R.id.pvg_item_reading_page);
            holder.bg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_item_reading_page);
            convertView.setTag(holder);
        }else{
            holder = (PointreadPageHolder) convertView.getTag();
        }
         // Same naming scheme as the catalogue grid: startPage 3 at position 2 gives sourcePath +
         // "page005".
         pageFolder = sourcePath + "page" + String.format("%03d", (startPage+position));
         imgPath = FileOperate.getFilePathBySuffix(pageFolder, ".jpg");
         configPath = FileOperate.getFilePathBySuffix(pageFolder, ".xml");
        // Logs the resolved config path on every bind.
        Log.e(TAG, "configPath: "+ configPath);
        try {
            // The size check only skips clear on an empty list; either way the list is empty
            // before addAll.
            if(configs != null && configs.size() > 0) {
                configs.clear();
            }

            configs.addAll(PointreadXmlOperate.getDialogButtonConfigs(context, configPath));
        } catch (IOException e) {
            e.printStackTrace();
        }

        Uri imageUri = Uri.parse("file://" + imgPath);
        holder.bg.setImageURI(imageUri);
        // Called on every bind, recycled or new, so a reused view always gets the configs of its
        // current page.
        holder.page.setConfigs(configs, sourcePath,startPage,freeEndPage,position);
        // A new forwarding listener is set on every bind. Each callback reads pageOperateListener
        // only when the event fires, so the field must be set by then or the call throws a
        // NullPointerException.
        holder.page.setPageOperateListener(new PointreadPageViewGroup.PageOperateListener() {
            @Override
            public void onInterrupt() {
                pageOperateListener.onInterrupt();
            }

            @Override
            public void TurnPage() {
                pageOperateListener.TurnPage();
            }

            @Override
            public void changePlayBtnState(boolean play) {
                pageOperateListener.changePlayBtnState(play);
            }

            @Override
            public void changePlayBtnVisiable(int state) {
                pageOperateListener.changePlayBtnVisiable(state);
            }

            @Override
            public void setPageTouchable(boolean touchable) {
                pageOperateListener.setPageTouchable(touchable);
            }

            @Override
            public void displayTranslate(int state) {
                pageOperateListener.displayTranslate(state);
            }

            @Override
            public void setFuduTips(String tips, int loop) {
                pageOperateListener.setFuduTips(tips,loop);
            }

            @Override
            public void setPurchaseTips() {
                pageOperateListener.setPurchaseTips();
            }
        });

        return convertView;
    }

    /**
     * Can be set before or after pages are bound, because the forwarders read this field each time
     * an event fires.
     */
    public void setPageOperateListener(PointreadPageViewGroup.PageOperateListener operateListener){
        this.pageOperateListener = operateListener;
    }

}
