/*
 * Returns checkVehicleNumberDisposable bound to this view model, without calling it.
 */
package com.ralrivio.taxi_ui.streethail

fun StreetHailViewModel.checkVehicleNumber4() = ::checkVehicleNumberDisposable
