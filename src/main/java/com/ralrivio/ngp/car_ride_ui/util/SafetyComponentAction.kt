package com.ralrivio.ngp.car_ride_ui.util

/**
 * Safety component action enumeration.
 */
enum class SafetyComponentAction(code: Int) {
  /**
   * code is only a constructor parameter, not a property, so it is not stored.
   */
  LEARN_MORE(1),
  SHARE_TRIP(2),
  CALL_SUPPORT(3),
  CALL_EMERGENCY(4)
}
