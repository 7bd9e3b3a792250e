/*
 * Batch keys identify SDK logs by content and error logs by message.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.tracking.odrd

sealed interface OdrdBatchKey {
    data class Sdk(val content: String) : OdrdBatchKey
    data class Error(val message: String?) : OdrdBatchKey
}
