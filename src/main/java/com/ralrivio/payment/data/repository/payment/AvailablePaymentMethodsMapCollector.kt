package com.ralrivio.payment.data.repository.payment

import com.ralrivio.payment.data.mapper.toGroupDomain
import com.ralrivio.payment.domain.model.PaymentMethodGroupDomain
import com.ralrivio.taxi_data.local.entities.PaymentMethodEntity
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted entity to its domain model before passing it on.
class AvailablePaymentMethodsMapCollector(private val collector: FlowCollector<PaymentMethodGroupDomain?>) :
    FlowCollector<PaymentMethodEntity?> {
    /**
     * A null entity is forwarded as null rather than dropped, so collectors still observe the
     * empty state.
     */
    override suspend fun emit(value: PaymentMethodEntity?) {
        collector.emit(value?.toGroupDomain())
    }
}
