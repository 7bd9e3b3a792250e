/*
 * Wraps an entity flow so that each collected PaymentMethodEntity, null included, reaches the
 * downstream collector as its group domain model, mapped lazily on each collect.
 */
package com.ralrivio.payment.data.repository.payment

import com.ralrivio.payment.domain.model.PaymentMethodGroupDomain
import com.ralrivio.taxi_data.local.entities.PaymentMethodEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvailablePaymentMethodsMapFlow(private val source: Flow<PaymentMethodEntity?>) :
    Flow<PaymentMethodGroupDomain?> {
    override suspend fun collect(collector: FlowCollector<PaymentMethodGroupDomain?>) {
        source.collect(AvailablePaymentMethodsMapCollector(collector))
    }
}
