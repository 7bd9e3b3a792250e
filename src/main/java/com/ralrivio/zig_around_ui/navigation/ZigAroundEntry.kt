package com.ralrivio.zig_around_ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.BaseKey
import com.ralrivio.navigation.Navigator2
import com.ralrivio.navigation.keys.DealsKey
import com.ralrivio.navigation.keys.ZigAroundKey
import com.ralrivio.zig_around_ui.ZigAroundApp
import com.ralrivio.zig_around_ui.ZigAroundCallbacks

/**
 * The zig-around screens as the host shows them: the feature's app with a way out over the host's
 * callbacks (leaving the flow, home and back all return to the shop front; the payment choice and deals
 * go through the host).
 */
@Composable
fun ZigAroundScreen(
    args: ZigAroundKey?,
    callbacks: ZigAroundCallbacks,
    analytics: RalriVioAnalytics,
    onChangeToolbar: (Color?, Boolean?, String?) -> Unit,
) {
    val navigator = remember(callbacks) {
        object : Navigator2 {
            override fun navigateBack() = callbacks.toShopFront()

            override fun navigateTo(key: BaseKey) {
                if (key is DealsKey) callbacks.openDeals(key)
            }

            override fun navigateToManagePayment(
                isWallet: Boolean,
                cardId: String?,
                isManageCardEdit: Boolean,
                isBalanceWallet: Boolean,
                sourceScreen: String,
            ) = callbacks.navigateWithPayment(false, null, false, false, sourceScreen)

            override fun navigateToHome() = callbacks.toShopFront()

            override fun backToShopFront() = callbacks.toShopFront()
        }
    }
    ZigAroundApp(args, analytics, navigator, onChangeToolbar)
}
