/*
 * Converts a BookingCalendar to and from a JSON object whose keys are timezone, restaurant_config
 * and dates_list, mapping the snake_case keys onto camelCase properties. Nested values are handled
 * by delegate adapters taken from the Moshi instance. Reading accepts the keys in any order and
 * ignores unknown ones. It fails on an explicit null and on a missing key. Writing emits the three
 * keys in one fixed order.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BookingCalendarJsonAdapter(
	moshi: Moshi
) : JsonAdapter<BookingCalendar>() {
	/**
	 * The positions in this list are the indexes selectName returns, so they must stay aligned
	 * with the branches 0 to 2 in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("timezone",
			"restaurant_config", "dates_list")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"timezone")

	private val restaurantConfigAdapter: JsonAdapter<RestaurantConfig> =
			moshi.adapter(RestaurantConfig::class.java, emptySet(), "restaurantConfig")

	/**
	 * The keys of the dates_list object become the map's String keys as they are; this adapter
	 * does not parse them.
	 */
	private val mapOfStringDateInfoAdapter: JsonAdapter<Map<String, DateInfo>> =
			moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
			DateInfo::class.java), emptySet(), "dates")

	override fun toString(): String = buildString(37) {
			append("GeneratedJsonAdapter(").append("BookingCalendar").append(')') }

	override fun fromJson(reader: JsonReader): BookingCalendar {
		var timezone: String? = null
		var restaurantConfig: RestaurantConfig? = null
		var dates: Map<String, DateInfo>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					timezone = stringAdapter.fromJson(reader)
							?: throw Util.unexpectedNull("timezone", "timezone", reader)
				}
				1 -> {
					// The error carries both the property name and the JSON key, so a null
					// restaurant_config is reported under both names.
					restaurantConfig = restaurantConfigAdapter.fromJson(reader)
					        ?: throw Util.unexpectedNull("restaurantConfig", "restaurant_config",
							        reader)
				}
				2 -> {
					dates = mapOfStringDateInfoAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("dates", "dates_list", reader)
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A key that never appeared leaves its local null, and construction throws a
		// missing-property error for it. If a key repeats, the last value read is used.
		return BookingCalendar(
			timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
			restaurantConfig = restaurantConfig ?: throw Util.missingProperty("restaurantConfig",
					"restaurant_config", reader),
			dates = dates ?: throw Util.missingProperty("dates", "dates_list", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: BookingCalendar?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("timezone")
		stringAdapter.toJson(writer, value_.timezone)
		writer.name("restaurant_config")
		restaurantConfigAdapter.toJson(writer, value_.restaurantConfig)
		writer.name("dates_list")
		mapOfStringDateInfoAdapter.toJson(writer, value_.dates)
		writer.endObject()
	}
}
