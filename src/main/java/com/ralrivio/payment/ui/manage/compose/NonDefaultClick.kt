/*
 * Click handler for one payment entry that passes its domain to onClick only when the entry is not
 * the default, so tapping the default does nothing.
 */
package com.ralrivio.payment.ui.manage.compose

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.isDefault

private class NonDefaultClick(
    private val domain: PaymentDomain,
    private val onClick: (PaymentDomain) -> Unit
) : () -> Unit {

    private fun onNonDefaultClick() {
        if (domain.isDefault().not()) onClick(domain)
    }

    override fun invoke() {
        onNonDefaultClick()
    }

}
