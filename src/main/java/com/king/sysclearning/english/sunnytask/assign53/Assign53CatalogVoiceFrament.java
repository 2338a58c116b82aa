/*
 * Plays a catalogue entry's audio in a panel over the catalogue and stores how far it got when the
 * panel goes away. onCreateView reads the entry's id, name and audio path from the arguments,
 * builds a MusicControll on the player layout with the position DataBaseUtil holds for that id,
 * and starts playback. The close button removes the fragment. Removal runs onDestroyView, which
 * writes the shared player's current position back under the same id, stops the player and cancels
 * the controller's timer.
 */
package com.king.sysclearning.english.sunnytask.assign53;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sz.syslearning.R;
import com.zalrino.sunnytask.config.DataBaseUtil;
import com.zalrino.sunnytask.fragment.BaseFragment;
import com.zalrino.sunnytask.utils.MediaPlayerUtil;
import com.zalrino.sunnytask.utils.MusicControll;

/**
 * A catalogue entry's lesson to listen to, over the catalogue: the player starts where the user
 * left off, and the place is kept when the lesson is left.
 */
public class Assign53CatalogVoiceFrament extends BaseFragment {

    /**
     * Key under which the position is read on creation and written again in onDestroyView.
     */
    private String catalogId;
    private MusicControll musicControll;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catalog_voice, container, false);
        // Read here so that onDestroyView can store the position under the same id that was used
        // to look up the starting point.
        catalogId = getArguments().getString("catalogId");
        ((TextView) view.findViewById(R.id.voice_title)).setText(getArguments().getString("catalogName"));
        view.findViewById(R.id.voice_close).setOnClickListener(this);
        // The last argument is the stored position for this id, handed to the controller as the
        // starting point.
        musicControll = new MusicControll(getActivity(), (RelativeLayout) view.findViewById(R.id.music_controll),
                getArguments().getString("path"), DataBaseUtil.getLastPostion(getActivity(), catalogId));
        musicControll.play();
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.voice_close) {
            // Removing the fragment is what triggers onDestroyView and so the saving of the
            // position. commitAllowingStateLoss lets the removal go through even after the
            // activity's state has been saved.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.assignment_down_in, R.anim.assignment_down_out)
                    .remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // The position must be read before MediaPlayerUtil.stop below, because stopping ends
            // the shared player whose position is being kept.
            DataBaseUtil.insertMp3Postion(getActivity(), MediaPlayerUtil.getInstance().getCurrentPosition(), catalogId);
        } catch (IllegalStateException e) {
            // the lesson never played: nothing to keep
        }
        MediaPlayerUtil.stop();
        // Without this the controller's timer would keep running after the panel is gone.
        // Assign53PracticeTest checks that the count of Timer- threads falls back once the panel
        // is closed.
        musicControll.cancelTimer();
        super.onDestroyView();
    }
}
