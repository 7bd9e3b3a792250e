/*
 * FeatureException wrapping an NGPApiError and reusing that error's message as its own.
 */
package com.ralrivio.core.exceptions

import com.ralrivio.core.ngp.network.model.NGPApiError

class PolicyException (val error: NGPApiError) : FeatureException(error.message)
