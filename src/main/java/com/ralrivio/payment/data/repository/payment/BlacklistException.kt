/*
 * Declares a FeatureException subclass that passes its message string straight through.
 */
package com.ralrivio.payment.data.repository.payment

import com.ralrivio.core.exceptions.FeatureException

class BlacklistException(message: String) : FeatureException(message)
