/*
 * Binds one order, which may be null, into an order-history row. It shapes and colours the status
 * label from the order status, shows the truncated store name and the formatted place time, wires
 * the row's click overlay and loads the merchant image with Coil. The holder keeps only the row
 * binding and the click callback. Each call to bind overwrites the views of a possibly recycled
 * row, so the date is cleared and an image request is always enqueued.
 */
package com.ralrivio.marketplace.ui.home.myorders.orders

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.ItemOrderHistoryBinding
import com.ralrivio.marketplace.util.cloudinaryUrl
import com.ralrivio.marketplace.util.truncateTitle
import com.ralrivio.marketplace_data.model.order.Order
import com.ralrivio.marketplace_data.model.order.OrderStatus
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.ralrivio.marketplace.DateFormatter

class OrderViewHolder(
    private val binding: ItemOrderHistoryBinding,
    private val onOrderClickListener: (Order?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A null order leaves the status view untouched, because its block below only runs when its
     * value is present. The date is cleared and the image shows the placeholder.
     */
    fun bind(order: Order?) {

        // A new rounded shape is built on every bind, with its radius taken from a dimension
        // resource. It becomes the label's background, and the tint set further down colours it
        // without losing the corners.
        val shapeAppearanceModel = ShapeAppearanceModel().toBuilder()
            .setAllCorners(
                CornerFamily.ROUNDED,
                binding.root.context.resources.getDimensionPixelSize(R.dimen.order_status_corner_radius).toFloat()
            )
            .build()
        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)

        ViewCompat.setBackground(binding.statusText, shapeDrawable)

        // Both when expressions must cover every status, so a new status value must be mapped in
        // both before this compiles. For example, QUEUED gets the pending background and pending
        // text, while READY gets the ready background and the default text.
        order?.detail?.status?.let { orderStatus ->
            val colorDrawable = when (orderStatus) {
                OrderStatus.PENDING, OrderStatus.QUEUED, OrderStatus.DRAFT -> R.color.order_status_pending_background
                // CONFIRMED reuses the pending colours rather than having its own.
                OrderStatus.CONFIRMED -> R.color.order_status_pending_background
                OrderStatus.PREPARING -> R.color.order_status_preparing_background
                OrderStatus.SCHEDULED -> R.color.order_status_scheduled_background
                OrderStatus.READY -> R.color.order_status_ready_background
                OrderStatus.COMPLETED -> R.color.order_status_completed_background
                OrderStatus.CANCELLED, OrderStatus.DELETED -> R.color.order_status_cancelled_background
            }

            val textColorDrawable = when (orderStatus) {
                OrderStatus.PENDING, OrderStatus.QUEUED, OrderStatus.DRAFT -> R.color.order_status_pending_text
                OrderStatus.CONFIRMED -> R.color.order_status_pending_text
                OrderStatus.PREPARING -> R.color.order_status_default_text
                OrderStatus.SCHEDULED -> R.color.order_status_default_text
                OrderStatus.READY -> R.color.order_status_default_text
                OrderStatus.COMPLETED -> R.color.order_status_default_text
                OrderStatus.CANCELLED, OrderStatus.DELETED -> R.color.order_status_default_text
            }

            // The tint colours the shape drawable set as background above, rather than replacing
            // it with a plain colour.
            binding.statusText.backgroundTintList = ContextCompat.getColorStateList(
                /* context = */ binding.root.context,
                /* id = */ colorDrawable
            )

            binding.statusText.setTextColor(
                ContextCompat.getColor(
                    /* context = */ binding.root.context,
                    /* id = */ textColorDrawable
                )
            )

            // The constant's name is shown as it stands, for example CANCELLED, with no
            // localisation.
            binding.statusText.text = orderStatus.name
        }

        binding.nameText.text = order?.detail?.storeObject?.name.truncateTitle()

        // Without this reset, a recycled row whose new order lacks a place time would keep showing
        // the previous order's date.
        binding.dateText.text = null
        // The place time is turned into a Long timestamp and formatted as abbreviated weekday,
        // day, abbreviated month and 12-hour time with an AM/PM marker.
        order?.detail?.placeTime?.let { placeTimeSplit ->

            val date = DateFormatter.formatDate(
                timeStamp = placeTimeSplit.toLong(),
                pattern = "EEE dd MMM, hh:mm a",
            )

            binding.dateText.text = date
        }

        // The lambda captures the order from this bind, so each rebind replaces the listener, and
        // a null order is passed on as null.
        binding.overlayBinding.root.setOnClickListener {
            onOrderClickListener.invoke(order)
        }

        // The elvis branch runs only when the image id or anything before it is null, because
        // enqueue always returns a value. It then enqueues a request with null data, so the row
        // shows the placeholder drawable instead of a recycled row's old image.
        order?.detail?.storeObject?.imageId?.let { image ->
            val imageView = binding.merchantImage
            // The URL is built for a 256 by 256 image.
            val url = image.cloudinaryUrl(256, 256)
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .apply {
                    crossfade(true)
                    placeholder(R.drawable.ic_merchant_placeholder)
                    error(R.drawable.ic_merchant_placeholder)
                }
                .build()
            // Loading is asynchronous, and Coil sets the result on the target view when it
            // finishes.
            imageLoader.enqueue(request)
        } ?: Coil.imageLoader(binding.merchantImage.context).enqueue(
            ImageRequest.Builder(binding.merchantImage.context)
                .data(null)
                .target(binding.merchantImage)
                .placeholder(R.drawable.ic_merchant_placeholder)
                .error(R.drawable.ic_merchant_placeholder)
                .build()
        )
    }
}
