/*
 * Returns an action that calls the given swap callback when invoked.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

@Suppress("FunctionName")
internal fun SwapPickupAction(onSwapPickup: () -> Unit): () -> Unit = { onSwapPickup.invoke() }
