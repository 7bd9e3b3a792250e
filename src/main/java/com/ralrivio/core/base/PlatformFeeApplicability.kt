/*
 * Holds one string, Waived, naming when a platform fee does not apply.
 */
package com.ralrivio.core.base

object PlatformFeeApplicability {
    const val WAIVED = "Waived"
}
