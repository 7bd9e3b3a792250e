/*
 * Returns preAuthCreditCard bound to this view model, without calling it.
 */
package com.ralrivio.taxi_ui.streethail

fun StreetHailViewModel.pairRide33(): () -> Unit = ::preAuthCreditCard
