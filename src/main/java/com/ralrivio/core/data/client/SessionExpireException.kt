/*
 * Built for HTTP 401 responses with a timed-out-session message, which can be overwritten.
 */
package com.ralrivio.core.data.client

import java.io.IOException

class SessionExpireException(override var message: String? = null) : IOException()
