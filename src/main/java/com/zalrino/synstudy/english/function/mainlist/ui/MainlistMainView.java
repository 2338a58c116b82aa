/*
 * The contract the host activity gives its fragments: the book's id and name, the shared catalogue
 * list, moving between the two screens, reloading, passing on a selection and closing the page.
 */
package com.zalrino.synstudy.english.function.mainlist.ui;

import com.zalrino.synstudy.english.function.mainlist.entity.MainlistCatalogueInfor;
import com.zalrino.synstudy.english.function.mainlist.entity.MainlistChooseCatalogue;

import java.util.List;

public interface MainlistMainView {

    String getBookId();

    String getBookName();

    List<MainlistCatalogueInfor> getCatalogueDatas();

    void switchCatalogue(MainlistChooseCatalogue chooseCatalogue);

    void reloadCatalogue(boolean isShowWaitDialog);

    void goToCatalogue();

    void goToModules();

    void finishPage();
}
