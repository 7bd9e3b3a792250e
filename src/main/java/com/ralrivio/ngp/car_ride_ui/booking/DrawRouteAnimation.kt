/*
 * Draws the encoded route on the fragment's map as an animation and keeps the returned handle in
 * routeHandler.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.ngp.car_ride_ui.util.PolylineUtils

suspend fun BookingFragment.drawRouteAnimation(encodedPath: String) {
        // The old routeHandler goes in as previousHandle; context must be non-null and the view
        // state a BookingState, or this throws.
        routeHandler = PolylineUtils.drawAnimatedRouteWithConfig(
            context!!,
            googleMap,
            encodedPath,
            (viewModel.viewState.value as BookingState).config.polyLineConfig,
            screenWidth,
            screenHeight,
            padding32DP,
            previousHandle = routeHandler
        )
    }
