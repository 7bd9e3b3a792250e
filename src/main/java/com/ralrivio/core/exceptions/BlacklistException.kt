/*
 * FeatureException subtype carrying only a caller-supplied message; its type is what distinguishes
 * it.
 */
package com.ralrivio.core.exceptions

class BlacklistException (message: String) : FeatureException(message)
