/*
 * Reads and writes PromoDomain as a JSON object with thirteen fixed keys, using Moshi adapters for
 * String, Boolean, Int and OffsetDateTime that are fetched once in the constructor. fromJson walks
 * the object's keys and stores each value in a local. It also keeps a bit mask of which of five
 * properties were read. If all five were present it calls the primary constructor directly.
 * Otherwise it finds the defaults constructor by reflection, caches it in constructorRef and
 * passes it the mask. toJson emits every property under the same key names and in the same order.
 */
package com.ralrivio.core.model.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import org.threeten.bp.OffsetDateTime
import com.squareup.moshi.internal.Util

class PromoDomainJsonAdapter(moshi: Moshi) : JsonAdapter<PromoDomain>() {
    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson and the bit positions in the mask; any key not listed comes back as -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "promoCode", "promoDesc", "colorCode",
            "imgSmallUrl", "imgBigUrl", "termsUrl",
            "suggestedPromo", "promoAmt", "promoCounter",
            "expiryDate", "displayCount", "displayExpiryDate", "isUserSelected"
        )

    /**
     * One instance serves both required String properties; the trailing name only labels errors
     * Moshi raises while building the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "promoCode")

    /**
     * Same lookup as stringAdapter; the optional properties simply accept a null result instead of
     * rejecting it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "colorCode")

    /**
     * Boolean.TYPE asks for the primitive boolean adapter, shared by all four flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "suggestedPromo")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "promoCounter")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "expiryDate")

    @Volatile
    private var constructorRef: Constructor<PromoDomain>? = null

    /**
     * Capacity 33 is the exact length: 21 characters of prefix, 11 of the class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PromoDomain").append(')')
    }

    override fun fromJson(reader: JsonReader): PromoDomain {
        reader.beginObject()
        // Required properties start as null so that an absent key can be detected after the loop;
        // the flags start false, which the defaults constructor ignores while their mask bit stays
        // set.
        var promoCode: String? = null
        var promoDesc: String? = null
        var colorCode: String? = null
        var imgSmallUrl: String? = null
        var imgBigUrl: String? = null
        var termsUrl: String? = null
        var suggestedPromo = false
        var promoAmt: String? = null
        var promoCounter: Int? = null
        var expiryDate: OffsetDateTime? = null
        var displayCount = false
        var displayExpiryDate = false
        var isUserSelected = false
        // Properties with default values clear their bit once read; unset bits tell the defaults constructor what was given
        var mask = -1
        while (reader.hasNext()) {
            // Keys may arrive in any order; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a non-null property fails here with
                    // unexpectedNull, while an absent key is reported after the loop as
                    // missingProperty.
                    promoCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "promoCode", "promoCode", reader
                    )
                }

                1 -> {
                    promoDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "promoDesc", "promoDesc", reader
                    )
                }

                2 -> colorCode = nullableStringAdapter.fromJson(reader)
                3 -> imgSmallUrl = nullableStringAdapter.fromJson(reader)
                4 -> imgBigUrl = nullableStringAdapter.fromJson(reader)
                5 -> termsUrl = nullableStringAdapter.fromJson(reader)
                6 -> {
                    suggestedPromo = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("suggestedPromo", "suggestedPromo", reader)
                    // suggestedPromo is parameter 6, so it clears 0x40, which is 1 shl 6.
                    mask = mask and 0x40.inv()
                }

                7 -> promoAmt = nullableStringAdapter.fromJson(reader)

                8 -> promoCounter = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "promoCounter", "promoCounter", reader
                )

                9 -> {
                    // A JSON null still clears bit 9, so the constructor receives null rather than
                    // the property's default.
                    expiryDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    displayCount = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("displayCount", "displayCount", reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    displayExpiryDate = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("displayExpiryDate", "displayExpiryDate", reader)
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    isUserSelected = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isUserSelected", "isUserSelected", reader)
                    mask = mask and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        return when {
            // The five cleared bits sum to 0x40+0x200+0x400+0x800+0x1000 = 7744, and -1 minus 7744
            // is -7745, so this branch runs only when all five keys were read; with displayCount
            // absent, mask is -6721 and the else branch runs.
            mask == -7745 -> {
                // Explicit checks let smart casts hand non-null values to the primary constructor.
                if (promoCode == null) throw Util.missingProperty("promoCode", "promoCode", reader)
                if (promoDesc == null) throw Util.missingProperty("promoDesc", "promoDesc", reader)
                if (promoCounter == null) throw Util.missingProperty("promoCounter", "promoCounter", reader)
                PromoDomain(
                    promoCode,
                    promoDesc,
                    colorCode,
                    imgSmallUrl,
                    imgBigUrl,
                    termsUrl,
                    suggestedPromo,
                    promoAmt,
                    promoCounter,
                    expiryDate,
                    displayCount,
                    displayExpiryDate,
                    isUserSelected
                )
            }

            else -> {
                // The parameter list is the thirteen property types followed by the Int mask and
                // Kotlin's DefaultConstructorMarker; getDeclaredConstructor throws
                // NoSuchMethodException if PromoDomain's constructor no longer matches this list.
                val localConstructor = constructorRef ?: PromoDomain::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    OffsetDateTime::class.java,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
                // The trailing null fills the marker slot; each set mask bit makes the constructor
                // substitute the default for that parameter, so the value passed in that position
                // is ignored.
                localConstructor.newInstance(
                    promoCode ?: throw Util.missingProperty("promoCode", "promoCode", reader),
                    promoDesc ?: throw Util.missingProperty("promoDesc", "promoDesc", reader),
                    colorCode,
                    imgSmallUrl,
                    imgBigUrl,
                    termsUrl,
                    suggestedPromo,
                    promoAmt,
                    promoCounter ?: throw Util.missingProperty("promoCounter", "promoCounter", reader),
                    expiryDate,
                    displayCount,
                    displayExpiryDate,
                    isUserSelected,
                    mask,
                    null
                )
            }
        }
    }

    /**
     * Writes all thirteen keys in fixed order; whether optional keys holding null appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PromoDomain?) {
        // A null root is rejected here; nullSafe() writes a JSON null before this method is
        // reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promoCode")
        stringAdapter.toJson(writer, value_.promoCode)
        writer.name("promoDesc")
        stringAdapter.toJson(writer, value_.promoDesc)
        writer.name("colorCode")
        nullableStringAdapter.toJson(writer, value_.colorCode)
        writer.name("imgSmallUrl")
        nullableStringAdapter.toJson(writer, value_.imgSmallUrl)
        writer.name("imgBigUrl")
        nullableStringAdapter.toJson(writer, value_.imgBigUrl)
        writer.name("termsUrl")
        nullableStringAdapter.toJson(writer, value_.termsUrl)
        writer.name("suggestedPromo")
        booleanAdapter.toJson(writer, value_.suggestedPromo)
        writer.name("promoAmt")
        nullableStringAdapter.toJson(writer, value_.promoAmt)
        writer.name("promoCounter")
        intAdapter.toJson(writer, value_.promoCounter)
        writer.name("expiryDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.expiryDate)
        writer.name("displayCount")
        booleanAdapter.toJson(writer, value_.displayCount)
        writer.name("displayExpiryDate")
        booleanAdapter.toJson(writer, value_.displayExpiryDate)
        writer.name("isUserSelected")
        booleanAdapter.toJson(writer, value_.isUserSelected)
        writer.endObject()
    }
}
