/*
 * Renders one row of the favourite address list and handles a tap on it. The list calls invoke
 * with boxed scope, index, composer and flags, and invoke unboxes them into renderItem. renderItem
 * reads the address at that index, draws it through the fragment's helpers and adds a divider
 * between rows. A picked address goes to onAddressPicked, which reads the fragment arguments to
 * choose one of several outcomes: the favourite selection handler, goBack, an event followed by a
 * back stack pop, or the view model.
 */
package com.ralrivio.taxi_ui.managefavourites.favouriteaddress

import androidx.compose.runtime.Composer

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.events.HomeAddressSelectedEvent
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_ui.managefavourites.manage.ManageFavouritesFragment
import com.ralrivio.taxi_ui.managefavourites.managesavedplacename.ManageSavedPlaceNameFragment
import com.ralrivio.taxi_ui.ridelanding.RideLandingFragment

import unnamed.EventDispatcher
import unnamed.LazyItemsSlotContent
import unnamed.ListItemScope
import unnamed.SelectedAddressHolder

// Draws each address of the list, followed by a divider except after the last one.
internal class FavouriteAddressItems(
    private val `$this`: AddEditFavouriteAddressFragment,
    private val `$stateForItem`: List<AddressDomain>,
    private val `$viewModel`: SelectedAddressHolder,
) : LazyItemsSlotContent {
    private fun renderItem(items: ListItemScope, index: Int, composer: Composer, changed: Int) {
        // When this test fails, nothing is drawn and the else branch runs instead; the index is
        // folded into the flags before the test.
        if (((if ((changed and 112) == 0) changed or (if (composer.d(index)) 32 else 16) else changed) and 721) != 144 || !composer.j()) {
            // True when the screen is opened only for selection, or when this address has no
            // favouriteId yet; for example, a saved favourite on a normal screen gives false.
            val canManageFavourite = AddEditFavouriteAddressFragment.getFragmentArgs(`$this`).isSelectionOnly || `$stateForItem`.get(index).favouriteId.isEmpty()
            val address = `$stateForItem`.get(index)
            val fragment = `$this`
            // The callback closes over the fragment, so a tap on this row runs onAddressPicked
            // with that fragment and the picked address.
            AddEditFavouriteAddressFragment.drawAddressItemFor(
                fragment,
                `$viewModel`,
                address,
                canManageFavourite,
                { picked: AddressDomain -> onAddressPicked(fragment, picked) },
                composer,
                (AddressDomain.`$stable` shl 3) or 32776,
                0,
            )
            // Only rows before the last get a divider: with 3 addresses, indexes 0 and 1 draw one
            // and index 2 does not.
            if (index < (`$stateForItem`.size - 1)) {
                AddEditFavouriteAddressFragment.drawAddressDividerFor(`$this`, composer, 8)
            }
        } else {
            composer.H()
        }
    }

    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        // The casts throw ClassCastException if the caller passes other types.
        renderItem(scope as ListItemScope, (index as Number).toInt(), composer as Composer, (changed as Number).toInt())
        return Unit
    }

    companion object {
        // Routes the picked address depending on the screen that opened this one.
        private fun onAddressPicked(fragment: AddEditFavouriteAddressFragment, address: AddressDomain) {
            // The checks run in order and the first match wins, so the ManageFavourites plus
            // ManageSavedPlaceName pair must be tested before the plain ManageSavedPlaceName case.
            val fromManageFavourites = AddEditFavouriteAddressFragment.getFragmentArgs(fragment).fromScreen ==
                ManageFavouritesFragment::class.simpleName
            if (fromManageFavourites && AddEditFavouriteAddressFragment.getFragmentArgs(fragment).fromParentScreen ==
                ManageSavedPlaceNameFragment::class.simpleName
            ) {
                // Passes this fragment's simple name as the source; the mapped favourite and both
                // flags come from the same arguments.
                AddEditFavouriteAddressFragment.getFavouriteSelectionHandler(fragment).onFavouriteSelected(
                    FavouriteEntity.ModelMapper.extractPickupToFavourite(
                        address,
                        AddEditFavouriteAddressFragment.getFragmentArgs(fragment).isHome,
                        AddEditFavouriteAddressFragment.getFragmentArgs(fragment).isWork,
                    ),
                    AddEditFavouriteAddressFragment.getFragmentArgs(fragment).isHome,
                    AddEditFavouriteAddressFragment.getFragmentArgs(fragment).isWork,
                    AddEditFavouriteAddressFragment::class.simpleName ?: "",
                )
            } else if (AddEditFavouriteAddressFragment.getFragmentArgs(fragment).fromScreen ==
                ManageSavedPlaceNameFragment::class.simpleName
            ) {
                // Unlike the other branches, this one passes the full Java class name rather than
                // the simple name.
                fragment.goBack(AddEditFavouriteAddressFragment::class.java.name, address)
            } else if (!AddEditFavouriteAddressFragment.getFragmentArgs(fragment).isHome &&
                !AddEditFavouriteAddressFragment.getFragmentArgs(fragment).isWork
            ) {
                // Reached only when neither isHome nor isWork is set; a RideLanding origin then
                // reports RideLanding as the source.
                if (AddEditFavouriteAddressFragment.getFragmentArgs(fragment).fromScreen == RideLandingFragment::class.simpleName) {
                    AddEditFavouriteAddressFragment.getFavouriteSelectionHandler(fragment).onFavouriteSelected(
                        FavouriteEntity.ModelMapper.extractPickupToFavourite(
                            address,
                            AddEditFavouriteAddressFragment.getFragmentArgs(fragment).isHome,
                            AddEditFavouriteAddressFragment.getFragmentArgs(fragment).isWork,
                        ),
                        AddEditFavouriteAddressFragment.getFragmentArgs(fragment).isHome,
                        AddEditFavouriteAddressFragment.getFragmentArgs(fragment).isWork,
                        RideLandingFragment::class.simpleName ?: "",
                    )
                } else if (AddEditFavouriteAddressFragment.getFragmentArgs(fragment).isSelectionOnly) {
                    // The event is posted before the back stack is popped.
                    EventDispatcher.getDefault().post(HomeAddressSelectedEvent(address))
                    fragment.popBackStack()
                } else {
                    // Last case, for a plain pick that is not selection-only: the address is
                    // stored and then submitted on the same view model.
                    AddEditFavouriteAddressFragment.getViewModel(fragment).setSelectedAddress(address)
                    AddEditFavouriteAddressFragment.getViewModel(fragment).submit()
                }
            } else {
                // A home or work pick from any other screen ends here; for example, fromScreen
                // ManageFavourites with a different parent and isHome true still reports
                // RideLanding as the source.
                AddEditFavouriteAddressFragment.getFavouriteSelectionHandler(fragment).onFavouriteSelected(
                    FavouriteEntity.ModelMapper.extractPickupToFavourite(
                        address,
                        AddEditFavouriteAddressFragment.getFragmentArgs(fragment).isHome,
                        AddEditFavouriteAddressFragment.getFragmentArgs(fragment).isWork,
                    ),
                    AddEditFavouriteAddressFragment.getFragmentArgs(fragment).isHome,
                    AddEditFavouriteAddressFragment.getFragmentArgs(fragment).isWork,
                    RideLandingFragment::class.simpleName ?: "",
                )
            }
        }
    }
}
