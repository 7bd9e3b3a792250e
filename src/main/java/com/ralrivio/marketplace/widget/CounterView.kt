/*
 * Shows a bounded integer counter with plus and minus buttons, configured from XML with a range
 * and an optional compact style. Touches on either button go through RepeatTouchListener to
 * increment or decrement. These move currentCount by one only while it stays within
 * minCount..maxCount, refresh the text and enable or disable the buttons. Reaching a bound calls
 * onHitMaxRange or onHitMinRange on the registered CounterListener instead of onCounterChanged.
 * The compact flag also decides which view setEnable restyles.
 */
package com.ralrivio.marketplace.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.LayoutCountBinding
import com.ralrivio.marketplace.util.toDp
import timber.log.Timber
import com.ralrivio.marketplace.R.color as ColorRes
import com.ralrivio.marketplace.R.drawable as DrawableRes
import coil.Coil
import coil.request.ImageRequest

class CounterView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private var maxCount = 0
    private var minCount = 0
    private var isCompact = false
    private val binding by lazy { LayoutCountBinding.inflate(LayoutInflater.from(context), this) }
    private var listener: CounterListener? = null
    @SuppressLint("ClickableViewAccessibility")
    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.CounterView, 0, 0)
        try {
            // Without these attributes the range is 0 to 100.
            maxCount = attrsArray.getInt(R.styleable.CounterView_maxCount, 100)
            minCount = attrsArray.getInt(R.styleable.CounterView_minCount, 0)
            isCompact = attrsArray.getBoolean(R.styleable.CounterView_isCompact, false)
            binding.positiveButton.setOnTouchListener(RepeatTouchListener(400, 100){ onIncrementClick(it) })
            binding.negativeButton.setOnTouchListener(RepeatTouchListener(400, 100){ onDecrementClick(it) })
            binding.count.text = minCount.toString()
            // Assigned after both bounds are read because the setter checks the value against
            // them.
            currentCount = minCount
            // isCompact must already be set here, since setEnable later uses it to choose between
            // counterRoot and the binding root.
            if(isCompact) applyCompactStyle()
            binding.negativeSpacing.visibility = if(isCompact) GONE else VISIBLE
            binding.positiveSpacing.visibility = if(isCompact) GONE else VISIBLE
        } finally {
            attrsArray.recycle()
        }
    }

    var currentCount: Int = 0
        set(value) {
            field = value
            // The value is stored even when it is outside minCount..maxCount; only the text update
            // is skipped. With range 0..100, assigning 150 keeps 150 while the text still shows
            // the previous number.
            if (value > maxCount || minCount > value) {
                return
            }
            binding.count.text = value.toString()
        }

    init {
        readAttributes(context, attrs)
    }

    interface CounterListener {
        fun onCounterChanged(count: Int)
        fun onHitMaxRange()
        fun onHitMinRange()
    }

    private fun onIncrementClick(view: View){
        increment()
    }
    private fun onDecrementClick(view: View){
        decrement()
    }

    /**
     * Only the bounds and the text change; currentCount keeps its old value and the buttons'
     * enabled states are not recalculated.
     */
    fun setRange(min: Int, max: Int) {
        minCount = min
        maxCount = max
        binding.count.text = min.toString()
    }

    fun setCounterListener(listener: CounterListener) {
        this.listener = listener
    }

    fun decrement() {
        // Out-of-range results fall back to the current value: with range 0..100, 0 minus 1 is -1,
        // so the count stays 0.
        currentCount = currentCount.minus(1)
            .takeIf { it in minCount..maxCount } ?: currentCount
        // Reaching the minimum, for example going from 1 down to 0, calls onHitMinRange instead of
        // onCounterChanged, enables plus and disables minus. Pressing again at 0 fires
        // onHitMinRange again, and any other result reports the new count and enables both buttons
        // through setEnable.
        if (currentCount != minCount) {
            listener?.onCounterChanged(currentCount)
            setEnable(true)
        } else {
            setEnablePositive(true)
            setEnableNegative(false)
            listener?.onHitMinRange()
        }
        binding.count.text = currentCount.toString()
    }

    fun increment() {
        currentCount = currentCount.plus(1)
            .takeIf { it in minCount..maxCount } ?: currentCount

        // Mirrors decrement: with max 100, going from 99 up to 100 calls onHitMaxRange, disables
        // plus and enables minus, and pressing again at 100 keeps the count and fires
        // onHitMaxRange again.
        if (currentCount != maxCount) {
            listener?.onCounterChanged(currentCount)
            setEnable(true)
        } else {
            setEnablePositive(false)
            setEnableNegative(true)
            listener?.onHitMaxRange()
        }
        binding.count.text = currentCount.toString()
    }

    /**
     * Shrinks both buttons to 18 through toDp and loads the minus and plus drawables into them
     * asynchronously through Coil. It then clears the count padding and sets the count to 14 sp
     * with a minimum width of 26 through toDp.
     */
    fun applyCompactStyle(){
        binding.positiveButton.updateLayoutParams<ViewGroup.LayoutParams> {
            width = 18.toDp()
            height = 18.toDp()
        }
        binding.negativeButton.updateLayoutParams<ViewGroup.LayoutParams> {
            width = 18.toDp()
            height = 18.toDp()
        }
        Coil.imageLoader(binding.negativeButton.context)
            .enqueue(ImageRequest.Builder(binding.negativeButton.context).data(DrawableRes.iconMinus).target(binding.negativeButton).build())
        Coil.imageLoader(binding.positiveButton.context)
            .enqueue(ImageRequest.Builder(binding.positiveButton.context).data(DrawableRes.iconPlus).target(binding.positiveButton).build())
        binding.count.updateLayoutParams<ViewGroup.LayoutParams> {
            binding.count.setPadding(0, 0, 0, 0)
        }
        binding.count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        binding.count.minWidth = 26.toDp()
        binding.counterRoot.background = ContextCompat.getDrawable(context, ColorRes.counterBackground)
    }

    /**
     * Switches both buttons, the background and the count text colour between the normal and
     * disabled resources; in compact mode the background goes on counterRoot, otherwise on the
     * binding root.
     */
    fun setEnable(enable: Boolean) {
        binding.positiveButton.isEnabled = enable
        binding.negativeButton.isEnabled = enable
        if (enable) {
            if(isCompact)
                binding.counterRoot.background = ContextCompat.getDrawable(context, ColorRes.counterBackground)
            else
                binding.root.background =
                    ContextCompat.getDrawable(binding.root.context, ColorRes.counterBackground)
            binding.positiveButton.background =
                ContextCompat.getDrawable(binding.root.context, DrawableRes.counterButtonBackground)
            binding.negativeButton.background =
                ContextCompat.getDrawable(binding.root.context, DrawableRes.counterButtonBackground)

            binding.count.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    ColorRes.counterText
                )
            )
        } else {
            if(isCompact)
                binding.counterRoot.background = ContextCompat.getDrawable(context, ColorRes.counterBackgroundDisabled)
            else binding.root.background =
                ContextCompat.getDrawable(binding.root.context, ColorRes.counterBackgroundDisabled)
            binding.positiveButton.background =
                ContextCompat.getDrawable(binding.root.context, DrawableRes.counterButtonBackgroundDisabled)
            binding.negativeButton.background =
                ContextCompat.getDrawable(binding.root.context, DrawableRes.counterButtonBackgroundDisabled)

            binding.count.setTextColor(
                ContextCompat.getColor(binding.root.context, ColorRes.counterTextDisabled)
            )
        }
    }

    /**
     * Unlike setEnable, this and setEnablePositive only change isEnabled and leave backgrounds and
     * text colour as they were.
     */
    fun setEnableNegative(enable: Boolean) {
        Timber.tag("COUNTERVIEW").i(enable.toString())
        binding.negativeButton.isEnabled = enable
    }

    fun setEnablePositive(enable: Boolean) {
        binding.positiveButton.isEnabled = enable
    }
}
