package com.ralrivio.core.model.taxi.payment

import android.os.Parcelable
import com.ralrivio.core.R
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class GooglePayDomain(
  var default: Boolean = false,
  var selected: Boolean = false,
  var isReady: Boolean = false
) : Parcelable, PaymentDomain {

  override val brandDrawable: Int
    get() = R.drawable.ic_google_pay

  /**
   * Returns a copy; this instance keeps its old value even though the properties are var.
   */
  override fun setDefault(bool: Boolean): PaymentDomain = copy(default = bool)

  override fun setSelected(bool: Boolean): PaymentDomain = copy(selected = bool)

  /**
   * Check data is selected
   *
   * @return `true` if user selected, otherwise return `false`
   */
  override val isSelected: Boolean get() {
    return selected
  }

  // Every instance shares the same hash code
  override fun hashCode(): Int = GooglePayDomain::class.java.hashCode()
}
