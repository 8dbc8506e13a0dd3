package com.bradatia.vedantadaily.model.feedback;

/**
 * Response of feedback; status 1 means the comment was kept.
 */
public class FeedbackData {
    private int status;

    public int getStatus() {
        return status;
    }
}
