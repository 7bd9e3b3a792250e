/*
 * Enumerates the markets SG and MY plus a DEFAULT value.
 */
package com.ralrivio.ngp.common_data.domain

enum class Market {
    SG, MY, DEFAULT
}
