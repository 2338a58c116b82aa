/*
 * A pager adapter with one page per video. Each page shows a background that cycles through three
 * drawables, plus the video's cover loaded from a local file. Clicking the background passes the
 * page position to mainView.selectVideoItem. The constructor casts mainView to
 * FunnydubMainActivity to get a context, so only that activity can be passed. Each page object is
 * the inflated view itself, which is added to and removed from the container by instantiateItem
 * and destroyItem.
 */
package com.zalrino.synstudy.english.function.funnydub.ui;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.FunnydubMainActivity;
import com.zalrino.synstudy.english.function.funnydub.FunnydubMainView;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;

import java.io.File;
import java.util.List;

public class FunnydubVideoListAdapter extends PagerAdapter {
    private FunnydubMainView mainView;
    private Context context;
    private LayoutInflater inflater;
    private List<FunnydubVideoInfo> datas;
    private String resourcePath;

    public FunnydubVideoListAdapter(FunnydubMainView mainView, List<FunnydubVideoInfo> datas, String resourcePath) {
        this.mainView = mainView;
        this.context = ((FunnydubMainActivity) mainView).getBaseContext();
        this.datas = datas;
        this.resourcePath = resourcePath;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone, so notifyDataSetChanged
        // rebuilds all pages from the current list.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null list shows no pages.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated layout, so the page object and its view are the
        // same instance.
        return view == object;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        VideoListViewHolder viewHolder = new VideoListViewHolder();
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.funnydub_main_item_videos, null);
        viewHolder.bg = (SimpleDraweeView) layout.findViewById(R.id.sdv_bg);
        viewHolder.img = (SimpleDraweeView) layout.findViewById(R.id.sdv_video_img);
        // The background cycles with position % 3: 0 gives item1, 1 gives item2, 2 gives item3.
        // Position 4 gives item2.
        Uri bguri = Uri.parse("res:///" + R.drawable.funnydub_main_bg_video_item1);
        if (position % 3 == 1) {
            bguri = Uri.parse("res:///" + R.drawable.funnydub_main_bg_video_item2);
        } else if (position % 3 == 2) {
            bguri = Uri.parse("res:///" + R.drawable.funnydub_main_bg_video_item3);
        }
        Uri imguri = Uri.parse("file://" + resourcePath + datas.get(position).getVideoNumber() + File.separator + datas.get(position).getVideoCover());
        viewHolder.bg.setImageURI(bguri);
        viewHolder.img.setImageURI(imguri);
        viewHolder.bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured as final, so each page reports its own index when clicked.
                mainView.selectVideoItem(position);
            }
        });

        // The view must be added to the container and also returned, which is what makes
        // isViewFromObject match.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public class VideoListViewHolder {
        SimpleDraweeView bg;
        SimpleDraweeView img;
    }
}
