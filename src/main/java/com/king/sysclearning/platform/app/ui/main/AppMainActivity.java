/*
 * Builds the app's home screen: it fetches the subject list over the network, turns it into typed
 * rows on an IO thread and delivers them on the main thread into two lists that the list and
 * background adapters share. The activity is its own subscriber, so accept gets each row and run
 * finishes the load, and both assume setupRecycleView has already created the adapters. Background
 * music follows the resume and pause callbacks, gated by a stored preference. Taps on the avatar
 * or a subject route to other screens, and the back key needs a second press within two seconds to
 * leave.
 */
package com.king.sysclearning.platform.app.ui.main;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentFrameLayout;
import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.app.entity.AppMainBgEntity;
import com.king.sysclearning.platform.app.entity.AppMainDataEntity;
import com.king.sysclearning.platform.app.entity.AppSubjectEntity;
import com.king.sysclearning.platform.app.logic.AppModuleService;
import com.king.sysclearning.platform.app.net.AppActionDo;
import com.king.sysclearning.platform.app.support.AppBaseBarNoActivity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;
import com.visualing.zalrino.media.support.MediaPlayerUtil;
import com.visualing.kinsun.core.VisualingCoreDigitalBook;
import com.visualing.kinsun.core.VisualingCoreOnResult;
import com.visualing.kinsun.core.VisualingCoreOnRouter;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarUtil;
import com.visualing.kinsun.ui.core.widget.VisualingCoreUnSpecListView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity implements Consumer to take each built row, Action to take the completion of the
 * row stream, and OnClickListener for the avatar tap.
 */
public class AppMainActivity
        extends AppBaseBarNoActivity
        implements Consumer<AppMainDataEntity>, Action, View.OnClickListener
{

    /* TAG */
    private static final String TAG = "AppMainActivity";

    /* 内容面板 */
    private PercentFrameLayout  contentPanel;
    /* 顶部面板 */
    private PercentFrameLayout  topPanel;
    /* 底部面板 */
    private PercentFrameLayout  bottomPanel;
    /* 云朵面板 */
    private SimpleDraweeView    main_bg_top_cloud;

    /* 头像 */
    @Onclick
    private FrameLayout         app_activity_main_head;
    /* The List Value */
    private List<AppMainDataEntity> mainDatas   = new ArrayList<>();
    /* The List Root Background Value */
    private List<AppMainBgEntity>   bgDatas     = new ArrayList<>();


    /* 主数据适配器 */
    private AppMainListAdapter      listAdapter;

    /**
     * Shows the rows held in mainDatas through listAdapter.
     */
    private AppMainRecyclerView     recyclerView;

    private AppMainLayoutManager linearLayoutManager;

    /**
     * Shows one background item per subject row, backed by bgDatas through bgAdapter.
     */
    private VisualingCoreUnSpecListView  bgListView;

    private AppMainBgAdapter        bgAdapter;
    /* 动画 */
    AppMainAnimator                 animator;

    /* CompositeDisposable 订阅 */
    private final CompositeDisposable   mDisposables = new CompositeDisposable();


    /* ====================================================================================================
     * 继承方法 begin
     * ==================================================================================================== */

    @Override
    public int getUserLayoutId()
    {
        // Layout id the base class inflates; the panels and views in the fields below are not
        // assigned anywhere in this class.
        return(R.layout.app_activity_main);
    }

    /**
     * Sets up the status bar, the music and the lists once; the data load itself is started from
     * onResume, not here.
     */
    @Override
    public void onViewCreated(Bundle savedInstanceState)
    {
        showContentView();

        /* 设置沉侵式透明状态 */
        VisualingCoreStatusBarUtil.setTranslucentForImageView(this, iResource().getColor("app_main_top"), 0, topPanel);
        /* 背景音 */
        initBgMusic();

        /* 初始化 容器 */
        setupRecycleView();
    }

    /**
     * Views are matched by identity against the avatar frame; any other view that reports a click
     * here is ignored.
     */
    @Override
    public void onClick(View v)
    {
        /* 头像 */
        if(app_activity_main_head == v)
        {
            goToPersonCenter();
        }
    }

    private void goToPersonCenter()
    {
        // The callback returns a postcard for the person screen with a left slide transition, and
        // aRouter receives that postcard.
        aRouter(new VisualingCoreOnRouter()
        {
            @Override
            public Postcard onRouter()
            {
                return(
                        ARouter.getInstance()
                                .build("/person/PersonMainActivity")
                                .withTransition(R.anim.app_activity_left_in, R.anim.app_activity_left_out)
                );
            }
        });
    }

    /* 加载科目数据 */
    private void initLoadData(boolean isLoading)
    {
        /* Introducing Data Interface */
        new AppActionDo().setListener(new NetSuccessFailedListener()
        {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg)
            {
                try
                {
                    // The receiver's own Gson parses the response body into the type its entity
                    // declares; the cast assumes that type is a list of subject entities, and a
                    // mismatch is caught below.
                    ArrayList<AppSubjectEntity> sujectEntity = (ArrayList<AppSubjectEntity>) recevier.
                            getGson().fromJson(msg, recevier.getEntity().getType());

                    // Each successful load adds one more subscription to the composite, so
                    // onDestroy can stop any of them that are still running.
                    mDisposables.add(newDisposable(sujectEntity));

                } catch (Exception e)
                {
                    // Parse or cast errors go the same way as network failures, through onFailed.
                    onFailed(recevier, url, e.getMessage());
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String exceptionMsg)
            {

            }

        }).doGetSubject(isLoading);
    }

    /* 重载刷新数据 */
    @Override
    public void onRefresh()
    {
        // Pull-to-refresh loads with true, while the first load from onResume passes false; the
        // flag goes to doGetSubject as it is.
        initLoadData(true);
    }

    /* 切换线程 */
    private Disposable newDisposable(ArrayList<AppSubjectEntity> sujectEntity)
    {
        // The rows are built in subscribe on an IO thread and handed to the main thread one by
        // one, reaching accept and then run.
        return(
                Observable.create(new ObservableOnSubscribe<AppMainDataEntity>()
                {
                    @Override
                    public void subscribe(final ObservableEmitter<AppMainDataEntity> emitter) throws Exception
                    {
                        /* 头部 */
                        AppMainDataEntity dataEntity = new AppMainDataEntity();
                        // View type 0 is the header row, emitted before any subject.
                        dataEntity.mViewType = 0;
                        emitter.onNext(dataEntity);

                        // With 3 subjects the rows come out as 0, 1, 2, 1, 2, 1: each subject
                        // (type 1) is followed by a divider (type 2) except the last. With no
                        // subjects only the header is emitted.
                        for (int i = 0; i < sujectEntity.size(); i++)
                        {
                            /* 科目内容 */
                            dataEntity = new AppMainDataEntity();
                            dataEntity.mViewType = 1;
                            dataEntity.mSubjectEntity = sujectEntity.get(i);
                            emitter.onNext(dataEntity);

                            /* 分割线 */
                            if (i != sujectEntity.size() - 1)
                            {
                                dataEntity = new AppMainDataEntity();
                                dataEntity.mViewType = 2;
                                emitter.onNext(dataEntity);
                            }
                        }

                        /* 是否满屏 */
                        int fullCount = fullAllScreenCount();
                        // Compares the number of subjects, not rows, with fullAllScreenCount. If
                        // there are at least that many, a footer row of type 3 closes the list;
                        // otherwise no footer row is added and the separate bottom panel is shown.
                        if (sujectEntity.size() >= fullCount)
                        {
                            /* 底部 */
                            dataEntity = new AppMainDataEntity();
                            dataEntity.mViewType = 3;
                            emitter.onNext(dataEntity);
                        } else
                        {
                            // This code runs on the IO thread, so the view change is posted to the
                            // main thread.
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    bottomPanel.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                        // Completion reaches run on the main thread, after every row has been
                        // delivered to accept.
                        emitter.onComplete();
                    }

                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                /* 订阅 */
                                AppMainActivity.this,
                                /* 异常 */
                                new Consumer<Throwable>()
                                {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception
                                    {

                                    }
                                },
                                /* 完成 */
                                AppMainActivity.this));
    }


    /* 构建列表 */
    void setupRecycleView()
    {
        /* 初始化数据 */
        listAdapter = new AppMainListAdapter(this, mainDatas);
        // The adapters keep the same list instances that accept fills later, so rows appear
        // only after notifyDataSetChanged.
        recyclerView.setAdapter(listAdapter);

        // The adapter is set before the layout manager; nothing is laid out until accept adds rows
        // and notifies.
        linearLayoutManager = new AppMainLayoutManager(rootActivity);

        recyclerView.setLayoutManager(linearLayoutManager);

        /* 动画初始化 */
        animator = new AppMainAnimator(this, recyclerView, bgListView, main_bg_top_cloud);
        // The animator receives the same bgDatas list that bgAdapter gets on the next line and
        // that accept fills later.
        animator.initAnimatorState(bgDatas);
        bgAdapter = new AppMainBgAdapter(this, bgDatas);
        bgListView.setAdapter(bgAdapter);
    }


    /* 跳转至应用功能页面 */
    public void selectSubjectDataEntity(final AppSubjectEntity dataEntity)
    {
        // A null entity does nothing.
        if (dataEntity != null)
        {
            // The current digital book may be null; the branches below choose a route depending on
            // that.
            final VisualingCoreDigitalBook book = iDigitalBooks();

            /* 判断 是否 多版本 */
            if("singleEdition".equals("multiEdition"))
            {
                /* 判断 当前地址 */
                if(book != null &&
                        AppModuleService.getInstance().moduleService().getAppId().equals(book.getDigitalBookAppId()))
                {

                    aRouter(new VisualingCoreOnRouter()
                    {
                        @Override
                        public Postcard onRouter()
                        {
                            /* 初始化 模块 */
                            MainlistModuleService.getInstance().initModuleService();

                            return(ARouter.getInstance()
                                    .build("/mainlist/MainlistMain")
                                    .withString("bookId",book.getBookID())
                                    .withString("bookName", book.getDigitalBookName()));

                        }
                    });

                }
                else
                {
                    aRouter(new VisualingCoreOnRouter()
                    {
                        @Override
                        public Postcard onRouter()
                        {
                            return(ARouter.getInstance()
                                    .build("/course/CourseMainActivity")
                                    .withString("mClassifyID", dataEntity.ClassifyID)
                                    .withString("mClassifyName", dataEntity.ClassifyName));
                        }
                    }, new VisualingCoreOnResult()
                    {
                        /* 返回结果后重新选择 */
                        @Override
                        public void onResult(String version)
                        {
                            selectSubjectDataEntity(dataEntity);
                        }
                    });
                }
            }
            else
            {
                /* 判断 当前地址 */
                if(book == null)
                {
                    // With no current book, opens the course screen with the subject's classify id
                    // and name. When that screen returns a result, this method runs again for the
                    // same subject and reads iDigitalBooks afresh, so the choice made there can
                    // lead to the book branch.
                    aRouter(new VisualingCoreOnRouter()
                    {
                        @Override
                        public Postcard onRouter()
                        {
                            return(ARouter.getInstance()
                                    .build("/course/CourseMainActivity")
                                    .withString("mClassifyID", dataEntity.ClassifyID)
                                    .withString("mClassifyName", dataEntity.ClassifyName));
                        }
                    }, new VisualingCoreOnResult()
                    {
                        /* 返回结果后重新选择 */
                        @Override
                        public void onResult(String version)
                        {
                            selectSubjectDataEntity(dataEntity);
                        }
                    });
                }
                else
                {
                    // With a current book, the mainlist module is initialised inside onRouter,
                    // before its postcard is built, and the book id and name are passed along.
                    aRouter(new VisualingCoreOnRouter()
                    {
                        @Override
                        public Postcard onRouter()
                        {
                            /* 初始化 模块 */
                            MainlistModuleService.getInstance().initModuleService();

                            return(ARouter.getInstance()
                                    .build("/mainlist/MainlistMain")
                                    .withString("bookId",book.getBookID())
                                    .withString("bookName", book.getDigitalBookName()));
                        }
                    });
                }
            }
        }
    }

    @Override
    public String getModuleName()
    {
        return("app");
    }

    /**
     * Receives each row the emitter builds, on the main thread.
     */
    @Override
    public void accept(AppMainDataEntity dataEntity)
            throws Exception
    {
        // Rows are built off the main thread but join the adapters' lists here, on the main thread,
        // so that a layout never sees a list that its adapter was not told of.
        mainDatas.add(dataEntity);
        // Only subject rows add a background entry, so bgDatas ends up with one entry per subject;
        // with 3 subjects it holds 3 entries and mainDatas holds 6 or 7 rows.
        if (dataEntity.mViewType == 1)
        {
            bgDatas.add(new AppMainBgEntity());
        }
        listAdapter.notifyDataSetChanged();
        bgAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Loads only while the list is empty, so coming back to this screen after data has arrived
        // does not fetch again.
        if (mainDatas.size() == 0)
        {
            initLoadData(false);
        }
        // Runs on every resume; it creates a player if none exists or restarts a paused one.
        startBgMusic();

        System.gc();
    }

    @Override
    protected void onPause()
    {
        // The music is paused before the base class handles the pause.
        pauseBgMusic();
        super.onPause();
    }

    /**
     * This is the completion Action of the subscription and runs on the main thread through
     * observeOn. It refreshes both lists once all rows have been added.
     */
    @Override
    public void run()
            throws Exception
    {
        // Notifies both adapters once more after the last row and then shows the content view.
        listAdapter.notifyDataSetChanged();
        bgAdapter.notifyDataSetChanged();
        showContentView();
    }

    @Override
    public void onDestroy()
    {
        // clear disposes every subscription added by the loads, so accept and run are not called
        // after the activity is gone, and the composite can still accept new subscriptions.
        mDisposables.clear();
        player = null;
        super.onDestroy();
    }

    /* ====================================================================================================
     * 继承方法 end
     * ==================================================================================================== */


    /* ====================================================================================================
     * 接口方法 begin
     * ==================================================================================================== */

    /* 颜色惯例 */
    @Override
    public int getColorThemeId()
    {
        // The theme colour and page background below both use the same colour resource name.
        return(iResource().getColorId("app_translate"));
    }

    @Override
    public int getPageBgColor()
    {
        return(iResource().getColorId("app_translate"));
    }

    /* 判断当前满屏 数目  */
    private int fullAllScreenCount()
    {
        // If the metrics cannot be read, width and height stay 0.
        int outHeight = 0, outWidth = 0;

        try
        {
            WindowManager manager = (WindowManager)getSystemService(
                    Context.WINDOW_SERVICE);

            DisplayMetrics outMetrics = new DisplayMetrics();

            manager.getDefaultDisplay().getMetrics(outMetrics);

            outWidth = outMetrics.widthPixels;

            outHeight = outMetrics.heightPixels;

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        int result = 0;
        // Example with a width of 1000 and a height of 1800: top is 401, top1 is 826 and top2 is
        // 201.
        int top = (int)(outWidth * 0.4013333333333333);
        int top1 = (int)(outWidth * 0.8266666666666667);
        int top2 = (int)(outWidth * 0.2013333333333333);

        int showH2 = (int)(outWidth * 0.4133333333333333);
        
        if(top > outHeight)
        {
            result = 0;
        }
        
        // With width 1000 and height 1000, 401 + 826 = 1227 exceeds 1000, so result becomes 1;
        // index 0 then satisfies the loop test at once and 2 is returned.
        if(top + top1 > outHeight)
        {
            result = 1;
        }

        // Each step adds top2 + top1 until the running height reaches outHeight. With width 1000
        // and height 1800: index 0 gives 1227, which is below 1800; index 1 gives 1227 + 1027 =
        // 2254, so result 0 + 2 = 2 is returned.
        for(int index = 0; ; index++)
        {
            if((top + top1) + (top2 + top1) * index >= outHeight)
            {
                // The count returned is compared with the number of subjects in newDisposable;
                // when width and height are both 0 the test passes at index 0 and 1 is returned.
                return(result + (index + 1));
            }
        }
    }

    /* The bg music player obj */
    private MediaPlayer                     player;

    /* ====================================================================================================
     * 接口方法 end
     * ==================================================================================================== */



    private void initBgMusic()
    {
        /**
         * 播放背景音乐
         */
        String isBgMusic = PersonModuleService.getInstance().iStorage().sharePreGet("isBgMusic") + "";
        // A missing preference concatenates to the string "null", so music plays only when the
        // stored value reads true in any letter case.
        if ("true".equalsIgnoreCase(isBgMusic))
        {
            // Created only when the preference is on; otherwise player stays null until
            // startBgMusic finds the preference on.
            player = new MediaPlayer();

            /* 播放声音 */
            MediaPlayerUtil.play(rootActivity, player, "app/soundEffect/bg.mp3");
        }
    }

    private void startBgMusic()
    {
        // The preference is read again on each resume, so turning it on elsewhere takes effect
        // when this screen comes back.
        String isBgMusic = PersonModuleService.getInstance().iStorage().sharePreGet("isBgMusic") + "";

        if ("true".equalsIgnoreCase(isBgMusic))
        {
            // No player exists yet, either because the preference was off at creation or because
            // onDestroy cleared the field.
            if(player == null)
            {
                player = new MediaPlayer();
                /* 播放声音 */
                MediaPlayerUtil.play(rootActivity, player, "app/soundEffect/bg.mp3");
            }
            else
            {
                // A player that is already playing is left alone, so playback does not restart.
                if (!player.isPlaying())
                {
                    player.start();
                }
            }
        }
    }
    private void pauseBgMusic()
    {
        // Checking for null covers the case where music was never enabled.
        if (player != null && player.isPlaying())
        {
            player.pause();
        }
    }



    /**
     * Time of the last back press that showed the toast; it starts at 0, so the first press always
     * shows the toast.
     */
    private long        mExitTime;

    /* 拦截 返回键 */
    @Override
    public void onBackPressed()
    {
        // If the last toast was shown at time t, a press at t + 1500 leaves through the base
        // class, while a press at t + 2500 shows the toast again and resets the time.
        if (System.currentTimeMillis() - mExitTime > 2000)
        {

            Toast.makeText(rootActivity, "再按一次退出同步学", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        }
        else
        {
            // Only a second press within 2000 ms reaches the default back handling.
            super.onBackPressed();
        }
    }

}
