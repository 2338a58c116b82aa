/*
 * Offers the given share targets for one page, described by title, text, link and image link.
 */
package com.visualing.kinsun.core;

import java.util.List;

/**
 * A share dialog: offers the platforms and shares the page on the one chosen.
 */
public interface VisualingCoreShareService {

    void showShare(List<VisualingCoreShare> platforms, String title, String content, String url, String imgUrl);
}
