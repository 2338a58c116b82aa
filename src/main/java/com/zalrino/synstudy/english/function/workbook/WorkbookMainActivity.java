/*
 * Shows the pages and exercises of one workbook unit or lesson and plays their sounds.
 * onViewCreated reads the catalogue from ResPath, finds the unit by FirstIitleID and, if it is
 * given, the lesson by SecondIitleID, and copies the matching pages into ePages for
 * WorkbookParentAdapter. Exercises are played through one path, play(page, ter). A tapped row
 * reaches it as a WorkbookSonItemEventMsg on EventBus, and the play, previous and next buttons
 * reach it through onClick and move. play and stopped keep curPage, curTer and playing in step
 * with the play button, and they post a sticky WorkBookSonItemFromAcEventMsg so the list can mark
 * the row. onDestroy stops the sound and clears both sticky events.
 */
package com.zalrino.synstudy.english.function.workbook;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.ui.core.util.ToastUtil;
import com.visualing.zalrino.media.support.MediaPlayerUtil;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoActivity;
import com.zalrino.synstudy.english.function.workbook.entity.WorkBookSonItemFromAcEventMsg;
import com.zalrino.synstudy.english.function.workbook.entity.WorkbookEPage;
import com.zalrino.synstudy.english.function.workbook.entity.WorkbookESecondary;
import com.zalrino.synstudy.english.function.workbook.entity.WorkbookEStair;
import com.zalrino.synstudy.english.function.workbook.entity.WorkbookSonItemEventMsg;
import com.zalrino.synstudy.english.function.workbook.logic.WorkbookMethodService;
import com.zalrino.synstudy.english.function.workbook.logic.WorkbookModuleService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * The workbook of a unit or lesson (module 13): its pages with their exercises, read from the
 * workbook's folder (ResPath/catalogue.json: units with ID, Title and Secondaries, lessons with ID,
 * Title and pages, pages with Title, PageRange and Tertiaries, exercises with Title and SoundFile).
 * A tapped exercise plays its sound; play stops or plays the current one again, previous and next
 * go through the exercises of all pages.
 */
@Route(path = "/workbook/WorkbookMainActivity")
public class WorkbookMainActivity extends FunctionBaseBarNoActivity implements View.OnClickListener {

	/**
	 * Name of the catalogue file inside the ResPath folder.
	 */
	private static final String CATALOGUE = "catalogue.json";

	private TextView tvExerciseTitle;
	@Onclick
	private ImageButton ibExerciseBack;
	@Onclick
	private ImageButton ibExercisePrevious;
	@Onclick
	private ImageButton ibExercisePlay;
	@Onclick
	private ImageButton ibExerciseNext;
	private ListView list;

	/**
	 * Folder holding the catalogue and the sound files. It may be null when the intent has no
	 * ResPath, and both readCatalogue and play build their paths against it.
	 */
	private String resPath;
	private final List<WorkbookEPage> ePages = new ArrayList<WorkbookEPage>();
	private WorkbookParentAdapter adapter;
	/**
	 * Index into ePages of the exercise played last. Together with curTer it is what the play
	 * button plays again and where move starts.
	 */
	private int curPage = 0;
	/**
	 * Index of that exercise within the page's tertiaries.
	 */
	private int curTer = 0;
	/**
	 * True from play until stop or completion. It decides whether the play button stops or plays,
	 * and whether onDestroy has to stop the player.
	 */
	private boolean playing = false;

	@Override
	public String getModuleName() {
		return "workbook";
	}

	@Override
	public int getUserLayoutId() {
		return R.layout.workbook_fuction_act;
	}

	@Override
	public WorkbookModuleService getSourceService() {
		return WorkbookModuleService.getInstance();
	}

	@Override
	public void onViewCreated(Bundle savedInstanceState) {
		showContentView();
		resPath = getIntent().getStringExtra("ResPath");
		String stairId = getIntent().getStringExtra("FirstIitleID");
		String secondaryId = getIntent().getStringExtra("SecondIitleID");
		// An unknown unit id gives null. In that case nothing is added, ePages stays empty and the
		// toast below is shown.
		WorkbookEStair stair = findStair(readCatalogue(), stairId);
		// Null when the lesson id is missing or matches no lesson. In that case all the unit's
		// lessons are shown.
		WorkbookESecondary secondary = stair == null ? null : findSecondary(stair.getSecondaries(), secondaryId);
		if (stair != null) {
			HelperUtil.initSetText(tvExerciseTitle, WorkbookMethodService.organizeTitle(stair.getTitle(),
					secondary == null ? null : secondary.getTitle()));
			if (secondary != null) {
				ePages.addAll(secondary.getPages());
			} else {
				// a unit without the lesson: all its lessons' pages
				for (WorkbookESecondary s : stair.getSecondaries()) {
					// The pages are gathered on the unit object first and then copied into ePages,
					// so the unit's ePages ends up holding every page of its lessons in lesson
					// order.
					stair.ePages.addAll(s.getPages());
				}
				ePages.addAll(stair.ePages);
			}
		}
		// The adapter is still set below, so an empty workbook shows an empty list after the
		// toast.
		if (ePages.isEmpty()) {
			ToastUtil.ToastString(this, getString(R.string.workbook_str_empty));
		}
		EventBus.getDefault().register(this);
		adapter = new WorkbookParentAdapter(this, ePages);
		list.setAdapter(adapter);
	}

	private List<WorkbookEStair> readCatalogue() {
		// A null ResPath is replaced by an empty parent, and the isFile check then decides whether
		// the file is read.
		File file = new File(resPath == null ? "" : resPath, CATALOGUE);
		if (file.isFile()) {
			try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
				List<WorkbookEStair> stairs = new Gson().fromJson(reader, new TypeToken<List<WorkbookEStair>>() {
				}.getType());
				// Gson returns null for an empty file. That case, a missing file and a read or
				// parse failure all end in an empty list, never null.
				if (stairs != null) {
					return stairs;
				}
			} catch (IOException | JsonParseException e) {
				e.printStackTrace();
			}
		}
		return new ArrayList<WorkbookEStair>();
	}

	private static WorkbookEStair findStair(List<WorkbookEStair> stairs, String id) {
		for (WorkbookEStair stair : stairs) {
			// Entries without an ID are skipped and the first match wins. A null id matches
			// nothing, because equals(null) is false.
			if (stair.ID != null && stair.ID.equals(id)) {
				return stair;
			}
		}
		return null;
	}

	private static WorkbookESecondary findSecondary(List<WorkbookESecondary> secondaries, String id) {
		for (WorkbookESecondary secondary : secondaries) {
			if (secondary.ID != null && secondary.ID.equals(id)) {
				return secondary;
			}
		}
		return null;
	}

	/** a row tapped: its exercise plays */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(WorkbookSonItemEventMsg msg) {
		// Row positions from the list are not checked here. play ignores any pair that is out of
		// range.
		play(msg.page, msg.pos);
	}

	@Override
	public void onClick(View view) {
		if (view == ibExerciseBack) {
			finish();
		} else if (view == ibExercisePlay) {
			// The play button toggles: it stops a running sound, or else plays curPage/curTer
			// again, which is the first exercise until anything else has played.
			if (playing) {
				MediaPlayerUtil.stop();
				stopped();
			} else if (!ePages.isEmpty()) {
				play(curPage, curTer);
			}
		} else if (view == ibExercisePrevious) {
			move(-1);
		} else if (view == ibExerciseNext) {
			move(1);
		}
	}

	/** plays the exercise before (-1) or after (1) the current one, across pages */
	private void move(int step) {
		// Steps across page boundaries and skips pages without exercises. For example, with pages
		// of 3 and 2 exercises and current (0,2), next tries ter 3, which is out of range, so it
		// moves to page 1, ter 0 and plays (1,0). Previous from (1,0) tries ter -1, moves to page
		// 0 and sets ter to size-1=2. A page with 0 exercises leaves ter at 0 or -1, which is out
		// of range again, so the loop moves on.
		int page = curPage;
		int ter = curTer + step;
		while (page >= 0 && page < ePages.size() && (ter < 0 || ter >= ePages.get(page).getTertiaries().size())) {
			page += step;
			if (page >= 0 && page < ePages.size()) {
				ter = step > 0 ? 0 : ePages.get(page).getTertiaries().size() - 1;
			}
		}
		// Running off either end plays nothing and shows the first or last toast. The current
		// exercise is kept. With an empty ePages the loop never runs and page 0 is already out of
		// range.
		if (page < 0 || page >= ePages.size()) {
			ToastUtil.ToastString(this, getString(step > 0 ? R.string.workbook_str_last : R.string.workbook_str_first));
			return;
		}
		play(page, ter);
	}

	private void play(int page, int ter) {
		// Out-of-range pairs are ignored and leave the current state and the button unchanged.
		if (page < 0 || page >= ePages.size() || ter < 0 || ter >= ePages.get(page).getTertiaries().size()) {
			return;
		}
		curPage = page;
		curTer = ter;
		playing = true;
		ibExercisePlay.setSelected(true);
		// Posted sticky so that son adapters registering later still receive the playing row.
		EventBus.getDefault().postSticky(new WorkBookSonItemFromAcEventMsg(page, ter, WorkBookSonItemFromAcEventMsg.PLAYING));
		list.smoothScrollToPosition(page);
		String sound = ePages.get(page).getTertiaries().get(ter).getSoundFile();
		// A null sound file name is replaced by an empty name before the path is built against
		// resPath.
		MediaPlayerUtil.playFromSdCard(this, new File(resPath, sound == null ? "" : sound).getPath());
		// The listener is set on the shared player after playFromSdCard. When the sound ends,
		// stopped resets the button and posts STOPPED.
		MediaPlayerUtil.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				stopped();
			}
		});
	}

	private void stopped() {
		playing = false;
		ibExercisePlay.setSelected(false);
		// curPage and curTer are left as they are, so the next tap on play replays the same
		// exercise.
		EventBus.getDefault().postSticky(new WorkBookSonItemFromAcEventMsg(curPage, curTer, WorkBookSonItemFromAcEventMsg.STOPPED));
	}

	@Override
	protected void onDestroy() {
		// The shared player is stopped only if this screen started a sound that has not yet ended.
		if (playing) {
			MediaPlayerUtil.stop();
		}
		EventBus.getDefault().unregister(this);
		adapter.unregisterSonAdapters();
		// the next workbook starts with nothing tapped or playing
		EventBus.getDefault().removeStickyEvent(WorkbookSonItemEventMsg.class);
		EventBus.getDefault().removeStickyEvent(WorkBookSonItemFromAcEventMsg.class);
		super.onDestroy();
	}
}
