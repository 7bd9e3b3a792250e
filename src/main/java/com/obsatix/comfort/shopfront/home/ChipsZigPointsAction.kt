package com.obsatix.comfort.shopfront.home

import kotlin.jvm.functions.Function0
import unnamed.ActivityEvent
import unnamed.ActivityEventHandler
import unnamed.AppLogger
import unnamed.ServiceTypes

/** Navigates to the zig-points screen when the chip is tapped. */
internal class ChipsZigPointsAction(
    private val action: Int,
    private val fragment: ShopfrontFragment,
) : Function0<Unit> {
    /** Logs the tapped action, then opens zig-points or hands the request to the hosting activity. */
    override fun invoke() {
        // The tap is logged and the service type recorded before the login check, so both happen
        // whether or not the user is logged in.
        AppLogger.tag("SFServices").log("action = $action")
        ShopfrontFragment.handleServiceTypeOf(
            fragment,
            ServiceTypes.of("zigPoints"),
        )
        // Logged-out users go through the hosting activity. If the activity is not an
        // ActivityEventHandler, the tap does nothing more.
        if (ShopfrontFragment.viewModelOf(fragment).isLoggedIn()) {
            ShopfrontFragment.navigationHandlerOf(fragment).openZigPoints()
        } else {
            (fragment.activity as? ActivityEventHandler)?.onEvent(ActivityEvent.ZigPoints)
        }
    }
}
