/*
 * Holds typed references to the views of R.layout.speak_fuction_action_fragment so callers can
 * reach them without looking each one up. A static table maps view ids to slots in a 19-slot array
 * that mapBindings fills. The constructor casts each slot into a public field and marks the
 * binding dirty. Every inflate and bind overload ends in that constructor, and bind only accepts a
 * root view that carries this layout's tag. No variables or observable fields are bound, so a
 * binding pass only clears the pending flags.
 */
package com.zalrino.synstudy.english.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.king.percent.support.PercentFrameLayout;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.function.speak.SpeakActionNoScrollViewPager;
import com.rj.syslearning.R;

import pl.droidsonroids.gif.GifImageView;

public class SpeakFuctionActionFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so entries run from
     * 1 to 18, which matches the size of 19 given to mapBindings. Keys come from two R classes,
     * the imported com.rj.syslearning.R and com.zalrino.synstudy.english.R, so an id changed in
     * either one must also change here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager_container, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(com.zalrino.synstudy.english.R.id.bootLayout, 3);
        sViewsWithIds.put(com.zalrino.synstudy.english.R.id.fuction_speak_action_sea_xie_normal, 4);
        sViewsWithIds.put(com.zalrino.synstudy.english.R.id.fuction_speak_action_sea_yu_normal, 5);
        sViewsWithIds.put(com.zalrino.synstudy.english.R.id.fuction_speak_action_sea_yu_result, 6);
        sViewsWithIds.put(com.zalrino.synstudy.english.R.id.fuction_speak_action_sea_lang_0_copy, 7);
        sViewsWithIds.put(com.zalrino.synstudy.english.R.id.fuction_speak_action_sea_lang_0, 8);
        sViewsWithIds.put(com.zalrino.synstudy.english.R.id.fuction_speak_action_sea_lang, 9);
        sViewsWithIds.put(com.zalrino.synstudy.english.R.id.fuction_speak_action_sea_lang_copy, 10);
        sViewsWithIds.put(com.zalrino.synstudy.english.R.id.audio_progress_gif, 11);
        sViewsWithIds.put(com.zalrino.synstudy.english.R.id.audio_progress, 12);
        sViewsWithIds.put(com.zalrino.synstudy.english.R.id.recordAudio, 13);
        sViewsWithIds.put(com.zalrino.synstudy.english.R.id.recordAudioMc, 14);
        sViewsWithIds.put(com.zalrino.synstudy.english.R.id.leftPage, 15);
        sViewsWithIds.put(com.zalrino.synstudy.english.R.id.rightPage, 16);
        sViewsWithIds.put(com.zalrino.synstudy.english.R.id.rightPageImage, 17);
        sViewsWithIds.put(com.zalrino.synstudy.english.R.id.recordPaly, 18);
    }
    // views
    @NonNull
    public final ImageView audioProgress;
    @NonNull
    public final GifImageView audioProgressGif;
    @NonNull
    public final PercentFrameLayout bootLayout;
    @NonNull
    public final ImageView fuctionSpeakActionSeaLang;
    @NonNull
    public final ImageView fuctionSpeakActionSeaLang0;
    @NonNull
    public final ImageView fuctionSpeakActionSeaLang0Copy;
    @NonNull
    public final ImageView fuctionSpeakActionSeaLangCopy;
    @NonNull
    public final GifImageView fuctionSpeakActionSeaXieNormal;
    @NonNull
    public final GifImageView fuctionSpeakActionSeaYuNormal;
    @NonNull
    public final GifImageView fuctionSpeakActionSeaYuResult;
    @NonNull
    public final PercentFrameLayout leftPage;
    /**
     * The root view in slot 0; it is private and used only in the constructor.
     */
    @NonNull
    private final PercentFrameLayout mboundView0;
    @NonNull
    public final ImageView recordAudio;
    @NonNull
    public final ImageView recordAudioMc;
    @NonNull
    public final ImageView recordPaly;
    @NonNull
    public final PercentFrameLayout rightPage;
    @NonNull
    public final ImageView rightPageImage;
    @NonNull
    public final SpeakActionNoScrollViewPager viewPager;
    @NonNull
    public final PercentRelativeLayout viewPagerContainer;
    /**
     * Pending-rebind bits. The field starts at -1, with every bit set, so the binding counts as
     * dirty even before invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    /**
     * The 0 given to super means no observable fields are tracked. mapBindings then walks the tree
     * under root and puts each view in the slot the table names; for example, the view with id
     * recordPaly lands in slot 18 and is cast to the recordPaly field.
     */
    public SpeakFuctionActionFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // use mapBindings api
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.audioProgress = (ImageView) bindings[12];
        this.audioProgressGif = (GifImageView) bindings[11];
        this.bootLayout = (PercentFrameLayout) bindings[3];
        this.fuctionSpeakActionSeaLang = (ImageView) bindings[9];
        this.fuctionSpeakActionSeaLang0 = (ImageView) bindings[8];
        this.fuctionSpeakActionSeaLang0Copy = (ImageView) bindings[7];
        this.fuctionSpeakActionSeaLangCopy = (ImageView) bindings[10];
        this.fuctionSpeakActionSeaXieNormal = (GifImageView) bindings[4];
        this.fuctionSpeakActionSeaYuNormal = (GifImageView) bindings[5];
        this.fuctionSpeakActionSeaYuResult = (GifImageView) bindings[6];
        this.leftPage = (PercentFrameLayout) bindings[15];
        this.mboundView0 = (PercentFrameLayout) bindings[0];
        // Clearing the root's tag removes the layout tag that bind checked, so calling bind again
        // on the same root would fail that check. setRootTag then links this binding to the root.
        this.mboundView0.setTag(null);
        this.recordAudio = (ImageView) bindings[13];
        this.recordAudioMc = (ImageView) bindings[14];
        this.recordPaly = (ImageView) bindings[18];
        this.rightPage = (PercentFrameLayout) bindings[16];
        this.rightPageImage = (ImageView) bindings[17];
        this.viewPager = (SpeakActionNoScrollViewPager) bindings[2];
        this.viewPagerContainer = (PercentRelativeLayout) bindings[1];
        setRootTag(root);
        // The first invalidation schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against executeBindings, which reads and clears it under the
        // same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the starting -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Ignores both arguments and returns true for any variableId.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Because super was told there are no observed fields, the switch has no cases and always
        // reports that no rebind is needed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero under the lock; this is what makes hasPendingBindings return
        // false after a pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static SpeakFuctionActionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot true, DataBindingUtil adds the
        // inflated view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeakFuctionActionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SpeakFuctionActionFragmentBinding>inflate(inflater, R.layout.speak_fuction_action_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SpeakFuctionActionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeakFuctionActionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout attributes get no parent LayoutParams. The
        // view then passes through bind and its tag check.
        return bind(inflater.inflate(R.layout.speak_fuction_action_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static SpeakFuctionActionFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeakFuctionActionFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/speak_fuction_action_fragment_0". An untagged view,
        // or one from another layout, throws; the message shows the tag that was found, for
        // example "view tag isn't correct on view:null".
        if (!"layout/speak_fuction_action_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpeakFuctionActionFragmentBinding(bindingComponent, view);
    }
}
