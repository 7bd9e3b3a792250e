/*
 * Moshi adapter that reads and writes Date values as strings in SERVER_FORMAT, using the device's
 * default locale.
 */
package com.ralrivio.core.di

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class CustomDateAdapter : JsonAdapter<Date>() {
	/**
	 * SimpleDateFormat keeps mutable state, so every parse and format below locks on this one
	 * shared instance.
	 */
	private val dateFormat: SimpleDateFormat =
		SimpleDateFormat(SERVER_FORMAT, Locale.getDefault())

	@FromJson
	override fun fromJson(reader: JsonReader): Date? {
		// Any failure, such as a malformed string or a non-string token, returns null instead of
		// throwing.
		return try {
			synchronized(dateFormat) { dateFormat.parse(reader.nextString()) }
		} catch (exception: Exception) {
			null
		}
	}

	@ToJson
	override fun toJson(writer: JsonWriter, value: Date?) {
		// A null Date writes no value at all.
		if (value != null) {
			synchronized(dateFormat) { writer.value(dateFormat.format(value)) }
		}
	}

	companion object {
		/**
		 * The Z pattern reads and writes a numeric offset such as +0200.
		 */
		const val SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
	}
}
