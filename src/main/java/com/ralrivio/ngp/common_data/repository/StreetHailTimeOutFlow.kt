package com.ralrivio.ngp.common_data.repository

import com.ralrivio.ngp.common_data.data_source.local.db.entities.SettingsEntity
import com.ralrivio.ngp.common_data.mapper.toDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Re-emits the street hail timeout whenever the settings row emits, null while no row is stored.
 */
internal fun Flow<SettingsEntity?>.toStreetHailTimeOutInSec(): Flow<Int?> = map {
    it?.toDomain()?.streetHailTimeout
}
