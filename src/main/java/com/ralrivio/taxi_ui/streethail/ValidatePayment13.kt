/*
 * Posts the given exception unchanged as the pairing failure outcome.
 */
package com.ralrivio.taxi_ui.streethail

import com.ralrivio.core.data.types.Outcome

fun StreetHailViewModel.validatePayment13(e: Exception) {
    pairStreetHailOutcome.value = Outcome.failure(e)
}
