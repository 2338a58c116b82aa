/*
 * Pages a list of reader books in a ViewPager, building a data-bound card for each book with
 * cover, title, introduction and a lock animation view. Cards are built lazily and kept in
 * mBookViews and gifImageViews in the order they are created. The first card is never locked; the
 * others are locked unless the user has permission for the current digital book. Clicking an open
 * card starts ReadersLearnActiviity and saves the reader id and position. Clicking a locked one
 * starts the app's pay flow, and its result is saved as permissions; once permission exists, the
 * unlock animation and sound play.
 */
package com.cs.zalrino.synstudy.english.csfunction.readers;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cs.zalrino.synstudy.english.R;
import com.cs.zalrino.synstudy.english.csfunction.readers.entity.ReadersBookInfo;
import com.cs.zalrino.synstudy.english.csfunction.readers.logic.ReadersModuleService;
import com.cs.zalrino.synstudy.english.csfunction.readers.logic.ReadersUtils;
import com.cs.zalrino.synstudy.english.csfunction.readers.net.ReadersActionDo;
import com.cs.zalrino.synstudy.english.databinding.ReadersItemMainContentBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.visualing.zalrino.media.MediaPlayer;
import com.visualing.zalrino.media.support.MediaUtil;
import com.visualing.kinsun.core.VisualingCoreOnAction;
import com.visualing.kinsun.net.core.AccessPermissionEntity;
import com.visualing.kinsun.ui.core.util.CommonUtils;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import xl.kings.gif.ExtGifImageView;

public class ReadersMainPagerAdapter extends PagerAdapter {
    /**
     * Plays the unlock sound; playRing creates it and destoryRing releases it.
     */
    MediaPlayer mediaPlayer;
    List<ReadersBookInfo> mBookInfoList = new ArrayList<>();
    List<View> mBookViews = new ArrayList<>();
    List<ExtGifImageView> gifImageViews = new ArrayList<>();
    /**
     * Cached permission result that the click listener reads. It is refreshed on construction, for
     * each new card, after saving permissions and when the unlock animation ends.
     */
    boolean hasPayThis = false;
    Context mContext;
    /**
     * Position of the last clicked card, which tells showOpenLoc which lock view to animate.
     */
    int currPostion = 0;

    public ReadersMainPagerAdapter(List<ReadersBookInfo> bookInfoList, Context context) {
        this.mBookInfoList = bookInfoList;
        hasPayThis = isCurrentCourseHasPermissions();
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mBookInfoList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in mBookViews, so instantiateItem can add the same card back later.
        container.removeView(mBookViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View mView;
        // A new card is appended, so list index matches position only if positions are first built
        // in ascending order.
        if (position < mBookViews.size()) {
            mView = mBookViews.get(position);
        } else {
            int widthPixels = CommonUtils.getScreenWidthPixels(container.getContext());
            // Example: a width of 1080 gives 540 - 216 = 324, so the cover is loaded at 162 by
            // 162.
            int viewWidth = (int) ((widthPixels / 2) - widthPixels * 0.2);
            ReadersItemMainContentBinding contentBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(container.getContext()),
                            R.layout.readers_item_main_content, container, false);
            mView = contentBinding.getRoot();
            mBookViews.add(mView);
            ReadersBookInfo bookInfo = mBookInfoList.get(position);
            contentBinding.readersMainBookTitle.setText(bookInfo.getSecondCatalog());
            hasPayThis = isCurrentCourseHasPermissions();
            // Position 0 is never locked; other cards are locked while permission is missing.
            bookInfo.setmClock(hasPayThis || position == 0 ? false : true);
            Uri uri = Uri.parse(bookInfo.getCoverURL());
            ReadersModuleService.getInstance().loadImg(uri, contentBinding.readersMainBookContent.readersMainItemBookImg,
                    viewWidth / 2, viewWidth / 2);
            contentBinding.readersMainBookDetail.setText(bookInfo.getBookIntroduce());
            ExtGifImageView extGifImageView = contentBinding.readersMainBookContent.readersMainItemBookLoc;
            gifImageViews.add(extGifImageView);
            contentBinding.readersMainBookContent.readersMainItemBookTitle.setText(bookInfo.getTitle());
            // INVISIBLE, unlike GONE, keeps the lock's layout space on open cards.
            extGifImageView.setVisibility(bookInfo.ismClock() ? View.VISIBLE : View.INVISIBLE);
            contentBinding.readersMainBookContent.getRoot().setOnClickListener(new MainPagerClickListener(position));
        }
        container.addView(mView);
        return mView;
    }

    //封面文件播放开锁动画, 同时关闭其他未解锁的文件
    public void showOpenLoc() {
        // currPostion must index a card that has already been built, or this lookup fails.
        ExtGifImageView extGifImageView = gifImageViews.get(currPostion);
        extGifImageView.setBackground(null);
        extGifImageView.setGifs(R.drawable.readers_btn_loc_anim, R.drawable.readers_btn_loc_anim);
        // The click handler plays the unlock sound, and performClick at the end fires it as the
        // animation starts.
        extGifImageView.setGifClickListener((v) -> {
            playRing();
        });
        // When the animation ends, the animated lock is hidden and the cards from index 1 on are
        // shown or hidden by permission; index 0 is skipped because it is never locked.
        extGifImageView.setGifAnimationCompletedListener(() -> {
            ExtGifImageView extGisfImageView = gifImageViews.get(currPostion);
            extGisfImageView.setVisibility(View.GONE);
            for (int i = 1; i < gifImageViews.size(); i++) {
                hasPayThis = isCurrentCourseHasPermissions();
                ExtGifImageView gifImageView = gifImageViews.get(i);
                gifImageView.setVisibility(hasPayThis ? View.GONE : View.VISIBLE);
            }
        });
        extGifImageView.performClick();
    }

    //阅读配套前往付费
    public void skipToPay() {
        // isFastClick filters rapid repeat taps, so only one pay flow starts.
        if (!ReadersUtils.isFastClick()) {
            if (ReadersModuleService.getInstance().iAppAction() == null)
                return;
            // The code "100" matches the permission code that isCurrentCourseHasPermissions
            // checks; a null result saves nothing.
            ReadersModuleService.getInstance().iAppAction().goToAppPay("readers", null, (result) -> {
                if (result != null)
                    saveUserPermissions(result);
            }, new String[]{"100", "配套阅读"});
        }
    }


    //是否拥有当前课程权限
    public boolean isCurrentCourseHasPermissions() {
        // With no app action available every card but the first stays locked.
        if (ReadersModuleService.getInstance().iAppAction() == null)
            return false;
        // Permission is checked for the current digital book's id paired with code "100".
        boolean hasPermission = ReadersModuleService.getInstance().iAppAction().hasPermissionsAccess(
                new AccessPermissionEntity(ReadersModuleService.getInstance().iDigitalBooks().getBookID(),
                        "100"));
        if (hasPermission)
            return true;
        else
            return false;
    }

    //保存用户常规权限
    private void saveUserPermissions(String result) {
        if (ReadersModuleService.getInstance().iAppAction() == null)
            return;
        try {
            // A malformed result is caught below and only shows a toast.
            List<Object> entities = new Gson().fromJson(result, new TypeToken<ArrayList<AccessPermissionEntity>>() {
            }.getType());
            ReadersModuleService.getInstance().iAppAction().saveUserPermissions("readers", entities,
                    new VisualingCoreOnAction() {
                        @Override
                        public void onFailed(String result) {
                            ToastUtil.toastShow("保存用户权限信息失败");
                        }

                        @Override
                        public void onResult(String result) {
                            // The unlock animation runs only if the saved permissions now grant
                            // access.
                            hasPayThis = isCurrentCourseHasPermissions();
                            if (hasPayThis)
                                showOpenLoc();
                        }
                    });
        } catch (Exception e) {
            ToastUtil.toastShow("权限信息格式异常");
        }
    }


    //音频播放
    private void playRing() {
        try {
            // A new player is made only when none is playing, so repeated taps do not overlap the
            // sound; any error is swallowed so the animation still runs.
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                Uri mediaUri = ReadersModuleService.getInstance().iResource().getResourceUri
                        ("asset://csfunction/readers/unlock.mp3");
                mediaPlayer = MediaUtil.createAndStart(mContext, false, mediaUri);

            }
        } catch (Exception e) {
        }
    }

    //销毁
    public void destoryRing() {
        // Stops only a playing player, then releases it and clears the field so playRing creates a
        // fresh one.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    class MainPagerClickListener implements View.OnClickListener {
        int mPostion;
        ReadersBookInfo mData;

        public MainPagerClickListener(int position) {
            this.mPostion = position;
        }

        @Override
        public void onClick(View v) {
            currPostion = mPostion;
            // Opens the book when permission exists or for the first card; any other card goes to
            // payment.
            if (hasPayThis || mPostion == 0) {
                mData = mBookInfoList.get(mPostion);
                Intent intent = new Intent(v.getContext(), ReadersLearnActiviity.class);
                intent.putExtra("readerID", mData.ReaderID);
                v.getContext().startActivity(intent);
                ReadersActionDo readersActionDo = new ReadersActionDo();
                // Saves the reader id and position under these keys; the position is stored as a
                // string.
                readersActionDo.iStorage().sharePreSave("readers_main_page_readerid", mData.ReaderID);
                readersActionDo.iStorage().sharePreSave("readers_main_page_postion", mPostion + "");
            } else {
                skipToPay();
            }
        }
    }
}
