/*
 * Amount kinds, each with a numeric id and text label.
 */
package com.ralrivio.marketplace_data.model

enum class AmountType(val id: Int, val desc: String) {
        FIXED(0, "fixed"),
        RANGED(2, "range")
    }
