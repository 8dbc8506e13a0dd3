package com.bradatia.vedantadaily.model.contact;

/**
 * Up to five address lines and an e-mail address; an absent line reads as null.
 */
public class Result {
    private String address1;
    private String address2;
    private String address3;
    private String address4;
    private String address5;
    private String email;

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    public String getAddress4() {
        return address4;
    }

    public String getAddress5() {
        return address5;
    }

    public String getEmail() {
        return email;
    }
}
