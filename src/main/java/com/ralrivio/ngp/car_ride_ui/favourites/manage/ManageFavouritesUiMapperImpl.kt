/*
 * Builds the ordered item list for the manage-favourites screen from raw favourites. It emits a
 * favourites title, the home and work rows or their empty placeholders, an other-favourites title,
 * an alert chosen by whether the cap is reached, the other places, and an add row while under the
 * cap. A final pass stamps each other-place and add row with a running index and the group total.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

import com.ralrivio.core.util.capitalizeSentence
import com.ralrivio.core.util.camelCaseSentence
import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.domain.getOthersPlace
import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems

class ManageFavouritesUiMapperImpl : ManageFavouritesUiMapper {
    override fun invoke(places: List<NgpFavorite>, maxOtherFavouriteCount: Int): List<CompositeItems> {
        val result = mutableListOf<CompositeItems>()

        result.add(FavouriteLocationsTitleItem())

        // Only the first qualifying Home entry is shown, and its title comes from the FavType
        // value rather than the stored name.
        when (val home = places.getHomePlace()) {
            null -> result.add(EmptyHomePlaceItem())
            else -> {
                result.add(
                    HomePlaceItem(
                        id = home.favID,
                        title = FavType.Home.value.capitalizeSentence(),
                        subTitle = home.address.capitalizeSentence()
                    )
                )
            }
        }
        when (val work = places.getWorkPlace()) {
            null -> result.add(EmptyWorkPlaceItem())
            else -> {
                result.add(
                    WorkPlaceItem(
                        id = work.favID,
                        title = FavType.Work.value.capitalizeSentence(),
                        subTitle = work.address.capitalizeSentence()
                    )
                )
            }
        }

        result.add(OtherFavouritesTitleItem())

        // Sorted by order descending, so the highest order comes first.
        val othersPlace = places.getOthersPlace().sortedByDescending { it.order }

        // With a cap of 15, 14 places give the suggest alert and an add row, while 15 or more give
        // the warning alert and no add row.
        if (othersPlace.size < maxOtherFavouriteCount) result.add(MaximumSuggestAlertItem(maxOtherFavouriteCount))
        else result.add(MaximumWarningAlertItem(maxOtherFavouriteCount))

        result.addAll(
            othersPlace.map { place ->
                OtherPlaceItem(
                    id = place.favID,
                    title = place.getFavouriteName(),
                    subTitle = "${place.name.camelCaseSentence()}, ${place.address.camelCaseSentence()}"
                )
            }
        )
        if (othersPlace.size < maxOtherFavouriteCount) result.add(AddNewPlaceItem())

        val total = result.getOtherAndAddPlaceCount()
        // Only other-place and add-place items are numbered, in list order
        var index = 0
        // With 3 places under the cap, total is 4: the places get indexes 0 to 2 and the add row
        // gets 3.
        return result.map { item ->
            when (item) {
                is OtherPlaceItem -> item.copy(itemIndex = index++, groupItemsCount = total)
                is AddNewPlaceItem -> item.copy(index++, total)
                else -> item
            }
        }
    }
}
