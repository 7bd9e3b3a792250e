// A request of the NOF SDK (registration, deregistration): runs and reports its outcome to the callback.
package com.quamera.nofsdk.request;

import com.quamera.nofsdk.exception.CardNotRegisteredException;
import com.quamera.nofsdk.exception.ServiceNotInitializedException;

public interface RequestInterface<T> {
    void invoke(StatusCallback<T, T> callback) throws ServiceNotInitializedException, CardNotRegisteredException;
}
