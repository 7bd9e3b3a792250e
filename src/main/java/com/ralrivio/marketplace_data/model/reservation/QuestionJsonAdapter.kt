/*
 * Converts Question to and from a JSON object using the snake_case keys declared on Question,
 * passing each field to a Moshi adapter, with subQuestions read as a list through the adapter
 * Moshi gives for Question itself. fromJson reads keys in any order into nullable locals, skips
 * unknown keys, and records in a bit mask which defaulted parameters were present. id, mandatory,
 * input_type and question_order throw when absent or null. The object is then built either
 * directly or through a cached reflective constructor that applies defaults for missing optional
 * fields.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class QuestionJsonAdapter(moshi: Moshi) : JsonAdapter<Question>() {
  /**
   * Indexes 0 to 7 are the case numbers in fromJson and follow the constructor's parameter order,
   * which is why each optional case clears the bit of the same index.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "question_text", "mandatory", "input_type", "question_order",
      "answer_keyword", "parent_answer_trigger", "subQuestions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Shared by question_text and parent_answer_trigger, and a JSON null is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "mandatory")

  private val questionTypeAdapter: JsonAdapter<QuestionType> =
      moshi.adapter(QuestionType::class.java, emptySet(), "type")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "order")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "answerKeywords")

  /**
   * Elements go through the adapter Moshi resolves for Question, so nested children are read by
   * the same rules recursively.
   */
  private val nullableListOfQuestionAdapter: JsonAdapter<List<Question>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Question::class.java), emptySet(),
      "subQuestions")

  @Volatile
  private var constructorRef: Constructor<Question>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Question").append(')') }

  override fun fromJson(reader: JsonReader): Question {
    var id: String? = null
    var text: String? = null
    var mandatory: Int? = null
    var type: QuestionType? = null
    var order: Double? = null
    var answerKeywords: List<String>? = null
    var parentAnswerTrigger: String? = null
    var subQuestions: List<Question>? = null
    // Bit i stands for constructor parameter i, and only text (1), answerKeywords (5),
    // parentAnswerTrigger (6) and subQuestions (7) are ever cleared. A repeated key overwrites the
    // earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          mandatory = intAdapter.fromJson(reader) ?: throw unexpectedNull("mandatory",
              "mandatory", reader)
        }
        3 -> {
          type = questionTypeAdapter.fromJson(reader) ?: throw unexpectedNull("type",
              "input_type", reader)
        }
        4 -> {
          order = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("order",
              "question_order", reader)
        }
        5 -> {
          // Unlike the other optional fields, an explicit null here throws instead of falling back
          // to the empty-list default.
          answerKeywords = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("answerKeywords",
              "answer_keyword", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          parentAnswerTrigger = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          subQuestions = nullableListOfQuestionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1, 5, 6 and 7 from -1 removes 2+32+64+128 = 226, giving -227 (0xffffff1d).
    // That means every optional key was read, so answerKeywords holds a non-null list and no
    // defaults are needed.
    if (mask0 == 0xffffff1d.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return Question(
        id = id ?: throw missingProperty("id", "id", reader),
        text = text,
        mandatory = mandatory?: throw missingProperty("mandatory", "mandatory", reader),
        type = type ?: throw missingProperty("type", "input_type", reader),
        order = order ?: throw missingProperty("order", "question_order", reader),
        answerKeywords = answerKeywords as List<String>,
        parentAnswerTrigger = parentAnswerTrigger,
        subQuestions = subQuestions
      )
    } else {
      // When an optional key is missing, the still-set bit makes this constructor use that
      // parameter's default. For example, an absent subQuestions gives mask 0xffffff9d and yields
      // null. Required fields are checked just as above.
      val localConstructor = constructorRef ?:
          Question::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, QuestionType::class.java, Double::class.javaPrimitiveType,
          List::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          text,
          mandatory ?: throw missingProperty("mandatory", "mandatory", reader),
          type ?: throw missingProperty("type", "input_type", reader),
          order ?: throw missingProperty("order", "question_order", reader),
          answerKeywords,
          parentAnswerTrigger,
          subQuestions,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Question?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all eight keys in this fixed order, nullable ones included, under the same names
    // fromJson reads.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("question_text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("mandatory")
    intAdapter.toJson(writer, value_.mandatory)
    writer.name("input_type")
    questionTypeAdapter.toJson(writer, value_.type)
    writer.name("question_order")
    doubleAdapter.toJson(writer, value_.order)
    writer.name("answer_keyword")
    listOfStringAdapter.toJson(writer, value_.answerKeywords)
    writer.name("parent_answer_trigger")
    nullableStringAdapter.toJson(writer, value_.parentAnswerTrigger)
    writer.name("subQuestions")
    nullableListOfQuestionAdapter.toJson(writer, value_.subQuestions)
    writer.endObject()
  }
}
