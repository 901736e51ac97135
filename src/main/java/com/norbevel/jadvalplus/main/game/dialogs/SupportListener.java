/*
 * Callback fired when the support button in the settings dialog is clicked.
 */
package com.norbevel.jadvalplus.main.game.dialogs;

public interface SupportListener {
    void onSupportClicked();
}
