/*
 * Turns map-app entries from the CMS into a list of navigation options for one charging station.
 * The CMS flow is asked for two entries by key. Each list it emits is turned into a list of
 * MapAppItem, tagged with its MapAppType, filled with the station's address and coordinates, and
 * given a native URL built from the entry's template. Entries with any other packageName are
 * dropped.
 */
package com.ralrivio.evcharging_data.repository.evcms

import com.ralrivio.evcharging_data.model.StationUIModel
import com.ralrivio.evcharging_data.model.map.MapAppType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.evcharging_data.cms.getMapApps
import com.ralrivio.evcharging_data.model.map.MapAppItem
import com.ralrivio.evcharging_data.model.map.MapUrlBuilder
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

class EVCMSRepositoryImpl(
    private val cmsRepository: CmsRepository
) : EVCMSRepository {

    /**
     * The flow forwards every emission of the CMS flow, so a new CMS list gives a new item list.
     * If neither key matches, mapNotNull gives an empty list rather than an error. Both the keys
     * passed in and the strings in the when branches must be changed together, or matched entries
     * will silently vanish.
     */
    override fun getMapData(stationUIModel: StationUIModel): Flow<List<MapAppItem>> = flow {
        emitAll(cmsRepository.getMapApps(
            "external-application-google-maps",
            "external-application-waze"
        ).map { cmsItems ->
            cmsItems.mapNotNull { item ->
                when (item.packageName) {
                    "external-application-google-maps" -> {
                        // Blank CMS name or icon fields fall back to built-in defaults. The
                        // station address is used both as the title and to fill the URL template,
                        // and the coordinates are converted with toString before they go into the
                        // template.
                        MapAppItem(
                            name = item.name.ifEmpty { "Google Maps" },
                            packageName = MapAppType.GOOGLE,
                            icon = item.iconUrl.ifEmpty { "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQLJnKemQyAraiKCNL--q-YpECw5xJuC1q07A&usqp=CAU" },
                            order = -1,
                            title = stationUIModel.address,
                            latitude = stationUIModel.latitude,
                            longitude = stationUIModel.longitude,
                            nativeUrl = MapUrlBuilder.build(
                                urlTemplate = item.urlTemplate,
                                lat = stationUIModel.latitude.toString(),
                                lng = stationUIModel.longitude.toString(),
                                address = stationUIModel.address,
                            )
                        )
                    }

                    "external-application-waze" -> {
                        // Same mapping as the branch above; only the default name, type and icon
                        // differ, and both branches set order to -1.
                        MapAppItem(
                            name = item.name.ifEmpty { "Waze" },
                            packageName = MapAppType.WAZE,
                            icon = item.iconUrl.ifEmpty { "https://www.iosappszone.com/wp-content/uploads/2020/04/Waze.png" },
                            order = -1,
                            title = stationUIModel.address,
                            latitude = stationUIModel.latitude,
                            longitude = stationUIModel.longitude,
                            nativeUrl = MapUrlBuilder.build(
                                urlTemplate = item.urlTemplate,
                                lat = stationUIModel.latitude.toString(),
                                lng = stationUIModel.longitude.toString(),
                                address = stationUIModel.address,
                            )
                        )
                    }

                    else -> null
                }
            }
        })
    }
}
