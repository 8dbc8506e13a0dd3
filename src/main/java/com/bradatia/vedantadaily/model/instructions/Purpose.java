/*
 * Gson-filled holder for the description text of one purpose entry.
 */
package com.bradatia.vedantadaily.model.instructions;

/**
 * One purpose text.
 */
public class Purpose {
    private String description;

    public String getDescription() {
        return description;
    }
}
