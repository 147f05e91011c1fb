/*
 * Callback pair marking the start and the end of a request.
 */
package com.cyvolia.corelib.net.callback;

public interface IRequest {
    void onRequestStart();
    void onRequestEnd();
}
