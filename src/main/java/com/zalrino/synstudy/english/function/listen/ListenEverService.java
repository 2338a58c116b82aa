/*
 * Keeps its own copy of the sound list in tracks and reuses one MediaPlayer for every sound.
 * playAt prepares a track asynchronously, and the player's completion and error callbacks call
 * next and failed. Those move index forward, wrap around in cycle mode, or stop the play. loaded,
 * paused, index and failures describe the play between calls, and stop resets all of them, so
 * every new list begins clean. The sleep timer is a Runnable posted again and again on a
 * main-looper handler until timerEnd passes.
 */
package com.zalrino.synstudy.english.function.listen;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.zalrino.synstudy.english.function.listen.entity.ListenSoundUrlConfig;
import com.zalrino.synstudy.english.function.listen.net.ListenConstant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the ticked sounds of 随身听 one after another (bound by ListenEverActivity). In single mode
 * the selection is played once; in cycle mode it starts over after the last sound. It broadcasts
 * the catalogue entry of the sound that starts (refresh.trumpet; -1, -1 when the selection has been
 * played through), the play button's return to idle when nothing can be played (playbutton.state),
 * and the sleep timer's remaining milliseconds each second (COUNT_DOWN; -1 when it ran out and the
 * play was stopped).
 */
public class ListenEverService extends Service {

	private static final String TAG = "ListenEverService";

	/**
	 * Minutes of the sleep timer's choices; choice 0 is no timer.
	 */
	public static final int[] TIMER_MINUTES = { 0, 10, 20, 30, 60 };

	private final IBinder binder = new ListenEverBinder();
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * This is a copy of the list given to play, so sameAs compares against what was actually
	 * handed over, even if the caller's list changes later.
	 */
	private final List<ListenSoundUrlConfig> tracks = new ArrayList<ListenSoundUrlConfig>();
	private MediaPlayer player;
	private int index;
	/** the player holds the current sound, prepared or being prepared */
	private boolean loaded;
	private boolean paused;
	/** sounds that failed in a row; all of them failing ends the play */
	private int failures;
	private boolean single;
	/**
	 * An elapsedRealtime deadline, or 0 when no timer runs. Because elapsedRealtime is used,
	 * changes to the wall clock do not move it.
	 */
	private long timerEnd;

	/**
	 * The binding hands out the service itself.
	 */
	public class ListenEverBinder extends Binder {
		public ListenEverService getService() {
			return ListenEverService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		cancelTimer();
		// The timer is cancelled first so a pending tick cannot stop the play or broadcast after
		// the service is gone.
		stop();
		super.onDestroy();
	}

	/**
	 * Plays the sounds from the first; when the same sounds were paused, it resumes where they
	 * stopped.
	 */
	public void play(List<ListenSoundUrlConfig> sounds) {
		// Play resumes only when paused with the same URLs in the same order. Any other list, or
		// the same list after a stop, starts over from the first sound.
		if (paused && loaded && sameAs(sounds)) {
			paused = false;
			player.start();
			// pause never clears the marker; it is broadcast again so the screen shows the resumed
			// entry.
			broadcastTrumpet(tracks.get(index));
			return;
		}
		// stop clears tracks before addAll, so tracks never mixes the old list with the new one.
		stop();
		if (sounds == null || sounds.isEmpty()) {
			// An empty or null selection only tells the play button to go back to idle.
			broadcastPlayButton();
			return;
		}
		tracks.addAll(sounds);
		playAt(0);
	}

	public void pause() {
		if (loaded && !paused) {
			paused = true;
			// If pause comes while the sound is still preparing, the player is not playing yet.
			// The paused flag alone then keeps onPrepared from starting it.
			if (player.isPlaying()) {
				player.pause();
			}
		}
	}

	/**
	 * Ends the play; the next play starts from the first sound.
	 */
	public void stop() {
		if (player != null) {
			player.reset();
		}
		tracks.clear();
		index = 0;
		loaded = false;
		paused = false;
		failures = 0;
	}

	/**
	 * @param single true: the selection is played once; false: it is played again and again
	 */
	public void setModel(boolean single) {
		// Read only in next, when the last sound ends.
		this.single = single;
	}

	/**
	 * Starts the sleep timer of the choice (an index of {@link #TIMER_MINUTES}); choice 0 cancels it.
	 */
	public void startCountDown(int choice) {
		cancelTimer();
		// Choice 0 and out-of-range choices just leave the timer cancelled.
		if (choice <= 0 || choice >= TIMER_MINUTES.length) {
			return;
		}
		// The long literal keeps the product in long arithmetic. Example: choice 1 sets the
		// deadline 600,000 ms from now.
		timerEnd = SystemClock.elapsedRealtime() + TIMER_MINUTES[choice] * 60000L;
		// The first tick runs at once, so the screen sees the full remaining time immediately
		// instead of a second later.
		tick.run();
	}

	public void cancelTimer() {
		handler.removeCallbacks(tick);
		timerEnd = 0;
	}

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// Example: 2,500 ms left broadcasts 2500 and waits 1,000 ms; at 500 left it waits only
			// 500. The next tick then finds 0 or less, stops the play and broadcasts -1, so the
			// stop lands on the deadline.
			long left = timerEnd - SystemClock.elapsedRealtime();
			if (left <= 0) {
				cancelTimer();
				stop();
				broadcastCountDown(-1);
			} else {
				broadcastCountDown(left);
				handler.postDelayed(this, Math.min(1000, left));
			}
		}
	};

	private boolean sameAs(List<ListenSoundUrlConfig> sounds) {
		if (sounds == null || sounds.size() != tracks.size()) {
			return false;
		}
		for (int i = 0; i < sounds.size(); i++) {
			if (!sounds.get(i).getSoundUrl().equals(tracks.get(i).getSoundUrl())) {
				return false;
			}
		}
		return true;
	}

	private void playAt(final int at) {
		index = at;
		// loaded is set before preparing, so a pause during preparation is recorded and a resume
		// can find the sound loaded.
		loaded = true;
		paused = false;
		if (player == null) {
			player = new MediaPlayer();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}
		// A MediaPlayer takes a new data source only in its idle state, which reset returns it to.
		player.reset();
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				if (!paused) {
					mp.start();
				}
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// A sound that plays to the end resets the count, so only failures in a row count
				// towards giving up.
				failures = 0;
				next();
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				failed();
				// Returning true marks the error as handled, so MediaPlayer does not also call the
				// completion listener, and failed alone decides what comes next.
				return true;
			}
		});
		ListenSoundUrlConfig track = tracks.get(at);
		// The marker is broadcast before preparing, so the screen moves to the entry even if that
		// sound then fails.
		broadcastTrumpet(track);
		try {
			player.setDataSource(track.getSoundUrl());
			player.prepareAsync();
		} catch (IOException | RuntimeException e) {
			Log.w(TAG, "cannot play " + track.getSoundUrl() + ": " + e);
			// reported after this call, as a player reports its errors
			handler.post(new Runnable() {
				@Override
				public void run() {
					// If a stop or another playAt happened before this posted report runs, it is
					// stale and is ignored.
					if (loaded && index == at) {
						failed();
					}
				}
			});
		}
	}

	/** a sound could not be played: the next one is tried, unless none of them can be */
	private void failed() {
		failures++;
		// Example: with 3 tracks, three failures in a row stop the play, so cycle mode does not
		// loop forever over sounds that all fail.
		if (failures >= tracks.size()) {
			stop();
			broadcastPlayButton();
		} else {
			next();
		}
	}

	private void next() {
		if (index + 1 < tracks.size()) {
			playAt(index + 1);
		} else if (!single) {
			playAt(0);
		} else {
			stop();
			// A null track is broadcast as -1, -1, which clears the speaker once single mode has
			// played the list through.
			broadcastTrumpet(null);
		}
	}

	private void broadcastTrumpet(ListenSoundUrlConfig track) {
		Intent intent = new Intent(ListenConstant.ACTION_LIATENEVER_REFRESH_TRUMPET);
		intent.putExtra(ListenConstant.listeneverStairIndex, track == null ? -1 : track.getStairIndex());
		intent.putExtra(ListenConstant.listeneverSecondaryIndex, track == null ? -1 : track.getSecondaryIndex());
		sendBroadcast(intent);
	}

	private void broadcastPlayButton() {
		sendBroadcast(new Intent(ListenConstant.ACTION_LISTENEVER_PLAYBUTTON_STATE));
	}

	private void broadcastCountDown(long millis) {
		sendBroadcast(new Intent(ListenConstant.ACTION_LISTENEVER_COUNT_DOWN).putExtra(ListenConstant.listeneverTimer, millis));
	}
}
