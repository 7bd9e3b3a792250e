/*
 * Builds a stream of the payment methods the user may pick, each carrying its matching saved
 * payments and default account. invoke may first refresh payments through the repository,
 * depending on the force flag and account security. It then hands off to a private flow that
 * combines the repository's available-methods stream with its saved-payments stream. Each combined
 * emission is narrowed by trip type and by config flags for corporate billing and cab charge, then
 * enriched and sorted.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.isUnderBusinessPayment
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.util.result.Result
import com.ralrivio.payment.data.repository.payment.PaymentRepository
import com.ralrivio.payment.domain.model.PaymentMethodGroupDomain
import com.ralrivio.payment.util.matches
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class GetAvailablePaymentMethodsUseCaseImpl(
    private val paymentRepository: PaymentRepository,
    private val configRepository: ConfigDataContract.Repository,
    private val deviceVerificationDelegate: DeviceVerificationDelegate,
) : GetAvailablePaymentMethodsUseCase {

    /**
     * Emits a new Success each time either repository flow emits, once both have produced a value;
     * a null response yields Success(null).
     */
    private fun getAvailablePaymentMethodsFlow(
        forceRemote: Boolean,
        filter: GetAvailablePaymentMethodsUseCase.Filter,
        shouldPopulateSeedDefaultMethods: Boolean,
    ): Flow<Result<PaymentMethodGroupDomain?>> {
        return combine(
            paymentRepository.getAvailablePaymentMethodsFlow(
                forceRemote,
                filter.feature,
                shouldPopulateSeedDefaultMethods
            ),
            paymentRepository.getPaymentsFlow(),
        ) { response, payments ->
            val availablePaymentModes = response?.paymentMethods?.map { it.paymentMode }?.takeIf { it.isNotEmpty() } ?: PaymentMode.entries
            val corpBillingPayments = payments.filterIsInstance<ZigBizDomain>()
            // Corporate billing shows if the user already holds a ZigBiz payment, or if ZigBiz is
            // enabled while cab charge is offline; cab charge shows only when corporate billing
            // does not. E.g. no ZigBiz payments and cab charge online: corporate billing is hidden
            // and cab charge is shown.
            val shouldShowZigBiz = !configRepository.isCabChargeOnline() && configRepository.isZigBizEnabled()
            val shouldShowCorpBilling = corpBillingPayments.isNotEmpty() || shouldShowZigBiz
            val shouldShowCabCharge = !shouldShowCorpBilling && configRepository.isCabChargeOnline()
            // Trip type strings other than "Business" or "Personal" keep every mode.
            val filteredPaymentModes = availablePaymentModes.filter {
                (availablePaymentModes.isEmpty() || availablePaymentModes.contains(it)) &&
                        when (filter.tripType) {
                            "Business" -> it.isUnderBusinessPayment
                            "Personal" -> !it.isUnderBusinessPayment
                            else -> true
                        }
            }.filter {
                when (it) {
                    PaymentMode.CorpBilling -> shouldShowCorpBilling
                    PaymentMode.CabCharge -> shouldShowCabCharge
                    else -> true
                }
            }
            Timber.d("availablePaymentModes: $availablePaymentModes => filtered: $filteredPaymentModes")
            // The response is copied with its methods filtered, enriched and ordered by payment
            // count, largest first; methods with equal counts keep their order because the sort is
            // stable.
            val result = response?.copy(
                paymentMethods = response.paymentMethods.filter {
                    availablePaymentModes.isNotEmpty() && availablePaymentModes.any { mode -> mode.matches(it) }
                }.filter {
                    // A method survives only if its mode is both available and kept by the
                    // trip-type and config filters.
                    filteredPaymentModes.contains(it.paymentMode)
                }.map { paymentMethod ->
                    val availablePayments = payments
                        .filter { it.matches(paymentMethod) }
                        .filterNot {
                            // ZigBiz entries flagged as the default group are left out of the
                            // method's payment list, so they can never become its default account.
                            it is ZigBizDomain && it.isDefaultGroup
                        }
                    val defaultPayment = availablePayments.firstOrNull { it.isDefault() }
                    val isDefault = when (paymentMethod.paymentMode) {
                        // With three-tier ZigBiz on, corporate billing is never marked default;
                        // otherwise it is default when its first default-flagged payment is a
                        // ZigBiz one.
                        PaymentMode.CorpBilling -> if (configRepository.isZigBiz3TierEnabled()) false else defaultPayment is ZigBizDomain
                        else -> defaultPayment?.paymentMode == paymentMethod.paymentMode
                    }
                    paymentMethod.copy(
                        payments = availablePayments,
                        defaultAccount = defaultPayment,
                        isDefault = isDefault
                    )
                }.sortedByDescending { it.payments.size }
            )
            Result.Success(result)
        }
    }

    override operator fun invoke(
        forceRemote: Boolean,
        filter: GetAvailablePaymentMethodsUseCase.Filter,
    ): Flow<Result<PaymentMethodGroupDomain?>> = flow {
        // With a forced refresh and account security on, the added payments are reloaded from the
        // server; otherwise all payments are refetched. Seed default methods are populated only
        // when security is off.
        val isSecurityEnabled = deviceVerificationDelegate.shouldUseAccountSecurityFeature()
        if (forceRemote && isSecurityEnabled) {
            paymentRepository.reloadAddedPayments()
        } else if (forceRemote) {
            paymentRepository.getAllPayments(forceRemote = true)
        }
        // The refresh above finishes before anything is emitted, and it runs again each time this
        // cold flow is collected.
        emitAll(
            getAvailablePaymentMethodsFlow(
                forceRemote,
                filter,
                !isSecurityEnabled
            )
        )
    }
}
