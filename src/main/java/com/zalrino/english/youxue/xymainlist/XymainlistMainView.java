/*
 * Lets the module list and catalogue fragments reach the module page that hosts them. Through it
 * they get the book's id and name and the loaded catalogue, reload the catalogue, move between the
 * catalogue and the module grid, or close the page.
 */
package com.zalrino.english.youxue.xymainlist;

import com.zalrino.english.youxue.xymainlist.entity.XymainChooseCatalogue;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistCatalogueInfor;

import java.util.List;

/**
 * The youxue module page as its module list and catalogue see it.
 */
public interface XymainlistMainView {

    String getBookId();

    String getBookName();

    List<XymainlistCatalogueInfor> getCatalogueDatas();

    void reloadCatalogue(boolean showDialog);

    void goToCatalogue();

    /** closes the catalogue; a choice switches the module list to it */
    void hideCatalogue(XymainChooseCatalogue chooseCatalogue);

    void goToModules();

    void finishPage();
}
