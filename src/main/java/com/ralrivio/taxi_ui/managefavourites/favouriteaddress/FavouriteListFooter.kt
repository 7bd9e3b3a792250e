/*
 * Wraps the fragment's list divider as a three-argument list item: invoke forwards to
 * renderFooter, which draws the divider when the changed value and composer test passes and
 * otherwise takes the else branch.
 */
package com.ralrivio.taxi_ui.managefavourites.favouriteaddress

import androidx.compose.runtime.Composer

import kotlin.jvm.functions.Function3

import unnamed.ListItemScope

// Single list item that draws the list divider of the fragment.
internal class FavouriteListFooter(
    private val `$this`: AddEditFavouriteAddressFragment,
) : Function3<ListItemScope, Composer, Int, Unit> {
    override fun invoke(scope: ListItemScope, composer: Composer, changed: Int) {
        renderFooter(scope, composer, changed)
    }

    fun renderFooter(item: ListItemScope, composer: Composer, changed: Int) {
        if ((changed and 81) != 16 || !composer.j()) {
            AddEditFavouriteAddressFragment.drawAddressListDividerFor(`$this`, composer, 8)
        } else {
            composer.H()
        }
    }
}
