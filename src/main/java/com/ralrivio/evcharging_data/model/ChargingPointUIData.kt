/*
 * Snapshot of one charging point for the UI. fromChargingDataPoint flattens a nullable station
 * record into non-null fields, and hasUsableConnector reads that result to decide whether the
 * point can be used.
 */
package com.ralrivio.evcharging_data.model

import com.ralrivio.evcharging_data.model.stations.ChargingDataPoint
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ChargingPointUIData(
    val id: Int,
    val status: String,
    val isAvailable: Boolean = false,
    val reservable: Boolean = false,
    val reserved: Boolean = false,
    val price: Double = 0.0,
    var connectorUIModels : List<ConnectorUIModel> = listOf(),
) : Serializable {
    companion object {
        fun fromChargingDataPoint(model: ChargingDataPoint): ChargingPointUIData {
            // Null id becomes 0 and a null reservable or reserved flag becomes false; a null
            // status becomes the text "null" and counts as unavailable, since only status 1 is
            // available. Price is the cents value of the first pricing entry named price_per_kwh,
            // else 0.0. Null connectors are dropped.
            return ChargingPointUIData(
                id = model.id ?: 0,
                status = "${model.status}",
                isAvailable = model.status == 1,
                reservable = model.reservable ?: false,
                reserved = model.reserved ?: false,
                price = model.pricing?.firstOrNull { it?.name == "price_per_kwh" }?.priceCents?.toDouble() ?: 0.0,
                connectorUIModels = (model.connectors ?: listOf()).mapNotNull { connector ->
                    connector?.let {
                        ConnectorUIModel.fromConnector(
                            connector = it,
                            icon = "",
                            status = model.status ?: 0
                        )
                    }
                }
            )
        }

    }

    /**
     * Only the first connector is checked: an available point whose first connector has id "null"
     * gives false, while an available point with an empty list gives true.
     */
    fun hasUsableConnector(): Boolean {
        if (!isAvailable) return false
        val connector = connectorUIModels.firstOrNull()
        // a connector built without an id carries the text "null" as its id
        if (connector?.id == "null") return false
        return true
    }
}
