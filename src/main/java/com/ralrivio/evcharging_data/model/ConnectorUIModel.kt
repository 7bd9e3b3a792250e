/*
 * UI model for one connector, built from a station Connector together with the status of its
 * charging point.
 */
package com.ralrivio.evcharging_data.model

import com.ralrivio.evcharging_data.model.stations.Connector
import com.ralrivio.evcharging_data.model.stations.ConnectorType
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ConnectorUIModel(
    val id: String,
    val type: ConnectorType,
    val maxKw: Double,
    val description: String,
    var icon: String,
    val status: Int
) : Serializable {
    companion object {
        /**
         * A null type becomes Mennekes and a null maxKw 0.0. A null connectorID becomes the text
         * "null", which hasUsableConnector in ChargingPointUIData rejects. The description is
         * always the same fixed text.
         */
        fun fromConnector(connector: Connector, icon: String, status: Int): ConnectorUIModel {
            return ConnectorUIModel(
                type = connector.type ?: ConnectorType.Mennekes,
                maxKw = connector.maxKw ?: 0.0,
                id = "${connector.connectorID}",
                icon = icon,
                description = "Not available",
                status = status
            )
        }
    }
    /**
     * Recomputed on each read; only status 1 counts, the same test ChargingPointUIData uses.
     */
    val isAvailable: Boolean get() = status == 1

}
