/*
 * Builds a Fresco request that decodes the picture downsampled to about the given pixel size and
 * hands it to the view, which keeps memory low for small pictures.
 */
package com.zalrino.synstudy.english.function.dubmatch.logic;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads pictures (user pictures) decoded at about the size they are shown.
 */
public class DubmatchImageUtils {

    public static void load(Uri uri, SimpleDraweeView view, int width, int height) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        // Passing the view's old controller lets Fresco reuse it rather than make a new one each
        // time the view loads another picture.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build());
    }
}
