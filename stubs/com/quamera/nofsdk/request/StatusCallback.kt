// Stand-in for the NETS NOF SDK's result callback (com.quamera.nofsdk.request.StatusCallback; not in the tree).
package com.quamera.nofsdk.request

interface StatusCallback<S, F> {
    fun success(result: S)
    fun failure(result: F)
}
