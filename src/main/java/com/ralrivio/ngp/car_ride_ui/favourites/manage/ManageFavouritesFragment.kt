package com.ralrivio.ngp.car_ride_ui.favourites.manage

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.address_data.mapper.toLegacy
import com.ralrivio.ngp.car_ride_data.domain.asDestinationAddress
import com.ralrivio.ngp.car_ride_ui.favourites.manage.compose.ManageFavouritesScreenContent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Saved places and journeys of the rider (ngpManageFavouritesFragment). Opened with a ManageFavouritesArgs
 * key; places are edited through SaveFavourite, empty home/work slots and new places are first searched
 * (SearchLocation, which continues to SaveFavourite), journeys through AddEditJourney. Opened from a ride
 * screen, a tap on a saved place hands it back to that screen under the key's tag.
 */
class ManageFavouritesFragment : BaseComposeFragment() {

    private val args: ManageFavouritesFragmentArgs by navArgs()

    private val viewModel: ManageFavouritesViewModel by viewModel()

    private val navMap: ComfortNavMap by inject()

    private val navigator: ComfortNavigator.ManageFavorite by lazy { navMap.manageFavorite }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val key = args.key
        viewModel.setArgs(key.addEditFavouriteAddressEventName, key.sourceScreen, key.selectAddressFromManageFavouriteKey)
        viewModel.fetchFavoritePlaces()
        viewModel.fetchJourney()
    }

    @Composable
    override fun ScreenContent() {
        ManageFavouritesScreenContent(
            viewModel = viewModel,
            onAddEditFavourite = ::onAddEditFavourite,
            onAddEditJourney = navigator::openJourney,
            onClickToSavedPlace = ::onClickToSavedPlace,
        )
    }

    /** type is the simple name of the tapped item's class, id its favourite id. */
    private fun onAddEditFavourite(type: String?, id: String?) {
        val isHome = type == HomePlaceItem::class.simpleName || type == EmptyHomePlaceItem::class.simpleName
        val isWork = type == WorkPlaceItem::class.simpleName || type == EmptyWorkPlaceItem::class.simpleName
        val place = id?.let { viewModel.getPlace(it) }
        if (place != null) {
            navigator.openSaveFavourite(place, isHome, isWork)
        } else {
            navigator.openSearchLocation(
                isHome = isHome,
                isWork = isWork,
                address = null,
                eventName = viewModel.viewState.value.eventName,
                // SaveFavouriteFragment's simple name (the search screen continues there); the
                // save screen is not in the build yet.
                destination = "SaveFavouriteFragment",
                departure = ManageFavouritesFragment::class.simpleName,
            )
        }
    }

    private fun onClickToSavedPlace(type: String?, id: String?) {
        val place = id?.let { viewModel.getPlace(it) }
        if (place == null || viewModel.viewState.value.sourceValue == ManageFavoritesSourceType.OTHER_SCREEN) {
            onAddEditFavourite(type, id)
            return
        }
        val key = viewModel.getSelectAddressFromManageFavouriteKey()
        goBack(key.tag, key.copy(address = place.asDestinationAddress().toLegacy()))
    }
}
