/*
 * Final step of a password reset: the user enters a new password twice and the host activity
 * receives it. An input filter blocks spaces and newlines and caps the length. Each field's
 * watcher validates it with checkFormatting rule 2 and enables OK only when both pass. Leaving a
 * field that fails the check shows a format hint. On OK, matching entries are passed to
 * ResetPswEvent; entries that differ only produce a toast.
 */
package com.king.sysclearning.platform.app.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.app.logic.AppModuleUtils;
import com.king.sysclearning.platform.app.support.AppBaseFragment;

public class AppPasswordSecondFragment extends AppBaseFragment implements View.OnClickListener, InputFilter, View.OnFocusChangeListener {
	/**
	 * Host activity cast in onAttach; if the host does not implement ResetPswEvent, the catch logs
	 * it and this stays unset.
	 */
	private ResetPswEvent resetPswEvent;

	private EditText et_psw;
	private EditText et_confirmPsw;
	private Button btn_ok;
	private boolean isFormatRight_psw = false;
	private boolean isFormatRight_confirmPsw = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			resetPswEvent = (ResetPswEvent) (ResetPswEvent) activity;
		} catch (Exception e) {
			System.out.println("activity:" + activity.getApplicationInfo().name + "没有实现接口");
		}
	}

	@Override
	public int getUserLayoutId() {
		return R.layout.app_activity_login_password_fragment_second;
	}

	@Override
	public String getModuleName() {
		return "app";
	}

	@Override
	public void onViewCreated(View views) {
		showContentView();
		et_psw = (EditText) views.findViewById(R.id.et_psw);
		et_confirmPsw = (EditText) views.findViewById(R.id.et_confirmPsw);
		btn_ok = (Button) views.findViewById(R.id.btn_ok);

		// The same filter instance guards both fields, so both share the space and length rules.
		et_psw.setFilters(new InputFilter[] { this });
		et_confirmPsw.setFilters(new InputFilter[] { this });

		et_psw.addTextChangedListener(pswWacher);
		et_confirmPsw.addTextChangedListener(confirmPswWacher);
		btn_ok.setOnClickListener(this);

		et_psw.setOnFocusChangeListener(this);
		et_confirmPsw.setOnFocusChangeListener(this);
	}

	TextWatcher pswWacher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			isFormatRight_psw = AppModuleUtils.checkFormatting(s.toString(), 2);
			// Each watcher recomputes only its own flag but checks both, so OK follows whichever
			// field changed last.
			if (isFormatRight_psw && isFormatRight_confirmPsw) {
				btn_ok.setEnabled(true);
			} else {
				btn_ok.setEnabled(false);
			}
		}
	};
	TextWatcher confirmPswWacher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			isFormatRight_confirmPsw = AppModuleUtils.checkFormatting(s.toString(), 2);
			if (isFormatRight_psw && isFormatRight_confirmPsw) {
				btn_ok.setEnabled(true);
			} else {
				btn_ok.setEnabled(false);
			}
		}
	};

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
				case R.id.btn_ok:
					// The format check does not compare the two fields, so equality is tested only
					// here on click; any exception from resetPsw is caught and printed below.
					if (et_psw.getText().toString().equals(et_confirmPsw.getText().toString())) {
						resetPswEvent.resetPsw(et_psw.getText().toString());
					} else {
						Toast.makeText(getActivity(), R.string.app_str_psw_diff, Toast.LENGTH_SHORT).show();;
					}
					break;

				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returning "" discards the inserted text and null keeps it. dend > 17 refuses input ending
	 * past index 17: with 17 characters a typed one is accepted (18 total), but with 18 the next
	 * one has dend 18 and is dropped.
	 */
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
							   Spanned dest, int dstart, int dend) {
		// 空格或换行或已经输满了
		if (source.equals(" ") || source.toString().contentEquals("\n")
				|| dend > 17) {
			return "";
		}
		return null;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Runs only when focus is lost and uses the flag from the last edit; a field never typed
		// in still has false, so the hint shows.
		if (!hasFocus) {
			switch (v.getId()) {
				case R.id.et_psw:
					if (!isFormatRight_psw) {
						Toast.makeText(getActivity(), "请设置6-18位数字、字母密码", Toast.LENGTH_SHORT).show();
					}
					break;
				case R.id.et_confirmPsw:
					if (!isFormatRight_confirmPsw) {
						Toast.makeText(getActivity(), "请设置6-18位数字、字母密码", Toast.LENGTH_SHORT).show();
					}
					break;
			}
		}
	}

	/**
	 * resetPsw may throw; onClick catches and prints the exception.
	 */
	public interface ResetPswEvent {
		void resetPsw(String password) throws Exception;
	}
}
