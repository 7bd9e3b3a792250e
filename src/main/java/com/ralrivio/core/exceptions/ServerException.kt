/*
 * Open IOException subtype, so handlers that catch IOException also catch server errors.
 */
package com.ralrivio.core.exceptions

import java.io.IOException

open class ServerException(
    message: String,
) : IOException(message)
