/*
 * Maps the lowercase input_type strings checkbox, select and number to these constants.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.Json

enum class QuestionType {
    @Json(name = "checkbox")
    Checkbox,

    @Json(name = "select")
    Select,

    @Json(name = "number")
    Number
}
