package com.ralrivio.payment.ui.manage.cabcharge

import com.ralrivio.core.model.taxi.payment.PaymentDomain

/** What the cabcharge list shows: loading, the sorted cabcharges, a finished delete, or an error. */
sealed class ViewState {
    object Loading : ViewState()
    data class Success(val cabcharges: List<PaymentDomain>) : ViewState()
    object Deleted : ViewState()
    data class Error(val error: Throwable) : ViewState()
}
