/*
 * Sealed exception; text passed as a string is reachable only through cause.message.
 */
package com.ralrivio.shared.bus.utils.exceptions

sealed class BusExceptions : Exception() {
    data class CreateBookingException(override val cause: Throwable?) :
        BusExceptions() {
        constructor(message: String) : this(Throwable(message))
    }
}
