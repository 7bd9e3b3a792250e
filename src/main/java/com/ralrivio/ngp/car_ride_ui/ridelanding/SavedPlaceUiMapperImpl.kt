package com.ralrivio.ngp.car_ride_ui.ridelanding

import com.ralrivio.core.util.capitalizeSentence
import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems
import com.ralrivio.ngp.car_ride_ui.ridelanding.compose.place.AddHomePlace
import com.ralrivio.ngp.car_ride_ui.ridelanding.compose.place.AddPlace
import com.ralrivio.ngp.car_ride_ui.ridelanding.compose.place.AddWorkPlace
import com.ralrivio.ngp.car_ride_ui.ridelanding.compose.place.SavedPlace

/**
 * Converts a list of [NgpFavorite] into [CompositeItems] for display in the Saved Places section.
 *
 * ### Example
 *
 * ```
 * val favorites = listOf(
 *     NgpFavorite(favID = "-1", favType = FavType.Home),   // placeholder for no home saved
 *     NgpFavorite(favID = "1", favType = FavType.Home),    // saved home location
 *     NgpFavorite(favID = "-2", favType = FavType.Work),   // placeholder for no work saved
 *     NgpFavorite(favID = "2", favType = FavType.Work),    // saved work location
 *     NgpFavorite(favID = "-3", name = "Add Place"),       // placeholder for adding new location
 *     NgpFavorite(favID = "3", name = "Central Mall"),     // some saved location
 * )
 *
 * // mapper.invoke(favorites) produces:
 * // [
 * //     AddHomePlace,
 * //     SavedPlace(title = "Home", icon = home),
 * //     AddWorkPlace,
 * //     SavedPlace(title = "Work", icon = work),
 * //     AddPlace,
 * //     SavedPlace(title = "Central Mall", icon = bookmark),
 * // ]
 * ```
 */
class SavedPlaceUiMapperImpl : SavedPlaceUiMapper {
    override operator fun invoke(places: List<NgpFavorite>): List<CompositeItems> {
        // Output has one item per input place, in input order.
        return places.map {
            // Branch order matters: each placeholder ID check must come before its general Home or
            // Work check, or the placeholder would become a SavedPlace.
            when {
                it.favType == FavType.Home && it.favID == "-1" -> {
                    AddHomePlace(id = "-1")
                }

                // The title comes from the type, not the favorite's name.
                it.favType == FavType.Home -> {
                    SavedPlace(
                        id = it.favID,
                        title = FavType.Home.value.capitalizeSentence(),
                        icon = R.drawable.ic_home_place,
                    )
                }

                it.favType == FavType.Work && it.favID == "-2" -> {
                    AddWorkPlace(id = "-2")
                }

                it.favType == FavType.Work -> {
                    SavedPlace(
                        id = it.favID,
                        title = FavType.Work.value.capitalizeSentence(),
                        icon = R.drawable.ic_work_place,
                    )
                }

                // Checked after the Home and Work branches, so a Home or Work entry with ID "-3"
                // still maps to SavedPlace.
                it.favID == "-3" -> {
                    AddPlace(id = "-3")
                }

                else -> {
                    // Uses name when displayName is empty.
                    SavedPlace(
                        id = it.favID,
                        title = it.displayName.ifEmpty { it.name },
                        icon = R.drawable.ic_bookmark_place,
                    )
                }
            }
        }
    }
}
