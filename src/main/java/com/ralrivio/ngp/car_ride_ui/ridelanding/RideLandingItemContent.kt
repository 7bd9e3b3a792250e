/*
 * Draws one lazy-list row. The index selects an address from the list given at construction, and
 * the fragment renders it as a recent-location item inside a full-width column with top padding.
 * The click and remove callbacks come from handler functions that receive the fragment.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralrivio.core.ngp.model.NgpAddress

class RideLandingItemContent(
    private val items: List<NgpAddress>,
    private val fragment: RideLandingFragment,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // Indexes the list directly, so an index outside the list throws. The item count given to
        // the lazy list has to match this list's size.
        val address = items[index]
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.k()
        ) {
            fragment.RecentLocationItem(
                address = address,
                onClick = recentLocationClickHandler(fragment),
                onRemove = recentLocationRemoveHandler(fragment))
        }
    }
}
