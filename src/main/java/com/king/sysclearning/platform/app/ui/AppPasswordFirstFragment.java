/*
 * Second step of a password reset: validates a phone-style username, requests an SMS code and
 * checks the code with the server before handing both to the host activity. The two text watchers
 * feed setBtnState, which keeps the format flags and enables the send-code and next-step buttons.
 * A 60-second send-code countdown is shared through isCounting, the timer and a "lastTime" value
 * in storage, so it resumes if the page is rebuilt. On a successful code check, the username and
 * code go to the host through ShowNextFragment.
 */
package com.king.sysclearning.platform.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.app.logic.AppCountDownTimer;
import com.king.sysclearning.platform.app.logic.AppModuleUtils;
import com.king.sysclearning.platform.app.net.AppActionDo;
import com.king.sysclearning.platform.app.support.AppBaseFragment;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;

/**
 * 修改密码 step 1
 */
public class AppPasswordFirstFragment extends AppBaseFragment implements
		View.OnClickListener {
	/**
	 * Views are bound in onViewCreated; every handler below assumes that has already run.
	 */
	private EditText et_username;
	private EditText et_verifyCode;
	private Button tv_timer;
	private Button btn_nextStep;
	/**
	 * Format flags set by setBtnState; next step is enabled only while both are true.
	 */
	private boolean isFormatRight_userName = false;
	private boolean isFormatRight_verifyCode = false;
	/**
	 * True while the countdown runs; setBtnState then leaves the send-code button disabled even if
	 * the username is valid.
	 */
	private boolean isCounting;
	private AppCountDownTimer timer;

	private ShowNextFragment showFragments;

	/**
	 * Implemented by the host activity to receive the username and verified code and show the next
	 * step.
	 */
	public static interface ShowNextFragment {
		public void showFragment(Bundle b);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement the interface makes the cast throw; the catch logs it
			// and leaves showFragments unset.
			showFragments = (ShowNextFragment) (ShowNextFragment) activity;
		} catch (Exception e) {
			System.out.println("activity:"
					+ activity.getApplicationInfo().name + "没有实现接口");
		}
	}

	@Override
	public int getUserLayoutId() {
		return R.layout.app_activity_login_password_fragment_first;
	}

	@Override
	public String getModuleName() {
		return "app";
	}

	@Override
	public void onViewCreated(View views) {
		showContentView();
		et_username = (EditText) views.findViewById(R.id.et_username);
		et_verifyCode = (EditText) views.findViewById(R.id.et_verifyCode);
		tv_timer = (Button) views.findViewById(R.id.tv_timer);
		btn_nextStep = (Button) views.findViewById(R.id.btn_nextStep);

		et_username.addTextChangedListener(usernameWacher);
		et_verifyCode.addTextChangedListener(verifyCodeWacher);
		btn_nextStep.setOnClickListener(this);
		tv_timer.setOnClickListener(this);

		// 重新进页面计算时间
		String lastTime = iStorage().sharePreGet("lastTime");
		// Resume a countdown started earlier: for example, a code sent 45000 ms ago restarts the
		// timer with 60000 - 45000 = 15000 ms left; after 60 s nothing is restored.
		if (lastTime != null) {
			long intervalTime = System.currentTimeMillis()
					- Long.valueOf(iStorage().sharePreGet("lastTime"));
			if (intervalTime < 60 * 1000) {
				timer = new AppCountDownTimer(tv_timer, 60 * 1000
						- intervalTime, 1000, timerHandler);
				isCounting = true;
				tv_timer.setEnabled(false);
				timer.start();
			}
		}
		// A username passed in the launching intent prefills the field, which also runs the
		// username watcher.
		if (getActivity().getIntent().getExtras() != null) {
			et_username.setText(getActivity().getIntent().getExtras()
					.getString("username"));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_nextStep:
			doNextStep();
			break;
		case R.id.tv_timer:
			doCheckPhone();
			break;

		default:
			break;
		}
	}

	/**
	 * Asks the server to verify the typed code for the typed username; only success moves on, with
	 * the bundle keys "username" and "verifyCode" the next step reads.
	 */
	private void doNextStep() {
		try {
			new AppActionDo().setListener(new NetSuccessFailedListener() {

				@Override
				public void onSuccess(AbstractNetRecevier recevier, String url,
						String msg) {
					Bundle bundle = new Bundle();
					bundle.putString("username", et_username.getText()
							.toString());
					bundle.putString("verifyCode", et_verifyCode.getText()
							.toString());
					showFragments.showFragment(bundle);
					btn_nextStep.setEnabled(true);
				}

				@Override
				public void onFailed(AbstractNetRecevier recevier, String url,
						String msg) {
					Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT)
							.show();
					btn_nextStep.setEnabled(true);
				}
			}).doDecidePhoneCode(et_username.getText().toString(),
					et_verifyCode.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the SMS only for a username that passed the format check; success starts the countdown
	 * and stores the send time for the resume logic in onViewCreated.
	 */
	private void doCheckPhone() {
		if (isFormatRight_userName) {
			new AppActionDo().setListener(new NetSuccessFailedListener() {

				@Override
				public void onSuccess(AbstractNetRecevier recevier, String url,
						String msg) {
					if (timer == null) {
						timer = new AppCountDownTimer(tv_timer, 60 * 1000,
								1000, timerHandler);
					}
					isCounting = true;
					tv_timer.setEnabled(false);
					timer.start();
					iStorage().sharePreSave("lastTime",
							String.valueOf(System.currentTimeMillis()));
				}

				@Override
				public void onFailed(AbstractNetRecevier recevier, String url,
						String msg) {
					Toast.makeText(rootActivity, "" + msg, Toast.LENGTH_SHORT)
							.show();
				}
			}).doSendShortMessages(et_username.getText().toString());
		} else {
			Toast.makeText(getActivity(), R.string.app_wrong_username,
					Toast.LENGTH_SHORT).show();
		}
	}

	TextWatcher usernameWacher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			setBtnState(s, 0);
		}
	};
	TextWatcher verifyCodeWacher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			setBtnState(s, 3);
		}
	};

	/**
	 * Returning false lets the Handler's own handleMessage run after this callback.
	 */
	Handler timerHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// 倒计时结束
			if (msg.what == 0) {
				isCounting = false;
				// Re-running the username check re-enables the send-code button when the current
				// username is valid.
				setBtnState(et_username.getText(), 0);
			}
			return false;
		}
	});

	/**
	 * Emptying the field fires the code watcher, which clears its flag; the button is then
	 * disabled explicitly as well.
	 */
	public void clearVerfyCode() {
		et_verifyCode.setText(null);
		btn_nextStep.setEnabled(false);
	}

	/**
	 * form is both the branch key and the rule code passed to checkFormatting: 0 for the username,
	 * 3 for the code.
	 */
	private void setBtnState(Editable s, int form) {
		switch (form) {
		case 0:
			timer = new AppCountDownTimer(tv_timer, 60 * 1000, 1000,
					timerHandler);
			if (timer == null) {
				isCounting = false;
			}
			isFormatRight_userName = AppModuleUtils.checkFormatting(
					s.toString(), form);
			if (!isCounting) {
				if (!isFormatRight_userName) {
					tv_timer.setEnabled(false);
				} else {
					tv_timer.setEnabled(true);
				}
			}
			break;
		case 3:
			isFormatRight_verifyCode = AppModuleUtils.checkFormatting(
					s.toString(), form);
			break;
		}
		// Uses both stored flags, so a change to either field re-evaluates next step against the
		// other field's last result.
		if (isFormatRight_userName && isFormatRight_verifyCode) {
			btn_nextStep.setEnabled(true);
		} else {
			btn_nextStep.setEnabled(false);
		}
	}
}
