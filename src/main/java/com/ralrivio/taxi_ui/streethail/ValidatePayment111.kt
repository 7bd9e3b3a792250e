/*
 * Logs a success message, then runs the given callback once.
 */
package com.ralrivio.taxi_ui.streethail

import unnamed.Logger

fun StreetHailViewModel.validatePayment111(onSuccess: () -> Unit) {
    Logger.log("validatePayment success")
    onSuccess.invoke()
}
