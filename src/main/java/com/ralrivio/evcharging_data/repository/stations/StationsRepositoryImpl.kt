/*
 * Fronts the charging partner service and the CMS. Latest-session and start/stop charging calls
 * are wrapped in Result values, and stations are paged through a Pager whose factory builds a new
 * StationSource whenever one is needed. Station details run as one flow chain: fetch the response,
 * convert it to a UI model, derive icon keys, look those keys up in the CMS, then write each icon
 * back onto its connector. Failures are emitted as Result.Error rather than thrown to collectors.
 */
package com.ralrivio.evcharging_data.repository.stations

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging_data.model.StationUIModel
import com.ralrivio.evcharging_data.model.login.ChargingBody
import com.ralrivio.evcharging_data.model.login.LatestChargingResponse
import com.ralrivio.evcharging_data.model.stations.Station
import com.ralrivio.evcharging_data.model.stations.StationDetailResponse
import com.ralrivio.evcharging_data.pagingsource.StationSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import timber.log.Timber
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.evcharging_data.cms.getContents
import com.ralrivio.evcharging_data.api.VirtaPartnerService

class StationsRepositoryImpl(
    private val virtaPartnerService: VirtaPartnerService,
    private val ioDispatcher: CoroutineDispatcher,
    private val cmsRepository: CmsRepository
) : StationsRepository {

    /**
     * Any exception from the service call becomes Result.Error, and no Loading value is produced,
     * unlike the charging flows.
     */
    override suspend fun getLatest(): Result<LatestChargingResponse> {
        return try {
            Result.Success(virtaPartnerService.latest())
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Every page, including the first load, holds 20 items starting at key 0, and each new
     * StationSource gets the same coordinates, which may be null.
     */
    override fun getStations(
        latitude: Double?,
        longitude: Double?
    ): Flow<PagingData<Station>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            initialLoadSize = 20
        ),
        initialKey = 0,
        pagingSourceFactory = {
            StationSource(
                virtaPartnerService = virtaPartnerService,
                cmsRepository = cmsRepository,
                latitude = latitude,
                longitude = longitude,
                ioDispatcher = ioDispatcher
            )
        }
    ).flow

    /**
     * Keys are "icon-" plus the lowercased connector type name, so a type named CCS gives
     * "icon-ccs", and connectors of the same type repeat the key.
     */
    override fun getStation(stationId: String): Flow<Result<StationUIModel>> =
        flow<StationDetailResponse> { emit(virtaPartnerService.stationDetail(stationId)) }
            .map { with(StationUIModel) { it.fromDetailResponse() } }
            .map { data ->
                val icons = data.evs.flatMap { ev ->
                    ev.connectorUIModels.map {
                        "icon-${it.type.name.lowercase()}"
                    }
                }.filter { it.isNotEmpty() }
                Timber.d(icons.toString())
                data to icons
            }
            .flatMapLatest { pair ->
                cmsRepository.getContents(pair.second)
                    .map { map ->
                        Timber.d(map.toString())
                        // The CMS map travels with the UI model and the key list, so the next step
                        // has all three.
                        Triple(map, pair.first, pair.second)
                    }
            }
            .flatMapLatest { triple ->
                val map = triple.first
                val data = triple.second
                Timber.d("KeyMapEntry $map")
                data.evs.forEach { ev ->
                    ev.connectorUIModels.forEach { item ->
                        Timber.d("current icon - ${map.getOrDefault("icon-${item.type.name.lowercase()}", "")}")
                        // The connector models are changed in place, and a key missing from the
                        // CMS map leaves an empty icon string.
                        item.icon = map["icon-${item.type.name.lowercase()}"].orEmpty()
                    }
                }
                // Because of flatMapLatest, each new CMS emission replaces the previous inner
                // flow, so the result reflects the latest icon map.
                flowOf<Result<StationUIModel>>(
                    Result.Success(data)
                )
            }
            .catch {
                // This catches failures from the service call, the mapping and the CMS lookup, but
                // not exceptions thrown by the collector.
                emit(Result.Error(it))
            }

    override fun startCharging(
        evseID: String,
        connectorID: String
    ): Flow<Result<Boolean>> =
        flow {
            // Loading is emitted before the request, and success is true only when the status
            // lowercases to "ok", so "OK" counts and a null status gives false.
            emit(Result.Loading)
            try {
                emit(
                    Result.Success(
                        virtaPartnerService.charging(
                            ChargingBody.start(
                                evseId = evseID,
                                connectorId = connectorID,
                            )
                        ).status?.lowercase() == "ok"
                    )
                )
            } catch (e: Exception) {
                // The exception is wrapped, not rethrown, so collectors see Loading and then
                // Error.
                emit(
                    Result.Error(
                        e
                    )
                )
            }
        }

    override fun endCharging(
        evseID: String,
    ): Flow<Result<Boolean>> =
        flow {
            // This follows the same steps as startCharging, but ChargingBody.stop takes only the
            // EVSE id.
            emit(Result.Loading)
            try {
                emit(
                    Result.Success(
                        virtaPartnerService.charging(
                            ChargingBody.stop(
                                evseId = evseID
                            )
                        ).status?.lowercase() == "ok"
                    )
                )
            } catch (e: Exception) {
                emit(
                    Result.Error(
                        e
                    )
                )
            }
        }
}
