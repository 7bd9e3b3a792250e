/*
 * Splits pre-authorisation payment failures into three callbacks: an initialisation Throwable, a
 * blacklist exception and a policy exception.
 */
package com.ralrivio.core.base

import com.ralrivio.core.exceptions.BlacklistException
import com.ralrivio.core.exceptions.PolicyException

interface PreAuthPaymentFailureCallback {
    fun onNetsInitError(throwable: Throwable)
    fun onBlacklistException(exception: BlacklistException)
    fun onPolicyException(exception: PolicyException)
}
