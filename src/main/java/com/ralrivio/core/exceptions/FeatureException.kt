/*
 * Sealed Throwable root, not an Exception; all direct subclasses must share this package and
 * module.
 */
package com.ralrivio.core.exceptions

sealed class FeatureException(message: String): Throwable(message)
