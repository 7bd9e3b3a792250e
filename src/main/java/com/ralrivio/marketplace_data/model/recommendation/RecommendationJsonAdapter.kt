/*
 * Converts a Recommendation to and from a JSON object with the keys type, title, priority and
 * merchants. Each field goes through a delegate adapter taken from the Moshi instance at
 * construction, so the enum, the number and the merchant list follow whatever adapters that Moshi
 * provides. Reading accepts the keys in any order. It collects them into nullable locals and
 * builds the object only after the closing brace. Writing always emits the four keys in one fixed
 * order.
 */
package com.ralrivio.marketplace_data.model.recommendation

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecommendationJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Recommendation>() {
	/**
	 * The index order matters: selectName returns 0 for type through 3 for merchants, matching the
	 * when branches in fromJson, and -1 for any other key.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "priority",
			"merchants")

	private val recommendationTypeAdapter: JsonAdapter<RecommendationType> =
			moshi.adapter(RecommendationType::class.java, emptySet(), "type")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"title")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
			"priority")

	private val listOfMarketplaceMerchantAdapter: JsonAdapter<List<MarketplaceMerchant>> =
			moshi.adapter(Types.newParameterizedType(List::class.java,
			MarketplaceMerchant::class.java), emptySet(), "merchants")

	override fun toString(): String = buildString(36) {
			append("GeneratedJsonAdapter(").append("Recommendation").append(')') }

	override fun fromJson(reader: JsonReader): Recommendation {
		var type: RecommendationType? = null
		var title: String? = null
		var priority: Int? = null
		var merchants: List<MarketplaceMerchant>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// A JSON null for a key that is present fails at once rather than counting as
					// absent, because no property of Recommendation accepts null.
					type = recommendationTypeAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("type", "type", reader)
				}
				1 -> {
					title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
							"title", reader)
				}
				2 -> {
					priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
							"priority", reader)
				}
				3 -> {
					merchants = listOfMarketplaceMerchantAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("merchants", "merchants", reader)
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Both skips are needed; skipping only the name would leave its value to be
					// read as the next key.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Any key that was never seen leaves its local null, so construction throws a
		// missing-property error naming that key. A key that repeats keeps its last value.
		return Recommendation(
			type = type ?: throw Util.missingProperty("type", "type", reader),
			title = title ?: throw Util.missingProperty("title", "title", reader),
			priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
			merchants = merchants ?: throw Util.missingProperty("merchants", "merchants", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: Recommendation?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("type")
		recommendationTypeAdapter.toJson(writer, value_.type)
		writer.name("title")
		stringAdapter.toJson(writer, value_.title)
		writer.name("priority")
		intAdapter.toJson(writer, value_.priority)
		writer.name("merchants")
		listOfMarketplaceMerchantAdapter.toJson(writer, value_.merchants)
		writer.endObject()
	}
}
