/*
 * Outcomes of pre-authorisation; the single variant carries a message saying a trip reason is
 * required.
 */
package com.ralrivio.taxi_data.model.booking

sealed class PreAuthResult {
    data class TripReasonMandatory(val message: String) : PreAuthResult()
}
