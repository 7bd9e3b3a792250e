package com.ralrivio.ngp.car_ride_data.mapper

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.getRootAddressRef
import com.ralrivio.core.ngp.model.getSelectedFirstChildPoint
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.address_data.mapper.toDomain
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.JourneyEntity
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.GetJourneysResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.JourneyResponse
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.use_case.favourite.SaveJourneyUseCase

fun JourneyEntity.toDomain() =
    Journey(
        id = journeyID,
        dispName = dispName,
        order = order,
        pickup = pickup,
        dropoff = dropoff,
    )

/**
 * A null journeys list yields an empty list instead of failing.
 */
fun GetJourneysResponse.toListEntity(): List<JourneyEntity> =
    journeys?.map { it.toDomain().toEntity() } ?: emptyList()

fun Journey.toEntity() =
    JourneyEntity(
        journeyID = id,
        dispName = dispName,
        order = order,
        pickup = pickup,
        dropoff = dropoff,
    )

fun Journey.toParam(): SaveJourneyUseCase.Param = SaveJourneyUseCase.Param(
    id = if (this.id == -1) null else this.id,
    dispName = dispName.orEmpty(),
    pickupAddrRef = pickup.getSelectedFirstChildPoint(),
    dropoffAddrRef = dropoff.getSelectedFirstChildPoint(),
    pickupParentAddrRef = pickup.takeIf { it.childPoints.isNotEmpty() }?.getRootAddressRef() ?: "",
    dropoffParentAddrRef = dropoff.takeIf { it.childPoints.isNotEmpty() }?.getRootAddressRef() ?: ""
)

/**
 * A missing id or order falls back to 0, and a missing pickup or dropoff to a default NgpAddress.
 */
fun JourneyResponse.toDomain() =
    Journey(
        id = id ?: 0,
        dispName = journeyName.orEmpty(),
        order = order ?: 0,
        pickup = pickup?.toDomain() ?: NgpAddress(),
        dropoff = dropoff?.toDomain() ?: NgpAddress()
    )
