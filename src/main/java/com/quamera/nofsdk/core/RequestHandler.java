/*
 * Common contract for the processors: process takes typed request data and reports its outcome
 * through the StatusCallback.
 */
package com.quamera.nofsdk.core;

import com.quamera.nofsdk.request.StatusCallback;

/**
 * request processor to process request
 */
public interface RequestHandler<RequestDataType, ResponseType, ErrorType> {

    void process(RequestDataType requestData, StatusCallback<ResponseType, ErrorType> statusCallback);
}
