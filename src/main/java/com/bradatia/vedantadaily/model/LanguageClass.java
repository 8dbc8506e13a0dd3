package com.bradatia.vedantadaily.model;

/**
 * A language row of the language menu, marked when it is the stored choice.
 */
public class LanguageClass {
    private String languageName;
    private boolean selected;

    public LanguageClass(String languageName) {
        this.languageName = languageName;
    }

    public String getLanguageName() {
        return languageName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
