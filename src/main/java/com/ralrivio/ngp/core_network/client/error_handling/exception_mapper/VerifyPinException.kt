/*
 * Sealed set of PIN verification failures, thrown as IOException. Each subclass overrides message
 * because the superclass is built without one, and TooManyAttempts also carries cooldown and
 * attempts.
 */
package com.ralrivio.ngp.core_network.client.error_handling.exception_mapper

import java.io.IOException

sealed class VerifyPinException(override val message: String?) : IOException() {
    class InvalidPin(override val message: String? = null) : VerifyPinException(message)
    class TooManyAttempts(val cooldown: Long, val attempts: Int, override val message: String? = null) : VerifyPinException(message)
    class ForceResetRequired(override val message: String? = null): VerifyPinException(message)
}
