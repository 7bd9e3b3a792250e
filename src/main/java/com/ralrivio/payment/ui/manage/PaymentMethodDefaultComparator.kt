/*
 * Sorts default methods first by comparing b.isDefault against a.isDefault; any item that is not a
 * PaymentMethodDomain fails the cast.
 */
package com.ralrivio.payment.ui.manage

import com.ralrivio.payment.domain.model.PaymentMethodDomain

class PaymentMethodDefaultComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        a as PaymentMethodDomain
        b as PaymentMethodDomain
        return compareValues(b.isDefault, a.isDefault)
    }
}
