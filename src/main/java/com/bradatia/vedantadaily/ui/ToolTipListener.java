/*
 * Callback that receives the name of the language picked from the language popup.
 */
package com.bradatia.vedantadaily.ui;

public interface ToolTipListener {
    void ToolTipFunction(String languageName);
}
