/*
 * Maps a scheduled booking entity to the domain model field for field.
 */
@file:JvmName("ScheduledBookingEntityKt")

package com.ralrivio.taxi_data.local.entities

import com.ralrivio.core.model.taxi.ScheduleBookingDomain
import com.ralrivio.core.model.taxi.annotations.DomainMapper

/**
 * Arguments are positional, so reordering either side could silently swap same-typed string
 * fields.
 */
@DomainMapper
fun ScheduledBookingEntity.toDomain() = ScheduleBookingDomain(
    referenceId,
    status,
    date,
    driverName,
    driverMobile,
    vehicleCompany,
    vehicleNumber,
    vehicleModel,
    vehicleModelDescription,
    pickupReferenceId, pickupLat,pickupLng,pickupAddress,pickupPoint,
    destinationReferenceId, destinationLat, destinationLng, destinationAddress
)
