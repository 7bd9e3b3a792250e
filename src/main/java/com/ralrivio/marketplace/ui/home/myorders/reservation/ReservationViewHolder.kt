/*
 * Fills one past-reservation row: a rounded status badge coloured by status, the restaurant name,
 * a guests-and-date line, a merchant image loaded with Coil, and a click handler on the overlay. A
 * null reservation or detail leaves the status and name blank and shows the placeholder image.
 */
package com.ralrivio.marketplace.ui.home.myorders.reservation

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.ralrivio.marketplace.databinding.ItemOrderHistoryBinding
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.marketplace_data.model.reservation.ReservationStatus
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import org.threeten.bp.format.DateTimeFormatter
import com.ralrivio.marketplace.R.color as ColorRes
import com.ralrivio.marketplace.R.dimen as DimenRes
import com.ralrivio.marketplace.R.drawable as DrawableRes
import com.ralrivio.marketplace.R.string as StringRes

class ReservationViewHolder(
  private val binding: ItemOrderHistoryBinding,
  private val onReservationClickListener: (Reservation?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(reservation: Reservation?) {
    // A new drawable with every corner rounded to the radius dimension is set on each bind, so the
    // badge shape does not depend on what the reused holder showed before.
    val shapeAppearanceModel = ShapeAppearanceModel()
      .toBuilder()
      .setAllCorners(
        CornerFamily.ROUNDED,
        binding.root.context.resources.getDimensionPixelSize(DimenRes.radius).toFloat()
      )
      .build()
    val shape = MaterialShapeDrawable(shapeAppearanceModel)
    ViewCompat.setBackground(binding.statusText, shape)

    // Text and tint are cleared first because holders are reused; without this, a row with no
    // status would keep the previous item's badge.
    binding.statusText.text = ""
    binding.statusText.backgroundTintList = null
    reservation?.detail?.apply {
      getStatus()?.let { status ->
        val backgroundColor = when (status) {
          ReservationStatus.CONFIRMED -> {
            ColorRes.statusConfirmed
          }
          else -> {
            ColorRes.statusCancelled
          }
        }
        binding.statusText.backgroundTintList =
          ContextCompat.getColorStateList(binding.root.context, backgroundColor)
        binding.statusText.text = status.name
      }
    }
    binding.nameText.text = reservation?.detail?.restaurantName.orEmpty()
    reservation?.detail?.apply {
      dateTime
      // The guest count is adults plus children, with missing children counted as 0 and a missing
      // total shown as 0, so 2 adults and 1 child give 3. The pattern gives an abbreviated
      // weekday, day, month and a 12-hour time with AM/PM.
      binding.dateText.text = binding.root.context.getString(
        StringRes.guestsAndDate,
        reservation.detail?.adults?.plus(reservation.detail?.children ?: 0) ?: 0,
        DateTimeFormatter.ofPattern("EEE dd MMM, hh:mm a")
          .format(reservation.detail?.getLocalDateTime())
      )
    }
    // With no image URL, the placeholder is shown. The placeholder is shown while loading and on failure.
    reservation?.merchant?.imageURL?.let { imageUrl ->
      binding.merchantImage.load(imageUrl) {
        crossfade(true)
        placeholder(DrawableRes.placeholder)
        error(DrawableRes.placeholder)
      }
    } ?: binding.merchantImage.load(DrawableRes.placeholder)

    // The listener is set again on each bind, so a click reports the reservation bound now, which
    // may be null.
    binding.overlayBinding.root.setOnClickListener {
      onReservationClickListener(reservation)
    }
  }
}
