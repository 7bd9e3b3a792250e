package com.ralrivio.cdg_comfortconnect.domain.model

import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm

/**
 * What a booking session costs, as the checkout shows it: the buses and add-ons chosen, their
 * [subtotal], the promo code's discount, GST on what is left and the [total].
 */
data class PaymentInfo(
    val buses: List<FleetsDm> = emptyList(),
    val addOns: List<AddOn> = emptyList(),
    val subtotal: Double? = null,
    val promo: Discount? = null,
    val gst: Tax? = null,
    val total: Double? = null,
) {
    data class Discount(val code: String?, val amount: Double)
    data class Tax(val percent: Int?, val amount: Double?)
}
