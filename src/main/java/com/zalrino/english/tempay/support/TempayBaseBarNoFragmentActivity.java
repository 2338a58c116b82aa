/*
 * Same as TempayBaseBarActivity but built on the core bar screen without fragments; subclass view
 * fields are filled through iThirdParty's injector, which also receives any data bindings.
 */
package com.zalrino.english.tempay.support;

import android.databinding.ViewDataBinding;

import com.visualing.kinsun.ui.core.VisualingCoreBarNoFragmentActivity;
import com.visualing.temppay.R;

public abstract class TempayBaseBarNoFragmentActivity extends VisualingCoreBarNoFragmentActivity {

    /**
     * Views are injected against the pay module's R.id.
     */
    @Override
    public void setContentViewCreated(ViewDataBinding... binding) {
        iThirdParty().injectView(this, R.id.class, binding);
    }
}
