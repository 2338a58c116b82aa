// Stand-in for TakePhoto (com.jph.takephoto), which is not served: only the members the app calls.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the camera (which writes the output file through its content address) or the gallery
 * (whose picked file is copied to the output file) for the fragment's result. The stand-in does
 * not crop: the picture is kept as it is.
 */
public class TakePhotoImpl implements TakePhoto {

    static final int REQUEST_CAPTURE = 1001;
    static final int REQUEST_GALLERY = 1002;

    private final Fragment fragment;
    private final TakeResultListener listener;
    private Uri outPutUri;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        // as the library does since Android N: the camera gets the file's content address (its FileProvider)
        Activity activity = fragment.getActivity();
        Uri captureUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                new File(outPutUri.getPath()));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        fragment.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File out = new File(outPutUri.getPath());
        TResult result = TResult.of(new TImage(out.getPath()));
        try {
            if (requestCode == REQUEST_GALLERY) {
                copy(data.getData(), out);
            }
            if (!out.isFile()) {
                throw new IllegalStateException("no picture");
            }
            listener.takeSuccess(result);
        } catch (Exception e) {
            listener.takeFail(result, "获取图片失败");
        }
    }

    private void copy(Uri from, File to) throws Exception {
        try (InputStream in = fragment.getActivity().getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
