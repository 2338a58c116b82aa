package com.zalrino.english.youxue.xymainlist.logic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.zalrino.english.R;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKeyInfo;
import com.visualing.kinsun.core.VisualingCoreDigitalBook;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarColor;
import com.visualing.kinsun.ui.core.book.TbxDigitalExtraBook;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XymainlistMethodService {

    /**
     * 判断缓存的激活码是否过期
     *
     */
    public static boolean isOutTime(PayDownloadKeyInfo payDownloadKeyInfo) {
        // Starts as expired. It stays true for a null key, an empty ActivateTime, a non-numeric
        // Months, or an unparsable time.
        boolean isOut = true;
        if (payDownloadKeyInfo != null) {
            String ActivateTime = payDownloadKeyInfo.ActivateTime;
            String Months = payDownloadKeyInfo.Months;
            if (ActivateTime == null || ActivateTime == "") return isOut;
            int deadTime;
            try {
                // Integer.valueOf throws on null or non-numeric text, which counts as expired.
                deadTime = Integer.valueOf(Months);
            } catch (Exception e) {
                return isOut;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
            Calendar instance = Calendar.getInstance();
            try {
                instance.setTime(format.parse(ActivateTime));
                // Calendar.add with MONTH clamps to the month's last day. For example, one month
                // after the 31st of a 31-day month lands on the 30th when the next month has 30
                // days.
                instance.add(Calendar.MONTH, deadTime);
                // The key is still valid only while now is strictly before activation time plus
                // Months.
                if (new Date().getTime() < instance.getTimeInMillis()) {
                    isOut = false;
                } else {
                    isOut = true;
                }

            } catch (ParseException e) {
                ThrowableExtension.printStackTrace(e);
            }

        }
        return isOut;

    }

    public static String getDownSaveKey() {
        String currDownKeyInfo = "currDownKeyInfoKey";
        String userId = XymainlistModuleService.getInstance().iUser().getUserID();
        String courseId = XymainlistModuleService.getInstance().iDigitalBooks().getBookID();
        // Yields "currDownKeyInfoKey_<userId>_<bookId>". A null id appears as the text "null".
        currDownKeyInfo = currDownKeyInfo + "_" + userId + "_" + courseId;
        return currDownKeyInfo;
    }

    /**
     * With no second title, the first is returned whole. Otherwise each title is cut after its
     * first standalone number and the parts are joined with "/". For example, "Unit 1 Hello" and
     * "Unit 2 Bye" give "Unit 1/Unit 2". A null first title with a second gives "/Unit 2".
     */
    public static String organizeTitle(String title1, String title2) {
        String title = "";
        String[] title1Strs = clipTitleString(title1);

        if (title2 == null || "".equals(title2)) {
            title = title1;
        } else {
            String[] title2Strs = clipTitleString(title2);
            title = title1Strs[0] + "/" + title2Strs[0];
        }
        return title;
    }

    /**
     * Same computation as organizeTitle.
     */
    public static String organizeTitle2(String title1, String title2) {
        String title = "";
        String[] title1Strs = clipTitleString(title1);
        if (title2 == null || "".equals(title2)) {
            title = title1;
        } else {
            String[] title2Strs = clipTitleString(title2);
            title = title1Strs[0] + "/" + title2Strs[0];
        }
        return title;
    }

    /**
     * Returns {head, rest}, split just after the first all-digit token. Both parts are empty for
     * null or "", and the head is the whole title when no such token exists.
     */
    public static String[] clipTitleString(String title) {
        String[] strs = {"", ""};
        String digit = "";
        if (title == null || title.equals("")) {
            return strs;
        } else {
            // Splits on runs of spaces. A leading space yields an empty first element, which never
            // matches the digit pattern.
            String[] seps = title.split(" +");//以空格分割字符串。
            for (int i = 0; i < seps.length; i++) {
                if (seps[i].matches("[0-9]+")) {//找出第一个纯数字
                    digit = seps[i];
                    break;
                }
            }
            if ("".equals(digit)) {
                strs[0] = title;
                strs[1] = "";
                return strs;
            } else {
                // indexOf finds the first place those digits appear anywhere in the title, which
                // is where the split is made.
                int index = title.indexOf(digit);
                strs[0] = title.substring(0, index + digit.length());
                strs[1] = title.substring(index + digit.length(), title.length());
                return strs;
            }
        }
    }

    /**
     * Returns 0 for empty text, "null" in any case, or anything Integer.parseInt rejects. For
     * example, "12" gives 12 and "1.5" gives 0.
     */
    public static int convertStringToInt(String unit) {

        int times = 0;
        if (TextUtils.isEmpty(unit) || unit.equalsIgnoreCase("null")) {
            return times;
        }

        try {
            times = Integer.parseInt(unit);
        } catch (Exception e) {
        }
        return times;
    }


    /**
     * With no user ID the placeholder is shown. With an empty image URL the default is shown.
     * Otherwise the URL is loaded at 200x200 only if it differs from the tag, and the tag is then
     * set to the URL.
     */
    public static void setUserImage(final Context mContext, final String userImage, SimpleDraweeView imageView) {
        String userID = XymainlistModuleService.getInstance().iUser().getUserID();
        if (TextUtils.isEmpty(userID)) {
            setEmptyImage(mContext, imageView);
        } else {
            if (imageView != null) {
                if (TextUtils.isEmpty(userImage)) {
                    setDefaultImage(mContext, imageView);
                } else {
                    String tag = null;
                    if (imageView.getTag() != null) {
                        // The cast assumes only strings are ever stored as this view's tag.
                        tag = (String) imageView.getTag();
                    }
                    if (userImage != null && !userImage.equals("") && !userImage.equals(tag)) {
                        Uri imageUri2;
                        imageUri2 = Uri.parse(userImage);

                        load(imageUri2, imageView, 200, 200);
                        imageView.setTag(userImage);
                    }
                }
            }
        }
    }

    /**
     * Same flow as the overload above, but takes the image URL from the current user.
     */
    public static void setUserImage(Context mContext, SimpleDraweeView imageView) {
        String userID = XymainlistModuleService.getInstance().iUser().getUserID();
        if (TextUtils.isEmpty(userID)) {
            setEmptyImage(mContext, imageView);
        } else {
            if (imageView != null) {
                String userImage = XymainlistModuleService.getInstance().iUser().getUserImage();
                if (TextUtils.isEmpty(userImage)) {

                    setDefaultImage(mContext, imageView);

                } else {
                    String tag = null;
                    if (imageView.getTag() != null) {
                        tag = (String) imageView.getTag();
                    }
                    if (userImage != null && !userImage.equals("") && !userImage.equals(tag)) {
                        Uri imageUri2;
                        imageUri2 = Uri.parse(userImage);
                        load(imageUri2, imageView, 200, 200);
                        imageView.setTag(userImage);
                    }
                }
            }
        }

    }


    public static void setEmptyImage(Context mContext, SimpleDraweeView imageView) {
        if (imageView != null) {
            String uri = "res:///" + R.drawable.xymainlist_main_activity_enter_icon_head;
            Uri imageUri = Uri.parse(uri);
            imageView.setImageURI(imageUri);
            imageView.setTag(uri);
        }
    }


    public static void setDefaultImage(Context mContext, SimpleDraweeView imageView) {
        if (imageView != null) {
            String uri = "res:///" + R.drawable.xymainlist_main_activity_enter_icon_head;
            Uri imageUri = Uri.parse(uri);
            imageView.setImageURI(imageUri);
            imageView.setTag(uri);
        }
    }

    /**
     * 加载url
     *
     * @param uri
     * @param draweeView
     * @param width
     * @param height
     */
    public static void load(Uri uri, SimpleDraweeView draweeView, int
            width, int height) {
        // The image is decoded at the given size and rendered progressively, and EXIF orientation
        // is applied.
        ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(width, height))//宽、高
                        .setProgressiveRenderingEnabled(true) //支持图片渐进式加载
                        .setAutoRotateEnabled(true)  //如果图片是侧着，可以自动旋转
                        .build();
        // 设置图片加载控制方式
        PipelineDraweeController p = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .setAutoPlayAnimations(true)
                .build();
        // Passing the old controller lets Fresco reuse it instead of building a new hierarchy.
        draweeView.setController(p);
    }

    /**
     * 正则表达式：只允许包含 汉字，字母，数字
     */
    public static boolean isRegNickname(String mobiles) {
        // Allows one or more characters from U+4E00–U+9FA5, ASCII letters or digits. For example,
        // "abc中文12" matches, while "a b" and "" do not; null throws from matcher.
        Pattern p = Pattern.compile("^[\u4E00-\u9FA5A-Za-z0-9]+$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Builds a dialog that cannot be cancelled or closed by outside touch; only the close image
     * dismisses it. It is shown first and its content is then replaced with the inflated layout.
     */
    public static void createCopyDialog(Activity activity) {
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Visualing_Core_CustomDialog).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        VisualingCoreStatusBarColor.StatusBarDialogTransparent(dialog);

        View layout1 = LayoutInflater.from(activity).inflate(R.layout.xymainlist_main_activity_enter_toolbar_copyrightdialogfagment, null, false);

        TextView title_tv = (TextView) layout1.findViewById(R.id.title);

        String classname = "";

        VisualingCoreDigitalBook versionname1 = XymainlistModuleService.getInstance().iDigitalBooks();
        if (null != versionname1 && versionname1 instanceof TbxDigitalExtraBook) {
            // The grade and book name are added only when the current book is a
            // TbxDigitalExtraBook; otherwise the title is the description alone.
            classname = ((TbxDigitalExtraBook) versionname1).getJuniorGrade() + ((TbxDigitalExtraBook) versionname1).getTeachingBooks();
        }

        String firstName = (String) XymainlistModuleService.getInstance().iStorage().getGlobalParam("bookVisionDesc");
        // A null description would appear as "null" in the title.
        String title = firstName + classname;
        title_tv.setText(title);

        TextView version = (TextView) layout1.findViewById(R.id.version);
        VisualingCoreDigitalBook versionname2 = XymainlistModuleService.getInstance().iDigitalBooks();
        // The ISBN line is made visible only when a book is present; otherwise the layout's own
        // visibility stays.
        if (versionname2 != null) {
            version.setVisibility(View.VISIBLE);
            version.setText("ISBN " + XymainlistModuleService.getInstance().iDigitalBooks().getBookISBN());
        }
        ImageView imageView = (ImageView) layout1.findViewById(R.id.close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout1);

    }
}
