package com.bradatia.vedantadaily.model.contact;

/**
 * Response of contact: a status, the server's message and the contact details.
 */
public class ContactData {
    private int status;
    private String message;
    private Result result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }
}
