/*
 * Loads the book and catalog list for the current book and user, then shows the books as tabs over
 * a ViewPager. initVariables reads the IDs, and loadData posts the request with myHandler.
 * handleMessage dispatches on the reply code, and success goes to setData, which fills the tab
 * labels and the pager adapter. Two listeners keep the tab and the page in step. Back first closes
 * an open catalog voice fragment, and otherwise finishes and clears the saved catalog model name.
 */
package com.king.sysclearning.english.sunnytask.assign53;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.sysclearning.english.sunnytask.assign53.entity.Assign53BookInfo;
import com.king.sysclearning.english.sunnytask.assign53.logic.Assign53ModuleService;
import com.zalrino.sunnytask.utils.NetPostUtils;
import com.zalrino.sunnytask.utils.SharedPreferencesUtil;
import com.zalrino.sunnytask.utils.StringUtils;
import com.sz.syslearning.R;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarUtil;
import com.visualing.kinsun.ui.core.dialog.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Assign53MainSelectActivity extends Assign53TaskBaseActivity implements
		View.OnClickListener {

	private ImageView iv_back;
	private RadioGroup rg_nav_content;
	private RadioButton rb_tt;
	private RadioButton rb_cp;
	private RadioButton rb_ky;
	private ViewPager mViewPager;
	private Assign53MainSelectPagerAdapter mAdapter;
	private ArrayList<Assign53BookInfo> mBookInfos;
	private String mBookId;
	private String mUserId;

	@Override
	public void handleMessage(Message msg) {
		// Codes are matched as sent back through myHandler. Any other code toasts msg.obj, so
		// those messages need a non-null obj.
		if (msg.what == 1048577) {
			String dataString = msg.obj.toString();
			setData(dataString);
		} else if (msg.what == 1048579) {
			MaterialDialog.showOneLineTipDialog("网络连接失败", 1000L);
		} else if (msg.what == 1048615) {
			loadData();
		} else {
			Toast.makeText(getApplicationContext(), msg.obj.toString(),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Reads indices 0 to 2, so the reply must hold at least three books. The tabs rb_tt, rb_cp and
	 * rb_ky map to pages 0, 1 and 2.
	 */
	private void setData(String dataString) {
		Gson gson = new Gson();
		
		mBookInfos = gson.fromJson(dataString,
				new TypeToken<List<Assign53BookInfo>>() {
				}.getType());
		rb_tt.setText(mBookInfos.get(0).getBookName());
		rb_cp.setText(mBookInfos.get(1).getBookName());
		rb_ky.setText(mBookInfos.get(2).getBookName());

		mAdapter = new Assign53MainSelectPagerAdapter(
				getSupportFragmentManager(), mBookInfos);
		mViewPager.setAdapter(mAdapter);
		//此处定义练习卷却换跳过第一个模块而调转到第二个模块的方法。
		if (!StringUtils.isEmpty(SharedPreferencesUtil.getCatalogModelName())) {
			String modelNameString = SharedPreferencesUtil
					.getCatalogModelName();
			for (int i = 0; i < mBookInfos.size(); i++) {
				if (i != 0 && modelNameString.equals(mBookInfos.get(i)
						.getBookName())) {
					mViewPager.setCurrentItem(i);
				}
			}
		}
	}

	@Override
	protected void initVariables() {
		mBookId = Assign53ModuleService.getInstance().iDigitalBooks().getBookID();
		mUserId = Assign53ModuleService.getInstance().iUser().getUserID();
	}

	public int getColorThemeId() {
		return R.color.assign53_color_theme1;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_execise);
		VisualingCoreStatusBarUtil.setColor(this, getColorThemeId());
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		rg_nav_content = (RadioGroup) findViewById(R.id.rb_ex);
		rb_tt = (RadioButton) findViewById(R.id.rb_tt);
		rb_ky = (RadioButton) findViewById(R.id.rb_ky);
		rb_cp = (RadioButton) findViewById(R.id.rb_cp);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);

		setListener();
	}

	private void setListener() {
		// Clicking the matching radio button makes the checked tab follow swipes. The child count
		// guard skips pages that have no tab.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int arg0) {
				if (rg_nav_content != null
						&& rg_nav_content.getChildCount() > arg0)
					rg_nav_content.getChildAt(arg0).performClick();
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// Maps each checked tab back to its fixed page index.
		rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_tt)
					mViewPager.setCurrentItem(0);
				if (checkedId == R.id.rb_cp)
					mViewPager.setCurrentItem(1);
				if (checkedId == R.id.rb_ky)
					mViewPager.setCurrentItem(2);
			}
		});
	}

	@Override
	protected void loadData() {

		// Only requests while nothing is loaded, so a reload code that arrives after a successful
		// load sends nothing.
		if (mBookInfos == null) {
			HashMap<Object, Object> params = new HashMap<Object, Object>();
			params.put("OtherBookID", mBookId);
			params.put("UserID", mUserId);
			String netAddress = Assign53ModuleService.getInstance().iResource().getModuleIpAddress()
					+ "/NewAPI/Question/GetBookAndCatalogList";
			new NetPostUtils(Assign53MainSelectActivity.this, netAddress,
					params, myHandler).execute();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			this.finish();
			// Clearing the saved name means the next open does not jump past the first page.
			SharedPreferencesUtil.saveCatalogModelName("");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back removes the fragment tagged walkVoiceFrament with a slide-down animation, or
		// finishes when there is none. commitAllowingStateLoss lets the removal run even after
		// state is saved. Other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			Assign53CatalogVoiceFrament fragment = (Assign53CatalogVoiceFrament) fragmentManager
					.findFragmentByTag("walkVoiceFrament");
			if (fragment != null) {
				FragmentTransaction mFragmentTransaction = fragmentManager
						.beginTransaction();
				mFragmentTransaction
						.setCustomAnimations(R.anim.assignment_down_in,
								R.anim.assignment_down_out);
				mFragmentTransaction.remove(fragment).commitAllowingStateLoss();
			} else {
				finish();
				SharedPreferencesUtil.saveCatalogModelName("");
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
