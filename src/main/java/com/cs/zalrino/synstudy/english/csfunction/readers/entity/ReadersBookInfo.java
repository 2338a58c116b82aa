/*
 * Carries a book's reader information for Android data-binding layouts. Title, cover,
 * introductions, catalog name and mClock are @Bindable and reached through getters and setters.
 * The IDs are plain public fields. Each setter only assigns its field.
 */
package com.cs.zalrino.synstudy.english.csfunction.readers.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class ReadersBookInfo extends BaseObservable{
    public String ReaderID = "";
    public String BookID = "";
    @Bindable
    String SecondCatalog = "";
    public String FirstCatalogID = "";
    public String SecondCatalogID = "";
    @Bindable
    boolean mClock = false;
    @Bindable
    String Title = "";
    @Bindable
    String CoverURL = "";
    @Bindable
    String BookIntroduce = "";
    @Bindable
    String GuidanceIntroduce = "";

    public String getTitle() {
        return Title;
    }

    public String getCoverURL() {
        return CoverURL ;
    }

    public String getBookIntroduce() {
        return BookIntroduce;
    }

    public String getGuidanceIntroduce() {
        return GuidanceIntroduce;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setCoverURL(String coverURL) {
        CoverURL = coverURL;
    }

    public void setBookIntroduce(String bookIntroduce) {
        BookIntroduce = bookIntroduce;
    }

    public void setGuidanceIntroduce(String guidanceIntroduce) {
        GuidanceIntroduce = guidanceIntroduce;
    }


    public boolean ismClock() {
        return mClock;
    }

    public void setmClock(boolean mClock) {
        this.mClock = mClock;
    }


    public String getSecondCatalog() {
        // The stored name is always returned behind the fixed prefix 配套. For example, a stored
        // "Unit 1" comes back as "配套Unit 1", and an empty field yields the prefix alone. Code that
        // needs the raw value must read it before this getter adds the prefix.
        return "配套"+SecondCatalog;
    }

    public void setSecondCatalog(String secondCatalog) {
        SecondCatalog = secondCatalog;
    }
}
