/*
 * FeatureException subtype with a caller-supplied message; catchers tell it apart by type.
 */
package com.ralrivio.core.exceptions

class BookingCancelledException (message: String) : FeatureException(message)
