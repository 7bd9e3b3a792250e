/*
 * Builds a back callback for a deal screen that navigates to the activities deals screen only when
 * the key's type is "activities_deals", and otherwise does nothing.
 */
package com.ralrivio.deals_ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.ralrivio.navigation.keys.DealsKey

@Composable
internal fun rememberActivitiesDealsBackAction(
    entry: NavBackStackEntry,
    key: DealsKey?,
    actions: MainActions
): () -> Unit {
    // Keyed on all three inputs, so the same lambda is reused until the entry, key or actions
    // change.
    return remember(entry, key, actions) {
        {
            // Only deals opened from the activities section navigate there
            if (key?.type == "activities_deals") {
                actions.navigateToActivitiesDeals(entry)
            }
        }
    }
}
