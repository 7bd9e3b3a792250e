/*
 * Immutable holder for a list of map app items; data-class equality compares the lists.
 */
package com.ralrivio.evcharging.ui.stationdetail

import com.ralrivio.evcharging_data.model.map.MapAppItem as MapItem

data class EVMapDialogState(
        val mapList: List<MapItem>,
)
