/*
 * Shows one image full-screen in a zoomable PhotoView, taken from a local file under the resource
 * root or, if that file is missing, downloaded over HTTP. newInstance packs the unit id and image
 * path into the arguments, onCreate reads them back, and onCreateView loads the image. The local
 * file is tried first, and doHttpLoad runs only when no file exists and the path starts with
 * "http". Tapping the photo removes whatever fragment the host activity holds under the tag
 * "imageFragment", so the preview closes itself only when it was added with that tag.
 */
package com.zalrino.sunnytask.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrino.sunnytask.utils.SharedPreferencesUtil;
import com.sz.syslearning.R;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.loading.LoadingInterface;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图预览
 */
public class ImageFragment extends BaseFragment {

    /**
     * Used two ways: as a suffix appended to the resource root for the local lookup, and as the
     * full address for the network fetch.
     */
    private String imageUrl;
    PhotoView image;
    private String mUnitID;


    public static ImageFragment newInstance(String unitId,String imageUri) {
        ImageFragment fragment = new ImageFragment();
        //传递过来的Url
        Bundle args = new Bundle();
        args.putString("image", imageUri);
        args.putString("unitId",unitId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString("image");
            // Stored from the arguments but not read anywhere else in this class.
            mUnitID = getArguments().getString("unitId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image,
                container, false);
        image = (PhotoView) view.findViewById(R.id.image);
        image.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                // The fragment is found by tag rather than by using this, so the tag given when
                // the fragment was added decides what gets removed.
                FragmentManager fm_t = getActivity().getSupportFragmentManager();
                FragmentTransaction ft_t = fm_t.beginTransaction();
                Fragment fragment_t = fm_t.findFragmentByTag("imageFragment");
                ft_t.remove(fragment_t);
                ft_t.commitAllowingStateLoss();

            }
        });


        // No separator is inserted, so imageUrl must carry its own leading slash if one is needed.
        // An http address is also checked as a file first, and the network is used only when that
        // path does not exist. A null imageUrl concatenates as "null", and the null guard below
        // then skips loading.
        File file = new File(SharedPreferencesUtil.getResRoot() + imageUrl);
        if (file.exists()){
            image.setImageBitmap(getBitmap(file));
        }else{
            if (imageUrl != null && imageUrl.startsWith("http")){
                doHttpLoad();
            }
        }


        return view;
    }

    public static String encodeUrl(String url){
        return Uri.encode(url, "-![.:/,%?&=]");
    }
    /**
     * Returns null when f is null, when the file cannot be opened, or when BitmapFactory cannot
     * decode it. The stream is closed in finally, and the image is decoded at full size with no
     * sampling.
     */
    public  static Bitmap getBitmap(File f) {
        Bitmap b = null;
        InputStream fis = null;

        try {
            if (f != null) {
                fis = new BufferedInputStream(new FileInputStream(f));
                b = BitmapFactory.decodeStream(fis);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return b;
    }



    /**
     * The dialog is shown before the work starts and dismissed on the UI thread before the result
     * is applied. A failed download leaves the view empty instead of clearing an existing image.
     */
    public void doHttpLoad(){
        final LoadingInterface dialog = new DefaultDialogLoading();

        AsyncTask<Void,Void,Bitmap> asyn = new  AsyncTask<Void,Void,Bitmap>(){

            @Override
            protected void onPreExecute() {
                dialog.showDialog(getActivity(), "请稍后");
            }

            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = getHttpBitmap(imageUrl);
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                dialog.dismissDialog();
                if (bitmap!=null){
                    image.setImageBitmap(bitmap);
                }
            }
        };
        asyn.execute();

    }

    /**
     * Any exception, including a bad URL or a connect timeout, is printed and turns into a null
     * result. Only the connect timeout is set; reading uses the connection's default.
     */
    public static Bitmap getHttpBitmap(String myFileURL){
        Bitmap bitmap=null;
        try {
            URL url        = new URL(encodeUrl(myFileURL));
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            //设置超时间为6秒
            conn.setConnectTimeout(6*1000);
            conn.setDoInput(true);
            conn.setUseCaches(true);

            InputStream is = conn.getInputStream();
            bitmap   = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
