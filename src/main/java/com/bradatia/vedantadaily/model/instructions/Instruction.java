/*
 * Gson-filled top level of the how-to-use and purpose response.
 */
package com.bradatia.vedantadaily.model.instructions;

/**
 * Response of howtouseandpurpose.
 */
public class Instruction {
    private Result result;

    public Result getResult() {
        return result;
    }
}
