/*
 * FeatureException that carries both a message and an NGPApiError in error.
 */
package com.ralrivio.core.exceptions

import com.ralrivio.core.ngp.network.model.NGPApiError

class FareEmptyException (message: String, val error: NGPApiError) : FeatureException(message)
