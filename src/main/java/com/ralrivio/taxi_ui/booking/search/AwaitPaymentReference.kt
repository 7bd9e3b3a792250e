/*
 * Suspends the searching screen until the payment reference outcome is a success, then switches
 * the view model into searching.
 */
package com.ralrivio.taxi_ui.booking.search

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.util.awaitUntil

internal suspend fun SearchingFragment.awaitPaymentReference() {
        viewModel.paymentRefIdOutcome.awaitUntil { it is Outcome.Success }
        viewModel.setSearching()
    }
