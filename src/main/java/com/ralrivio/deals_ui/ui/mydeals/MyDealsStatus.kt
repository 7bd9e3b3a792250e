/*
 * Statuses of a deal, handed with a string to the item-click callback.
 */
package com.ralrivio.deals_ui.ui.mydeals

enum class MyDealsStatus {
  AVAILABLE,
  REDEEMED,
  EXPIRED,
  CANCELLED
}
