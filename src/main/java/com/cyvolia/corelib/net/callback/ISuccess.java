/*
 * Callback that receives a response as a single String.
 */
package com.cyvolia.corelib.net.callback;

public interface ISuccess {
    void onSuccess(String response);

}
