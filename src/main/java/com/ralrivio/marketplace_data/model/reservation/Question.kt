/*
 * Holds one question with its type, order and answer keywords, and it may nest child questions in
 * subQuestions. The JSON key names come from the @Json annotations.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Question(
    val id: String,

    @Json(name = "question_text")
    val text: String? = null,
    val mandatory: Int,

    @Json(name = "input_type")
    val type: QuestionType,

    @Json(name = "question_order")
    val order: Double,

    @Json(name = "answer_keyword")
    val answerKeywords: List<String> = listOf(),

    @Json(name = "parent_answer_trigger")
    val parentAnswerTrigger: String? = null,

    val subQuestions: List<Question>? = null
) {
    /**
     * True exactly when subQuestions is null or empty, so it is always the negation of
     * hasSubQuestion.
     */
    inline val isSubQuestion: Boolean
        get() = subQuestions.isNullOrEmpty()

    inline val hasSubQuestion: Boolean
        get() = !subQuestions.isNullOrEmpty()
}
