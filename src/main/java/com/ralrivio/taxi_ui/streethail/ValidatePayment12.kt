/*
 * Posts a failure built from the blacklist message alone, dropping the original exception's type
 * and stack.
 */
package com.ralrivio.taxi_ui.streethail

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.exceptions.BlacklistException

fun StreetHailViewModel.validatePayment12(e: BlacklistException) {
    pairStreetHailOutcome.value = Outcome.failure(Throwable(e.message))
}
