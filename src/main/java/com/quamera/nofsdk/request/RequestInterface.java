package com.quamera.nofsdk.request;

import com.quamera.nofsdk.exception.CardNotRegisteredException;
import com.quamera.nofsdk.exception.ServiceNotInitializedException;

/**
 * A NOF SDK request (Registration, Deregistration): invoke runs it and reports through the callback.
 */
public interface RequestInterface<T> {
    void invoke(StatusCallback<T, T> callback) throws ServiceNotInitializedException, CardNotRegisteredException;
}
