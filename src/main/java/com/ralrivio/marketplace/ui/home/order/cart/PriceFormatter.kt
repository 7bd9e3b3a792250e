package com.ralrivio.marketplace.ui.home.order.cart

import java.util.Locale

/** A cart row's amount, in dollars and cents (the row puts the "$" before it). */
object PriceFormatter {
    fun format(amount: Double): String = String.format(Locale.US, "%.2f", amount)
}
