/*
 * Callback with no arguments, signalling a failure with no further detail.
 */
package com.cyvolia.corelib.net.callback;

public interface IFailure {
    void onFailure();
}
