/*
 * Holds one toolbar entry with badge text and promos; Moshi uses a generated adapter for it and
 * Parcelize supplies its Parcelable code.
 */
package com.ralrivio.core.model.taxi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class ToolbarDomain(
    val title: String,
    val icon: String,
    val url: String,
    val badge: String,
    val badgeno: String,
    val badgeType: String,
    val promos: List<PromoDomain>,
) : Parcelable
