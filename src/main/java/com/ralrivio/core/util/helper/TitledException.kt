package com.ralrivio.core.util.helper

/**
 * Custom exception class for exceptions with title
 */
class TitledException(
    val title: String,
    override val message: String,
) : IllegalStateException(message)
