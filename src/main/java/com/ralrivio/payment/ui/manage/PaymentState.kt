/*
 * Holds the immutable payment-management screen state: the loaded method group and saved payments,
 * loading flag, entry source, current method, selected tab, and tooltip, banner, PIN and
 * corporate-billing flags.
 */
package com.ralrivio.payment.ui.manage

import com.ralrivio.core.utils.ManagePaymentRootSourceType
import com.ralrivio.payment.domain.model.PaymentMethodDomain
import com.ralrivio.payment.domain.model.PaymentMethodGroupDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain

/**
 * All fields have defaults, so PaymentState() gives a start with tab 0, no lists and every flag
 * false.
 */
data class PaymentState(
    val paymentMethodGroupDomain: PaymentMethodGroupDomain? = null,
    val paymentDomains: List<PaymentDomain>? = null,
    val loading: Boolean = false,
    val rootSourceType: ManagePaymentRootSourceType = ManagePaymentRootSourceType.OTHER_SCREEN,
    val currentPaymentMethod: PaymentMethodDomain? = null,
    val selectedTab: Int = 0,
    val showHighlightTooltip: Boolean = false,
    val showRestorePaymentBanner: Boolean = false,
    val hasSecurityPin: Boolean = false,
    val isDisableDefaultCorporateBilling: Boolean = false
)
