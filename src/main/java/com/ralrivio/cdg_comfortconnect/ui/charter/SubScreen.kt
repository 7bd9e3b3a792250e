/*
 * Names the two charter sub-screens; storeContactForm switches back to Main.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

enum class SubScreen {
    Main,
    Poc
}
