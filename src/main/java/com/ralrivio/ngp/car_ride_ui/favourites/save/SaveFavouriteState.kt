/*
 * Derives the save-favourite screen's values from the stored favourite (originAddress) and its
 * working copy (editedAddress). Edit mode, the favourite type, the shown name and whether saving
 * is allowed are computed again on every read.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.save

import com.ralrivio.core.util.capitalizeSentence
import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite

data class SaveFavouriteState(
  val originAddress: NgpFavorite? = null,
  val editedAddress: NgpFavorite? = null,
  val isHome: Boolean = false,
  val isWork: Boolean = false,
) {
  val isEditMode
    get() = originAddress != null

  private fun isDataChanged(): Boolean {
    if (isNameEdited()) return true
    if (editedAddress?.addrRef != originAddress?.addrRef) return true
    return false
  }

  val favType
    get() = when {
      // The origin's flags are combined with isHome/isWork, and Home is checked first, so if both
      // Home and Work apply the result is Home.
      originAddress?.isHome == true || isHome -> FavType.Home
      originAddress?.isWork == true || isWork -> FavType.Work
      else -> FavType.Other
    }

  val nameFieldValue
    get() = when (favType) {
      FavType.Home, FavType.Work -> {
        favType.value.capitalizeSentence()
      }

      FavType.Other -> {
        editedAddress?.displayName.orEmpty()
      }
    }

  /**
   * For example, an Other favourite with a changed addrRef but a blank name stays disabled, while
   * a Home favourite with a blank name is enabled once its addrRef differs.
   */
  val enableSaveBtn
    get() = isDataChanged() && !(editedAddress?.displayName.isNullOrBlank()
            && favType != FavType.Home && favType != FavType.Work)

  private fun isNameEdited(): Boolean = editedAddress?.displayName != originAddress?.displayName
}
