/*
 * Holds the advance-trip options taken from the shared Setting, with defaults that apply only when
 * built without arguments.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import com.ralrivio.ngp.common_data.domain.Setting

data class AdvanceTripDetailsSettings(
  val enableCallDriver: Boolean = false,
  val fareTermsUrl : String ="",
  val ajBookingConfirmation: String? = null,
  val ajPreauthTriggerBeforePickupMins: Int = 0,
  val advanceBookTrackStartInMin: Int = 10,
) {
  companion object {
    fun from(setting: Setting): AdvanceTripDetailsSettings {
      // Arguments are positional, so their order must match the constructor; swapping the two Int
      // fields would compile and silently mix them up.
      return AdvanceTripDetailsSettings(
        setting.enableCallDriver,
        setting.fareTermsUrl,
        setting.ajBookingConfirmation,
        setting.ajPreauthTriggerBeforePickupMins,
        setting.advanceBookTrackStartInMin
      )
    }
  }
}
