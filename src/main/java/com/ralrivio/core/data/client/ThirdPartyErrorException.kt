/*
 * Carries the data and message of an API error whose code is HttpError.
 */
package com.ralrivio.core.data.client

import java.io.IOException

class ThirdPartyErrorException(val errors: Any? = null, override var message: String? = null) : IOException()
