package com.ralrivio.core.data.client

/** The full stack trace, as printStackTrace would print it. */
fun Throwable.getStackTraceAsString(): String = stackTraceToString()
