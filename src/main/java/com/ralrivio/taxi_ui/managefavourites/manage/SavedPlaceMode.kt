/*
 * Screen modes; onChangeMode toggles them and a delete that empties the list resets to NORMAL.
 */
package com.ralrivio.taxi_ui.managefavourites.manage

enum class SavedPlaceMode {
    DELETE, NORMAL
}
