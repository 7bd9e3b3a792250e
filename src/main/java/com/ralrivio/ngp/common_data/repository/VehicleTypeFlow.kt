/*
 * Re-emits the vehicle types of each settings row, converting the row to domain form first; the
 * receiver's type excludes null rows.
 */
package com.ralrivio.ngp.common_data.repository

import com.ralrivio.ngp.common_data.data_source.local.db.entities.SettingsEntity
import com.ralrivio.ngp.common_data.domain.VehicleType
import com.ralrivio.ngp.common_data.mapper.toDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<SettingsEntity>.toVehicleTypes(): Flow<List<VehicleType>> = map {
    it.toDomain().vehicleTypes
}
