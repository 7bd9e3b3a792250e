/*
 * Receives the requested expanded state and the initialCount given to setTruncatedText.
 */
package com.ralrivio.marketplace.ui.util

interface TextExpandListener {
    fun onTextExpandChange(expand: Boolean, initialCount: Int)
}
