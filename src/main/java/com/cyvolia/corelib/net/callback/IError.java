/*
 * Callback taking an int code and a message string, for error reporting.
 */
package com.cyvolia.corelib.net.callback;

public interface IError {
    void onError(int code, String msg);
}
