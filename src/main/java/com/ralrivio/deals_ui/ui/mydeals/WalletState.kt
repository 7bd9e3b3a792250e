/*
 * Wallet filters; each value is the string sent to the wallet use case.
 */
package com.ralrivio.deals_ui.ui.mydeals

enum class WalletState(val value: String) {
  AVAILABLE("active"),
  PAST("past");
}
