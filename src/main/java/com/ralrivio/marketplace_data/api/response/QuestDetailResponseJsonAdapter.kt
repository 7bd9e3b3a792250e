/*
 * Converts QuestDetailResponse to and from JSON with Moshi, using child adapters that are fetched
 * once from the Moshi instance when the adapter is built. fromJson reads the object in a single
 * pass and matches each key by its position in options. It stores the value in a local and clears
 * one mask bit for that key, and it skips unknown keys. If all thirteen keys appeared, it calls
 * the constructor directly; otherwise it reflectively calls the synthetic defaults constructor
 * with the mask, so that constructor supplies values for absent properties. toJson writes the
 * thirteen keys in options order.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class QuestDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuestDetailResponse>() {
  /**
   * selectName returns the index of a name in this list, so the when branches 0 to 12 and the mask
   * bits follow this order; inserting a name here shifts every later branch and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("questTitle",
      "bannerTitle", "bannerImage", "cdgChallenge", "fpgChallenge", "id", "__typename",
      "updatedAt", "createdAt", "linkAccount", "status", "faqUrl", "tncUrl")

  /**
   * One String adapter serves all eight string properties, even though it is requested under the
   * questTitle name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "questTitle")

  private val nullableListOfNullableQuestDetailImageAdapter:
      JsonAdapter<List<QuestDetailImage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuestDetailImage::class.java),
      emptySet(), "bannerImage")

  /**
   * Shared by cdgChallenge and fpgChallenge, which have the same element type.
   */
  private val nullableListOfNullableQuestDetailItemAdapter:
      JsonAdapter<List<QuestDetailItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuestDetailItem::class.java),
      emptySet(), "cdgChallenge")

  /**
   * Boolean::class.javaObjectType asks for boxed java.lang.Boolean so the adapter matches
   * Boolean?; linkAccount and status share it.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "linkAccount")

  @Volatile
  private var constructorRef: Constructor<QuestDetailResponse>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("QuestDetailResponse").append(')') }

  override fun fromJson(reader: JsonReader): QuestDetailResponse {
    var questTitle: String? = null
    var bannerTitle: String? = null
    var bannerImage: List<QuestDetailImage>? = null
    var cdgChallenge: List<QuestDetailItem>? = null
    var fpgChallenge: List<QuestDetailItem>? = null
    var id: String? = null
    var typeName: String? = null
    var updatedAt: String? = null
    var createdAt: String? = null
    var linkAccount: Boolean? = null
    var status: Boolean? = null
    var faqUrl: String? = null
    var tncUrl: String? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          questTitle = nullableStringAdapter.fromJson(reader)
          // Option index n clears bit n, so index 0 clears 0x1 and index 12 clears 0x1000; the bit
          // is cleared even when the JSON value is null, so an explicit null is passed on rather
          // than replaced by a default.
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          bannerTitle = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          bannerImage = nullableListOfNullableQuestDetailImageAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          cdgChallenge = nullableListOfNullableQuestDetailItemAdapter.fromJson(reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          fpgChallenge = nullableListOfNullableQuestDetailItemAdapter.fromJson(reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000020.inv()
        }
        6 -> {
          typeName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000040.inv()
        }
        7 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000080.inv()
        }
        8 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000100.inv()
        }
        9 -> {
          linkAccount = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0x00000200.inv()
        }
        10 -> {
          status = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0x00000400.inv()
        }
        11 -> {
          faqUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000800.inv()
        }
        12 -> {
          tncUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00001000.inv()
        }

        -1 -> {
          // selectName returned -1 because the name is not in options; both the name and its whole
          // value, nested objects included, are consumed so reading continues at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask starts as all ones, and clearing bits 0 to 12 leaves 0xffffe000, so equality means
    // every key was present. If only tncUrl is missing, bit 12 stays set, mask is 0xfffff000, and
    // the reflective branch runs.
    return if (mask == 0xffffe000.toInt()) {
      QuestDetailResponse(
          questTitle = questTitle,
          bannerTitle = bannerTitle,
          bannerImage = bannerImage,
          cdgChallenge = cdgChallenge,
          fpgChallenge = fpgChallenge,
          id = id,
          typeName = typeName,
          updatedAt = updatedAt,
          createdAt = createdAt,
          linkAccount = linkAccount,
          status = status,
          faqUrl = faqUrl,
          tncUrl = tncUrl
      )
    } else {
      // The parameter list is the thirteen property types in declaration order, then an int mask,
      // then the marker type; if QuestDetailResponse's properties change in type or order, this
      // lookup throws NoSuchMethodException.
      val localConstructor: Constructor<QuestDetailResponse> = this.constructorRef ?:
          QuestDetailResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, List::class.java, List::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask mark absent properties for the constructor to default, and the trailing
      // null fills the marker parameter.
      localConstructor.newInstance(
          questTitle,
          bannerTitle,
          bannerImage,
          cdgChallenge,
          fpgChallenge,
          id,
          typeName,
          updatedAt,
          createdAt,
          linkAccount,
          status,
          faqUrl,
          tncUrl,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, response: QuestDetailResponse?) {
    // A null value throws instead of being written as JSON null; the message points callers to
    // nullSafe().
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Key names here must match options so that output read back by fromJson fills the same
    // properties, with __typename mapping to typeName.
    writer.beginObject()
    writer.name("questTitle")
    nullableStringAdapter.toJson(writer, response.questTitle)
    writer.name("bannerTitle")
    nullableStringAdapter.toJson(writer, response.bannerTitle)
    writer.name("bannerImage")
    nullableListOfNullableQuestDetailImageAdapter.toJson(writer, response.bannerImage)
    writer.name("cdgChallenge")
    nullableListOfNullableQuestDetailItemAdapter.toJson(writer, response.cdgChallenge)
    writer.name("fpgChallenge")
    nullableListOfNullableQuestDetailItemAdapter.toJson(writer, response.fpgChallenge)
    writer.name("id")
    nullableStringAdapter.toJson(writer, response.id)
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, response.typeName)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, response.updatedAt)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, response.createdAt)
    writer.name("linkAccount")
    nullableBooleanAdapter.toJson(writer, response.linkAccount)
    writer.name("status")
    nullableBooleanAdapter.toJson(writer, response.status)
    writer.name("faqUrl")
    nullableStringAdapter.toJson(writer, response.faqUrl)
    writer.name("tncUrl")
    nullableStringAdapter.toJson(writer, response.tncUrl)
    writer.endObject()
  }
}
