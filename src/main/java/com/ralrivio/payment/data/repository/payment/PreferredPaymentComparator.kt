/*
 * Sorts payments by preference: reversing the compareValues arguments makes a later dateAdded give
 * a negative result, so it comes first.
 */
package com.ralrivio.payment.data.repository.payment

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.dateAdded

// Orders payments by date added, newest first.
class PreferredPaymentComparator : Comparator<PaymentDomain> {
    override fun compare(
        o1: PaymentDomain,
        o2: PaymentDomain
    ): Int =
        compareValues(
            o2.dateAdded,
            o1.dateAdded
        )
}
