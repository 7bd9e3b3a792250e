/*
 * Decides whether the airport-restriction prompt may appear by checking a postcode against a
 * stored airport postal-code string and the config flag. The stored code lives in the companion
 * object, so all instances share it. canShowAirportPrompt also needs no airport screen to be
 * recorded. updateCurrentLocation clears the recorded screen once the location leaves an airport
 * postcode, which lets the prompt show again later.
 */
package com.obsatix.comfort.delegate

import com.ralrivio.core.base.ARScreen
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import timber.log.Timber

class AirportRestrictionDelegateImpl(
    private val configRepository: ConfigDataContract.Repository,
) : AirportRestrictionDelegate {

    private fun isAirportScreenShown() = airportScreen != ARScreen.NONE
    private fun isAirportPostcode(postcode: String?): Boolean {
        // This is a substring test. With "AB1 AB2" stored, "AB1" matches. A null or empty postcode
        // never matches.
        return !postcode.isNullOrEmpty() && airportPostalCode?.contains(postcode) == true
    }

    private var atAirport = false
    private var airportScreen = ARScreen.NONE

    override fun canShowAirportPrompt(postcode: String?) =
        !isAirportScreenShown() && isAtAirportTerminal(postcode)

    override fun isAtAirportTerminal(postcode: String?) =
        configRepository.isAirportRestrictionEnabled() && isAirportPostcode(postcode)

    override fun resetAirportRestrictionState() {
        airportScreen = ARScreen.NONE
    }

    @Synchronized
    override fun updateAirportPostalCode(value: String?) {
        Timber.tag("AirportRestriction").d("updateAirportPostalCode: current $airportPostalCode, new $value")
        airportPostalCode = value
    }

    override fun updateAirportShowedScreen(screen: ARScreen) {
        airportScreen = screen
    }

    override fun updateCurrentLocation(postcode: String?) {
        atAirport = isAirportPostcode(postcode)
        // An airport postcode keeps the recorded screen. Any other postcode resets it to NONE.
        if (!isAirportPostcode(postcode)) {
            resetAirportRestrictionState()
        }
    }

    companion object {
        private var airportPostalCode: String? = null
    }
}
