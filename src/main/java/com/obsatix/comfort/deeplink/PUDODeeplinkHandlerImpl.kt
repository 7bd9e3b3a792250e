/*
 * Turns a deeplink's feature name and coordinate strings into navigation to the pick-up/drop-off
 * screen. handleDeeplink picks the pickup or drop-off path. Both paths call fetchAddressByLatLng,
 * which looks up the nearest address on the io dispatcher and hands the first match to a callback
 * on the ui dispatcher. The pickup callback passes that address as the pickup. The drop-off
 * callback uses it as the first destination and pairs it with the cached main pickup address. When
 * the lookup fails, the screen opens with no addresses and the pickup marker selected.
 */
package com.obsatix.comfort.deeplink

import com.ralrivio.core.base.Feature
import com.ralrivio.core.base.MarkerClickType
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.util.orZero
import com.ralrivio.core.util.result.Result
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.ngp.address_data.mapper.toLegacy
import com.ralrivio.ngp.address_data.mapper.toNgp
import com.ralrivio.ngp.address_data.use_case.GetNearestLocationUseCase
import kotlinx.coroutines.withContext

class PUDODeeplinkHandlerImpl(
    private val navigator: GlobalNavigator,
    private val locationCacheDelegate: LocationCacheDelegate,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val nearestLocationUseCase: GetNearestLocationUseCase,
) : PUDODeeplinkHandler {

    private suspend fun fetchAddressByLatLng(
        lat: String,
        lng: String,
        onAddressFetched: (address: AddressDomain?) -> Unit,
    ) {
        withContext(coroutineDispatcherProvider.io) {
            val nearestLocationResult = nearestLocationUseCase(
                GetNearestLocationUseCase.Params(
                    lat.toDoubleOrNull().orZero(),
                    lng.toDoubleOrNull().orZero(),
                )
            )
            if (nearestLocationResult is Result.Success) {
                // The callback runs on the ui dispatcher because every callback ends in a
                // navigator call.
                withContext(coroutineDispatcherProvider.ui) {
                    // Only the first returned address is used. An empty list gives null, which
                    // becomes a null pickup or destination.
                    onAddressFetched(nearestLocationResult.data.address.firstOrNull()?.toLegacy())
                }
            }
            // This check is separate from the Success branch, so a result carrying an exception
            // still opens the screen, just without any address.
            if (nearestLocationResult.exceptionOrNull() != null) {
                navigator.toPickUpDropOff(
                    PickUpDropOffArgs.create(
                        clickedMarkerType = MarkerClickType.PICKUP,
                        sourceFeature = Feature.Deeplink,
                    ),
                )
            }
            nearestLocationResult
        }
    }

    private suspend fun navigateDropOff(lat: String, lng: String) {
        fetchAddressByLatLng(lat, lng) { domain ->
            navigateDropOffWithAddress(domain)
        }
    }

    private fun navigateDropOffWithAddress(domain: AddressDomain?) {
        // The cached main pickup can be null, in which case the screen opens with only the
        // destination set.
        val mainPickupAddress = locationCacheDelegate.getMainPickupAddress()
        navigator.toPickUpDropOff(
            PickUpDropOffArgs.create(
                pickup = mainPickupAddress?.toNgp(),
                firstDestination = domain?.toNgp(),
                clickedMarkerType = MarkerClickType.PICKUP,
                sourceFeature = Feature.Deeplink,
            )
        )
    }

    private suspend fun navigatePickUp(lat: String, lng: String) {
        fetchAddressByLatLng(lat, lng) { domain ->
            navigatePickUpWithAddress(domain)
        }
    }

    /**
     * Only the pickup is set here, with no destination or clicked marker type.
     */
    private fun navigatePickUpWithAddress(domain: com.ralrivio.core.model.taxi.AddressDomain?) {
        navigator.toPickUpDropOff(
            PickUpDropOffArgs.create(
                pickup = domain?.toNgp(),
                sourceFeature = Feature.Deeplink,
            )
        )
    }

    override suspend fun handleDeeplink(feature: String, lat: String, lng: String) {
        // The match is exact and case-sensitive. Any other feature value, such as "Pickup", does
        // nothing, and the coordinates are ignored.
        when (feature) {
            "pickup" -> {
                navigatePickUp(lat, lng)
            }

            "dropoff" -> {
                navigateDropOff(lat, lng)
            }
        }
    }
}
