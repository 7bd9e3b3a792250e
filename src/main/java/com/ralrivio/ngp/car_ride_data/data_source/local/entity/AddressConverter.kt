/*
 * Room type converters that turn NgpAddress and NgpBookingPayload into JSON strings and back. In
 * both directions a null value stays null. Addresses go through one Moshi adapter built with
 * reflection-based Kotlin support. Booking payloads use a new Gson instance on each call.
 */
package com.ralrivio.ngp.car_ride_data.data_source.local.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object AddressConverter {

    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Built once and reused by both address conversions.
     */
    private val adapter = moshi.adapter(NgpAddress::class.java)

    @TypeConverter
    fun fromNgpAddress(ngpAddress: NgpAddress?): String? {
        return ngpAddress?.let {
            adapter.toJson(it)
        }
    }

    @TypeConverter
    fun toNgpAddress(json: String?): NgpAddress? {
        return json?.let {
            adapter.fromJson(it)
        }
    }

    @TypeConverter
    fun fromBookingPayload(payload: NgpBookingPayload?): String? = payload?.let { Gson().toJson(it) }

    /**
     * Must read what fromBookingPayload wrote, so both sides stay on Gson.
     */
    @TypeConverter
    fun toBookingPayload(json: String?): NgpBookingPayload? =
        json?.let { Gson().fromJson(it, NgpBookingPayload::class.java) }
}
