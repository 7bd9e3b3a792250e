/*
 * Two amount kinds, each pairing a numeric id with a text description.
 */
package com.ralrivio.core.domain

enum class AmountType(val id: Int, val desc: String) {
    FIXED(0, "fixed"), RANGED(2, "range")
}
