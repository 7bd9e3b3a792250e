/*
 * Routes a tap on a my-deals item, by its status, to the matching MainActions screen.
 */
package com.ralrivio.deals_ui.navigation

import androidx.navigation.NavBackStackEntry
import com.ralrivio.deals_ui.ui.mydeals.MyDealsStatus

internal class MyDealsStatusAction(
    private val actions: MainActions,
    private val entry: NavBackStackEntry,
) : Function2<String, MyDealsStatus, Unit> {
    override fun invoke(id: String, status: MyDealsStatus) {
        when (status) {
            // Available, redeemed and expired deals all open the same my-deal screen with the id.
            MyDealsStatus.AVAILABLE, MyDealsStatus.REDEEMED, MyDealsStatus.EXPIRED ->
                actions.openMyDeal().invoke(entry, id)

            // Cancelled deals with an empty id are ignored. Otherwise the cancelled screen opens
            // with false as its third argument.
            MyDealsStatus.CANCELLED -> if (id.isNotEmpty()) {
                actions.openCancelledDeal().invoke(entry, id, false)
            }

            else -> Unit
        }
    }
}
