package com.obsatix.comfort.Connection;

/**
 * Receives the result of a background request or lookup: the parsed result with the id of the request
 * (and an index or result code), or an error message.
 */
public interface JsonCallback {

    void callbackJson(Object result, int processID, int index);

    void jsonError(String message, int processID);
}
