/*
 * Picks one saved payment to preselect, according to the requested selection type. The invoke
 * method may first reload added payments, then asks the repository which payment modes are
 * available for the feature. It remembers the method marked default in that response in a mutable
 * field, and keeps only saved payments whose mode is available. Each selection helper then ranks
 * those payments by type, default flag, business status or date added, and most of them fall back
 * to the saved payment matching the remembered default. The helpers read that field, so they
 * depend on invoke having set it earlier in the same call.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.isUnderBusinessPayment
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.GooglePayDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.dateAdded
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.model.taxi.payment.isBusinessPayment
import com.ralrivio.core.model.taxi.payment.isCash
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.model.taxi.payment.isPayOnboard
import com.ralrivio.core.model.taxi.payment.orDefault
import com.ralrivio.payment.data.repository.payment.PaymentRepository
import com.ralrivio.payment.domain.model.PaymentMethodDomain
import com.ralrivio.payment.domain.usecase.GetDefaultPaymentUseCase.SelectionType
import timber.log.Timber

class GetDefaultPaymentUseCaseImpl(
    private val paymentRepository: PaymentRepository,
    private val config: ConfigDataContract.Repository,
    private val deviceVerificationDelegate: DeviceVerificationDelegate
) : GetDefaultPaymentUseCase {
    /**
     * Assigned only inside the let, so a null repository response leaves the value from an earlier
     * invoke in place.
     */
    private var fallbackDefaultPaymentMethod: PaymentMethodDomain? = null

    override suspend operator fun invoke(param: GetDefaultPaymentUseCase.Param): PaymentDomain? {
        // A reload happens only when a remote refresh is forced and the account security feature
        // is on.
        if (param.forceRemote && deviceVerificationDelegate.shouldUseAccountSecurityFeature()) {
            paymentRepository.reloadAddedPayments()
        }

        // The third argument is the inverse of the security check, so it is false whenever the
        // reload above could have run.
        val paymentsResponse = paymentRepository.getAvailablePaymentMethods(
            param.forceRemote,
            param.feature,
            !deviceVerificationDelegate.shouldUseAccountSecurityFeature()
        )
        // A null response makes every PaymentMode count as available, so no saved payment is
        // dropped by mode.
        val availablePaymentModes = paymentsResponse?.let {
            fallbackDefaultPaymentMethod = it.paymentMethods.firstOrNull { method -> method.isDefault }
            Timber.tag("PaymentDebug").d("fallbackDefaultPaymentMethod: ${fallbackDefaultPaymentMethod?.paymentMode?.name}")
            it.paymentMethods.map { method -> method.paymentMode }
        } ?: PaymentMode.entries
        val allPayments = paymentRepository.getAllPayments()
        // For example, if the response lists only credit card and cash modes, saved CabCharge and
        // ZigBiz entries are discarded before any selection runs.
        val payments = allPayments.filter { availablePaymentModes.contains(it.paymentMode) }
        val isStreetHail = param.feature.isStreetHail

        return when (param.selectionType) {
            // Returns the enabled default payment, preferring personal ones,
            // otherwise the fallback default payment.
            SelectionType.Default -> {
                getDefaultPayment(payments, isStreetHail)
            }

            // Returns the default payment unless it is cash paid onboard,
            // otherwise the fallback default payment.
            SelectionType.DefaultOrFirstCashless -> {
                getDefaultOrFirstCashlessPayment(payments, isStreetHail)
            }

            // Returns the most recently added default personal payment
            // (PayLah, NETS, Google Pay or credit card),
            // otherwise the fallback default payment.
            SelectionType.FirstPersonal -> {
                getFirstPersonal(payments, isStreetHail)
            }

            // Returns the default enabled business payment,
            // otherwise the most recently added one.
            SelectionType.FirstBusiness -> {
                getFirstBusiness(payments)
            }

            // Returns the default personal payment if available.
            // Otherwise, if there is only one personal payment, returns it.
            // Returns the fallback default payment if there is no personal payment,
            // and null if there are two or more.
            SelectionType.SwitchPersonal -> {
                getSwitchPersonal(payments)
            }

            // Returns the default CBO payment if available.
            // Otherwise, if there is only one CBO payment, returns it.
            // If user only uses personal payment and is street hail, returns first personal payment as fallback.
            SelectionType.SwitchBusiness -> {
                getSwitchBusiness(payments, isStreetHail)
            }
        }
    }

    /**
     * A default that is both paid onboard and cash is rejected and replaced by the fallback, which
     * is returned without this check.
     */
    private fun getDefaultOrFirstCashlessPayment(allPayments: List<PaymentDomain>, isStreetHail: Boolean): PaymentDomain? {
        return getDefaultPayment(allPayments, isStreetHail)
            ?.takeUnless { it.isPayOnboard() && it.isCash() }
            ?: getFallbackDefaultPayment(allPayments)
    }

    /**
     * Disabled CabCharge and ZigBiz entries are removed first. sortedBy is stable and puts false
     * before true, so a personal default is picked ahead of a business default.
     */
    private fun getDefaultPayment(allPayments: List<PaymentDomain>, isStreetHail: Boolean): PaymentDomain? {
        return allPayments
            .filter { isPaymentEnabled(it) }
            .sortedBy { it.isBusinessPayment() }
            .firstOrNull { it.isDefault() }
            ?: getFallbackDefaultPayment(allPayments)
    }

    /**
     * Matches the first saved payment whose mode equals the remembered default's mode, then passes
     * the result, which may be null, through orDefault.
     */
    private fun getFallbackDefaultPayment(allPayments: List<PaymentDomain>): PaymentDomain? {
        return fallbackDefaultPaymentMethod?.let { method ->
            allPayments.firstOrNull {
                it.paymentMode == method.paymentMode
            }
        }.orDefault()
    }

    private fun getFirstBusiness(allPayments: List<PaymentDomain>): PaymentDomain? {
        // Only business types whose config switch is on are collected. Newest first means the most
        // recently added default wins, and without any default the newest business payment is
        // returned.
        return mutableListOf<PaymentDomain>().apply {
            if (config.isCabChargeOnline()) addAll(allPayments.filterIsInstance<CabchargeDomain>())
            if (config.isZigBizEnabled()) addAll(allPayments.filterIsInstance<ZigBizDomain>())
        }.toList()
            .sortedByDescending { it.dateAdded }
            .let { payments ->
                payments.firstOrNull { it.isDefault() }
                    ?: payments.firstOrNull()
            }
    }

    /**
     * Only these four types count here. A personal payment that is not flagged default is never
     * returned directly. Without a default, the result comes from the fallback.
     */
    private fun getFirstPersonal(allPayments: List<PaymentDomain>, isStreetHail: Boolean): PaymentDomain? {
        return allPayments
            .filter {
                it is PayLahDomain
                        || it is NetsDomain
                        || it is GooglePayDomain
                        || it is CreditCardDomain
            }
            .sortedByDescending { it.dateAdded }
            .firstOrNull { it.isDefault() }
            ?: getFallbackDefaultPayment(allPayments)
    }

    private fun getSwitchBusiness(allPayments: List<PaymentDomain>, isStreetHail: Boolean): PaymentDomain? {
        val businessPayments = mutableListOf<PaymentDomain>().apply {
            if (config.isCabChargeOnline()) addAll(allPayments.filterIsInstance<CabchargeDomain>())
            if (config.isZigBizEnabled()) addAll(allPayments.filterIsInstance<ZigBizDomain>())
        }.sortedByDescending { it.dateAdded }.toList()

        return when {
            // With two or more business payments and no default, the else branch yields null. With
            // none, street hail tries a personal payment first. Otherwise the fallback is used.
            businessPayments.firstOrNull { it.isDefault() } != null -> businessPayments.first { it.isDefault() }
            businessPayments.size == 1 -> businessPayments.single()
            businessPayments.isEmpty() -> if (isStreetHail) getFirstPersonal(allPayments, isStreetHail) else getFallbackDefaultPayment(allPayments)
            else -> null
        }
    }

    private fun getSwitchPersonal(allPayments: List<PaymentDomain>): PaymentDomain? {
        // Personal here means any mode not under business payment. This is wider than the four
        // types accepted by getFirstPersonal.
        val personalPayments = allPayments.filter { !it.paymentMode.isUnderBusinessPayment }
            .sortedByDescending { it.dateAdded }
        return when {
            personalPayments.firstOrNull { it.isDefault() } != null -> personalPayments.first { it.isDefault() }
            personalPayments.size == 1 -> personalPayments.single()
            personalPayments.isEmpty() -> getFallbackDefaultPayment(allPayments)
            else -> null
        }
    }

    /**
     * Only the two business types depend on config. Every other payment type counts as enabled.
     */
    private fun isPaymentEnabled(payment: PaymentDomain): Boolean {
        return when (payment) {
            is CabchargeDomain -> config.isCabChargeOnline()
            is ZigBizDomain -> config.isZigBizEnabled()
            else -> true
        }
    }
}
