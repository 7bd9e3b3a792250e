/*
 * Converts BookingTimeslot to and from a JSON object keyed status, timeslots, questionnaire,
 * selected_values and timezone, handing each value to an adapter taken from the Moshi instance at
 * construction. fromJson collects values in local nullables and records in a bit mask which of
 * timeslots and questionnaire were read. It then builds the object through the plain constructor,
 * or through a reflectively found constructor that fills in defaults for whichever of those two is
 * absent.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BookingTimeslotJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookingTimeslot>() {
    /**
     * The position of each key fixes the index selectName returns in fromJson (status 0 through
     * timezone 4), so reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "timeslots",
            "questionnaire", "selected_values", "timezone")

    private val timeslotStatusAdapter: JsonAdapter<TimeslotStatus> =
            moshi.adapter(TimeslotStatus::class.java, emptySet(), "status")

    private val listOfTimeslotAdapter: JsonAdapter<List<Timeslot>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Timeslot::class.java),
            emptySet(), "timeslots")

    private val listOfQuestionAdapter: JsonAdapter<List<Question>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Question::class.java),
            emptySet(), "questionnaire")

    private val selectedValuesAdapter: JsonAdapter<SelectedValues> =
            moshi.adapter(SelectedValues::class.java, emptySet(), "selectedValues")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "timezone")

    @Volatile
    private var constructorRef: Constructor<BookingTimeslot>? = null

    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BookingTimeslot").append(')')
    }

    /**
     * Writes all five keys in a fixed order; a null argument throws instead of producing JSON
     * null.
     */
    public override fun toJson(writer: JsonWriter, value_: BookingTimeslot?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        timeslotStatusAdapter.toJson(writer, value_.status)
        writer.name("timeslots")
        listOfTimeslotAdapter.toJson(writer, value_.timeslots)
        writer.name("questionnaire")
        listOfQuestionAdapter.toJson(writer, value_.questionnaire)
        writer.name("selected_values")
        selectedValuesAdapter.toJson(writer, value_.selectedValues)
        writer.name("timezone")
        stringAdapter.toJson(writer, value_.timezone)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): BookingTimeslot? {
        var status: TimeslotStatus? = null
        var timeslots: List<Timeslot>? = null
        var questionnaire: List<Question>? = null
        var selectedValues: SelectedValues? = null
        var timezone: String? = null
        // Starts with every bit set; bit 1 (value 2) is cleared once timeslots is read and bit 2
        // (value 4) once questionnaire is read.
        var mask0 = -1
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, while an absent key is
                    // reported only after the loop, as missingProperty.
                    status = timeslotStatusAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                }
                1 -> {
                    timeslots = listOfTimeslotAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("timeslots", "timeslots", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    questionnaire = listOfQuestionAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("questionnaire", "questionnaire", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    selectedValues = selectedValuesAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("selectedValues", "selected_values", reader)
                }
                4 -> {
                    timezone = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("timezone", "timezone", reader)
                }
            }
        }
        reader.endObject()
        // -1 with bits 2 and 4 cleared is -7, so this branch runs only when both lists were read,
        // which is why the !! below cannot fail; an object without questionnaire leaves mask0 at
        // -3 and goes to the reflective path.
        if (mask0 == -7) {
            // All parameters with defaults are present.
            return BookingTimeslot(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                timeslots = timeslots!!,
                questionnaire = questionnaire!!,
                selectedValues = selectedValues ?: throw Util.missingProperty("selectedValues",
                        "selected_values", reader),
                timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BookingTimeslot> = this.constructorRef ?:
                    BookingTimeslot::class.java.getDeclaredConstructor(TimeslotStatus::class.java,
                    List::class.java, List::class.java, SelectedValues::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The constructor uses defaults for the parameters whose bits are still set in mask0,
            // so timeslots or questionnaire is null here exactly when its bit is set; the trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(
                status ?: throw Util.missingProperty("status", "status", reader),
                timeslots,
                questionnaire,
                selectedValues ?: throw Util.missingProperty("selectedValues", "selected_values",
                        reader),
                timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                mask0,
                null
            )
        }
    }
}
