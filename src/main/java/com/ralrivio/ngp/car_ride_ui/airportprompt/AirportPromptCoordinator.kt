/*
 * Shows the airport welcome bottom sheet through the given fragment manager, tagging it so that
 * doBeforeDisplay skips its callback while a sheet with that tag is attached.
 */
package com.ralrivio.ngp.car_ride_ui.airportprompt

import androidx.fragment.app.FragmentManager

import com.ralrivio.ngp.car_ride_ui.ridelanding.AirportWelcomePromptBottomSheet

class AirportPromptCoordinator(private val manager: FragmentManager) {

    fun doBeforeDisplay(callback: () -> Unit) {
        // The tag must match the one passed to add in showAirportPrompt, or the check never finds
        // the sheet.
        if (manager.findFragmentByTag("AirportWelcomePromptBottomSheet") == null) {
            callback()
        }
    }

    fun showAirportPrompt(onClick: (Boolean) -> Unit) {
        AirportWelcomePromptBottomSheet().apply {
            this.setOnClickAction(onClick)
            manager.beginTransaction()
                .add(this, "AirportWelcomePromptBottomSheet")
                .commit()
        }
    }
}
