/*
 * Binds one Feature into a showcase card: a tap passes the feature to the supplied callback, the
 * thumbnail loads asynchronously through Coil's image loader, and the title is set directly.
 */
package com.ralrivio.marketplace.ui.home

import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace.databinding.ItemShowcaseBinding
import com.ralrivio.marketplace.R.drawable as DrawableRes

class FeatureShowcaseCardViewHolder(
    private val binding: ItemShowcaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        feature: Feature?,
        onFeatureShowcaseClickListener: (Feature) -> Unit,
    ) {
        // A null feature leaves the card's views and click listener exactly as they were.
        if (feature == null) {
            return
        }

        binding.root.setOnClickListener {
            onFeatureShowcaseClickListener(feature)
        }

        // Show the feature thumbnail image
        val imageView = binding.showcaseImage
        val imageLoader = imageView.context.imageLoader
        // The placeholder drawable shows while loading and also when loading fails; enqueue
        // returns at once and Coil sets the image on the view later.
        val request = ImageRequest.Builder(imageView.context)
            .data(feature.thumbnailImage)
            .target(imageView)
            .crossfade(true)
            .placeholder(DrawableRes.imagePlaceholder)
            .error(DrawableRes.imagePlaceholder)
            .build()
        imageLoader.enqueue(request)

        // Show the feature title
        binding.titleText.text = feature.title
    }
}
