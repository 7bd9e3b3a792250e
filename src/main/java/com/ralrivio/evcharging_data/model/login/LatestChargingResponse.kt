package com.ralrivio.evcharging_data.model.login

import com.ralrivio.evcharging_data.model.stations.ConnectorType
import com.ralrivio.evcharging_data.model.stations.Station
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatestChargingResponse(@Json(name = "notes")
                                       val notes: List<Notes> = ArrayList(),
                                  @Json(name = "inProgress")
                                       val inProgress: Boolean? = null,
                                  @Json(name = "durationSeconds")
                                       val durationSeconds: Int? = null,
                                  @Json(name = "city")
                                       val city: String? = null,
                                  @Json(name = "connectorId")
                                       val connectorId: Int? = null,
                                  @Json(name = "billingMinutes")
                                       val billingMinutes: Int? = null,
                                  @Json(name = "freeMinutes")
                                       val freeMinutes: Int? = null,
                                  @Json(name = "isV2GCharge")
                                       val isV2GCharge: Boolean? = null,
                                  @Json(name = "v2gSetting")
                                       val v2gSetting: String? = null,
                                  @Json(name = "signedMetervalueBegin")
                                       val signedMetervalueBegin: String? = null,
                                  @Json(name = "wattHour")
                                       val wattHour: Int? = null,
                                  @Json(name = "virtaImpactEnabled")
                                       val virtaImpactEnabled: Boolean? = null,
                                  @Json(name = "balance")
                                       val balance: Int? = null,
                                  @Json(name = "provider")
                                       val provider: String? = null,
                                  @Json(name = "pricingScheme")
                                       val pricingScheme: String? = null,
                                  @Json(name = "station")
                                       val station: Station? = null,
                                  @Json(name = "startTime")
                                       val startTime: String? = null,
                                  @Json(name = "stopTime")
                                       val stopTime: String? = null,
                                  @Json(name = "stationName")
                                       val stationName: String? = null,
                                  @Json(name = "currency")
                                       val currency: String? = null,
                                  @Json(name = "id")
                                       val id: Int? = null,
                                  @Json(name = "stationId")
                                       val stationId: Int? = null,
                                  @Json(name = "eichrechtLink")
                                       val eichrechtLink: String? = null,
                                  @Json(name = "signedMetervalueEnd")
                                       val signedMetervalueEnd: String? = null,
                                  @Json(name = "evseId")
                                       val evseId: Int? = null,
                                  @Json(name = "priceCentsVat")
                                       val priceCentsVat: Int? = null,
                                  @Json(name = "cdrReceivedAt")
                                       val cdrReceivedAt: String? = null,
                                  @Json(name = "priceCents")
                                       val priceCents: Int? = null,
                                  @Json(name = "_id")
                                       val mongoID: String? = null,
                                  @Json(name = "internalStationId")
                                       val internalStationID: String? = null,
                                  @Json(name = "priceCentsWithoutVat")
                                       val priceCentsWithoutVat: Int? = null,
                                  @Json(name = "chargingConnectorIcon")
                                       val chargingConnectorIcon: String? = null,
                                  @Json(name = "chargingWatt")
                                       val chargingWatt: String? = null,
                                  @Json(name = "connectorType")
                                       val connectorType: ConnectorType? = ConnectorType.CCS)
