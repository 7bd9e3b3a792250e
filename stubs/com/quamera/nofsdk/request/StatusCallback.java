// Stand-in for the NETS NOF SDK's result callback (com.quamera.nofsdk.request.StatusCallback; not in the tree).
// A Java interface, as in the SDK: Kotlin implementers may take nullable results.
package com.quamera.nofsdk.request;

public interface StatusCallback<S, F> {
    void success(S result);

    void failure(F result);
}
