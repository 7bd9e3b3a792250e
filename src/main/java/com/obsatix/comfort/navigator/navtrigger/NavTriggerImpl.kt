/*
 * Wraps a NavController as the app's NavTrigger, adding a guard in front of action-based
 * navigation while the other calls pass straight to the controller. The guarded navigate looks up
 * the action on the current destination, finds its target id, and navigates only if that id can be
 * found from the enclosing graph. Any failure is swallowed: a missing action only logs, and an
 * exception is printed. The options property builds fresh NavOptions on every read that pop back
 * to the shop-front destination.
 */
package com.obsatix.comfort.navigator.navtrigger

import android.os.Parcelable
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import com.obsatix.comfort.R
import com.ralrivio.core.extensions.navigate
import com.ralrivio.navigation.utils.NavTrigger
import timber.log.Timber

class NavTriggerImpl(
    override val navController: NavController,
) : NavTrigger {
    private fun shopfrontDestinationId(): Int {
        return R.id.shopfrontFragment
    }

    /**
     * Each read builds a new NavOptions that pops up to the shop-front but keeps it on the stack,
     * because inclusive is false.
     */
    override val options: NavOptions
        get() =
            NavOptions.Builder()
                .setPopUpTo(shopfrontDestinationId(), false)
                .build()

    override fun navigate(
        navDirections: NavDirections,
        navOptions: NavOptions?,
    ) {
        val currentDestination = navController.currentDestination
        val action = currentDestination?.getAction(navDirections.actionId)
        // Zero stands for "no target": either there is no current destination or it defines no
        // action with this id.
        val nextDestinationId = if (currentDestination != null && action != null)
            (action.destinationId) else 0
        // A current destination that is itself a graph is searched directly; otherwise its parent
        // graph is searched.
        val graph = if (currentDestination is NavGraph) currentDestination else currentDestination?.parent

        // Only navigate when the action's target exists in the current graph
        if (currentDestination != null) {
            if (nextDestinationId != 0) {
                try {
                    // If the target cannot be found, the call is dropped with no log, unlike the
                    // zero-id case below.
                    if (graph != null && graph.findNode(nextDestinationId) != null) {
                        navController.navigate(navDirections, navOptions)
                    }
                } catch (e: Exception) {
                    // Exceptions from the controller are printed and swallowed, so callers get no
                    // sign that navigation failed.
                    e.printStackTrace()
                }
            } else {
                Timber.d("nextDestinationId == 0 error")
            }
        }
    }

    override fun navigateUp() {
        try {
            // The Boolean result of navigateUp is discarded.
            navController.navigateUp()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the directions overload, this goes to the controller with no action or graph check.
     */
    override fun navigate(
        resId: Int,
        key: Parcelable?,
        navOptions: NavOptions?,
    ) {
        navController.navigate(resId, key, navOptions)
    }

    override fun popBackStackTo(
        desId: Int,
        inclusive: Boolean,
    ): Boolean {
        return navController.popBackStack(desId, inclusive)
    }

    /**
     * Resolves the same target the guarded navigate would use, but skips the graph check, so a
     * non-null id does not promise that navigate will act. It returns null when there is no
     * current destination or no matching action.
     */
    override fun resolveDestinationId(navDirections: NavDirections): Int? {
        return navController
            .currentDestination
            ?.getAction(
                navDirections.actionId,
            )?.destinationId
    }
}
