/*
 * Maps each feature to the payment modes allowed for it, built from the parsed source items.
 */
package com.ralrivio.core.config.model

import com.ralrivio.core.base.Feature
import com.ralrivio.core.domain.PaymentMode

data class PaymentsSourceConfig(
    private val paymentsSource: Map<Feature, List<PaymentMode>> = emptyMap(),
) {

    /**
     * Falls back to the Others entry and then to an empty list when a feature has no entry of its
     * own.
     */
    fun getPayments(sourceFeature: Feature): List<PaymentMode> =
        paymentsSource[sourceFeature] ?: paymentsSource[Feature.Others] ?: emptyList()

    companion object {
        // associate keeps the last item when two sources resolve to the same feature; this
        // includes unknown names, which all become Others.
        internal fun create(paymentsSourceList: List<PaymentsSourceItem>): PaymentsSourceConfig = PaymentsSourceConfig(
            paymentsSource = paymentsSourceList.associate { datasource ->
                datasource.source.toSourceFeature() to datasource.paymentModes.map { it.toPaymentMode() }
            }
        )
    }
}
