/*
 * A payment entry holding only a title. It never reports itself selected, and both setters return
 * an unchanged copy whatever flag they get.
 */
package com.ralrivio.core.model.taxi.payment

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize @JsonClass(generateAdapter = true)
data class PaymentHeaderDomain(val title: String) : PaymentDomain, Parcelable {

    override val isSelected: Boolean
        get() = false

    override fun setDefault(default: Boolean): PaymentDomain = copy()

    override fun setSelected(selected: Boolean): PaymentDomain = copy()
}
