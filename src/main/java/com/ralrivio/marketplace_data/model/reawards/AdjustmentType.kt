/*
 * Direction of a coin adjustment; each constant supplies the sign that coinText puts before the
 * amount, and Unknown supplies none.
 */
package com.ralrivio.marketplace_data.model.reawards

enum class AdjustmentType {
    Positive {
        override fun symbol(): String = "+"
    },
    Negative {
        override fun symbol(): String = "-"
    },
    Unknown {
        override fun symbol(): String = ""
    }
    ;

    abstract fun symbol(): String
}
