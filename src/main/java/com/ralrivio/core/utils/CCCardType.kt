/*
 * String codes for two corporate card types, as compile-time constants.
 */
package com.ralrivio.core.utils

object CCCardType {
    const val CORPORATE_1 = "1"
    const val CORPORATE_2 = "2"
}
