/*
 * Declares the contract that turns favourites into screen items, plus the list helpers the mapper
 * relies on: display naming, picking home and work entries, an emptiness check, de-duplication by
 * ID and counting the numbered items.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

import com.ralrivio.core.extensions.capitalizeFirstLetterOfWord
import com.ralrivio.core.util.capitalizeSentence
import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.domain.getOthersPlace
import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems
import java.util.Locale

interface ManageFavouritesUiMapper {
    operator fun invoke(places: List<NgpFavorite>, maxOtherFavouriteCount: Int): List<CompositeItems>
}

/**
 * Each space-separated word is lowercased before its first letter is capitalized.
 */
internal fun String.capitalizeSentence() = split(" ").joinToString(" ") { str ->
    str.lowercase(Locale.getDefault()).capitalizeFirstLetterOfWord()
}

/**
 * A non-empty displayName wins; only an empty one falls back to the capitalized name.
 */
internal fun NgpFavorite.getFavouriteName() = displayName.ifEmpty {
    name.capitalizeSentence()
}

/**
 * A Home entry with ID "-1" is skipped, as is a Work entry with ID "-2", so such an entry counts
 * as absent.
 */
internal fun List<NgpFavorite>.getHomePlace() =
    firstOrNull { it.favType == FavType.Home && it.favID != "-1" }

internal fun List<NgpFavorite>.getWorkPlace() =
    firstOrNull { it.favType == FavType.Work && it.favID != "-2" }

internal fun List<NgpFavorite>.isEmptySavedPlace() =
    getHomePlace() == null && getWorkPlace() == null && getOthersPlace().isEmpty()

/**
 * Keeps the first entry for each favID, in order of first appearance, because groupBy preserves
 * key order.
 */
internal fun List<NgpFavorite>.removeDuplicate(): List<NgpFavorite> =
    groupBy { it.favID }
        .map { saveNode -> // get the value corresponding to each Key
            saveNode.value.first()
        }

/**
 * Counts the items that the mapper numbers as one group.
 */
internal fun List<CompositeItems>.getOtherAndAddPlaceCount() =
    count { it is OtherPlaceItem || it is AddNewPlaceItem }
