// The NOF SDK's fund check request, with the members the app calls. Like the SDK's other requests
// (Registration, Deregistration), invoke throws ServiceNotInitializedException while the service is not
// initialized; the check itself needs the NETS server, so it reports failure.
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
