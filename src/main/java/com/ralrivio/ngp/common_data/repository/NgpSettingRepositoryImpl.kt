/*
 * Gives the app its settings through a single stored row in the settings table, plus several
 * values fetched directly from the common settings service. The flow-returning getters first check
 * expiry with isSettingExpired, which combines the time saved in commonPrefs with a completeness
 * check on the stored row. When a refresh is needed, they call getSettingFromRemoteThenSaveToDb,
 * which replaces the row, and only then emit from the DAO's observable query. Security prompt
 * configs are kept in their own table and refilled when it is empty or when the caller asks. The
 * badge duration is held in memory behind a mutex.
 */
package com.ralrivio.ngp.common_data.repository

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.datetime.DateTimeUtils
import com.ralrivio.core.util.datetime.DateUtils
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.data_source.local.db.CommonDb
import com.ralrivio.ngp.common_data.data_source.local.db.dao.SecurityPromptConfigsDao
import com.ralrivio.ngp.common_data.data_source.local.db.dao.SettingsDao
import com.ralrivio.ngp.common_data.data_source.local.prefs.CommonPrefs
import com.ralrivio.ngp.common_data.data_source.remote.response.toAccountSupportLinkConfig
import com.ralrivio.ngp.common_data.data_source.remote.response.toFeedbackTypesListResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.toSecurityPromptConfigList
import com.ralrivio.ngp.common_data.data_source.remote.response.toSfGridMap
import com.ralrivio.ngp.common_data.data_source.remote.response.toWACountryResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.PaxSettingResponse
import com.ralrivio.ngp.common_data.data_source.remote.service.CommonSettingService
import com.ralrivio.ngp.common_data.data_source.remote.service.NewSettingService
import com.ralrivio.ngp.common_data.data_source.remote.service.PaxSettingService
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
import com.ralrivio.ngp.common_data.mapper.toDomain
import com.ralrivio.ngp.common_data.mapper.toDomainList
import com.ralrivio.ngp.common_data.mapper.toEntity
import com.ralrivio.ngp.common_data.mapper.toEntityList
import com.ralrivio.ngp.common_data.mapper.toWACountries
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

class NgpSettingRepositoryImpl(
    private val paxSettingService: PaxSettingService,
    private val commonSettingService: CommonSettingService,
    private val remoteConfigDataSource: ConfigDataContract.DataSource,
    private val prefs: Prefs,
    internal val dao: SettingsDao,
    private val securityPromptConfigsDao: SecurityPromptConfigsDao,
    private val commonDb: CommonDb,
    private val commonPrefs: CommonPrefs,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val newSettingService: NewSettingService
) : NgpSettingRepository {
    /**
     * Volatile so that the lock-free read at the start of getAccountSafetyNewBadgeDuration sees a
     * value stored by a coroutine on another thread.
     */
    @Volatile
    private var cachedAccountSafetyNewBadgeDurationMs: Long? = null
    private val accountSafetyNewBadgeDurationMutex = Mutex()

    private suspend fun fetchAccountSafetyNewBadgeDuration(): Long? =
        withContext(coroutineDispatcher) {
            // Only the first entry's value is used. A missing entry or a non-numeric value gives
            // null.
            commonSettingService.getAccountSafetyLabelDuration().data
                .firstOrNull()
                ?.value
                ?.toLongOrNull()
        }

    private suspend fun fetchSecurityPromptConfigs(): List<SecurityPromptConfig> {
        return withContext(coroutineDispatcher) {
            commonSettingService.getAccountSecurityPromptConfigs()
                .toSecurityPromptConfigList()
                .toDomainList()
        }
    }

    /**
     * Clears and saves the row only after a response has arrived, so a failed call leaves the
     * previous row in place. Any exception is printed and rethrown to the collecting flow.
     */
    internal suspend fun getSettingFromRemoteThenSaveToDb(withTime: Long): PaxSettingResponse {
        return try {
            // The remote config flag chooses the endpoint. Both responses are handled the same way
            // afterwards.
            val response = if (remoteConfigDataSource.isCancellationFeatureEnabled) {
                newSettingService.getAppSettings()
            } else {
                paxSettingService.getAppSettings()
            }

            Timber.tag("DebugSettings").d("response from settings API $response")

            clearSetting()

            // A non-negative result from saveSetting counts as success. Only then are the
            // analytics property and the refresh time updated, so a failed save leaves the old
            // timestamp and the next check refreshes again.
            val isSuccess =
                dao.saveSetting(response.toDomain().toEntity()) >= 0
            if (isSuccess) {
                sendAnalytics()
                commonPrefs.lastUpdatedSettingsTime = withTime
            }
            // The legal URLs are written to prefs whether or not the database save succeeded.
            prefs.privacyPolicyUrl = response.privacyPolicyUrl
            prefs.termsAndConditionsUrl = response.termsOfServiceUrl
            response
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw ex
        }
    }

    // The cache counts only when the legal links and the first fare group icon are present.
    private suspend fun hasSettingsCache(): Boolean {
        return withContext(coroutineDispatcher) {
            val settings = dao.getSetting().firstOrNull()
            // The fare-group chain gives null when fareStructure, its first entry, groups or
            // groupIcon is missing, and null is not equal to true, so the row counts as
            // incomplete.
            settings != null && settings.termsOfServiceUrl.isNotNullOrEmpty() && settings.zigBizPolicyUrl.isNotNullOrEmpty() && settings.fareStructure?.firstOrNull()?.groups?.firstOrNull()?.groupIcon?.isNotBlank() == true
        }
    }

    /**
     * Returns the negation of DateTimeUtils.isStillFresh, measured against the remote-config
     * expiry in seconds. The log line prints the freshness flag under the expiry label.
     */
    private fun isSettingsExpired(dateTime: Long): Boolean {
        val stillFresh = DateTimeUtils.isStillFresh(
            dateTime,
            remoteConfigDataSource.settingsExpiryInSeconds
        )

        Timber.tag("DebugSettings")
            .d("isSettingsExpired returned : $stillFresh cause dateTime: $dateTime and SettingsExpiryInSeconds was ${remoteConfigDataSource.settingsExpiryInSeconds}")

        return stillFresh.not()
    }

    private fun sendAnalytics() {
        // The version property is a timestamp formatted as yyyyMMddHHmm by
        // getCurrentSGTTimestampString, recorded at the moment of a successful save.
        val version = DateUtils.getCurrentSGTTimestampString("yyyyMMddHHmm")
        firebaseAnalytics.setUserProperty("settings_version", version)
    }

    override suspend fun clearDatabase() {
        withContext(coroutineDispatcher) {
            // Empties every table in CommonDb, including the settings and security prompt config
            // tables.
            commonDb.clearAllTables()
        }
    }

    override suspend fun clearSetting() {
        withContext(coroutineDispatcher) {
            dao.clearSettings()
        }
    }

    /**
     * A null result is not cached, so callers keep fetching until the service returns a numeric
     * value.
     */
    override suspend fun getAccountSafetyNewBadgeDuration(): Long? {
        cachedAccountSafetyNewBadgeDurationMs?.let { return it }

        // Check again under the lock so that only one caller fetches the value.
        return accountSafetyNewBadgeDurationMutex.withLock {
            // A coroutine that waited on the lock finds the value stored by the one before it and
            // returns without a network call.
            cachedAccountSafetyNewBadgeDurationMs?.let { return@withLock it }

            val value = fetchAccountSafetyNewBadgeDuration()
            cachedAccountSafetyNewBadgeDurationMs = value
            value
        }
    }

    override suspend fun getAccountSupportLinkConfig(): AccountSupportLinkConfig {
        return withContext(coroutineDispatcher) {
            commonSettingService.getAccountSupportLinkConfig().toAccountSupportLinkConfig()
        }
    }

    override suspend fun getFeedbackTypesConfig(): FeedbackTypesConfig {
        return withContext(coroutineDispatcher) {
            commonSettingService.getFeedbackTypesConfig().toFeedbackTypesListResponse().toDomain()
        }
    }

    override fun getListVehicleType(currentTime: Long): Flow<List<VehicleType>> {
        fun factory(): Flow<List<VehicleType>> = flow {

            // The flow is cold, so each new collection checks expiry again and may refresh before
            // emitting.
            if (isSettingExpired()) {
                getSettingFromRemoteThenSaveToDb(withTime = currentTime)
            }

            // Row changes made after the first emission are also delivered, because the DAO flow
            // keeps observing.
            emitAll(dao.getSetting().filterNotNull().map { it.toDomain().vehicleTypes })
        }

        return factory().flowOn(coroutineDispatcher)
    }

    /**
     * Reads the stored row once with no expiry check or refresh, and emits null when there is no
     * row.
     */
    override fun getOldestSetting(currentTime: Long): Flow<Setting?> {
        fun factory(): Flow<Setting?> = flow {
            val settingEntity = dao.getSetting().first()
            emit(settingEntity?.toDomain())
        }

        return factory().flowOn(coroutineDispatcher)
    }

    override suspend fun getSecurityPromptConfigByKey(
        key: SecurityPromptKey,
        forceRemote: Boolean
    ): SecurityPromptConfig? {
        // The table is read before the check, so an empty table always triggers a fetch even when
        // forceRemote is false.
        val cachedConfigs = securityPromptConfigsDao.getAllConfigs()
        if (forceRemote || cachedConfigs.isEmpty()) {
            val configs = fetchSecurityPromptConfigs()
            // The fetched list replaces the whole table. The key lookup below then reads the new
            // contents and gives null if no entry matches.
            securityPromptConfigsDao.replaceAllConfigs(configs.toEntityList())
            Timber.tag("AccountSafetyTag").i("SecurityPromptConfigs refreshed: $configs")
        }

        return securityPromptConfigsDao.getConfigByKey(key)?.toDomain()
    }

    override fun getSetting(forceRefresh: Boolean, currentTime: Long): Flow<Setting> {
        fun factory(): Flow<Setting> = flow {
            // forceRefresh bypasses the expiry check. The refresh time becomes currentTime, not
            // the time the response arrived.
            if (forceRefresh || isSettingExpired()) {
                getSettingFromRemoteThenSaveToDb(withTime = currentTime)
            }

            // Another caller's refresh may have cleared the row and not yet saved it again: wait for the row.
            emitAll(dao.getSetting().filterNotNull().map { it.toDomain() })
        }
        return factory().flowOn(coroutineDispatcher)
    }

    override suspend fun getShopfrontGridConfig(market: Market): Result<SfGridDimension> {
        return withContext(coroutineDispatcher) {
            try {
                // Maps the market to its key in the service's grid map. For example, Market.MY
                // looks up "MY".
                val marketKey = when (market) {
                    Market.SG -> MARKET_SGP
                    Market.MY -> MARKET_MYR
                    Market.DEFAULT -> MARKET_DEFAULT
                }
                val gridMap = commonSettingService.getShopfrontGridConfig()
                    .toSfGridMap()
                // Falls back to the "default" entry when the market has no entry. For example, if
                // "MY" is absent and "default" has width "5" and height "3", the result is 5
                // columns and 3 rows.
                val gridConfig = gridMap[marketKey]
                    ?: gridMap[MARKET_DEFAULT]
                // Missing entries or non-numeric width or height strings fall back to 4 columns
                // and 2 rows, so the result is an error only when the call or mapping throws.
                Result.Success(
                    SfGridDimension(
                        columns = gridConfig?.width?.toIntOrNull() ?: 4,
                        rows = gridConfig?.height?.toIntOrNull() ?: 2,
                    )
                )
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine still stops, while every other failure
                // becomes Result.Error.
                if (e is CancellationException) throw e
                Result.Error(e)
            }
        }
    }

    override fun getStreetHailTimeOutInSec(currentTime: Long): Flow<Int?> {
        fun factory(): Flow<Int?> = flow {
            if (isSettingExpired()) {
                getSettingFromRemoteThenSaveToDb(withTime = currentTime)
            }

            // Unlike the other getters, the raw DAO flow is passed without filterNotNull, so
            // nullable rows reach toStreetHailTimeOutInSec.
            emitAll(dao.getSetting().toStreetHailTimeOutInSec())
        }
        return factory().flowOn(coroutineDispatcher)
    }

    override fun getTripReason(): Flow<List<TripReason>> {
        fun factory(): Flow<List<TripReason>> = flow {
            if (isSettingExpired()) {
                // There is no time parameter here, so the refresh is stamped with the system
                // clock.
                getSettingFromRemoteThenSaveToDb(withTime = System.currentTimeMillis())
            }

            emitAll(dao.getSetting().filterNotNull().map { it.toDomain().tripReasons })
        }
        return factory().flowOn(coroutineDispatcher)
    }

    override suspend fun getWACountries(): List<WACountry> {
        return withContext(coroutineDispatcher) {
            // Each call goes to the service. Nothing is stored locally.
            commonSettingService.getWACountries().toWACountryResponse().toWACountries()
        }
    }

    /**
     * True when the refresh time is stale or the stored setting lacks the required links or icon.
     * As a side effect, it records the staleness alone in commonPrefs.isSettingExpired.
     */
    suspend fun isSettingExpired(): Boolean {
        val hasSettings = hasSettingsCache()
        Timber.tag("DebugSettings").d("hasSettingsCache : $hasSettings")
        // For example, a fresh timestamp with a row missing its group icon stores false in
        // commonPrefs but still returns true, so a refresh happens.
        val settingsExpired = isSettingsExpired(dateTime = commonPrefs.lastUpdatedSettingsTime)
        commonPrefs.isSettingExpired = settingsExpired
        val result = settingsExpired || hasSettings.not()
        Timber.tag("DebugSettings").d("isSettingExpired returned : $result")
        return result
    }

    /**
     * Clears the row before inserting, as the remote refresh does. Collectors of getSetting skip
     * the empty moment because of filterNotNull.
     */
    override suspend fun saveSetting(settings: Setting) {
        withContext(coroutineDispatcher) {
            clearSetting()
            dao.saveSetting(settings.toEntity())
        }
    }

    /**
     * Keys used in the map returned by the shopfront grid service.
     */
    companion object {
        private const val MARKET_DEFAULT = "default"
        private const val MARKET_MYR = "MY"
        private const val MARKET_SGP = "SG"
    }
}
