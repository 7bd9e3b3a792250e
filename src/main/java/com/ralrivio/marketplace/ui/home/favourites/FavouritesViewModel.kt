/*
 * Backs a favourite-merchants screen: it loads a paged favourites list for the user's location and
 * tracks whether the last removal succeeded. Paged results are copied into a state flow that the
 * UI observes. Adding a favourite reloads the list on success. Removing one only updates a boolean
 * flow, which the UI resets through clearRemoveFavoritesStateFlow.
 */
package com.ralrivio.marketplace.ui.home.favourites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace.ui.home.delegation.UserLocationDelegate
import com.ralrivio.marketplace.util.toLocation
import com.ralrivio.marketplace_data.local.entity.FavouriteMerchantDisplayable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import com.ralrivio.marketplace_data.usecases.favourite.AddToFavouritesUseCase
import timber.log.Timber
import com.ralrivio.cms.configuration.data.cache.CMSPrefs as CmsPrefs
import com.ralrivio.marketplace.ui.home.delegation.DeepLinkDelegate
import com.ralrivio.marketplace_data.usecases.favourite.GetFavouritesUseCase
import com.ralrivio.marketplace_data.usecases.favourite.RemoveFromFavouritesUseCase

/**
 * Deep-link and location members come through interface delegation, so userLocationStateFlow, used
 * below, is provided by one of the delegates rather than declared here.
 */
class FavouritesViewModel(
    private val getFavouritesUseCase: GetFavouritesUseCase,
    private val removeFromFavouritesUseCase: RemoveFromFavouritesUseCase,
    private val addToFavouritesUseCase: AddToFavouritesUseCase,
    private val deepLinkDelegate: DeepLinkDelegate,
    private val userLocationDelegate: UserLocationDelegate,
    private val cmsPrefs: CmsPrefs
) : ViewModel(), DeepLinkDelegate by deepLinkDelegate, UserLocationDelegate by userLocationDelegate {

    /**
     * Starts as empty paging data, so observers see an empty list until the first load emits.
     */
    private val _favouriteListStateFlow: MutableStateFlow<PagingData<FavouriteMerchantDisplayable>> =
        MutableStateFlow(PagingData.empty())

    val favoritesStateFlow: StateFlow<PagingData<FavouriteMerchantDisplayable>> = _favouriteListStateFlow.asStateFlow()

    /**
     * Starts false, and clearRemoveFavoritesStateFlow sets it back to false.
     */
    private val _removeFavouriteStateFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(false)
    val removeFavouriteStateFlow: StateFlow<Boolean> = _removeFavouriteStateFlow.asStateFlow()

    /**
     * Holds the job of the latest getFavourites call so that the next call can cancel it.
     */
    private var favouritesJob: Job? = null



    /**
     * Each call starts a new collector that writes into the state flow and cancels the previous one.
     * Only the first user location is used, so a later location change does not reload the list.
     */
    fun getFavourites() = viewModelScope.launch {
        // Loads favourites for the first emitted user location only
        userLocationStateFlow.take(1)
            .flatMapLatest {
                // Converts the emitted location for the use case. cachedIn(this) ties the paging
                // cache to this launched coroutine, so cancelling the job also drops its cache.
                getFavouritesUseCase(it.toLocation())
            }.cachedIn(this)
            .collectLatest {
                _favouriteListStateFlow.value = it
            }
    }.also {
        favouritesJob?.cancel()
        favouritesJob = it
    }

    /**
     * The setter logs each assignment at debug level before storing the value.
     */
    var prevMerchantToBeDeleted: FavouriteMerchantDisplayable? = null
        set(value) {
            Timber.d("Id set to be deleted :: $value")
            field = value
        }

    fun clearRemoveFavoritesStateFlow() {
        _removeFavouriteStateFlow.value = false
    }

    fun addToFavourites(merchant: FavouriteMerchantDisplayable, isLocally: Boolean) {
        viewModelScope.launch {
            val result = addToFavouritesUseCase(AddToFavouritesUseCase.Params(merchant.id, merchant, isLocally))
            // A failed result, or a success whose data is false, leaves the current list unchanged
            // without a reload.
            if (result is Result.Success && result.data) {
                getFavourites()
            }
        }
    }

    fun removeFromFavourites(merchant: FavouriteMerchantDisplayable) {
        viewModelScope.launch {
            flow {
                // The flow emits exactly one result, from a single use-case call. A null data
                // value is published as false.
                emit(removeFromFavouritesUseCase(RemoveFromFavouritesUseCase.Params(merchant.id)))
            }.collectLatest { result ->
                _removeFavouriteStateFlow.value = result.data ?: false
            }
        }
    }

    /**
     * The colour codes are read from the CMS preferences on each call, and nothing is cached here.
     */
    fun getPrimaryColorCode() = cmsPrefs.primaryColorCode()
    fun getSecondaryColorCode() = cmsPrefs.secondaryColorCode()

}
