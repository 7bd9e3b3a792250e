package com.ralrivio.payment.ui.manage

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.PayLahDomain

import org.threeten.bp.Instant

internal suspend fun ManagePaymentViewModel.storeVerifiedPayLah(payLah: PayLahDomain) {
    val nowString = Instant.now().toString()

    // Stamps the current instant as ISO-8601 text before saving, then switches the mode to PayLah.
    val payLahDefault = payLah.copy(dateAdded = nowString)
    addOrUpdatePaymentUseCase(payLahDefault)
    setPaymentMode(PaymentMode.PayLah)
}
