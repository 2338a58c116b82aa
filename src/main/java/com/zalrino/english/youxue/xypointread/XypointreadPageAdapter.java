/*
 * Adapter that builds each reader page from an encrypted page folder. getView recycles one
 * inflated item per slot through a XypointreadPageHolder and hands it to showPage. showPage
 * decrypts the folder's picture, hotspot XML and hotspot sounds into the cache mirror kept by
 * XypointreadAppCipher. It then gives the page view the hotspots plus the mirrored path of the
 * book root, so relative sound paths resolve to the decrypted copies. sourcePath, startPage,
 * freeEndPage and the page listener are the base adapter's fields, filled by the constructor.
 */
package com.zalrino.english.youxue.xypointread;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.visualing.kinsun.core.util.FileOperate;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.zalrino.english.youxue.xypointread.logic.XypointreadAppCipher;
import com.zalrino.synstudy.english.function.pointread.PointreadPageViewGroup;
import com.zalrino.synstudy.english.function.pointread.PointreadXmlOperate;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadDialogButtonConfig;
import com.zalrino.synstudy.english.function.pointread.ui.PointreadPageAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The youxue e-book's pages: the "pageNNN" folders of the unzipped book from startPage to endPage,
 * each shown from its decrypted picture and hotspots (the book's secret key); a page the key does
 * not open shows nothing.
 */
public class XypointreadPageAdapter extends PointreadPageAdapter {

    public XypointreadPageAdapter(Context context, XypointreadPageWidget pageWidget, int startPage, int endPage, int freeEndPage, String sourcePath) {
        super(context, pageWidget, startPage, endPage, freeEndPage, sourcePath);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XypointreadPageHolder holder;
        // The views are looked up only when an item is first inflated; a recycled view brings its
        // holder back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xypointread_item_page, parent, false);
            holder = new XypointreadPageHolder();
            holder.page = (XypointreadPageViewGroup) convertView.findViewById(R.id.pvg_item_reading_page);
            holder.bg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_item_reading_page);
            convertView.setTag(holder);
        } else {
            holder = (XypointreadPageHolder) convertView.getTag();
        }
        // List position maps to folder startPage + position; for example, startPage 5 and position
        // 2 load page007.
        showPage(context, holder.page, holder.bg, sourcePath, startPage + position, startPage, freeEndPage, position, pageOperateListener);
        return convertView;
    }

    /**
     * Decrypts the page folder's picture, hotspots and their sounds and hands them to the page
     * view, whose sounds are then read from the decrypted copy.
     */
    static void showPage(Context context, PointreadPageViewGroup page, SimpleDraweeView bg, String sourcePath, int folder,
                         int startPage, int freeEndPage, int position, PointreadPageViewGroup.PageOperateListener listener) {
        String key = XymainlistModuleService.getInstance().iDigitalBooks().getDigitalBookSecretKey();
        // The folder number is padded to three digits: 7 gives page007 and 123 gives page123.
        String pageFolder = new File(sourcePath, "page" + String.format(Locale.ROOT, "%03d", folder)).getPath();
        // A null file path, or a null from the cipher when the file is missing or the key fails,
        // makes img or xml null, so the later steps must accept null.
        String img = decrypt(context, FileOperate.getFilePathBySuffix(pageFolder, ".jpg"), key);
        String xml = decrypt(context, FileOperate.getFilePathBySuffix(pageFolder, ".xml"), key);
        List<PointreadDialogButtonConfig> configs = new ArrayList<PointreadDialogButtonConfig>();
        // Without readable hotspot XML the list stays empty and the page shows no hotspots; a
        // parse error is only logged.
        if (xml != null) {
            try {
                configs.addAll(PointreadXmlOperate.getDialogButtonConfigs(context, xml));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Sounds are decrypted before the page view gets the configs, so their copies already
        // exist under the mirror. Their paths are relative to the book root, not to the page
        // folder, and the returned path is not needed because the mirror location is predictable.
        for (PointreadDialogButtonConfig config : configs) {
            decrypt(context, new File(sourcePath, config.getSoundFilePath()).getPath(), key);
        }
        // Passing null on failure clears any picture left on a recycled view.
        bg.setImageURI(img == null ? null : Uri.parse("file://" + img));
        // Mirrors the book root the same way getDecryptedPath mirrors each file, so this prefix
        // plus a config's sound path names the decrypted sound; the trailing separator lets the
        // two be joined directly.
        File decryptedSource = new File(XypointreadAppCipher.getDecryptedRoot(context, "xypointread"), new File(sourcePath).getAbsolutePath());
        page.setConfigs(configs, decryptedSource.getPath() + File.separator, startPage, freeEndPage, position);
        page.setPageOperateListener(listener);
    }

    private static String decrypt(Context context, String path, String key) {
        return path == null ? null : XypointreadAppCipher.getDecryptedPath(context, "xypointread", path, key);
    }
}
