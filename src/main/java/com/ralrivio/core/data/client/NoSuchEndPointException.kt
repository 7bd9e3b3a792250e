/*
 * Returned for HTTP 404 and 409 responses when the call's mapper gives no result.
 */
package com.ralrivio.core.data.client

import java.io.IOException

class NoSuchEndPointException(message: String) : IOException("Something went wrong.\nPlease try again")
