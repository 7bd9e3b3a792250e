/*
 * Holds the station data shown in the UI. Three companion extension functions build it from
 * different backend shapes. Each builder replaces null source fields with empty strings, 0.0 or
 * empty lists, so the non-null properties are always set. The class is Serializable and annotated
 * for a generated Moshi adapter.
 */
package com.ralrivio.evcharging_data.model

import com.ralrivio.evcharging_data.model.login.LatestChargingResponse
import com.ralrivio.evcharging_data.model.stations.ConnectorType
import com.ralrivio.evcharging_data.model.stations.Station
import com.ralrivio.evcharging_data.model.stations.StationDetailResponse
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class StationUIModel(
    val id: String,
    val name: String,
    val provider: String,
    val latitude: Double,
    val longitude: Double,
    val address: String,
    val openHours: String? = null,
    val tandCLink: String? = null,
    val pictures: List<CarouselItem> = emptyList(),
    val evs: List<ChargingPointUIData> = emptyList(),
    val description: String? = null,
): Serializable {
    companion object {
        /**
         * Builds a model with one charging point from a charging session. The single connector
         * gets a fixed type, power, description and status rather than values from the response.
         */
        fun LatestChargingResponse.fromLatestResponse(): StationUIModel {
            return StationUIModel(
                id = this.stationId.toString(),
                name = this.stationName ?: "",
                provider = this.provider ?: "",
                latitude = this.station?.location?.coordinates?.lat?.toDoubleOrNull() ?: 0.0,
                longitude = this.station?.location?.coordinates?.lng?.toDoubleOrNull() ?: 0.0,
                address = this.station?.address ?: "",
                openHours = "",
                pictures = emptyList(),
                evs = arrayListOf(
                    ChargingPointUIData(
                        id = this.evseId ?: 0,
                        "",
                        isAvailable = this.inProgress ?: false == false,
                        price = this.priceCents?.toDouble() ?: 0.0,
                        connectorUIModels = arrayListOf(
                            ConnectorUIModel(
                                id = this.connectorId.toString(),
                                type = ConnectorType.Mennekes,
                                maxKw = 0.0,
                                description = "Not available",
                                icon = "",
                                status = 0
                            )
                        )
                    )
                )
            )
        }

        /**
         * openHours gets a fixed text, tandCLink and pictures are left empty, and description
         * keeps its null default.
         */
        fun Station.fromStation(
        ): StationUIModel {
            return StationUIModel(
                id = this.id,
                name = this.name,
                provider = this.provider,
                latitude = this.latitude,
                longitude = this.longitude,
                address = this.address,
                openHours = "Not Available",
                tandCLink = null,
                pictures = emptyList(),
                evs = arrayListOf<ChargingPointUIData>().apply {
                    // The labelled receiver is needed because inside apply, this refers to the new
                    // list. A null chargingDataPoints leaves evs empty.
                    this@fromStation.chargingDataPoints?.forEach {
                        this.add(ChargingPointUIData.fromChargingDataPoint(it))
                    }
                }
            )
        }


        fun StationDetailResponse.fromDetailResponse(

        ): StationUIModel {
            return StationUIModel(
                id = this.id.toString(),
                name = this.name ?: "",
                provider = this.providers ?: "",
                latitude = this.latitude ?: 0.0,
                longitude = this.longitude ?: 0.0,
                address = this.address ?: "",
                openHours = this.openHours ?: "",
                tandCLink = this.termsLink,
                pictures = this.pictures?.map {
                    // An empty picture string becomes CarouselItem.getEmpty(). Any other string is
                    // passed as the second constructor argument, with an empty first argument.
                    if (it.isEmpty()) CarouselItem.getEmpty() else
                        CarouselItem("", it)
                } ?: emptyList(),
                evs = arrayListOf<ChargingPointUIData>().apply {
                    // Entries of evses go through the same converter as
                    // Station.chargingDataPoints, and a null evses gives an empty list.
                    this@fromDetailResponse.evses?.forEach {
                        this.add(ChargingPointUIData.fromChargingDataPoint(it))
                    }
                }
            )
        }
    }
}
