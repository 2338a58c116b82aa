/*
 * Shows a create-class screen whose button opens PersonInfoActivity with an intType extra of 10087
 * and then finishes the hosting activity, so pressing back does not return to this screen.
 */
package com.king.sysclearning.platform.person.ui;

import android.content.Intent;
import android.view.View;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.ui.info.PersonInfoActivity;
import com.king.sysclearning.platform.support.PlatformBaseFragment;
import com.visualing.kinsun.core.holder.Onclick;

//建立班级的Fragment
 public class PersonCreateClassFragment extends PlatformBaseFragment {
 
	@Onclick
	View btn_create_class;
 
	@Override
	public int getUserLayoutId() {
		return R.layout.person_fragment_personal_create_classl;
	}
 
	@Override
	public String getModuleName() {
		return "person";
	}
	
	@Override
	public void onViewCreated(View contentView) {
		
	}

	/**
	 * Only the create-class button is acted on; any other view passed in is ignored.
	 */
	public void onClick(View view) {
		if(btn_create_class == view){
			Intent intent = new Intent(rootActivity, PersonInfoActivity.class);
			intent.putExtra("intType", 10087);
			rootActivity.startActivity(intent);
			getActivity().finish();
		}
	}
	
}
