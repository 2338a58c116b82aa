/*
 * Adds a public setText on top of the loading dialog; it forwards to updateMessage, so the change
 * runs on the main thread.
 */
package com.visualing.kinsun.core.loading;

/**
 * The loading dialog of the pay screens: like {@link DefaultDialogLoading}, and its message can
 * change while it shows.
 */
public class FragmeDialogLoading extends DefaultDialogLoading {

    /**
     * Changes the message, also while the dialog is showing.
     */
    public void setText(String text) {
        updateMessage(text);
    }
}
