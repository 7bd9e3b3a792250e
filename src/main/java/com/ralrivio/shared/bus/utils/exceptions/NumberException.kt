/*
 * IllegalArgumentException subtype whose message comes from its override, not the superclass
 * constructor.
 */
package com.ralrivio.shared.bus.utils.exceptions

sealed class NumberException : IllegalArgumentException() {
    data class NonPositiveNumber(override val message: String) : NumberException()
}
