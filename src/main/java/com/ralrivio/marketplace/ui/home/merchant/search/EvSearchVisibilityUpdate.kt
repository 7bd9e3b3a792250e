package com.ralrivio.marketplace.ui.home.merchant.search

import android.view.View
import com.ralrivio.marketplace_data.model.params.Mode
import com.ralrivio.marketplace_data.model.params.Origin
import com.ralrivio.on_demand_ui.R.drawable as Drawables
import unnamed.ScreenName

context(fragment: MerchantSearchFragment)
internal val EvSearchVisibilityUpdate: suspend (Boolean) -> Unit
    get() = {
        with(fragment.binding) {
            evSearch.visibility = when (it) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            // The drawable is set whether shown or hidden; modes other than Default and Favourite
            // keep the current one.
            when (fragment.searchModeData.searchMode) {
                Mode.Default -> evSearch.setDrawable(Drawables.icon_no_results_search)
                Mode.Favourite -> evSearch.setDrawable(Drawables.icon_no_results_favourite)
                else -> Unit
            }
            // Tracking fires only when shown with a Showcase origin, once per true value
            // collected.
            when (it) {
                true -> when (fragment.searchModeData.origin) {
                    Origin.Showcase -> fragment.trackScreen(ScreenName.SHOWCASE_SEARCH_EMPTY)
                    else -> Unit
                }
                else -> Unit
            }
        }
    }
