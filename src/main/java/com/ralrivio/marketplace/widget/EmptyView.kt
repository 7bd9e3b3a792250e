/*
 * Compound view that inflates an icon and a description and fills them from the ev_srcCompat and
 * ev_text XML attributes; setDrawable later replaces the icon by loading a resource id through
 * Coil.
 */
package com.ralrivio.marketplace.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import coil.load
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.EmptyViewBinding

class EmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: EmptyViewBinding

    init {
        binding = EmptyViewBinding.inflate(LayoutInflater.from(context), this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView, 0, 0)
        try {
            val drawable = typedArray.getDrawable(R.styleable.EmptyView_ev_srcCompat)
            val message = typedArray.getString(R.styleable.EmptyView_ev_text)

            binding.emptyIcon.setImageDrawable(drawable)
            binding.emptyDescription.text = message
        } finally {
            // Recycling in finally returns the typed array even if reading an attribute throws.
            typedArray.recycle()
        }
    }

    fun setDrawable(resId: Int) {
        binding.emptyIcon.load(resId)
    }
}
