/*
 * Shows a course's audio catalogue as a list whose groups all stay expanded, and plays the sound
 * files of the selected entries through a bound ListenEverService. Loading runs as a chain of
 * network callbacks: doGetResourcesAgain stores the resource base URL, doGetCatalogue caches and
 * parses the catalogue, and getPageConfigs parses the page configs before initListView builds the
 * adapter. Playback calls go to listenEverService, which is null until onServiceConnected runs
 * after onStart binds the service. Service progress arrives as broadcasts handled by
 * ListenEverReceiver, and the timer dialog and adapter report through the Handler from
 * createHandler.
 */
package com.zalrino.synstudy.english.function.listen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.listen.entity.ListenCatalogueInfor;
import com.zalrino.synstudy.english.function.listen.entity.ListenDialogButtonConfig;
import com.zalrino.synstudy.english.function.listen.entity.ListenPageConfig;
import com.zalrino.synstudy.english.function.listen.entity.ListenSecondCatalogueInfor;
import com.zalrino.synstudy.english.function.listen.entity.ListenSoundUrlConfig;
import com.zalrino.synstudy.english.function.listen.logic.ListenModuleService;
import com.zalrino.synstudy.english.function.listen.net.ListenActionDo;
import com.zalrino.synstudy.english.function.listen.widget.ListenDialogUtil;
import com.zalrino.synstudy.english.function.listen.widget.ListenPinnedHeaderExpandableListView;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoActivity;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.core.util.FileDataUtils;
import com.visualing.kinsun.ui.core.dialog.MaterialDialog;
import com.visualing.kinsun.ui.core.util.CheckNetwork;
import com.visualing.kinsun.ui.core.util.Statistics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The route path opens this screen, and ARouter's generated injector then fills currCourseId,
 * initStairIndex and initSecondaryIndex from the launch intent.
 */
@Route(path = "/listen/ListenEverActivity")
@SuppressLint("SimpleDateFormat")
public class ListenEverActivity extends FunctionBaseBarNoActivity implements
		View.OnClickListener
{


	/**
	 * Course id sent with every ListenActionDo request and used as the cache subfolder name for
	 * catalogue.json.
	 */
	@Autowired
	String currCourseId;

	private ImageButton back;
	private TextView title;
	private ImageButton timing;
	private ImageButton play;
	private ImageButton model;
	private TextView timingText;
	private TextView modelText;
	private ListenPinnedHeaderExpandableListView content;
	/**
	 * Top-level entries: each either has a second-level configlist or is selectable itself, and
	 * the selected flags on both levels decide what getSelectedSoundUrl queues.
	 */
	private List<ListenCatalogueInfor> catalogueInfors = new ArrayList<ListenCatalogueInfor>();
	/**
	 * Indexed by page number minus startPage, so index 0 holds the first page.
	 */
	private List<ListenPageConfig> pageConfigs = new ArrayList<ListenPageConfig>();
	private JSONObject recieve;

	Handler handler;
	/**
	 * Base URL for the page-config request and every sound file path; set from the server's
	 * ResourceUrl before getPageConfigs runs on the normal load path.
	 */
	private String resUrl = "dfff";
	/**
	 * Rebuilt on each play press by getSelectedSoundUrl and handed to the service; null until the
	 * first press.
	 */
	private List<ListenSoundUrlConfig> soundUrlConfigs;
	private ListenEverAdapter adapter;
	private ListenEverReceiver receiver;
	/**
	 * Page number of the first page config, used as the offset that turns a page number into a
	 * pageConfigs index; stays 0 if no configs load.
	 */
	private int startPage = 0;
	// service
	private ListenEverService listenEverService;

	/**
	 * Captured at the end of initView; when null, the timer button does nothing, the play press
	 * stops early, and a failed page-config load shows no retry dialog.
	 */
	Activity rootActivity;

	/**
	 * Timer choice last reported by the dialog through arg1 and passed back to it on the next
	 * open; refreshTimer resets it to 0 when a countdown ends.
	 */
	int timerIndex = 0;
	
	/**
	 * Group to preselect and scroll to; together with initSecondaryIndex it picks a child, and
	 * both default to index 0.
	 */
	@Autowired
	int initStairIndex = 0;
	
	@Autowired
	int initSecondaryIndex = 0;
	

	/**
	 * BIND_AUTO_CREATE creates the service if needed; the service reference only arrives later, in
	 * conn.onServiceConnected.
	 */
	private void initPlayService()
	{
		Intent intent = new Intent(this, ListenEverService.class);
		bindService(intent, conn, BIND_AUTO_CREATE);
	}

	/**
	 * Plays whatever getSelectedSoundUrl last collected, so that must run first.
	 */
	private void startPlay()
	{
		listenEverService.play(soundUrlConfigs);
	}

	private void pausePlay()
	{
		listenEverService.pause();
	}

	private void stopPlay()
	{
		listenEverService.stop();
	}

	/**
	 * First step of the load chain: the response is a JSON object whose ResourceUrl becomes resUrl
	 * before the catalogue is requested. On a JSON error or a failed request, the chain goes no
	 * further.
	 */
	private void doGetResourcesAgain()
	{
		new ListenActionDo(currCourseId, this)
		.setListener(new NetSuccessFailedListener()
		{

			@Override
			public void onSuccess(AbstractNetRecevier netRecevier, String info, String content)
			{
				JSONObject jsonObject;
				try
				{
					jsonObject = new JSONObject(content);
					resUrl = jsonObject.getString("ResourceUrl");
					doGetCatalogue();
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onFailed(AbstractNetRecevier netRecevier, String info, String content)
			{

			}

		}).GetSuishentingResources();
	}

	@Override
	public int getUserLayoutId()
	{
		return R.layout.listen_activity_ever;
	}

	/**
	 * Views, receiver and handler must exist before the chain starts, because its last step fills
	 * content and hands handler to the adapter.
	 */
	@Override
	public void onViewCreated(Bundle savedInstanceState)
	{
		showContentView();
		initView();
		doGetResourcesAgain();
	}

	@Override
	public String getModuleName()
	{
		return "listen";
	}

	/**
	 * Writes the raw response to tempDir/Catalogue/<courseId>/catalogue.json, then parses it and
	 * moves on to the page configs.
	 */
	private void doGetCatalogue()
	{
		String userId = iUser().getUserID();
		final String filepre = ListenModuleService.getInstance().iStorage().getTempDir() + "Catalogue" + File.separator;
		File config = new File(filepre + currCourseId + File.separator + "catalogue.json");
		new ListenActionDo(currCourseId, this)
				.setListener(new NetSuccessFailedListener()
				{
					@Override
					public void onSuccess(AbstractNetRecevier netRecevier, String info, String content)
					{
						FileDataUtils.saveStringData(content, filepre + currCourseId + File.separator, "catalogue.json");
						recieveCatalogueInfos(content);
					}

					@Override
					public void onFailed(AbstractNetRecevier netRecevier, String info, String content)
					{

					}
				}).GetBookResources();
	}

	private void recieveCatalogueInfos(String jsonString)
	{
		// A null response keeps the previous list, which is empty at first, and still continues to
		// getPageConfigs.
		if (jsonString != null)
		{
			Gson gson = new Gson();
			catalogueInfors = (List<ListenCatalogueInfor>) gson.fromJson(jsonString,
					new TypeToken<List<ListenCatalogueInfor>>()
					{
					}.getType());
		}
		getPageConfigs();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		initPlayService();
	}

	@Override
	public void onDestroy()
	{
		// Releases the receiver registered in initView and the binding made in onStart.
		unregisterReceiver(receiver);
		unbindService(conn);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}


	/**
	 * Second entry point for catalogue data, expecting url and data keys in one object; it joins
	 * the network path at getPageConfigs. A null object is ignored.
	 */
	public void onMessageEvent(JSONObject jsonObject)
	{
		if (jsonObject != null)
		{
			try
			{
				resUrl = jsonObject.getString("url");
				JSONArray catalogueArray = jsonObject.getJSONArray("data");
				Gson gson = new Gson();
				catalogueInfors = (List<ListenCatalogueInfor>) gson.fromJson(catalogueArray.toString(),
						new TypeToken<List<ListenCatalogueInfor>>()
						{
						}.getType());
				getPageConfigs();
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	private void initListView()
	{
		// Selection flags are set before the adapter is built, so it renders them from the start.
		setInitPosition(initStairIndex, initSecondaryIndex);
		adapter = new ListenEverAdapter(this, content, catalogueInfors, pageConfigs,
				startPage, handler);
		content.setAdapter(adapter);
		// Every group is expanded, and the click listener below returns true to consume group
		// clicks, so no group can collapse.
		for (int i = 0; i < adapter.getGroupCount(); i++)
		{
			content.expandGroup(i);
		}
		content.setSelectedGroup(initStairIndex);
		content.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
		{

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
										long id)
			{
				return true;
			}
		});
	}
	
	/**
	 * Marks one entry as selected: the group itself when it has no children, otherwise its child
	 * at initSecondaryIndex. For indices (1, 2) on a group with three children, the third child is
	 * selected. An out-of-range group or child index selects nothing.
	 */
	private void setInitPosition(int initStairIndex,int initSecondaryIndex) {
		if (catalogueInfors!=null&&catalogueInfors.size()>initStairIndex) {
			if (catalogueInfors.get(initStairIndex).getConfiglist() == null||
					catalogueInfors.get(initStairIndex).getConfiglist().size()==0) {
				catalogueInfors.get(initStairIndex).setSelected(true);
			}else if(catalogueInfors.get(initStairIndex).getConfiglist().size() > 
						initSecondaryIndex){
				catalogueInfors.get(initStairIndex).getConfiglist().get(
						initSecondaryIndex).setSelected(true);
			}
		}
	}

	/**
	 * Requests the page-config JSON array from resUrl and builds the list on success. The retry
	 * button of the failure dialog also runs this method.
	 */
	private void getPageConfigs()
	{
		new ListenActionDo(currCourseId, this)
				.setListener(new NetSuccessFailedListener()
				{

					@Override
					public void onSuccess(AbstractNetRecevier netRecevier, String info, String content)
					{
						JSONArray array;
						try
						{
							array = new JSONArray(content);
							Gson gson = new Gson();
							pageConfigs = (List<ListenPageConfig>) gson.fromJson(
									array.toString(),
									new TypeToken<List<ListenPageConfig>>()
							{
							}.getType());
							// An empty list keeps the earlier startPage and still builds the list.
							if (pageConfigs != null && pageConfigs.size() > 0)
							{
								startPage = pageConfigs.get(0)
										.getPage();
							}
							initListView();
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
					}

					@Override
					public void onFailed(AbstractNetRecevier netRecevier, String info, String content)
					{
						if (rootActivity != null)
						{
							doShowwDialog();
						}
					}

				}).GetPageConfigsJson(resUrl);

	}

	private void doShowwDialog()
	{
		// The first button retries getPageConfigs; the second button has no listener.
		MaterialDialog.showTwoButtonDialog("提示", "加载失败", "重新加载",
                new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				getPageConfigs();
			}
		}, "关闭", null);
	}

	/**
	 * This handler is given to the timer dialog and to the adapter. One message code stops
	 * playback, clears the speaker icons and deselects play. The other stores the chosen timer
	 * from arg1, resets the timer label when it is 0, and starts the service countdown with it.
	 */
	protected void createHandler()
	{
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				switch (msg.what)
				{
				case 1048641:
					stopPlay();
					adapter.refreshTrumpet(-1, -1);
					play.setSelected(false);
					break;
				case 1048642:
					timerIndex = msg.arg1;
					if (timerIndex == 0)
					{
						timingText.setText(getResources().getString(
								R.string.listen_str_listenever_timer));
					}
					listenEverService.startCountDown(timerIndex);
					break;
				default:
					break;
				}
			}

		};
	}

	protected void initView()
	{
		back = (ImageButton) findViewById(R.id.ib_back);
		title = (TextView) findViewById(R.id.tv_title);
		timing = (ImageButton) findViewById(R.id.ib_listen_timing);
		play = (ImageButton) findViewById(R.id.ib_listen_play);
		model = (ImageButton) findViewById(R.id.ib_listen_model);
		timingText = (TextView) findViewById(R.id.tv_timing);
		modelText = (TextView) findViewById(R.id.tv_listen_model);
		content = (ListenPinnedHeaderExpandableListView) findViewById(R.id.pelv_content);

		// refresh playmodel
		String isTrueStr = iStorage().sharePreGet("listeneverModel");
		// Only the exact string "true" selects single mode; a missing or different value means
		// cycle mode.
		boolean isTrue = false;
		if (isTrueStr != null)
		{
			isTrue = isTrueStr.equals("true");
		}

		model.setSelected(isTrue);

		setModelText(isTrue);

		back.setOnClickListener(this);
		title.setText("随身听");
		timing.setOnClickListener(this);
		play.setOnClickListener(this);
		model.setOnClickListener(this);

		// register receiver
		receiver = new ListenEverReceiver();
		// These three actions are the ones ListenEverReceiver branches on.
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.listenever.refresh.trumpet");
		filter.addAction("action.listenever.playbutton.state");
		filter.addAction("action.listenever.COUNT_DOWN");
		registerReceiver(receiver, filter);

		// create handler
		createHandler();
		rootActivity = ListenModuleService.getInstance().moduleService().currentActivity();
	}

	@Override
	public void onBackPressed()
	{
		onKeyCaccel();
		super.onBackPressed();
	}

	/**
	 * Cancels any countdown and stops playback before finishing, so audio does not continue after
	 * leaving.
	 */
	protected void onKeyCaccel()
	{
		listenEverService.cancelTimer();
		stopPlay();
		finish();
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.ib_back)
		{
			onKeyCaccel();
		}
		else if (id == R.id.ib_listen_timing)
		{
			if (rootActivity != null)
			{
				Statistics.onEvent(rootActivity,
						"btn_suishenting_timer");
				ListenDialogUtil.createListeneverTimerDialog(rootActivity, handler,
						timerIndex);
			}
		}
		else if (id == R.id.ib_listen_play)
		{
			v.setEnabled(false);
			if (rootActivity == null)
			{
				return;
			}
			// Unselected means not playing. With a network connection, the URL list is rebuilt and
			// playback starts; otherwise only a toast is shown and the button stays unselected.
			// Selected means playing, so the press clears the icons and pauses.
			if (!v.isSelected())
			{
				if (CheckNetwork.isNetworkConnected(rootActivity))
				{
					getSelectedSoundUrl();
					startPlay();
					v.setSelected(!v.isSelected());
				}
				else
				{
					Toast.makeText(
							rootActivity,
							rootActivity.getResources().getString(
									R.string.listen_str_network_inavailable),
							Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				adapter.refreshTrumpet(-1, -1);
				pausePlay();
				v.setSelected(!v.isSelected());
			}
			v.setEnabled(true);
		}
		else if (id == R.id.ib_listen_model)
		{
			// Selected means single mode and unselected means cycle mode. The new state is logged,
			// shown, saved as "true" or "false" for initView and onServiceConnected to read, and
			// then sent to the service.
			v.setSelected(!v.isSelected());
			if (!v.isSelected())
			{
				Statistics.onEvent(rootActivity,
						"btn_suishenting_model_cycle");
			}
			else
			{
				Statistics.onEvent(rootActivity,
						"btn_suishenting_model_single");
			}
			setModelText(v.isSelected());
			iStorage().sharePreSave("listeneverModel", v.isSelected() + "");
			listenEverService.setModel(v.isSelected());
		}
	}

	private void setModelText(boolean model)
	{
		if (model)
		{
			modelText.setText(getResources().getString(R.string.listen_str_listenever_mode_single));
		}
		else
		{
			modelText.setText(getResources().getString(R.string.listen_str_listenever_mode_cycle));
		}
	}

	/**
	 * 获取所有被选中项的音频文件路径
	 *
	 */
	private void getSelectedSoundUrl()
	{
		if (soundUrlConfigs == null)
			soundUrlConfigs = new ArrayList<ListenSoundUrlConfig>();
		else
			soundUrlConfigs.clear();
		// A group with children adds only its selected children, each tagged with its group and
		// child index. A childless group adds itself with child index -1, so URLs follow catalogue
		// order.
		for (int i = 0; i < catalogueInfors.size(); i++)
		{
			ListenCatalogueInfor catalogueInfor = catalogueInfors.get(i);
			if (catalogueInfor.getConfiglist() != null
					&& catalogueInfor.getConfiglist().size() > 0)
			{
				for (int j = 0; j < catalogueInfor.getConfiglist().size(); j++)
				{
					ListenSecondCatalogueInfor secondCatalogueInfor = catalogueInfor
							.getConfiglist().get(j);
					if (secondCatalogueInfor.isSelected())
					{
						traversePages(
								secondCatalogueInfor.getStartingPage(),
								secondCatalogueInfor.getEndingPage(), i, j);
					}
				}
			}
			else if (catalogueInfor.isSelected())
			{
				traversePages(catalogueInfor.getStartingPage(), catalogueInfor.getEndingPage(),
						i, -1);
			}
		}
	}

	/**
	 * @param sPage
	 *            起始页
	 * @param ePage
	 *            终止页
	 * @param stairIndex
	 *            一级目录索引
	 * @param secondaryIndex
	 *            二级目录索引
	 */
	private void traversePages(int sPage, int ePage, int stairIndex,
			int secondaryIndex)
	{
		ListenPageConfig pageConfig = null;
		// The page range includes both ends, and pages without a loaded config are skipped. For
		// example, startPage 5 with pages 6 to 8 reads indices 1, 2 and 3, adding one URL per
		// button config.
		for (int i = sPage; i <= ePage; i++)
		{
			int index = i - startPage;
			if (index >= 0 && index < pageConfigs.size())
			{
				pageConfig = pageConfigs.get(index);
				for (ListenDialogButtonConfig dialogButtonConfig : pageConfig
						.getButtonConfigs())
				{
					// Each URL is resUrl, then the platform file separator, then the button's
					// sound file path.
					String soundUrl = resUrl + File.separator
							+ dialogButtonConfig.getSoundFilePath();
					soundUrlConfigs.add(new ListenSoundUrlConfig(stairIndex,
							secondaryIndex, soundUrl));
				}
			}
		}
	}

	private void refreshTimer(long mills)
	{
		// A non-negative mills value is shown as minutes and seconds. A negative value, including
		// the receiver's -1000 default, ends the timer: it resets timerIndex and the label,
		// cancels and stops the service, clears the icons and flips the play button.
		if (mills >= 0)
		{
			SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
			String nowtime = dateFormat.format(mills);
			if (timingText != null)
			{
				timingText.setText(nowtime);
				timingText.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			timerIndex = 0;
			listenEverService.cancelTimer();
			if (timingText != null)
			{
				timingText.setText(getResources().getString(
						R.string.listen_str_listenever_timer));
			}
			listenEverService.stop();
			if (adapter != null)
			{
				adapter.refreshTrumpet(-1, -1);
			}
			if (play != null)
				play.setSelected(!play.isSelected());
		}
	}

	/**
	 * Refresh-trumpet broadcasts carry the group and child to highlight, defaulting to -1; the
	 * pair (-1, -1) also deselects play. Play-button-state broadcasts clear both the icons and
	 * play. Countdown broadcasts pass the remaining milliseconds to refreshTimer.
	 */
	public class ListenEverReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals(
					"action.listenever.refresh.trumpet"))
			{
				int stairIndex = intent.getIntExtra("listeneverStairIndex", -1);
				int secondaryIndex = intent
						.getIntExtra("listeneverSecondaryIndex", -1);
				if (adapter != null)
				{
					adapter.refreshTrumpet(stairIndex, secondaryIndex);
				}
				if (stairIndex == -1 && secondaryIndex == -1)
				{
					if (play != null)
						play.setSelected(false);
				}
			}
			else if (intent.getAction().equals(
					"action.listenever.playbutton.state"))
			{
				if (adapter != null)
				{
					adapter.refreshTrumpet(-1, -1);
				}
				if (play != null)
					play.setSelected(false);
			}
			else if (intent.getAction().equals(
					"action.listenever.COUNT_DOWN"))
			{
				long mills = intent.getLongExtra("listeneverTimer", -1000L);
				refreshTimer(mills);
			}
		}

	}

	/**
	 * Stores the bound service and applies the saved play mode, read the same way as in initView,
	 * so the service starts in the mode the button shows.
	 */
	private ServiceConnection conn = new ServiceConnection()
	{

		@Override
		public void onServiceDisconnected(ComponentName name)
		{

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			ListenEverService.ListenEverBinder listenEverBinder = (ListenEverService.ListenEverBinder) service;
			listenEverService = listenEverBinder.getService();

			// init play model
			String isTrueStr = iStorage().sharePreGet("listeneverModel");
			boolean isTrue = false;
			if (isTrueStr != null)
			{
				isTrue = isTrueStr.equals("true");
			}
			listenEverService.setModel(isTrue);

		}

	};

}
