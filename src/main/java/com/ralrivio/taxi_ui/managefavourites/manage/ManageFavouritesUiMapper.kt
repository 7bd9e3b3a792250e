/*
 * Provides helpers that turn favourite entities into values for the manage-favourites screen. They
 * decide emptiness from home, work and regular entries, drop duplicate ids, and build display
 * names.
 */
package com.ralrivio.taxi_ui.managefavourites.manage

import com.ralrivio.core.extensions.capitalizeFirstLetter
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.ngp.car_ride_ui.favourites.manage.OtherPlaceItem
import unnamed.PlaceListItem
import unnamed.SavedPlace
import java.util.Locale

/**
 * Finds the first entry flagged `home`, skipping any entry whose id is `"-1"`.
 */
private fun List<FavouriteEntity>.firstPinned(): FavouriteEntity? = firstOrNull { it.home && it.id != "-1" }

/**
 * Finds the first entry flagged `work`, skipping any entry whose id is `"-2"`.
 */
private fun List<FavouriteEntity>.firstFlagged(): FavouriteEntity? = firstOrNull { it.work && it.id != "-2" }

/**
 * Counts the list items that are instances of `OtherPlaceItem` or `SavedPlace`.
 */
private fun List<PlaceListItem>.countSpecialItems(): Int = count { it is OtherPlaceItem || it is SavedPlace }

/**
 * Keeps entries flagged neither home nor work. An entry flagged as both is left out here and is
 * only considered by the two lookups above.
 */
private fun List<FavouriteEntity>.filterRegularFavourites(): List<FavouriteEntity> =
    filter { !it.home && !it.work }

/**
 * Returns true only when all three checks come up empty. For example, a list holding just a home
 * entry with id `"-1"` returns true, because that entry is skipped and is not a regular favourite.
 */
fun List<FavouriteEntity>.isFavouritesEmpty(): Boolean {
    return firstPinned() == null &&
            firstFlagged() == null &&
            filterRegularFavourites().isEmpty()
}

/** Keeps one favourite per id, in the order the ids first appear. */
fun List<FavouriteEntity>.distinctFavouritesByKey(): List<FavouriteEntity> =
    groupBy { it.id }.values.map { it.first() }

/**
 * Splits on single spaces and lowercases each word with the default locale before passing it to
 * `capitalizeFirstLetter`. Consecutive spaces produce empty words, so the spacing survives the
 * rejoin.
 */
fun String.capitalizeSentence(): String {
    return split(" ").joinToString(" ") { word ->
        word.lowercase(Locale.getDefault()).capitalizeFirstLetter()
    }
}

/** Display name for favourites UI: customName if set, else sentence-capitalized name. */
fun FavouriteEntity.displayNameForUi(): String =
    customName ?: name.capitalizeSentence()
