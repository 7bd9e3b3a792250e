/*
 * Server error that also carries a numeric response code.
 */
package com.ralrivio.core.exceptions

class ComfortException(
    message: String,
    val responseCode: Int,
) : ServerException(message)
