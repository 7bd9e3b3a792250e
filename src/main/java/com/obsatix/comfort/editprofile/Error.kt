package com.obsatix.comfort.editprofile

/** A failed load or save; a server message without an exception is carried as a Throwable with that message. */
data class Error(val cause: Throwable) : Result() {
    constructor(message: String) : this(Throwable(message))
}
