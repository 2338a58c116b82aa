/*
 * Supplies one cell per page in the inclusive range startPage..endPage. Each cell shows the page
 * number and that page's local .jpg, located by a zero-padded page folder under sourcePath.
 */
package com.zalrino.synstudy.english.function.pointread.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.synstudy.english.R;
import com.visualing.kinsun.core.util.FileOperate;

public class PointreadCatalogueImgAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private Context context;
	private String pageFolder;
	private String sourcePath;
	private int startPage = 0;//起始页码
	private int endPage = 0;//结束页码

	/**
	 * Cached in the row's tag so a recycled row skips its findViewById lookups.
	 */
	public final class KingSoftInfo {
		private TextView tv_content;
		private SimpleDraweeView img_connect;

	}

	public PointreadCatalogueImgAdapter(Context tcontext,int startPage,int endPage,String path) {
		context = tcontext;
		listContainer = LayoutInflater.from(context);
		this.startPage = startPage;
		this.endPage = endPage;
		sourcePath = path;
	}

	public int getCount() {
		// Both ends count, so pages 5 to 8 give 4 cells, and equal start and end give 1.
		return endPage - startPage + 1;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		KingSoftInfo info = null;
		if (convertView == null) {
			info = new KingSoftInfo();
			convertView = listContainer.inflate(R.layout.pointread_my_adp_item,null);
			info.img_connect = (SimpleDraweeView)convertView.findViewById(R.id.img_view);
			info.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(info);
		} else {
			info = (KingSoftInfo) convertView.getTag();
		}

		// The shown number is the real page number, not the position; with startPage 5, position 0
		// shows "5".
		info.tv_content.setText(""+(startPage+position));

		// Pads to three digits with no separator added, so sourcePath "/book/" and page 7 give
		// "/book/page007"; sourcePath must already end with a separator.
		pageFolder = sourcePath + "page" + String.format("%03d", (startPage+position));
		// FileOperate supplies the path of a .jpg file under that page folder; the cell shows
		// whatever image that path points to.
		String imgPath = FileOperate.getFilePathBySuffix(pageFolder, ".jpg");
		Uri imageUri = Uri.parse("file://" + imgPath);
		info.img_connect.setImageURI(imageUri);
		return convertView;
	}
}
