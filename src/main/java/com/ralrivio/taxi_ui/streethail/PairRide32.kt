/*
 * Returns preAuthCabCharge bound to this view model, without calling it.
 */
package com.ralrivio.taxi_ui.streethail

fun StreetHailViewModel.pairRide32(): () -> Unit = ::preAuthCabCharge
