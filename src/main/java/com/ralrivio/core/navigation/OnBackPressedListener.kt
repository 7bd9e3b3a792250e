/*
 * Callback contract for reacting to a back press.
 */
package com.ralrivio.core.navigation

interface OnBackPressedListener {
    fun onBackPressed()
}
