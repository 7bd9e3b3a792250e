/*
 * Holds one product description code, STANDARD, as a string constant.
 */
package com.ralrivio.core.base

object ProductDescription {
    const val STANDARD = "STANDARD"
}
