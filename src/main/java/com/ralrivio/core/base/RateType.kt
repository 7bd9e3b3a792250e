package com.ralrivio.core.base

/**
 * Rating types are numeric strings, "1" and "2", not Ints.
 */
object RateType {

    /**
     * 1 - Driver Rating
     * */
    const val DRIVER = "1"

    /**
     * 2 - Cancellation Rating
     * */
    const val CANCELLATION = "2"
}
