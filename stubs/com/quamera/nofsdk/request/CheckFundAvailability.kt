// Stand-in for the NETS NOF SDK's fund check request (com.quamera.nofsdk.request.CheckFundAvailability; not in
// the tree). Only the members the app calls. The service never initializes here (see NofService), so invoke
// fails the way the SDK does when it is not initialized.
package com.quamera.nofsdk.request

import com.quamera.nofsdk.exception.ServiceNotInitializedException

class CheckFundAvailability(
    val amountInCents: String,
    val responseCode: String? = null,
    val txnCryptogram: String? = null,
) {
    @Throws(ServiceNotInitializedException::class)
    fun invoke(callback: StatusCallback<String, String>) {
        if (!NofService.isInitialized()) {
            throw ServiceNotInitializedException("The NOF Service has not been initialized while calling CheckFundAvailability.invoke")
        }
        callback.failure("NETS service is not available")
    }
}
