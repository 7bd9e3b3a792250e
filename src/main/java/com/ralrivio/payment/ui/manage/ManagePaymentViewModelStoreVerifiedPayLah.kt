package com.ralrivio.payment.ui.manage

import com.ralrivio.core.model.taxi.payment.PayLahDomain

import org.threeten.bp.Instant

internal suspend fun ManagePaymentViewModel.storeVerifiedPayLah(payLah: PayLahDomain) {
    val nowString = Instant.now().toString()

    // Stamps the current instant as ISO-8601 text before saving, then makes the saved PayLah itself the default (a
    // look-up of the stored payments could fall while the screen's list reload is replacing them, and find none).
    val payLahDefault = payLah.copy(dateAdded = nowString)
    addOrUpdatePaymentUseCase(payLahDefault)
    updateDefaultPaymentUseCase(payLahDefault)
}
