/*
 * Turns an AddressEntity into JSON text and back with one shared Gson instance; null maps to null
 * both ways.
 */
package com.ralrivio.taxi_data.local.entities

import com.google.gson.Gson

object AddressConverter {
    private val gson = Gson()

    @JvmStatic
    fun fromAddressEntity(value: AddressEntity?): String? = value?.let { gson.toJson(it) }

    @JvmStatic
    fun toAddressEntity(value: String?): AddressEntity? = value?.let { gson.fromJson(it, AddressEntity::class.java) }
}
