/*
 * Instruction view contract: supplies the request Observable and receives completion, errors and
 * instruction text.
 */
package com.bradatia.vedantadaily.service;

import rx.Observable;

public interface InstructionViewInterface {
    Observable<String> getInstruction();
    void onCompleted();
    void onError(String msg);
    void onInstruction(String msg);}
