/*
 * Reads and writes RewardResponse JSON field by field, with nineteen keys and one required field.
 * fromJson collects each value into a local variable and hands a nested points object to whatever
 * adapter Moshi returns for PointsResponse. The constructor runs only after the object closes,
 * which is when the presence of rewardId is checked. toJson writes the keys in the table's order,
 * so the two methods and the options list must be edited together.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RewardResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RewardResponse>() {
  /**
   * Index n here must match branch n in fromJson. The entries are JSON names, not property names,
   * so "image" at index 4 fills imageUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rewardId", "title", "description",
      "tnc", "image", "instruction", "inStoreInstruction", "validity", "points", "rewardType",
      "voucherLink", "expiryDate", "status", "friendlyExpiryDate", "friendlyExpiryDateTime",
      "usedOn", "discountCode", "enableClaim", "friendlyUsedOn")

  /**
   * Used only for rewardId; fromJson on any adapter is declared nullable, so callers check the
   * result themselves.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Resolved through Moshi at construction, so nested points use whichever PointsResponse adapter
   * that Moshi instance supplies.
   */
  private val nullablePointsResponseAdapter: JsonAdapter<PointsResponse?> =
      moshi.adapter(PointsResponse::class.java, emptySet(), "points")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enableClaim")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RewardResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): RewardResponse {
    // id is nullable here although the property is not, so that a key not yet seen can be told
    // apart from a value that has been read.
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var tnc: String? = null
    var imageUrl: String? = null
    var instruction: String? = null
    var inStoreInstruction: String? = null
    var validity: String? = null
    var points: PointsResponse? = null
    var rewardType: String? = null
    var voucherLink: String? = null
    var expiryDate: String? = null
    var status: String? = null
    var friendlyExpiryDate: String? = null
    var friendlyExpiryDateTime: String? = null
    var usedOn: String? = null
    var discountCode: String? = null
    var enableClaim: Boolean? = null
    var friendlyUsedOn: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for rewardId fails at once with unexpectedNull, which names both
        // the property id and the key rewardId.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "rewardId",
            reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> tnc = nullableStringAdapter.fromJson(reader)
        4 -> imageUrl = nullableStringAdapter.fromJson(reader)
        5 -> instruction = nullableStringAdapter.fromJson(reader)
        6 -> inStoreInstruction = nullableStringAdapter.fromJson(reader)
        7 -> validity = nullableStringAdapter.fromJson(reader)
        8 -> points = nullablePointsResponseAdapter.fromJson(reader)
        9 -> rewardType = nullableStringAdapter.fromJson(reader)
        10 -> voucherLink = nullableStringAdapter.fromJson(reader)
        11 -> expiryDate = nullableStringAdapter.fromJson(reader)
        12 -> status = nullableStringAdapter.fromJson(reader)
        13 -> friendlyExpiryDate = nullableStringAdapter.fromJson(reader)
        14 -> friendlyExpiryDateTime = nullableStringAdapter.fromJson(reader)
        15 -> usedOn = nullableStringAdapter.fromJson(reader)
        16 -> discountCode = nullableStringAdapter.fromJson(reader)
        // enableClaim keeps three states: true, false, or null when the key is absent or holds
        // JSON null.
        17 -> enableClaim = nullableBooleanAdapter.fromJson(reader)
        18 -> friendlyUsedOn = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader in step, so an unknown entry
          // such as "extra": {...} is consumed whole and parsing continues with the next key.
          reader.skipValue()
        }
      }
    }
    // This must run before the result is built, because the missing-key check below is only
    // meaningful once every key has been seen.
    reader.endObject()
    // The constructor is reached only when id is non-null. An object with no rewardId key fails
    // inside the argument list with missingProperty: for example, {"title":"A"} throws, while
    // {"rewardId":"r1"} yields a reward with eighteen null fields.
    return RewardResponse(
        id = id ?: throw Util.missingProperty("id", "rewardId", reader),
        title = title,
        description = description,
        tnc = tnc,
        imageUrl = imageUrl,
        instruction = instruction,
        inStoreInstruction = inStoreInstruction,
        validity = validity,
        points = points,
        rewardType = rewardType,
        voucherLink = voucherLink,
        expiryDate = expiryDate,
        status = status,
        friendlyExpiryDate = friendlyExpiryDate,
        friendlyExpiryDateTime = friendlyExpiryDateTime,
        usedOn = usedOn,
        discountCode = discountCode,
        enableClaim = enableClaim,
        friendlyUsedOn = friendlyUsedOn,
    )
  }

  public override fun toJson(writer: JsonWriter, value: RewardResponse?) {
    // A null value is rejected rather than written as JSON null; as the message says, wrap the
    // adapter with nullSafe to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rewardId")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("tnc")
    nullableStringAdapter.toJson(writer, value.tnc)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("instruction")
    nullableStringAdapter.toJson(writer, value.instruction)
    writer.name("inStoreInstruction")
    nullableStringAdapter.toJson(writer, value.inStoreInstruction)
    writer.name("validity")
    nullableStringAdapter.toJson(writer, value.validity)
    writer.name("points")
    // points is delegated to the nested adapter, which writes its own object inside this one.
    nullablePointsResponseAdapter.toJson(writer, value.points)
    writer.name("rewardType")
    nullableStringAdapter.toJson(writer, value.rewardType)
    writer.name("voucherLink")
    nullableStringAdapter.toJson(writer, value.voucherLink)
    writer.name("expiryDate")
    nullableStringAdapter.toJson(writer, value.expiryDate)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("friendlyExpiryDate")
    nullableStringAdapter.toJson(writer, value.friendlyExpiryDate)
    writer.name("friendlyExpiryDateTime")
    nullableStringAdapter.toJson(writer, value.friendlyExpiryDateTime)
    writer.name("usedOn")
    nullableStringAdapter.toJson(writer, value.usedOn)
    writer.name("discountCode")
    nullableStringAdapter.toJson(writer, value.discountCode)
    writer.name("enableClaim")
    nullableBooleanAdapter.toJson(writer, value.enableClaim)
    writer.name("friendlyUsedOn")
    nullableStringAdapter.toJson(writer, value.friendlyUsedOn)
    // Closes the object opened above. The name and value calls before it must stay paired, with
    // one value after each name.
    writer.endObject()
  }
}
