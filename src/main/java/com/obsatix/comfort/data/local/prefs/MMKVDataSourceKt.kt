/*
 * Holds a shared key constant, exposed to Java through MMKVDataSourceKt.
 */
@file:JvmName("MMKVDataSourceKt")

package com.obsatix.comfort.data.local.prefs

const val COMFORT_APP_MAP_ID = "COMFORT_APP_MAP_ID"
