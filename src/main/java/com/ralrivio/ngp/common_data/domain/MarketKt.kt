/*
 * Maps each Market value to its lowercase country code string.
 */
package com.ralrivio.ngp.common_data.domain

fun Market.toCountryCode(): String {
    return when (this) {
        Market.SG -> "sg"
        Market.MY -> "my"
        Market.DEFAULT -> "default"
    }
}
