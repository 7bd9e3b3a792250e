/*
 * Backs a map screen where the user picks a pickup or one of two destinations by moving the
 * camera. fetchAddressByLatLng debounces each camera stop for 400 ms, then asks
 * GetNearestLocationUseCase for nearby addresses and boundary polygons. It publishes the shown
 * address, all candidates and a flat list of child points in addressByLatLngState, and the rings
 * in polygonRings. designation picks the slot each selection writes. Picking a child point sets
 * snappingToChild, so the fetch from the following camera move is skipped until
 * onCameraMoveFinish. Initial addresses outrank chosen ones until checkInitialAddress moves them
 * across.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import com.ralrivio.core.ngp.model.MatchedPolygon
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.NgpAddressChildPoint
import com.ralrivio.core.ngp.model.getRootAddress
import com.google.android.gms.maps.model.LatLng
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.FeatureType
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.ngp.model.asAirportPickup
import com.ralrivio.core.ngp.model.asChildSelected
import com.ralrivio.core.ngp.model.equalsWith
import com.ralrivio.core.ngp.model.getAddressDetailsCompat
import com.ralrivio.core.ngp.model.getSelectedChild
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.google.maps.android.SphericalUtil
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.utils.MarkerCompass
import com.ralrivio.ngp.address_data.use_case.GetNearestLocationUseCase
import com.ralrivio.ngp.car_ride_ui.airportride.AirportRideShareDelegate
import com.ralrivio.ngp.car_ride_ui.selectaddressfrommap.message.SelectAddressMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Keeps each ring's point order. One polygon can yield several rings, and
 * isLocationOutsideBoundary tests each ring on its own.
 */
internal fun MatchedPolygon.toLatLngRings(): List<List<LatLng>> =
    polygonRings.map { ring -> ring.map { LatLng(it.latitude, it.longitude) } }

/**
 * Builds an [NgpAddressChildPoint] from the root address of this address.
 * The name falls back to the address, then to "Location"; missing coordinates become 0.0.
 */
fun NgpAddress.asRootAddressChildPoint(): NgpAddressChildPoint {
    val source = getRootAddress()
    return NgpAddressChildPoint(
        source.name ?: source.address ?: "Location",
        source.addrLat?.toDouble() ?: 0.0,
        source.addrLng?.toDouble() ?: 0.0,
        source.addrRef ?: "",
        source.geoDistance,
        null,
        source.locationState,
        false,
    )
}

/**
 * The delegated interfaces let callers use the injected delegates' members directly on this
 * ViewModel; it also receives compass headings as a MarkerCompassListener.
 */
class SelectAddressFromMapViewModel(
    private val getNearestLocationUseCase: GetNearestLocationUseCase,
    private val airportRestrictionDelegate: AirportRestrictionDelegate,
    private val configRepository: ConfigDataContract.Repository,
    locationProvider: LocalLocationProvider,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val appConfigDelegate: AppConfigDelegate,
    private val locationCacheDelegate: LocationCacheDelegate,
    private val airportRideShareDelegate: AirportRideShareDelegate,
) :
    BaseViewModel<ConfirmLocationState, Unit>(), AirportRestrictionDelegate by airportRestrictionDelegate,
    MarkerCompass.MarkerCompassListener, AppConfigDelegate by appConfigDelegate, LocationCacheDelegate by locationCacheDelegate, AirportRideShareDelegate by airportRideShareDelegate {
    override fun initState(): ConfirmLocationState {
        return ConfirmLocationState()
    }

    /**
     * Only this class writes it. It carries the shown address, every candidate parent, the
     * flattened child points and the loading and error flags.
     */
    private val _addressByLatLngState: MutableStateFlow<AddressByLatLngState> =
        MutableStateFlow(AddressByLatLngState())

    val addressByLatLngState: StateFlow<AddressByLatLngState>
        get() = _addressByLatLngState

    /**
     * The caller sets these before fetching. While one is non-null it hides the matching chosen
     * address in the selected getters.
     */
    var initialPickupAddress: NgpAddress? = null
    var initialFirstDestinationAddress: NgpAddress? = null
    var initialSecondDestinationAddress: NgpAddress? = null
    var driverNotes: String? = null

    /**
     * These are written by fetch results and user selections, always into the slot named by
     * designation.
     */
    private var chosenPickupAddress: NgpAddress? = null
    private var chosenFirstDestinationAddress: NgpAddress? = null
    private var chosenSecondDestinationAddress: NgpAddress? = null

    /**
     * The pending debounced lookup; each new call cancels it, so only the last camera position in
     * a 400 ms window reaches the use case.
     */
    private var fetchAddressByLatLngDebounceJob: Job? = null

    /**
     * The initial value comes first, so a preset address stays shown until checkInitialAddress
     * clears it.
     */
    val selectedPickupAddress: NgpAddress?
        get() = initialPickupAddress ?: chosenPickupAddress

    val selectedFirstDestinationAddress: NgpAddress?
        get() = initialFirstDestinationAddress ?: chosenFirstDestinationAddress

    val selectedSecondDestinationAddress: NgpAddress?
        get() = initialSecondDestinationAddress ?: chosenSecondDestinationAddress

    /**
     * The map camera's bearing in degrees, set by the caller and read by onCompassChange.
     */
    var cameraPositionBearing: Float = 0f

    private var getRotation: Float = 0f

    private val _markerRotation = MutableStateFlow(0f)
    val markerRotation: StateFlow<Float> = _markerRotation.asStateFlow()

    /**
     * True from a programmatic child selection until onCameraMoveFinish. While true,
     * fetchAddressByLatLng returns without a lookup.
     */
    private var snappingToChild: Boolean = false

    /**
     * 1: Pickup
     * 2: First Destination
     * 3: Second Destination
     */
    var designation: Int = -1

    val currentLocationFromGMS = locationProvider.location

    /**
     * Uses the device location once it is known, otherwise fixed fallback coordinates.
     */
    val latLng
        get() = currentLocationFromGMS.value?.let {
            defaultLatLng(it.latitude, it.longitude)
        } ?: run {
            defaultLatLng()
        }

    /**
     * Marks the address as an airport pickup, selects its child at localChildIndex, and stores it
     * in the slot for designation. It updates only the shown address; allAddresses and
     * combinedChildPoints stay as they were.
     */
    fun setSelected(parentAddress: NgpAddress, localChildIndex: Int) {
        val newSelectedAddress = parentAddress.asAirportPickup().asChildSelected(localChildIndex)

        when (designation) {
            1 -> chosenPickupAddress = newSelectedAddress
            2 -> chosenFirstDestinationAddress = newSelectedAddress
            3 -> chosenSecondDestinationAddress = newSelectedAddress
        }

        // Set before the state update, so the camera move the UI makes in response does not start
        // a new lookup.
        snappingToChild = true

        _addressByLatLngState.update { it.copy(address = newSelectedAddress) }
    }


    val driverNotesPattern: String
        get() = configRepository.driverNotesPattern

    /**
     * position indexes combinedChildPoints. The parent is found by the point it owns: a parent
     * with details must list the point, and a parent without details must match its root child
     * point. An out-of-range position or an owner that can't be found returns without change.
     */
    fun setSelected(position: Int) {
        val targetPoint =
            addressByLatLngState.value.combinedChildPoints.getOrNull(position) ?: return

        val parentAddress =
            addressByLatLngState.value.allAddresses.firstOrNull { parent ->
                val details = parent.getAddressDetailsCompat()

                if (details.isNotEmpty()) {
                    targetPoint in details
                } else {
                    parent.asRootAddressChildPoint() == targetPoint
                }
            } ?: return

        // The pickup slot is always written. The destination slots are written only when that slot
        // already has a selected address.
        when (designation) {
            1 -> {
                snappingToChild = true

                chosenPickupAddress = parentAddress.asChildSelected(
                    parentAddress.getAddressDetailsCompat().indexOf(targetPoint)
                )

                _addressByLatLngState.update { it.copy(address = selectedPickupAddress) }
            }

            2 -> {
                selectedFirstDestinationAddress?.let {
                    chosenFirstDestinationAddress =
                        parentAddress.asChildSelected(
                            parentAddress.getAddressDetailsCompat().indexOf(targetPoint)
                        )

                    snappingToChild = true
                    _addressByLatLngState.update { it.copy(address = selectedFirstDestinationAddress) }
                }
            }

            3 -> {
                selectedSecondDestinationAddress?.let {
                    chosenSecondDestinationAddress =
                        parentAddress.asChildSelected(
                            parentAddress.getAddressDetailsCompat().indexOf(targetPoint)
                        )
                    snappingToChild = true
                    _addressByLatLngState.update { it.copy(address = selectedSecondDestinationAddress) }
                }
            }
        }
    }

    /**
     * Each missing coordinate falls back on its own, so a null latitude with a given longitude
     * keeps that longitude.
     */
    private fun defaultLatLng(latitude: Double? = null, longitude: Double? = null): LatLng {
        return LatLng(latitude ?: 1.3521, longitude ?: 103.8198)
    }

    private val _polygonRings = MutableStateFlow<List<List<LatLng>>>(emptyList())
    val polygonRings: StateFlow<List<List<LatLng>>> = _polygonRings.asStateFlow()

    /**
     * Even-odd ray casting along increasing longitude. Example: for the square
     * (0,0),(0,2),(2,2),(2,0) as (lat,lng) and the point (1,1), only the edge from (0,2) to (2,2)
     * crosses east of it, at longitude 2, so the count is 1 and the point is inside.
     */
    private fun isPointInPolygon(point: LatLng, polygon: List<LatLng>): Boolean {
        if (polygon.size < 3) return false

        var crossingCount = 0
        var previousPoint = polygon.size - 1

        for (currentPoint in polygon.indices) {
            val x1 = polygon[currentPoint].longitude
            val y1 = polygon[currentPoint].latitude
            val x2 = polygon[previousPoint].longitude
            val y2 = polygon[previousPoint].latitude

            // The strict > makes a vertex that lies exactly on the point's latitude count for only
            // one of its two edges. The test also guarantees y1 != y2, so the division below never
            // divides by zero.
            if ((y1 > point.latitude) != (y2 > point.latitude)) {
                val intersectX = (x2 - x1) * (point.latitude - y1) / (y2 - y1) + x1
                if (point.longitude < intersectX) crossingCount++
            }

            previousPoint = currentPoint
        }

        return crossingCount % 2 != 0
    }

    /**
     * Returns true when the location is null or lies inside none of the boundary rings.
     */
    fun isLocationOutsideBoundary(location: LatLng?): Boolean {
        if (location == null) return true

        val rings: List<List<LatLng>> = _polygonRings.value
        // The list is empty before the first successful lookup and after a failed one, so every
        // location counts as outside then.
        if (rings.isEmpty()) return true

        // A ring with fewer than three points never contains the location.
        return rings.none { ring ->
            ring.isNotEmpty() && isPointInPolygon(location, ring)
        }
    }

    /**
     * Called only with a successful result and uses its first address as the candidate.
     */
    private fun updateViewState(addressList: List<NgpAddress>) {
        var address: NgpAddress =
            addressList.first().asAirportPickup()

        val existingAddress = addressByLatLngState.value.address

        // On the first successful fetch only, an address already shown, such as one set by
        // checkInitialAddress, wins over the fetched one.
        if (!viewState.value.isInitializationFetched) {
            updateState { copy(isInitializationFetched = true) }

            address = existingAddress?.let {
                existingAddress
            } ?: kotlin.run {
                address
            }
        }
        // Keep the previously selected child point when the same address comes back
        if (existingAddress.equalsWith(address)) {
            // If the fetched address equals the shown one, the child with the same non-empty
            // addressRef stays selected. When none matches, -1 is coerced to 0, so the first child
            // is selected.
            val selectedChildAddressRef = existingAddress?.getSelectedChild()

            val matchedIndex = address.getAddressDetailsCompat().indexOfFirst {
                it.addressRef.isNotEmpty() &&
                        it.addressRef == selectedChildAddressRef?.addressRef
            }

            address = address.asChildSelected(matchedIndex.coerceAtLeast(0))
        }

        when (designation) {
            1 -> chosenPickupAddress = address
            2 -> chosenFirstDestinationAddress = address
            3 -> chosenSecondDestinationAddress = address
        }

        // Order is parent order, then child order, with one root point for each parent that has no
        // details. setSelected(position) indexes this list.
        val combinedChildPoints = mutableListOf<NgpAddressChildPoint>()
        addressList.forEach { parent ->
            // update to get the child point inside the address_details
            val allPoints = parent.getAddressDetailsCompat()
                .ifEmpty {
                    listOf(parent.asRootAddressChildPoint())
                }
            combinedChildPoints.addAll(allPoints)
        }

        _addressByLatLngState.update {
            it.copy(
                address = address,
                allAddresses = addressList,
                combinedChildPoints = combinedChildPoints
            )
        }
    }

    /**
     * Moves the initial address for the current slot into its chosen field and clears the initial
     * one, so later choices show through the getters. Returns true only when something was moved.
     */
    fun checkInitialAddress(): Boolean {
        when (designation) {
            1 -> {
                initialPickupAddress?.let {
                    chosenPickupAddress = it

                    initialPickupAddress = null

                    _addressByLatLngState.update { it.copy(address = selectedPickupAddress) }
                    return true
                }
            }

            2 -> {
                initialFirstDestinationAddress?.let {
                    chosenFirstDestinationAddress = it

                    initialFirstDestinationAddress = null

                    _addressByLatLngState.update { it.copy(address = selectedFirstDestinationAddress) }
                    return true
                }
            }

            3 -> {
                initialSecondDestinationAddress?.let {
                    chosenSecondDestinationAddress = it

                    initialSecondDestinationAddress = null

                    _addressByLatLngState.update { it.copy(address = selectedSecondDestinationAddress) }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Does nothing when the slot already has a preset address, when designation is not 1 to 3, or
     * when no device location is known.
     */
    fun fetchCurrentLocationIfNoInitialAddress() {
        when {
            designation == 1 && initialPickupAddress == null ||
                    designation == 2 && initialFirstDestinationAddress == null ||
                    designation == 3 && initialSecondDestinationAddress == null -> {

                currentLocationFromGMS.value?.let { location ->
                    fetchAddressByLatLng(location.latitude, location.longitude)
                }
            }
        }
    }

    /**
     * Lets the UI clear an error after showing it, so the same error is not shown again.
     */
    fun consumedAddressByLatLngError() {
        _addressByLatLngState.update {
            it.copy(error = null)
        }
    }

    fun fetchAddressByLatLng(lat: Double, lng: Double) {

        _addressByLatLngState.update { it.copy(loading = true) }
        // Moves any preset address into the chosen slot before the lookup. The boolean result is
        // not needed here.
        checkInitialAddress()

        // Skip the lookup while the camera is snapping to a child point
        if (snappingToChild) {
            _addressByLatLngState.update { it.copy(loading = false) }
            return
        }

        // Cancelling during delay stops the old job before it calls the use case. The new job
        // resets the loading flags at its end.
        if (fetchAddressByLatLngDebounceJob != null && fetchAddressByLatLngDebounceJob?.isCompleted == false) {
            fetchAddressByLatLngDebounceJob?.cancel()
        }

        updateState { copy(isLocationFetching = true) }

        fetchAddressByLatLngDebounceJob = viewModelScope.launch {
            // Example: calls at 0 ms and 300 ms cancel the first, so only the second queries, at
            // 700 ms.
            delay(400)
            val params =
                GetNearestLocationUseCase.Params(
                    lat = lat,
                    lng = lng,
                    boundaryTypes = listOf("address_group")
                )

            when (val result = getNearestLocationUseCase.invoke(params)) {
                is Result.Success -> {
                    updateViewState(result.data.address)

                    val extractedRings = result.data.polygons.flatMap { it.toLatLngRings() }

                    _polygonRings.value = extractedRings
                }

                else -> {
                    // Any result other than Success clears the address, candidates and rings, but
                    // leaves error untouched.
                    clearSelected()
                }
            }

            // Runs after both branches, so both flags drop whether the lookup succeeded or failed.
            _addressByLatLngState.update { it.copy(loading = false) }
            updateState { copy(isLocationFetching = false) }
        }
    }

    fun getSelectedAddressMessage(): SelectAddressMessage =
        SelectAddressMessage(
            pickup = selectedPickupAddress,
            firstDestination = selectedFirstDestinationAddress,
            secondDestination = selectedSecondDestinationAddress,
            driveNotes = driverNotes,
            shouldShowPickupConfirmation = designation != 1
        )

    private fun clearSelected() {
        _addressByLatLngState.update {
            it.copy(
                address = null,
                allAddresses = emptyList(),
                combinedChildPoints = emptyList()
            )
        }
        _polygonRings.value = emptyList()
    }

    fun increaseSnapCount() {
        updateState {
            copy(
                snapCount = snapCount + 1
            )
        }
    }

    /**
     * The UI calls this when the camera settles; the camera stop that follows starts a normal
     * lookup again.
     */
    fun onCameraMoveFinish() {
        snappingToChild = false
    }

    fun snapPUDOEnabled(): Boolean {
        return configRepository.isSnapPudoEnabled()
    }

    /**
     * Runs on the computation dispatcher. Example: degree 30 with bearing 90 gives 30 + 270 = 300;
     * degree 100 with bearing 10 gives 450, which wraps to 90.
     */
    override fun onCompassChange(degree: Float) {
        viewModelScope.launch(dispatcherProvider.computation) {
            var rotation = degree + abs(360 - cameraPositionBearing)
            if (rotation > 360) rotation -= 360
            getRotation = rotation
            _markerRotation.update { rotation }
        }
    }

    /**
     * Checks every child of every candidate, with a root point standing in for a parent without
     * details. Distances are spherical, in meters. localChildIndex is the index within its own
     * parent.
     */
    fun findNearestChildPoint(target: LatLng): SnapResult? {
        val parentCandidates = _addressByLatLngState.value.allAddresses
        if (parentCandidates.isEmpty()) return null

        var bestResult: SnapResult? = null

        for (parent in parentCandidates) {
            val childPoints = parent.getAddressDetailsCompat()
                .ifEmpty {
                    listOf(parent.asRootAddressChildPoint())
                }

            for ((index, child) in childPoints.withIndex()) {

                val distance = SphericalUtil.computeDistanceBetween(
                    target,
                    LatLng(child.addressLat, child.addressLng)
                )

                // The strict < keeps the first point found when two are equally close.
                if (bestResult == null || distance < bestResult.distance) {
                    bestResult = SnapResult(parent, index, child, distance)
                }
            }
        }

        return bestResult
    }

    /**
     * Searches only the shown address's childPoints, with no root fallback. minByOrNull keeps the
     * first of equal distances.
     */
    fun findNearestChildPointInSelectedAddress(target: LatLng): SnapResult? {
        val selectedParent = _addressByLatLngState.value.address ?: return null
        val childPoints = selectedParent.childPoints

        if (childPoints.isEmpty()) return null

        return childPoints
            .mapIndexed { index, child ->
                SnapResult(
                    parentAddress = selectedParent,
                    localChildIndex = index,
                    childPoint = child,
                    distance = SphericalUtil.computeDistanceBetween(
                        target, LatLng(child.addressLat, child.addressLng)
                    )
                )
            }
            .minByOrNull { it.distance }
    }

    override fun setCurrentFeatureMode(featureType: FeatureType) {
        // Passes the call explicitly to the injected LocationCacheDelegate.
        locationCacheDelegate.setCurrentFeatureMode(featureType)
    }
    /**
     * Update the selected child point selection in reactive state
     */
    fun setSelectedInternalChildPoint(index: Int) {
        // index is local to the selected address's child list, as in SnapResult.localChildIndex.
        // Like setSelected, it sets snappingToChild so the camera move that follows does not start
        // a new lookup.
        when (designation) {
            1 -> {
                snappingToChild = true
                chosenPickupAddress = selectedPickupAddress?.asChildSelected(index)
                _addressByLatLngState.update { it.copy(address = selectedPickupAddress) }
            }

            2 -> {
                selectedFirstDestinationAddress?.let {
                    chosenFirstDestinationAddress =
                        it.asChildSelected(index)

                    snappingToChild = true
                    _addressByLatLngState.update {
                        it.copy(address = selectedFirstDestinationAddress)
                    }
                }
            }

            3 -> {
                selectedSecondDestinationAddress?.let {
                    chosenSecondDestinationAddress =
                        it.asChildSelected(index)

                    snappingToChild = true
                    _addressByLatLngState.update {
                        it.copy(address = selectedSecondDestinationAddress)
                    }
                }
            }
        }
    }

    companion object {
        const val SELECT_ADDRESS_TAG = "SelectAddressFromMap"
    }
}
