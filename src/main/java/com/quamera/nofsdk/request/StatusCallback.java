// The NOF SDK's result callback of its requests (success / failure). A Java interface: Kotlin implementers
// may take nullable results.
package com.quamera.nofsdk.request;

public interface StatusCallback<S, F> {
    void success(S result);

    void failure(F result);
}
