/*
 * Shows one showcase Feature as an image row. bind loads the feature's image URL into the image
 * view through Coil's shared loader. It then wires the overlay's click to report that same feature
 * to the callback.
 */
package com.ralrivio.marketplace.ui.home.showcase

import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace.databinding.ItemShowcaseListingBinding
import com.ralrivio.marketplace.R

class ShowcaseListingViewHolder(
    private val binding: ItemShowcaseListingBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(feature: Feature?, onClickShowcaseListingItemListener: ((Feature) -> Unit)) {
        // A null item leaves the row as it was, including any earlier image and click listener.
        feature ?: return

        val url = feature.featureImage?.url
        val imageView = binding.showcaseImage
        val imageLoader: ImageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .apply {
                crossfade(true)
                // The same drawable is shown while loading and when the request fails.
                placeholder(R.drawable.ic_placeholder)
                error(R.drawable.ic_placeholder)
            }
            .build()
        // The load is asynchronous, and Coil writes the result into imageView once it finishes.
        imageLoader.enqueue(request)
        binding.apply {
            // The listener is set again on every bind, so a recycled row reports its current
            // feature rather than an earlier one.
            overlay.root.setOnClickListener {
                onClickShowcaseListingItemListener.invoke(feature)
            }
        }
    }
}
