/*
 * Converts ProfileDomain objects to and from JSON objects through Moshi's streaming reader and
 * writer. fromJson walks the object key by key, matches each name against a fixed list of names,
 * and decodes the value with one of four shared type adapters. It also records in a bitmask which
 * of the five defaulted properties appeared. If all five appeared, it calls the ProfileDomain
 * constructor directly; otherwise it looks up Kotlin's default-arguments constructor once, caches
 * it in the adapter, and passes the mask so omitted properties take their declared defaults.
 * toJson writes all twenty-two properties in the same fixed order.
 */
package com.ralrivio.core.model.taxi.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only during construction, to fetch the shared adapters; after that
 * the only state that changes is the cached constructor.
 */
class ProfileDomainJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileDomain>() {

    @Volatile
    private var constructorRef: Constructor<ProfileDomain>? = null

    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * must follow this order. The mask bits also use these positions, which match the constructor
     * parameter order. Inserting a name shifts every later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "countryCode",
            "mobile",
            "name",
            "salutation",
            "email",
            "newsOptInPush",
            "newsOptInSms",
            "newsOptInEmail",
            "extNewsOptInPush",
            "extNewsOptInSms",
            "extNewsOptInEmail",
            "surveyOptIn",
            "googleId",
            "facebookId",
            "birthDate",
            "emailVerified",
            "emailVerifiedByOther",
            "sendEReceipt",
            "displayAds",
            "isComFortProtectEnabled",
            "isComFortProtectRegistered"
        )

    /**
     * One adapter per value type is shared by every property of that type; the third argument only
     * names the first property that uses it.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "countryCode")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "newsOptInPush")

    /**
     * Only birthDate uses this adapter, and its branch in fromJson is the only one that keeps a
     * JSON null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "birthDate")

    /**
     * Reads exactly one JSON object. It throws rather than returning null when a non-nullable
     * property is given as null or a required property is absent.
     */
    override fun fromJson(reader: JsonReader): ProfileDomain {
        // id starts at 0 rather than null because newInstance cannot pass null to a primitive int
        // parameter. If the key is absent, this 0 is passed with mask bit 0 still set, so the
        // constructor's own default replaces it.
        var id: Int? = 0
        var countryCode: String? = null
        var mobile: String? = null
        var name: String? = null
        var salutation: String? = null
        var email: String? = null
        var newsOptInPush: Boolean? = null
        var newsOptInSms: Boolean? = null
        var newsOptInEmail: Boolean? = null
        var extNewsOptInPush: Boolean? = null
        var extNewsOptInSms: Boolean? = null
        var extNewsOptInEmail: Boolean? = null
        var surveyOptIn: Boolean? = null
        var googleId: String? = null
        var facebookId: String? = null
        var birthDate: String? = null
        // These two start at false for the same reason as id: their constructor parameters are
        // primitive booleans, and the placeholder is ignored while their mask bits stay set.
        var emailVerified: Boolean? = false
        var emailVerifiedByOther: Boolean? = false
        var sendEReceipt: Boolean? = null
        var displayAds: Boolean? = null
        var isComFortProtectEnabled: Boolean? = null
        var isComFortProtectRegistered: Boolean? = null

        // Bits are cleared for each property with a default value that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        // Each pass consumes one name-value pair, so a key that appears twice keeps its later
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is skipped together with its whole value, nested objects
                    // and arrays included, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws at once through unexpectedNull instead of being treated
                    // as missing. Clearing bit 0 marks id as supplied.
                    id = intAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // Properties without a mask bit only store the value; whether they appeared is
                    // checked after the loop by their still being null.
                    countryCode = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("countryCode", "countryCode", reader)
                }

                2 -> {
                    mobile = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("mobile", "mobile", reader)
                }

                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("name", "name", reader)
                }

                4 -> {
                    salutation = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("salutation", "salutation", reader)
                }

                5 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("email", "email", reader)
                }

                6 -> {
                    newsOptInPush = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("newsOptInPush", "newsOptInPush", reader)
                }

                7 -> {
                    newsOptInSms = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("newsOptInSms", "newsOptInSms", reader)
                }

                8 -> {
                    newsOptInEmail = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("newsOptInEmail", "newsOptInEmail", reader)
                }

                9 -> {
                    extNewsOptInPush = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("extNewsOptInPush", "extNewsOptInPush", reader)
                }

                10 -> {
                    extNewsOptInSms = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("extNewsOptInSms", "extNewsOptInSms", reader)
                }

                11 -> {
                    extNewsOptInEmail = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("extNewsOptInEmail", "extNewsOptInEmail", reader)
                }

                12 -> {
                    surveyOptIn = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("surveyOptIn", "surveyOptIn", reader)
                }

                13 -> {
                    googleId = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("googleId", "googleId", reader)
                    // 0x2000 is 1 shl 13, the same position googleId has in options and among the
                    // constructor parameters.
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    facebookId = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("facebookId", "facebookId", reader)
                    // 0x4000 is 1 shl 14, facebookId's position.
                    mask0 = mask0 and 0x4000.inv()
                }

                // birthDate has no mask bit, and both an absent key and an explicit null leave it
                // null.
                15 -> birthDate = nullableStringAdapter.fromJson(reader)

                16 -> {
                    emailVerified = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("emailVerified", "emailVerified", reader)
                    // 0x10000 is 1 shl 16, emailVerified's position; position 15, birthDate, is
                    // skipped because it never touches the mask.
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    emailVerifiedByOther = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("emailVerifiedByOther", "emailVerifiedByOther", reader)
                    // 0x20000 is 1 shl 17, emailVerifiedByOther's position.
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    sendEReceipt = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("sendEReceipt", "sendEReceipt", reader)
                }

                19 -> {
                    displayAds = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("displayAds", "displayAds", reader)
                }

                20 -> {
                    isComFortProtectEnabled = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("isComFortProtectEnabled", "isComFortProtectEnabled", reader)
                }

                21 -> {
                    isComFortProtectRegistered = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("isComFortProtectRegistered", "isComFortProtectRegistered", reader)
                }
            }
        }
        // Missing-property checks wait until the whole object is consumed, so keys may appear in
        // any order.
        reader.endObject()

        // All defaulted properties were present: call the primary constructor directly
        if (mask0 == -221186) {
            // Reaching here means mask0 is -1 with bits 0, 13, 14, 16 and 17 cleared: 1 + 0x2000 +
            // 0x4000 + 0x10000 + 0x20000 = 221185, and -1 - 221185 = -221186. The non-null
            // assertions and casts below rely on those five values having been read without
            // throwing.
            return ProfileDomain(
                id = id!!,
                countryCode = countryCode ?: throw Util
                    .missingProperty("countryCode", "countryCode", reader),
                mobile = mobile ?: throw Util
                    .missingProperty("mobile", "mobile", reader),
                name = name ?: throw Util
                    .missingProperty("name", "name", reader),
                salutation = salutation ?: throw Util
                    .missingProperty("salutation", "salutation", reader),
                email = email ?: throw Util
                    .missingProperty("email", "email", reader),
                newsOptInPush = newsOptInPush ?: throw Util
                    .missingProperty("newsOptInPush", "newsOptInPush", reader),
                newsOptInSms = newsOptInSms ?: throw Util
                    .missingProperty("newsOptInSms", "newsOptInSms", reader),
                newsOptInEmail = newsOptInEmail ?: throw Util
                    .missingProperty("newsOptInEmail", "newsOptInEmail", reader),
                extNewsOptInPush = extNewsOptInPush ?: throw Util
                    .missingProperty("extNewsOptInPush", "extNewsOptInPush", reader),
                extNewsOptInSms = extNewsOptInSms ?: throw Util
                    .missingProperty("extNewsOptInSms", "extNewsOptInSms", reader),
                extNewsOptInEmail = extNewsOptInEmail ?: throw Util
                    .missingProperty("extNewsOptInEmail", "extNewsOptInEmail", reader),
                surveyOptIn = surveyOptIn ?: throw Util
                    .missingProperty("surveyOptIn", "surveyOptIn", reader),
                googleId = googleId as String,
                facebookId = facebookId as String,
                birthDate = birthDate,
                emailVerified = emailVerified!!,
                emailVerifiedByOther = emailVerifiedByOther!!,
                sendEReceipt = sendEReceipt ?: throw Util
                    .missingProperty("sendEReceipt", "sendEReceipt", reader),
                displayAds = displayAds ?: throw Util
                    .missingProperty("displayAds", "displayAds", reader),
                isComFortProtectEnabled = isComFortProtectEnabled ?: throw Util
                    .missingProperty("isComFortProtectEnabled", "isComFortProtectEnabled", reader),
                isComFortProtectRegistered = isComFortProtectRegistered ?: throw Util
                    .missingProperty("isComFortProtectRegistered", "isComFortProtectRegistered", reader)
            )
        } else {
            // Some defaulted properties were missing: use the synthetic default-arguments constructor
            val localConstructor: Constructor<ProfileDomain> =
                constructorRef ?: ProfileDomain::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Later calls skip the reflective lookup. The parameter list holds the 22
                    // property types, then an Int for the mask and the marker type, which is the
                    // layout Kotlin gives a default-arguments constructor.
                    constructorRef = it
                }

            // Arguments follow constructor order. googleId and facebookId may be null here, and id
            // and the two email flags may still hold placeholders; the constructor substitutes
            // defaults wherever their bit in mask0 is still set. For example, JSON lacking only
            // googleId gives mask0 = -221186 + 0x2000 = -212994, so only bit 13 among the
            // defaulted positions stays set. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                countryCode ?: throw Util
                    .missingProperty("countryCode", "countryCode", reader),
                mobile ?: throw Util
                    .missingProperty("mobile", "mobile", reader),
                name ?: throw Util
                    .missingProperty("name", "name", reader),
                salutation ?: throw Util
                    .missingProperty("salutation", "salutation", reader),
                email ?: throw Util
                    .missingProperty("email", "email", reader),
                newsOptInPush ?: throw Util
                    .missingProperty("newsOptInPush", "newsOptInPush", reader),
                newsOptInSms ?: throw Util
                    .missingProperty("newsOptInSms", "newsOptInSms", reader),
                newsOptInEmail ?: throw Util
                    .missingProperty("newsOptInEmail", "newsOptInEmail", reader),
                extNewsOptInPush ?: throw Util
                    .missingProperty("extNewsOptInPush", "extNewsOptInPush", reader),
                extNewsOptInSms ?: throw Util
                    .missingProperty("extNewsOptInSms", "extNewsOptInSms", reader),
                extNewsOptInEmail ?: throw Util
                    .missingProperty("extNewsOptInEmail", "extNewsOptInEmail", reader),
                surveyOptIn ?: throw Util
                    .missingProperty("surveyOptIn", "surveyOptIn", reader),
                googleId,
                facebookId,
                birthDate,
                emailVerified,
                emailVerifiedByOther,
                sendEReceipt ?: throw Util
                    .missingProperty("sendEReceipt", "sendEReceipt", reader),
                displayAds ?: throw Util
                    .missingProperty("displayAds", "displayAds", reader),
                isComFortProtectEnabled ?: throw Util
                    .missingProperty("isComFortProtectEnabled", "isComFortProtectEnabled", reader),
                isComFortProtectRegistered ?: throw Util
                    .missingProperty("isComFortProtectRegistered", "isComFortProtectRegistered", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Writes the properties in the same order as options. A null ProfileDomain is rejected with
     * NullPointerException instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, domain: ProfileDomain?) {
        if (domain == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, including those that fromJson can fill from defaults, so
        // output from this method always carries all five mask keys.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, domain.id)

        writer.name("countryCode")
        stringAdapter.toJson(writer, domain.countryCode)

        writer.name("mobile")
        stringAdapter.toJson(writer, domain.mobile)

        writer.name("name")
        stringAdapter.toJson(writer, domain.name)

        writer.name("salutation")
        stringAdapter.toJson(writer, domain.salutation)

        writer.name("email")
        stringAdapter.toJson(writer, domain.email)

        writer.name("newsOptInPush")
        booleanAdapter.toJson(writer, domain.newsOptInPush)

        writer.name("newsOptInSms")
        booleanAdapter.toJson(writer, domain.newsOptInSms)

        writer.name("newsOptInEmail")
        booleanAdapter.toJson(writer, domain.newsOptInEmail)

        writer.name("extNewsOptInPush")
        booleanAdapter.toJson(writer, domain.extNewsOptInPush)

        writer.name("extNewsOptInSms")
        booleanAdapter.toJson(writer, domain.extNewsOptInSms)

        writer.name("extNewsOptInEmail")
        booleanAdapter.toJson(writer, domain.extNewsOptInEmail)

        writer.name("surveyOptIn")
        booleanAdapter.toJson(writer, domain.surveyOptIn)

        writer.name("googleId")
        stringAdapter.toJson(writer, domain.googleId)

        writer.name("facebookId")
        stringAdapter.toJson(writer, domain.facebookId)

        writer.name("birthDate")
        // birthDate is the only property written through the nullable adapter, matching the only
        // field that fromJson allows to be null.
        nullableStringAdapter.toJson(writer, domain.birthDate)

        writer.name("emailVerified")
        booleanAdapter.toJson(writer, domain.emailVerified)

        writer.name("emailVerifiedByOther")
        booleanAdapter.toJson(writer, domain.emailVerifiedByOther)

        writer.name("sendEReceipt")
        booleanAdapter.toJson(writer, domain.sendEReceipt)

        writer.name("displayAds")
        booleanAdapter.toJson(writer, domain.displayAds)

        writer.name("isComFortProtectEnabled")
        booleanAdapter.toJson(writer, domain.isComFortProtectEnabled)

        writer.name("isComFortProtectRegistered")
        booleanAdapter.toJson(writer, domain.isComFortProtectRegistered)
        writer.endObject()
    }

    /**
     * The capacity of 35 is the exact result length: 21 characters for GeneratedJsonAdapter(, 13
     * for ProfileDomain and 1 for the closing parenthesis, so the builder never has to grow.
     */
    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("ProfileDomain").append(')')
        }
    }
}
