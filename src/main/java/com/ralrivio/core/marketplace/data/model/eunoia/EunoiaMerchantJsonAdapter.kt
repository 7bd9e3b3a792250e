/*
 * Converts EunoiaMerchant objects to and from JSON with Moshi. fromJson finds each name's position
 * in options and reads its value through one of four delegate adapters. It also clears bits in an
 * Int mask for each defaulted constructor parameter it sees. It then builds the object with the
 * plain constructor or, when some defaults are needed, with a reflected constructor cached in
 * constructorRef. toJson writes all thirteen properties in a fixed order. The options list, the
 * when branches and the mask bit numbers must stay aligned with the constructor parameter order.
 */
package com.ralrivio.core.marketplace.data.model.eunoia

import com.ralrivio.core.marketplace.data.model.Brand
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EunoiaMerchantJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EunoiaMerchant>() {
    /**
     * The index of each name here is the value selectName returns, so reordering entries means
     * renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "email",
            "phone",
            "apiCode",
            "brandCode",
            "brand",
            "imageId",
            "kitchenPrepTime",
            "openingHours",
            "takeAwayHours",
            "openingHoursString",
            "takeAwayHoursString"
        )

    /**
     * Used for required strings; when it reads a JSON null, fromJson rejects it with
     * unexpectedNull instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Same String type as stringAdapter, but the fields read through it keep a JSON null as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "email")

    private val nullableBrandAdapter: JsonAdapter<Brand?> = moshi.adapter(Brand::class.java,
        emptySet(), "brand")

    /**
     * Shared by openingHours and takeAwayHours; fromJson rejects a null list from either one, even
     * though both parameters have defaults.
     */
    private val listOfEunoiaHourAdapter: JsonAdapter<List<EunoiaHour>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EunoiaHour::class.java),
            emptySet(), "openingHours")

    @Volatile
    private var constructorRef: Constructor<EunoiaMerchant>? = null

    /**
     * The capacity of 36 is the exact length of the result: 21 characters for the prefix, 14 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EunoiaMerchant").append(')')
    }

    override fun fromJson(reader: JsonReader): EunoiaMerchant {
        // Each local stays null until its name is read, which is how missing required properties
        // are detected after the loop.
        var id: String? = null
        var name: String? = null
        var email: String? = null
        var phone: String? = null
        var apiCode: String? = null
        var brandCode: String? = null
        var brand: Brand? = null
        var imageId: String? = null
        var kitchenPrepTime: String? = null
        var openingHours: List<EunoiaHour>? = null
        var takeAwayHours: List<EunoiaHour>? = null
        var openingHoursString: String? = null
        var takeAwayHoursString: String? = null
        // Each cleared bit marks a parameter with a default value that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the name is not in options; both the name and its value are
            // skipped, so unknown keys are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    // Bit 2 matches email's position as the third constructor parameter; in every
                    // branch the bit index equals the parameter index.
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    apiCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> brandCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandCode", "brandCode", reader)
                6 -> {
                    brand = nullableBrandAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    imageId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    kitchenPrepTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    // An explicit null is an error here, but an absent key leaves bit 9 set, so
                    // the constructor's default applies instead.
                    openingHours = listOfEunoiaHourAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openingHours", "openingHours", reader)
                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    takeAwayHours = listOfEunoiaHourAdapter.fromJson(reader) ?: throw Util.unexpectedNull("takeAwayHours", "takeAwayHours", reader)
                    mask = mask and 0x00000400.inv()
                }
                11 -> openingHoursString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openingHoursString", "openingHoursString", reader)
                12 -> takeAwayHoursString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("takeAwayHoursString", "takeAwayHoursString", reader)
            }
        }
        reader.endObject()
        // All defaulted parameters were present, so the primary constructor can be used
        if (mask == 0xfffff823.toInt()) {
            // Clearing 0x4, 0x8, 0x10, 0x40, 0x80, 0x100, 0x200 and 0x400 from -1 removes 0x7DC
            // and leaves 0xfffff823. The bits still set (0, 1, 5, 11 and 12) belong to the
            // required parameters, which are never cleared. Both lists were assigned non-null on
            // this path, so the casts hold.
            return EunoiaMerchant(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                email = email,
                phone = phone,
                apiCode = apiCode,
                brandCode = brandCode ?: throw Util.missingProperty("brandCode", "brandCode", reader),
                brand = brand,
                imageId = imageId,
                kitchenPrepTime = kitchenPrepTime, openingHours = openingHours as List<EunoiaHour>,
                takeAwayHours = takeAwayHours as List<EunoiaHour>,
                openingHoursString = openingHoursString ?: throw Util.missingProperty("openingHoursString", "openingHoursString", reader),
                takeAwayHoursString = takeAwayHoursString ?: throw Util.missingProperty("takeAwayHoursString", "takeAwayHoursString", reader)
            )
        }
        // Kotlin's default-argument constructor takes the thirteen values, then an Int mask whose
        // set bits select defaults, then a marker argument passed as null.
        val localConstructor = constructorRef ?:
        EunoiaMerchant::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Brand::class.java,
                String::class.java, String::class.java, List::class.java, List::class.java,
                String::class.java, String::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // Required fields are still checked on this path. For example, JSON without a phone key
        // leaves bit 3 set, so phone takes its declared default.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            email,
            phone,
            apiCode,
            brandCode ?: throw Util.missingProperty("brandCode", "brandCode", reader),
            brand,
            imageId,
            kitchenPrepTime,
            openingHours,
            takeAwayHours,

            openingHoursString ?: throw Util.missingProperty("openingHoursString", "openingHoursString", reader),

            takeAwayHoursString ?: throw Util.missingProperty("takeAwayHoursString", "takeAwayHoursString", reader),
            mask,
            null
        )
    }

    /**
     * A null merchant is refused, and nullSafe() is the way to handle one. Every property name is
     * written in options order; for null email, phone and similar fields, the writer's
     * serializeNulls setting decides whether they appear.
     */
    override fun toJson(writer: JsonWriter, value_: EunoiaMerchant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)

        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)

        writer.name("apiCode")
        nullableStringAdapter.toJson(writer, value_.apiCode)

        writer.name("brandCode")
        stringAdapter.toJson(writer, value_.brandCode)

        writer.name("brand")
        nullableBrandAdapter.toJson(writer, value_.brand)

        writer.name("imageId")
        nullableStringAdapter.toJson(writer, value_.imageId)

        writer.name("kitchenPrepTime")
        nullableStringAdapter.toJson(writer, value_.kitchenPrepTime)

        writer.name("openingHours")
        listOfEunoiaHourAdapter.toJson(writer, value_.openingHours)

        writer.name("takeAwayHours")
        listOfEunoiaHourAdapter.toJson(writer, value_.takeAwayHours)

        writer.name("openingHoursString")
        stringAdapter.toJson(writer, value_.openingHoursString)

        writer.name("takeAwayHoursString")
        stringAdapter.toJson(writer, value_.takeAwayHoursString)

        writer.endObject()
    }
}
