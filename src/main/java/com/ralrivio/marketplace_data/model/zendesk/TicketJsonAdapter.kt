/*
 * Converts Ticket objects to and from JSON objects with Moshi, pairing each of 35 JSON names with
 * one Ticket property. The options table, the local variables and mask bits in fromJson, the
 * reflective constructor lookup and the write order in toJson all follow the same property order,
 * so adding or moving a property means changing all of them together. When reading finds every
 * name, it calls Ticket's constructor directly. Otherwise the masks make Ticket's
 * default-arguments constructor fill in the missing properties; that constructor is looked up once
 * and cached in constructorRef.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The Moshi instance is used only to obtain the delegate adapters below. It is not stored, so any
 * adapter registered on it for String, Via or the item types decides how those properties are read
 * and written here.
 */
class TicketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Ticket>() {
    /**
     * selectName returns a name's index in this table, or -1 for any other name. Indices 0..31 are
     * also the bits cleared in mask1, and 32..34 map to bits 0..2 of mask2. Matching is exact, so
     * a differently spelled key, such as a snake_case one, falls into the skip branch and leaves
     * its property unread.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subject", "emailCcIds", "createdAt", "description",
        "externalId", "type", "via", "allowAttachments",
        "updatedAt", "problemId", "followerIds", "dueAt",
        "id", "assigneeId", "rawSubject", "forumTopicId",
        "customFields", "allowChannelback", "satisfactionRating", "submitterId",
        "priority", "collaboratorIds", "url", "tags",
        "brandId", "sharingAgreementIds", "groupId", "organizationId",
        "followupIds", "recipient", "isPublic", "hasIncidents",
        "fields", "status", "requesterId"
    )

    /**
     * This one adapter serves all nine String properties. The last argument only names the
     * property it was first requested for.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "subject")
    /**
     * Elements go through Moshi's Object mapping, so numbers come back as Double and nested
     * objects as Map. It serves emailCcIds, followerIds, collaboratorIds, sharingAgreementIds and
     * followupIds.
     */
    private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet<Annotation>(), "emailCcIds")
    /**
     * Serves type, problemId, dueAt, forumTopicId, organizationId and recipient. Any JSON value is
     * accepted, and numbers are read as Double, so 42 becomes 42.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet<Annotation>(), "type")
    private val nullableViaAdapter: JsonAdapter<Via?> = moshi.adapter(Via::class.java, emptySet<Annotation>(), "via")
    /**
     * The boxed Boolean type lets JSON null read as null. Four properties share this adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet<Annotation>(), "allowAttachments")
    /**
     * Only id uses it. Reading fails with JsonDataException for a fractional number or one outside
     * the Int range, such as 3000000000.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "id")
    /**
     * Serves assigneeId, submitterId, brandId, groupId and requesterId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet<Annotation>(), "assigneeId")
    private val nullableListOfNullableCustomFieldsItemAdapter: JsonAdapter<List<CustomFieldsItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CustomFieldsItem::class.java), emptySet<Annotation>(), "customFields")
    private val nullableSatisfactionRatingAdapter: JsonAdapter<SatisfactionRating?> = moshi.adapter(SatisfactionRating::class.java, emptySet<Annotation>(), "satisfactionRating")
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet<Annotation>(), "tags")
    private val nullableListOfNullableFieldsItemAdapter: JsonAdapter<List<FieldsItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FieldsItem::class.java), emptySet<Annotation>(), "fields")

    @Volatile
    private var constructorRef: Constructor<Ticket>? = null

    override fun toString(): String {
        // Capacity 28 is the exact length of the result: 21 characters for the prefix, 6 for
        // Ticket and 1 for the closing parenthesis.
        return buildString(28) {
            append("GeneratedJsonAdapter(")
            append("Ticket")
            append(')')
        }
    }

    /**
     * The reader must be at the start of an object, or beginObject throws. A repeated name keeps
     * the last value read. A name with JSON null counts as present, so null reaches Ticket rather
     * than its default.
     */
    override fun fromJson(reader: JsonReader): Ticket {
        reader.beginObject()

        // An absent name and a present JSON null both leave these locals null, so only the masks
        // tell the two cases apart.
        var subject: String? = null
        var emailCcIds: List<Any?>? = null
        var createdAt: String? = null
        var description: String? = null
        var externalId: String? = null
        var type: Any? = null
        var via: Via? = null
        var allowAttachments: Boolean? = null
        var updatedAt: String? = null
        var problemId: Any? = null
        var followerIds: List<Any?>? = null
        var dueAt: Any? = null
        var id: Int? = null
        var assigneeId: Long? = null
        var rawSubject: String? = null
        var forumTopicId: Any? = null
        var customFields: List<CustomFieldsItem>? = null
        var allowChannelback: Boolean? = null
        var satisfactionRating: SatisfactionRating? = null
        var submitterId: Long? = null
        var priority: String? = null
        var collaboratorIds: List<Any?>? = null
        var url: String? = null
        var tags: List<String>? = null
        var brandId: Long? = null
        var sharingAgreementIds: List<Any?>? = null
        var groupId: Long? = null
        var organizationId: Any? = null
        var followupIds: List<Any?>? = null
        var recipient: Any? = null
        var isPublic: Boolean? = null
        var hasIncidents: Boolean? = null
        var fields: List<FieldsItem>? = null
        var status: String? = null
        var requesterId: Long? = null

        // One bit per property; a cleared bit marks a property that was read
        var mask1 = -1
        // mask2 tracks fields, status and requesterId in bits 0..2, and its other 29 bits stay
        // set.
        var mask2 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Index n reads through its delegate and then clears bit n. A repeated name clears
                // an already cleared bit, which changes nothing.
                0 -> { subject = nullableStringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 0).inv() }
                1 -> { emailCcIds = nullableListOfNullableAnyAdapter.fromJson(reader); mask1 = mask1 and (1 shl 1).inv() }
                2 -> { createdAt = nullableStringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 2).inv() }
                3 -> { description = nullableStringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 3).inv() }
                4 -> { externalId = nullableStringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 4).inv() }
                5 -> { type = nullableAnyAdapter.fromJson(reader); mask1 = mask1 and (1 shl 5).inv() }
                6 -> { via = nullableViaAdapter.fromJson(reader); mask1 = mask1 and (1 shl 6).inv() }
                7 -> { allowAttachments = nullableBooleanAdapter.fromJson(reader); mask1 = mask1 and (1 shl 7).inv() }
                8 -> { updatedAt = nullableStringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 8).inv() }
                9 -> { problemId = nullableAnyAdapter.fromJson(reader); mask1 = mask1 and (1 shl 9).inv() }
                10 -> { followerIds = nullableListOfNullableAnyAdapter.fromJson(reader); mask1 = mask1 and (1 shl 10).inv() }
                11 -> { dueAt = nullableAnyAdapter.fromJson(reader); mask1 = mask1 and (1 shl 11).inv() }
                12 -> { id = nullableIntAdapter.fromJson(reader); mask1 = mask1 and (1 shl 12).inv() }
                13 -> { assigneeId = nullableLongAdapter.fromJson(reader); mask1 = mask1 and (1 shl 13).inv() }
                14 -> { rawSubject = nullableStringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 14).inv() }
                15 -> { forumTopicId = nullableAnyAdapter.fromJson(reader); mask1 = mask1 and (1 shl 15).inv() }
                16 -> { customFields = nullableListOfNullableCustomFieldsItemAdapter.fromJson(reader); mask1 = mask1 and (1 shl 16).inv() }
                17 -> { allowChannelback = nullableBooleanAdapter.fromJson(reader); mask1 = mask1 and (1 shl 17).inv() }
                18 -> { satisfactionRating = nullableSatisfactionRatingAdapter.fromJson(reader); mask1 = mask1 and (1 shl 18).inv() }
                19 -> { submitterId = nullableLongAdapter.fromJson(reader); mask1 = mask1 and (1 shl 19).inv() }
                20 -> { priority = nullableStringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 20).inv() }
                21 -> { collaboratorIds = nullableListOfNullableAnyAdapter.fromJson(reader); mask1 = mask1 and (1 shl 21).inv() }
                22 -> { url = nullableStringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 22).inv() }
                23 -> { tags = nullableListOfNullableStringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 23).inv() }
                24 -> { brandId = nullableLongAdapter.fromJson(reader); mask1 = mask1 and (1 shl 24).inv() }
                25 -> { sharingAgreementIds = nullableListOfNullableAnyAdapter.fromJson(reader); mask1 = mask1 and (1 shl 25).inv() }
                26 -> { groupId = nullableLongAdapter.fromJson(reader); mask1 = mask1 and (1 shl 26).inv() }
                27 -> { organizationId = nullableAnyAdapter.fromJson(reader); mask1 = mask1 and (1 shl 27).inv() }
                28 -> { followupIds = nullableListOfNullableAnyAdapter.fromJson(reader); mask1 = mask1 and (1 shl 28).inv() }
                29 -> { recipient = nullableAnyAdapter.fromJson(reader); mask1 = mask1 and (1 shl 29).inv() }
                30 -> { isPublic = nullableBooleanAdapter.fromJson(reader); mask1 = mask1 and (1 shl 30).inv() }
                // 1 shl 31 is Int.MIN_VALUE, and its inverse is Int.MAX_VALUE, so this clears the
                // sign bit. mask1 reaches 0 only after all of names 0..31 appear.
                31 -> { hasIncidents = nullableBooleanAdapter.fromJson(reader); mask1 = mask1 and (1 shl 31).inv() }
                // From index 32 the bits restart at 0 in mask2, matching the constructor's second
                // mask parameter.
                32 -> { fields = nullableListOfNullableFieldsItemAdapter.fromJson(reader); mask2 = mask2 and (1 shl 0).inv() }
                33 -> { status = nullableStringAdapter.fromJson(reader); mask2 = mask2 and (1 shl 1).inv() }
                34 -> { requesterId = nullableLongAdapter.fromJson(reader); mask2 = mask2 and (1 shl 2).inv() }
            }
        }

        reader.endObject()

        // All 35 names were seen when mask1 is 0 and mask2 is -1 with bits 0..2 cleared, which is
        // -8. If only status is missing, mask2 is -6, so the reflective path runs and status takes
        // its default.
        if (mask1 == 0 && mask2 == (-8)) {
            return Ticket(
                subject = subject,
                emailCcIds = emailCcIds,
                createdAt = createdAt,
                description = description,
                externalId = externalId,
                type = type,
                via = via,
                allowAttachments = allowAttachments,
                updatedAt = updatedAt,
                problemId = problemId,
                followerIds = followerIds,
                dueAt = dueAt,
                id = id,
                assigneeId = assigneeId,
                rawSubject = rawSubject,
                forumTopicId = forumTopicId,
                customFields = customFields,
                allowChannelback = allowChannelback,
                satisfactionRating = satisfactionRating,
                submitterId = submitterId,
                priority = priority,
                collaboratorIds = collaboratorIds,
                url = url,
                tags = tags,
                brandId = brandId,
                sharingAgreementIds = sharingAgreementIds,
                groupId = groupId,
                organizationId = organizationId,
                followupIds = followupIds,
                recipient = recipient,
                isPublic = isPublic,
                hasIncidents = hasIncidents,
                fields = fields,
                status = status,
                requesterId = requesterId
            )
        }

        @Suppress("UNCHECKED_CAST")
        var ctor = constructorRef
        if (ctor == null) {
            val objType = Any::class.java
            // The types must be the erased JVM types of Ticket's parameters, in order. Nullable
            // Int, Long and Boolean map to boxed classes, Any maps to Object, and each List maps
            // to raw List; any mismatch throws NoSuchMethodException. Because 35 properties need
            // two 32-bit masks, two int parameters come before the marker.
            ctor = Ticket::class.java.getDeclaredConstructor(
                // 0..31
                String::class.java, List::class.java, String::class.java, String::class.java,
                String::class.java, objType, Via::class.java, Boolean::class.javaObjectType,
                String::class.java, objType, List::class.java, objType,
                Int::class.javaObjectType, Long::class.javaObjectType, String::class.java, objType,
                List::class.java, Boolean::class.javaObjectType, SatisfactionRating::class.java, Long::class.javaObjectType,
                String::class.java, List::class.java, String::class.java, List::class.java,
                Long::class.javaObjectType, List::class.java, Long::class.javaObjectType, objType,
                List::class.java, objType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                // 32..34
                List::class.java, String::class.java, Long::class.javaObjectType,
                // extra primitives + DefaultConstructorMarker
                Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java
            )
            constructorRef = ctor
        }

        // A set mask bit tells the constructor to ignore the passed value and use that parameter's
        // default. A missing name therefore gets its default, while a name read as null stays
        // null.
        return ctor.newInstance(
            /* 0..31 */ subject, emailCcIds, createdAt, description,
            externalId, type, via, allowAttachments,
            updatedAt, problemId, followerIds, dueAt,
            id, assigneeId, rawSubject, forumTopicId,
            customFields, allowChannelback, satisfactionRating, submitterId,
            priority, collaboratorIds, url, tags,
            brandId, sharingAgreementIds, groupId, organizationId,
            followupIds, recipient, isPublic, hasIncidents,
            /* 32..34 */ fields, status, requesterId,
            /* masks */ mask1, mask2, null
        )
    }

    /**
     * Writes the properties under the same names and in the same order as options. Each delegate
     * writes a null property as JSON null, and the writer drops that name unless serializeNulls is
     * on. Reading such output back then sees the name as missing and applies Ticket's default.
     */
    override fun toJson(writer: JsonWriter, value: Ticket?) {
        // Wrapping this adapter with nullSafe() writes JSON null before this check is ever
        // reached.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        // Names are literal strings here, so renaming a key means changing both this line and
        // options.
        writer.name("subject");          nullableStringAdapter.toJson(writer, value.subject)
        writer.name("emailCcIds");       nullableListOfNullableAnyAdapter.toJson(writer, value.emailCcIds)
        writer.name("createdAt");        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("description");      nullableStringAdapter.toJson(writer, value.description)
        writer.name("externalId");       nullableStringAdapter.toJson(writer, value.externalId)
        writer.name("type");             nullableAnyAdapter.toJson(writer, value.type)
        writer.name("via");              nullableViaAdapter.toJson(writer, value.via)
        writer.name("allowAttachments"); nullableBooleanAdapter.toJson(writer, value.allowAttachments)
        writer.name("updatedAt");        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.name("problemId");        nullableAnyAdapter.toJson(writer, value.problemId)
        writer.name("followerIds");      nullableListOfNullableAnyAdapter.toJson(writer, value.followerIds)
        writer.name("dueAt");            nullableAnyAdapter.toJson(writer, value.dueAt)
        writer.name("id");               nullableIntAdapter.toJson(writer, value.id)
        writer.name("assigneeId");       nullableLongAdapter.toJson(writer, value.assigneeId)
        writer.name("rawSubject");       nullableStringAdapter.toJson(writer, value.rawSubject)
        writer.name("forumTopicId");     nullableAnyAdapter.toJson(writer, value.forumTopicId)
        writer.name("customFields");     nullableListOfNullableCustomFieldsItemAdapter.toJson(writer, value.customFields)
        writer.name("allowChannelback"); nullableBooleanAdapter.toJson(writer, value.allowChannelback)
        writer.name("satisfactionRating"); nullableSatisfactionRatingAdapter.toJson(writer, value.satisfactionRating)
        writer.name("submitterId");      nullableLongAdapter.toJson(writer, value.submitterId)
        writer.name("priority");         nullableStringAdapter.toJson(writer, value.priority)
        writer.name("collaboratorIds");  nullableListOfNullableAnyAdapter.toJson(writer, value.collaboratorIds)
        writer.name("url");              nullableStringAdapter.toJson(writer, value.url)
        writer.name("tags");             nullableListOfNullableStringAdapter.toJson(writer, value.tags)
        writer.name("brandId");          nullableLongAdapter.toJson(writer, value.brandId)
        writer.name("sharingAgreementIds"); nullableListOfNullableAnyAdapter.toJson(writer, value.sharingAgreementIds)
        writer.name("groupId");          nullableLongAdapter.toJson(writer, value.groupId)
        writer.name("organizationId");   nullableAnyAdapter.toJson(writer, value.organizationId)
        writer.name("followupIds");      nullableListOfNullableAnyAdapter.toJson(writer, value.followupIds)
        writer.name("recipient");        nullableAnyAdapter.toJson(writer, value.recipient)
        writer.name("isPublic");         nullableBooleanAdapter.toJson(writer, value.isPublic)
        writer.name("hasIncidents");     nullableBooleanAdapter.toJson(writer, value.hasIncidents)
        writer.name("fields");           nullableListOfNullableFieldsItemAdapter.toJson(writer, value.fields)
        writer.name("status");           nullableStringAdapter.toJson(writer, value.status)
        writer.name("requesterId");      nullableLongAdapter.toJson(writer, value.requesterId)

        writer.endObject()
    }
}
