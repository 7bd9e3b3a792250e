/*
 * Fetches the payment method list, maps it into a domain group, caches it when it is non-empty,
 * and returns it wrapped in a Result.
 */
package com.ralrivio.payment.domain.usecase.ngp

import com.ralrivio.core.model.taxi.payment.PaymentMethodGroupDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.ngp.payment_data.use_case.GetPaymentMethodListUseCase
import com.ralrivio.taxi_data.local.entities.toDomain
import com.ralrivio.taxi_data.local.entities.toEntity
import unnamed.PaymentMethodListMapper
import unnamed.PaymentMethodRepository
import java.util.Calendar

internal class GetPaymentMethodGroupUseCaseImpl(
    private val getPaymentMethodListUseCase: GetPaymentMethodListUseCase,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val prefs: Prefs
) : GetPaymentMethodGroupUseCase {

    override suspend operator fun invoke(): Result<PaymentMethodGroupDomain> {
        // If the fetch fails, getOrElse returns its failure at once, so the cache and the
        // timestamp stay untouched.
        getPaymentMethodListUseCase().getOrElse { return Result.failure(it) }.let {
            val paymentMethodGroupDomain = PaymentMethodListMapper.map(it).toDomain()
            // An empty list is returned but not saved, so the last cached methods and their update
            // time remain in place.
            if (paymentMethodGroupDomain.paymentMethods.isNotEmpty()) {
                paymentMethodRepository.save(paymentMethodGroupDomain.toEntity())
                // The time is stored in epoch milliseconds and marks when the cache was last
                // refreshed.
                prefs.lastUpdatedPaymentListTime = Calendar.getInstance().timeInMillis
            }
            return Result.success(paymentMethodGroupDomain)
        }
    }
}
