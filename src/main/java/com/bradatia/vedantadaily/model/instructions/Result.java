/*
 * Gson-filled lists of purpose and how-to-use entries; either list stays null when the response
 * lacks that key.
 */
package com.bradatia.vedantadaily.model.instructions;

import java.util.ArrayList;

/**
 * The purpose and how-to-use texts.
 */
public class Result {
    private ArrayList<Purpose> purpose;
    private ArrayList<HowToUse> howToUse;

    public ArrayList<Purpose> getPurpose() {
        return purpose;
    }

    public ArrayList<HowToUse> getHowToUse() {
        return howToUse;
    }
}
