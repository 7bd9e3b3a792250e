/*
 * Loads stations page by page from the partner service, using offset-based keys, and fills in each
 * connector's icon from the CMS before handing the page to Paging. load converts the page key into
 * skip = key * loadSize. It then builds one "icon-<lowercased type name>" key per connector and
 * reads the first CMS emission for those keys. Any exception becomes LoadResult.Error.
 * getRefreshKey rebuilds a page key from the page closest to the anchor.
 */
package com.ralrivio.evcharging_data.pagingsource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ralrivio.evcharging_data.model.stations.Station
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.evcharging_data.api.VirtaPartnerService
import com.ralrivio.evcharging_data.cms.getContents
import com.ralrivio.evcharging_data.cms.getIconUrl

class StationSource(
    private val virtaPartnerService: VirtaPartnerService,
    private val cmsRepository: CmsRepository,
    private val latitude: Double?,
    private val longitude: Double?,
    private val ioDispatcher: CoroutineDispatcher
) : PagingSource<Int, Station>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Station> =
        try {
            // A null key on the first load or a refresh with no anchor starts at page 0.
            val nextPage = params.key ?: 0
            val loadSize = params.loadSize

            val stationResponse = virtaPartnerService.fetchStations(
                latitude = latitude,
                longitude = longitude,
                delta = loadSize,
                skip = nextPage * loadSize
            )

            val stations = stationResponse.stations

            val connectorIconResponse = ArrayList<String>()

            stations.forEach {
                it.chargingDataPoints?.map { point ->
                    point.connectors?.map { connector ->
                        val connectorTypeName = connector?.type?.name?.lowercase()
                        // One key per connector, duplicates included; a connector with no type
                        // name produces the key "icon-null".
                        connectorIconResponse.add("icon-${connectorTypeName}")
                    }
                }
            }

            // Icons are resolved and written into the stations before they are returned
            withContext(ioDispatcher) {
                // Only the first emission is used; if the flow completes empty, let is skipped and
                // icons stay as they were.
                cmsRepository.getContents(connectorIconResponse)
                    .firstOrNull()?.let { translations ->
                        Timber.i(translations.toString())
                        // The map results are discarded; the icons reach the returned stations
                        // only through the in-place apply below.
                        stations.map { station ->
                            station.chargingDataPoints?.map { point ->
                                point.connectors?.map { connector ->
                                    Timber.d("connector type icon: icon-${connector?.type?.name?.lowercase()}")
                                    // getIconUrl is called here only to log its result.
                                    Timber.d("values: ${cmsRepository.getIconUrl("icon-${connector?.type?.name?.lowercase()}")}")
                                    connector?.apply {
                                        // The first emission sets icons. Keys with no translation
                                        // get an empty icon.
                                        icon = translations.getOrDefault(
                                            "icon-${connector.type?.name?.lowercase()}",
                                            ""
                                        )
                                    }
                                }
                            }
                        }
                    }
            }

            LoadResult.Page(
                data = stations,
                prevKey = if (nextPage == 0) null else nextPage - 1,
                nextKey = if (stations.size < loadSize) {
                    null
                } else {
                    nextPage + 1
                }
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }

    override fun getRefreshKey(state: PagingState<Int, Station>): Int? {
        // Example: a closest page with prevKey 3 gives refresh key 4; page 0 has no prevKey, so
        // nextKey 1 minus 1 gives 0.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
