/*
 * Contract tracking current and airport postcodes and the shown airport screen, answering prompt
 * and terminal checks per postcode, with a reset.
 */
package com.ralrivio.core.delegate

import androidx.annotation.Keep
import com.ralrivio.core.base.ARScreen

@Keep
interface AirportRestrictionDelegate {
    fun updateCurrentLocation(postcode: String?)
    fun updateAirportPostalCode(value: String?)
    fun updateAirportShowedScreen(screen: ARScreen)
    fun canShowAirportPrompt(postcode: String?): Boolean
    fun isAtAirportTerminal(postcode: String?): Boolean
    fun resetAirportRestrictionState()
}
