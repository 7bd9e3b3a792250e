package com.ralrivio.evcharging.ui.stationdetail

import java.util.Locale

/** A charging point's power for display: 22.0 -> "22", 7.4 -> "7.4" (at most two decimals). */
object FormatKwh {
    fun format(kw: Double): String =
        if (kw % 1.0 == 0.0) kw.toLong().toString() else String.format(Locale.US, "%.2f", kw).trimEnd('0')
}

/** A price held in cents as dollars with two decimals: 45.0 -> "0.45", 1205.0 -> "12.05". */
object FormatPrice {
    fun format(cents: Double): String = String.format(Locale.US, "%.2f", cents / 100.0)
}
