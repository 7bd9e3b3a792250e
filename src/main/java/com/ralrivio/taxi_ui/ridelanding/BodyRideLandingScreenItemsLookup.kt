/*
 * Maps a row index to itemsKey applied to the list element at that index.
 */
package com.ralrivio.taxi_ui.ridelanding

fun BodyRideLandingScreenItemsLookup(itemsKey: (Any?) -> Any?, list: List<*>): (Int) -> Any? = { index ->
    val item = index
    itemsKey(list[item])
}
