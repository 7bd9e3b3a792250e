/*
 * Lists the two button kinds, Bus and Addon.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.components

enum class ButtonType{Bus,Addon}
