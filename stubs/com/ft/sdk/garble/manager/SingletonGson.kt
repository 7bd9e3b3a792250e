// Stand-in for the shared Gson of the Guance/FT mobile SDK (com.ft.sdk), which no registry serves.
package com.ft.sdk.garble.manager

import com.google.gson.Gson

object SingletonGson {
    private val gson = Gson()

    @JvmStatic
    fun getInstance(): Gson = gson
}
