/*
 * Declares the settings data contract: flows for settings, the street-hail timeout, vehicle types
 * and trip reasons, and suspending calls for config lookups, saving and clearing.
 */
package com.ralrivio.ngp.common_data.repository

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.domain.AccountSupportLinkConfig
import com.ralrivio.ngp.common_data.domain.FeedbackTypesConfig
import com.ralrivio.ngp.common_data.domain.Market
import com.ralrivio.ngp.common_data.domain.SecurityPromptConfig
import com.ralrivio.ngp.common_data.domain.SecurityPromptKey
import com.ralrivio.ngp.common_data.domain.Setting
import com.ralrivio.ngp.common_data.domain.SfGridDimension
import com.ralrivio.ngp.common_data.domain.TripReason
import com.ralrivio.ngp.common_data.domain.VehicleType
import com.ralrivio.ngp.common_data.domain.WACountry
import kotlinx.coroutines.flow.Flow

interface NgpSettingRepository {

    /**
     * The current time comes from the caller as a Long rather than being read inside the contract.
     */
    fun getSetting(forceRefresh: Boolean, currentTime: Long): Flow<Setting>

    suspend fun saveSetting(settings: Setting)

    /**
     * The emitted Int is nullable, so an emission may carry no timeout.
     */
    fun getStreetHailTimeOutInSec(currentTime: Long): Flow<Int?>

    suspend fun getAccountSupportLinkConfig(): AccountSupportLinkConfig

    /**
     * The nullable return means a caller must handle a missing duration.
     */
    suspend fun getAccountSafetyNewBadgeDuration(): Long?

    fun getOldestSetting(currentTime: Long): Flow<Setting?>

    /**
     * Removing any existing setting record in the db entry
     */
    suspend fun clearSetting()

    /**
     * Returns null when there is no config for the key. forceRemote lets the caller ask for a
     * remote fetch.
     */
    suspend fun getSecurityPromptConfigByKey(key: SecurityPromptKey, forceRemote: Boolean): SecurityPromptConfig?

    suspend fun clearDatabase()

    suspend fun getFeedbackTypesConfig(): FeedbackTypesConfig

    fun getListVehicleType(currentTime: Long): Flow<List<VehicleType>>

    /**
     * Unlike the other getters, this one wraps its outcome in Result, so callers must unwrap the
     * grid dimension.
     */
    suspend fun getShopfrontGridConfig(market: Market): Result<SfGridDimension>

    fun getTripReason(): Flow<List<TripReason>>

    suspend fun getWACountries(): List<WACountry>
}
