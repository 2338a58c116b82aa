/*
 * Connects the mode bar's controls to PointreadView and to the shared PointreadManager config. The
 * play button's selected state marks playback: a tap while selected interrupts, and otherwise
 * starts the modes. A mode change always interrupts playback and resets the page before the new
 * mode takes effect. Only mode 3 shows the repeat notice.
 */
package com.zalrino.synstudy.english.function.pointread.logic;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.pointread.ui.PointreadView;
import com.visualing.kinsun.ui.core.util.Statistics;

/**
 * The mode bar (mode_layout): play, translation, the four play modes and the repeat notice.
 */
public class PointreadModes {

    private final PointreadView view;
    private final View play;
    private final CompoundButton toggleButton;
    private final TextView tv_notic;

    public PointreadModes(final PointreadView view, PercentRelativeLayout layout) {
        this.view = view;
        play = layout.findViewById(R.id.btn_pointread_play);
        toggleButton = (CompoundButton) layout.findViewById(R.id.tb_pointread_translate);
        // the notice is over the page, beside the bar
        tv_notic = (TextView) ((View) layout.getParent()).findViewById(R.id.tv_pointread_notic);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This class only ever sets the selection; nothing here clears it again.
                if (play.isSelected()) {
                    view.onInterrupt();
                } else {
                    Statistics.onEvent(v.getContext(), "btn_ebook_play");
                    play.setSelected(true);
                    view.playModes(false);
                }
            }
        });
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                view.translateOnCheckedChanged(isChecked);
            }
        });
        ((RadioGroup) layout.findViewById(R.id.rg_pointread_mode)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setMode(checkedId);
            }
        });
    }

    private void setMode(int checkedId) {
        // Example: the unit button gives 2, repeat gives 3 and book gives 4; any other id,
        // including the first mode's button, gives 1.
        int mode = checkedId == R.id.rb_pointread_mode_unit ? 2
                : checkedId == R.id.rb_pointread_mode_repeat ? 3
                : checkedId == R.id.rb_pointread_mode_book ? 4 : 1;
        // Playback in the old mode stops before the mode is stored, and resetPage runs after it,
        // so it sees the new mode.
        view.onInterrupt();
        // The notice's Context only serves to reach the singleton.
        PointreadManager.getInstance(tv_notic.getContext()).getConfig().setMode(mode);
        view.resetPage();
        if (mode == 3) {
            // Each entry into mode 3 sets the notice back to the prompt for choosing a range.
            tv_notic.setText(R.string.pointread_str_repeat_choose);
            setDFModeHiden(View.VISIBLE);
        } else {
            setDFModeHiden(View.GONE);
        }
    }

    public View getPlay() {
        return play;
    }

    public CompoundButton getToggleButton() {
        return toggleButton;
    }

    public TextView getTv_notic() {
        return tv_notic;
    }

    /** shows or hides the repeat notice */
    public void setDFModeHiden(int visibility) {
        tv_notic.setVisibility(visibility);
    }
}
