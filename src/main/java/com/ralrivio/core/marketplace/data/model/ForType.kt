/*
 * Lists who a deal is for, printing each value in lowerCamelCase through toString.
 */
package com.ralrivio.core.marketplace.data.model

enum class ForType {
  All,
  DineIn,
  TakeAway;

  override fun toString(): String {
    return when(this) {
      DineIn -> "dineIn"
      TakeAway -> "takeAway"
      else -> "all"
    }
  }
}
