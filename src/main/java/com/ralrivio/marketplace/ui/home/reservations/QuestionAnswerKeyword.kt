/*
 * Holds one question's answer, with a mandatory flag that defaults to false.
 */
package com.ralrivio.marketplace.ui.home.reservations

data class QuestionAnswerKeyword(
    val questionId: String,
    val mandatory: Boolean = false,
    val answer: String? = null
)
