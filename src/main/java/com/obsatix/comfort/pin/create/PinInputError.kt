/*
 * Error kinds a PIN field's state can hold; PinsNotMatched carries no data.
 */
package com.obsatix.comfort.pin.create

sealed interface PinInputError {
    data class Error(val message: String) : PinInputError
    data class IncorrectPin(val message: String? = null) : PinInputError
    data object PinsNotMatched : PinInputError
}
