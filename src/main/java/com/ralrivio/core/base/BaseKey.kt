/*
 * Parcelable base key whose fragment tag is its toString text; the bottom-sheet flag defaults to
 * false.
 */
package com.ralrivio.core.base

import android.os.Parcelable

abstract class BaseKey : Parcelable {
    open val shouldOpenAsBottomSheet: Boolean = false
    val fragmentTag: String
        get() = this.toString()
}
