/*
 * IOException subtype carrying only a message string, passed to IOException.
 */
package com.ralrivio.core.data.client

import java.io.IOException

class BookingException(message: String) : IOException(message)
