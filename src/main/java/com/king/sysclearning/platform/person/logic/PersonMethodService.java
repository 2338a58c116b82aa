/*
 * Loads avatar images into Fresco SimpleDraweeView widgets and checks nickname text. Both
 * setUserImage overloads show a not-logged-in drawable when the module user has no ID, a default
 * head drawable when the image URI is empty, and otherwise load the URI at 200x200 through load.
 * The URI shown is kept as the view's tag, so a repeat call with the same URI skips reloading.
 */
package com.king.sysclearning.platform.person.logic;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.king.sysclearning.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonMethodService {

    /**
     * Uses the caller's image URI rather than the one stored on the user.
     */
    public static void setUserImage(Context mContext, String userImage, SimpleDraweeView imageView) {
        String userId = PersonModuleService.getInstance().iUser().getUserID();
        if (TextUtils.isEmpty(userId)) {
            setEmptyImage(mContext, imageView);
        } else {
            // A null view is ignored; setEmptyImage carries its own null check for the no-user
            // branch.
            if (null != imageView) {
                if (TextUtils.isEmpty(userImage)) {
                    setDefaultImage(mContext, imageView);
                } else {
                    String tag = null;
                    if (imageView.getTag() != null) {
                        tag = (String) imageView.getTag();
                    }
                    if (null != userImage && !userImage.equals("") && !userImage.equals(tag)) {
                        Uri uri = Uri.parse(userImage);
                        load(uri, imageView, 200, 200);
                        imageView.setTag(userImage);
                    }
                }
            }
        }
    }

    /**
     * Same flow as the other overload, but reads the image URI from the module user.
     */
    public static void setUserImage(Context mContext, SimpleDraweeView imageView) {
        String userId = PersonModuleService.getInstance().iUser().getUserID();
        if (TextUtils.isEmpty(userId)) {
            setEmptyImage(mContext, imageView);
        } else {
            if (null != imageView) {
                String userImage = PersonModuleService.getInstance().iUser().getUserImage();
                if (TextUtils.isEmpty(userImage)) {
                    setDefaultImage(mContext, imageView);
                } else {
                    String tag = null;
                    if (imageView.getTag() != null) {
                        tag = (String) imageView.getTag();
                    }
                    if (null != userImage && !userImage.equals("") && !userImage.equals(tag)) {
                        Uri uri = Uri.parse(userImage);
                        load(uri, imageView, 200, 200);
                        imageView.setTag(userImage);
                    }
                }
            }
        }
    }

    public static void setEmptyImage(Context context, SimpleDraweeView imageView) {
        if (null != imageView) {
            String tag = "res:///" + R.drawable.person_icon_personal_no_login;
            Uri uri = Uri.parse(tag);
            imageView.setImageURI(uri);
            imageView.setTag(tag);
        }
    }

    public static void setDefaultImage(Context context, SimpleDraweeView imageView) {
        if (null != imageView) {
            String tag = "res:///" + R.drawable.person_icon_head;
            Uri uri = Uri.parse(tag);
            imageView.setImageURI(uri);
            imageView.setTag(tag);
        }
    }

    /**
     * Builds a request resized to w by h with progressive rendering and auto-rotation, and reuses
     * the view's old controller so Fresco can recycle it; animated images start playing on their
     * own. draweeView must be non-null.
     */
    public static void load(Uri uri, SimpleDraweeView draweeView, int w, int h) {
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(w, h))
                .setProgressiveRenderingEnabled(true)
                .setAutoRotateEnabled(true)
                .build();

        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .setAutoPlayAnimations(true)
                .build();

        draweeView.setController(controller);
    }

    /**
     * True only if the whole string is one or more CJK ideographs in U+4E00 to U+9FA5, ASCII
     * letters or digits; e.g. "小明abc1" matches, while "" and "a b" do not. The pattern is compiled
     * again on each call.
     */
    public static  boolean isRegNickname(String mobiles){
        Pattern p = Pattern.compile("^[\u4e00-\u9fa5A-Za-z0-9]+$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

}
