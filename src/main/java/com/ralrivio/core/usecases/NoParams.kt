package com.ralrivio.core.usecases

/** The parameter of a use case that takes none. */
object NoParams
