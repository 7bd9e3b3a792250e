// The NOF SDK's exception (written from what the SDK's requests and the NETS payment code throw and catch).
package com.quamera.nofsdk.exception

class ServiceNotInitializedException @JvmOverloads constructor(message: String? = null) : Exception(message)
