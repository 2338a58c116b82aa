/*
 * Loads the picture books for the open textbook and the two catalog ids passed in the intent, and
 * shows them in a ViewPager. onViewCreated sets the title and calls getReaders. A successful reply
 * is parsed with Gson into a list, which showBooks hands to a new ReadersMainPagerAdapter; the
 * pager then jumps to the book whose ReaderID was saved under readers_main_page_readerid. With no
 * network or a failed request, the error view shows, and onRefresh loads again by the same path.
 * destoryRing is called on each adapter before it is replaced, and on the last one in onDestroy.
 */
package com.cs.zalrino.synstudy.english.csfunction.readers;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cs.zalrino.synstudy.english.R;
import com.cs.zalrino.synstudy.english.csfunction.readers.entity.ReadersBookInfo;
import com.cs.zalrino.synstudy.english.csfunction.readers.net.ReadersActionDo;
import com.cs.zalrino.synstudy.english.csfunction.readers.net.ReadersConstant;
import com.cs.zalrino.synstudy.english.csfunction.support.CsfunctionBaseBarNoActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.util.CheckNetwork;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 配套阅读 (module 100 of the grid): the picture books of the open textbook (GetReaders) in a pager,
 * opened at the book last opened. The pager's adapter keeps the lock rule, the purchase and the
 * opening of a book.
 */
@Route(path = "/reads/ReadersMainActivity")
public class ReadersMainActivity extends CsfunctionBaseBarNoActivity implements View.OnClickListener {
    /**
     * The only view onClick reacts to; a tap finishes the activity.
     */
    @Onclick
    ImageButton readersToolbarBack;
    TextView readersToolbarTitle;
    ViewPager readersMainPager;

    /**
     * Replaced in onViewCreated by the intent's extras, which are null when the intent does not
     * carry them.
     */
    String mFirstCatalogID = "";
    String mSecondCatalogID = "";
    ReadersMainPagerAdapter pagerAdapter;

    @Override
    public int getUserLayoutId() {
        return R.layout.readers_main_activity;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        mFirstCatalogID = getIntent().getStringExtra("mFirstCatalogID");
        mSecondCatalogID = getIntent().getStringExtra("mSecondCatalogID");
        readersToolbarTitle.setText(ReadersConstant.REAOURCE_MODULE_NAME);
        getReaders();
    }

    @Override
    public void onClick(View v) {
        if (v == readersToolbarBack) {
            finish();
        }
    }

    private void getReaders() {
        // Without a connection, no request is sent: a toast and the error view show, and the
        // method returns.
        if (!CheckNetwork.isNetworkConnected(this)) {
            ToastUtil.toastShow("您网络未打开,请先打开您的网络！");
            showError();
            return;
        }
        ReadersActionDo readersActionDo = new ReadersActionDo();
        readersActionDo.setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                // no data comes as Data null (the reply is not unwrapped)
                List<ReadersBookInfo> books = recevier.Data == null ? new ArrayList<ReadersBookInfo>()
                        : new Gson().<List<ReadersBookInfo>>fromJson(recevier.Data,
                        new TypeToken<List<ReadersBookInfo>>() {
                        }.getType());
                showBooks(books);
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                showError();
            }
        });
        // The book id comes from the open textbook and the catalog ids from the intent; the reply
        // arrives in the listener above.
        readersActionDo.getReaders(iDigitalBooks().getBookID(), mFirstCatalogID, mSecondCatalogID);
    }

    private void showBooks(List<ReadersBookInfo> books) {
        // The old adapter's destoryRing runs before a refresh replaces it.
        if (pagerAdapter != null) {
            pagerAdapter.destoryRing();
        }
        pagerAdapter = new ReadersMainPagerAdapter(books, this);
        readersMainPager.setAdapter(pagerAdapter);
        // back at the book opened last (the adapter saves it as a book opens)
        String readerId = iStorage().sharePreGet("readers_main_page_readerid");
        // The loop does not stop at a match, so with a repeated ReaderID the last copy is opened;
        // a saved value of null matches no book, and the pager stays at the first one.
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).ReaderID.equals(readerId)) {
                // false jumps there without the paging animation.
                readersMainPager.setCurrentItem(i, false);
            }
        }
        // The content view shows even for an empty list, which leaves the pager empty.
        showContentView();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Runs the network check and request again, and a success rebuilds the adapter.
        getReaders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last adapter is left here; earlier ones were handled in showBooks.
        if (pagerAdapter != null) {
            pagerAdapter.destoryRing();
        }
    }
}
