/*
 * Copies launch extras from the activity's intent into its annotated fields, using the extra keys
 * named in the annotations. For the boolean and the two ints, the field's current value is the
 * fallback when the intent lacks that key.
 */
package com.zalrino.english.youxue.xymainlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class XymainlistMainActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        XymainlistMainActivity substitute = (XymainlistMainActivity)target;
        substitute.isSdk = substitute.getIntent().getBooleanExtra("isSdk", substitute.isSdk);
        substitute.stairIndex = substitute.getIntent().getIntExtra("select_start_index", substitute.stairIndex);
        substitute.secondaryIndex = substitute.getIntent().getIntExtra("select_secondary_index", substitute.secondaryIndex);
        // The string extra has no fallback, so the field becomes null whenever the intent lacks
        // this key.
        substitute.resourceUrl = substitute.getIntent().getStringExtra("module_resource_url");
    }
}
