/*
 * Shows a bottom-sheet dialog for choosing a new head photo: take a picture, pick from the
 * gallery, or cancel. Both photo actions first dismiss the sheet, then give TakePhoto a fresh JPEG
 * file under the storage temp dir's img folder, with square crop options and the library's own
 * cropper. The class implements LoadingInterface, so callers drive it through showDialog,
 * hideDialog and dismissDialog. The only state shared between these is the dialog field, which is
 * reset to null whenever the sheet goes away or could not be shown.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;
import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.visualing.kinsun.core.loading.LoadingInterface;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarColor;

import java.io.File;

public class PersonInfoCrapDialog  implements LoadingInterface{
    /**
     * Current sheet, or null; every hide or dismiss method checks it before acting and clears it
     * afterwards.
     */
    Dialog dialog;
    TakePhoto takePhoto;


    public PersonInfoCrapDialog(TakePhoto takePhoto) {
        this.takePhoto=takePhoto;
    }

    /**
     * With cancelble true, any sheet still on screen is hidden first; with false, the field is
     * simply overwritten by the new dialog. The content text is not shown anywhere in this layout.
     */
    public void showDialog(final Context context, String content, boolean cancelble) {

        if (cancelble) {
            this.hideDialog();
        }

        dialog = new Dialog(context, R.style.Person_BottomDialogStyle);
        VisualingCoreStatusBarColor.StatusBarDialogTransparent(dialog);
        View v = LayoutInflater.from(context).inflate(R.layout.person_dialog_takephoto_head, null, false);
        View dialog_layout = v.findViewById(R.id.dialog_layout);
        TextView select_imgage = (TextView) v.findViewById(R.id.select_imgage);
        TextView take_photo = (TextView) v.findViewById(R.id.take_photo);
        TextView cancel = (TextView) v.findViewById(R.id.cancel);
        take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                // The file name is the current time in millis, so a capture at millis 123 targets
                // <temp>/img/123.jpg. The parent folder is created first because the output file
                // has to live in an existing directory.
                File file = new File(PersonModuleService.getInstance().iStorage().getTempDir(),
                        "/img/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                CropOptions.Builder builder = new CropOptions.Builder();
                // An 800:800 aspect means a 1:1 square crop; setWithOwnCrop(true) makes TakePhoto
                // use its own crop screen.
                builder.setAspectX(800).setAspectY(800);
                builder.setWithOwnCrop(true);
              takePhoto.onPickFromCaptureWithCrop(imageUri, builder.create());
            }
        });
        select_imgage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                // Same output file and crop setup as the camera path, but the image comes from the
                // gallery.
                File file = new File(PersonModuleService.getInstance().iStorage().getTempDir(),
                        "/img/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                CropOptions.Builder builder = new CropOptions.Builder();
                builder.setAspectX(800).setAspectY(800);
                builder.setWithOwnCrop(true);
                takePhoto.onPickFromGalleryWithCrop(imageUri, builder.create());
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // A tap on the outer dialog_layout closes the sheet, just like cancel.
        dialog_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        dialog.setContentView(v);
        // The sheet is shown only for an Activity that is not finishing. In every other case the
        // field goes back to null so later hide or dismiss calls do nothing, and any error thrown
        // by show() is swallowed.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing() == true) {
                try {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } catch (Throwable e) {
                }
            }else{
                dialog=null;
            }
        } else {
            dialog = null;
        }
    }

    @Override
    public void showDialog(Context mContext, String msg) {
        showDialog(mContext, msg, true);
    }

    @Override
    public void hideDialog() {
        try {
            // Acts only on a sheet that is currently showing; hide() keeps the window but takes it
            // off screen, and the reference is then dropped.
            if (dialog != null && dialog.isShowing() == true) {
                dialog.hide();
                dialog = null;

            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void dismissDialog() {
        try {
            // Unlike hideDialog, this dismisses whenever a dialog exists, showing or not.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Throwable e2) {

        }
    }



}
