/*
 * Gson-filled holder for the description text of one how-to-use entry.
 */
package com.bradatia.vedantadaily.model.instructions;

/**
 * One how-to-use text.
 */
public class HowToUse {
    private String description;

    public String getDescription() {
        return description;
    }
}
