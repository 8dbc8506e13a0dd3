/*
 * Receives ContactService's result: the contact data, or a failure message.
 */
package com.bradatia.vedantadaily.service;

import com.bradatia.vedantadaily.model.contact.ContactData;

public interface ContactInterface {
     void onCompleted(ContactData data);
     void onFailed(String message);
}
