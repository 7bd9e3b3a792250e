/*
 * Declares two no-argument callbacks, onStart and onStop, for implementers.
 */
package com.ralrivio.marketplace.ui.home

interface PagerTouchListener {
    fun onStart()
    fun onStop()
}
