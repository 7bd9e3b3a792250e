/*
 * Builds a two-position switch whose thumb slides between a left and a right label inside a
 * MotionLayout, with its look and starting position read from XML attributes at construction.
 * Clicks on either label or on the thumb all go through toggle, as does a horizontal drag longer
 * than the slop; toggle flips currentState and runs the start or end transition. While the thumb
 * moves, the MotionLayout transition listener updates its text. When a transition completes, the
 * listener reports the result to the registered CheckChangeListener unless invokeListener was
 * cleared. setState, setStateWithoutAnimation and setInitialState set the position directly and
 * share that same flag.
 */
package com.ralrivio.marketplace.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.LayoutCtcSwitchBinding
import kotlin.math.abs
import timber.log.Timber

class CTCSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    private var cardBackgroundColor = 0
    private var leftTextColor = 0
    private var rightTextColor = 0
    private var backgroundDrawable: Drawable? = null
    private var thumbDrawable: Drawable? = null
    /**
     * LEFT maps to the MotionLayout start state and RIGHT to the end state in toggle and every
     * setState variant.
     */
    private var currentState = CTCSwitchState.LEFT
    private var leftText = ""
    private var rightText = ""

    /**
     * Inflated lazily with this view as parent, so the first access inside readAttributes attaches
     * the layout to this RelativeLayout.
     */
    private val binding by lazy {
        LayoutCtcSwitchBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * -1 means the attribute was absent; readAttributes applies a text appearance only when the id
     * differs from -1.
     */
    private var rightTextAppearance: Int = -1
    private var leftTextAppearance: Int = -1

    /**
     * Main-looper handler used only to restore the transition duration and listener flag in
     * setStateWithoutAnimation.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun getCurrentSwitchState(): CTCSwitchState {
        Timber.d("Current switch state :: $currentState")
        return currentState
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun readAttributes(context: Context, attrs: AttributeSet) {
        // Values are read inside try so the TypedArray is recycled in finally even if a lookup or
        // setup step throws.
        val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.CTCSwitch, 0, 0)
        try {
            rightText = attrsArray.getString(R.styleable.CTCSwitch_rightText) ?: "Right"
            leftText = attrsArray.getString(R.styleable.CTCSwitch_leftText) ?: "Left"
            thumbDrawable = attrsArray.getDrawable(R.styleable.CTCSwitch_thumbDrawable)
            backgroundDrawable =
                attrsArray.getDrawable(R.styleable.CTCSwitch_backgroundDrawable)
            leftTextColor = attrsArray.getColor(
                R.styleable.CTCSwitch_leftTextColor, Color.parseColor("#008BF8")
            )
            rightTextColor = attrsArray.getColor(
                R.styleable.CTCSwitch_rightTextColor, Color.parseColor("#008BF8")
            )
            cardBackgroundColor = attrsArray.getColor(
                R.styleable.CTCSwitch_cardBackgroundColor, Color.parseColor("#ffffff")
            )
            // The integer is used as an index into values(): 0 gives LEFT, 1 gives RIGHT, and any
            // other value throws because the array has two entries.
            currentState = CTCSwitchState.values()[attrsArray.getInt(
                R.styleable.CTCSwitch_currentState,
                CTCSwitchState.LEFT.ordinal
            )]
            rightTextAppearance = attrsArray.getResourceId(
                R.styleable.CTCSwitch_rightTextAppearance,
                -1
            )
            leftTextAppearance = attrsArray.getResourceId(
                R.styleable.CTCSwitch_leftTextAppearance,
                -1
            )
            // Runs with invokeListener false, so the completion of this initial transition is not
            // reported while that flag stays cleared.
            setInitialState(getCurrentSwitchState())
            binding.negativeText.text = leftText
            binding.positiveText.text = rightText
            binding.switchButton.text = leftText
            binding.switchCard.setCardBackgroundColor(cardBackgroundColor)
            // Left colour and appearance style the thumb, while the right colour and appearance
            // style both labels behind it.
            binding.switchButton.setTextColor(leftTextColor)
            binding.negativeText.setTextColor(rightTextColor)
            binding.positiveText.setTextColor(rightTextColor)
            backgroundDrawable?.let { binding.motionLayout.background = it }
            thumbDrawable?.let { binding.switchButton.background = it }
            binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

                override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float,
                ) {
                    // The label swaps at the midpoint: at progress 0.3 the thumb shows leftText,
                    // and at 0.7 it shows rightText.
                    binding.switchButton.text = if (progress < 0.5f) leftText else rightText
                }

                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                    Timber.i("${motionLayout?.currentState} :: $currentId ${motionLayout?.currentState == motionLayout?.startState}")
                    // checked is true when the layout settles on its start state, the state used
                    // for LEFT; a null motionLayout reports false.
                    if (invokeListener) {
                        checkChangeListener?.onCheckChanged(
                            motionLayout != null && motionLayout.currentState == motionLayout.startState
                        )
                    }
                }

                override fun onTransitionTrigger(
                    motionLayout: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float,
                ) {

                }

            })
            if (rightTextAppearance != -1) {
                binding.positiveText.setTextAppearance(rightTextAppearance)
                binding.negativeText.setTextAppearance(rightTextAppearance)
            }
            if (leftTextAppearance != -1) {
                binding.switchButton.setTextAppearance(leftTextAppearance)
            }
            binding.negativeText.setOnClickListener { onLeftTextClick(it) }
            binding.positiveText.setOnClickListener { onRightTextClick(it) }
            binding.switchButton.setOnClickListener { onThumbClick(it) }
            binding.motionLayout.setOnTouchListener { v, event ->
                handleTouch(v, event)
            }
        } finally {
            attrsArray.recycle()
        }
    }

    /**
     * toggle, setState and setStateWithoutAnimation each set this before starting a transition,
     * and onTransitionCompleted reads it when that transition ends.
     */
    private var invokeListener = true

    private fun onLeftTextClick(view: View) {
        toggle()
    }

    private fun onRightTextClick(view: View) {
        toggle()
    }

    private fun onThumbClick(view: View) {
        toggle()
    }

    private var touchUpX = 0F
    private var touchDownX = 0F
    /**
     * Compared against event x coordinates in pixels: a down at 100 and an up at 125 differ by 25
     * and toggle, while an up at 115 does not.
     */
    private val touchSlop = 20F

    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> touchDownX = event.x
            MotionEvent.ACTION_UP -> {
                touchUpX = event.x
                if (abs(touchUpX - touchDownX) > touchSlop) {
                    toggle()
                }
            }
        }
        // The result comes from this RelativeLayout's own onTouchEvent, not from the touched view
        // v.
        return super.onTouchEvent(event)
    }

    private fun toggle(willInvokeListener: Boolean? = true) {
        // A null argument counts as true.
        invokeListener = willInvokeListener ?: true
        currentState =
            if (getCurrentSwitchState() == CTCSwitchState.LEFT) CTCSwitchState.RIGHT else CTCSwitchState.LEFT
        if (getCurrentSwitchState() == CTCSwitchState.LEFT) {
            binding.motionLayout.transitionToStart()
        } else {
            binding.motionLayout.transitionToEnd()
        }
    }

    private var checkChangeListener: CheckChangeListener? = null

    init {
        readAttributes(context, attrs)
    }

    fun setCheckChangeListener(checkChangeListener: CheckChangeListener) {
        this.checkChangeListener = checkChangeListener
    }

    fun setState(state: CTCSwitchState, willInvokeListener: Boolean? = true) {
        invokeListener = willInvokeListener ?: true
        currentState = state
        if (getCurrentSwitchState() == CTCSwitchState.LEFT) {
            binding.motionLayout.transitionToStart()
        } else {
            binding.motionLayout.transitionToEnd()
        }
    }

    fun setStateWithoutAnimation(
        state: CTCSwitchState,
        willInvokeListener: Boolean?
    ) {
        invokeListener = willInvokeListener ?: true
        // A 10 ms duration makes the jump look instant. The posted runnable restores 400 ms and
        // re-enables listener calls 400 ms later, well after that short transition.
        binding.motionLayout.setTransitionDuration(10)
        currentState = state
        if (getCurrentSwitchState() == CTCSwitchState.LEFT) {
            binding.motionLayout.transitionToStart()
        } else {
            binding.motionLayout.transitionToEnd()
        }
        handler.postDelayed({
            binding.motionLayout.setTransitionDuration(400)
            invokeListener = true
        }, 400)
    }

    /**
     * Moves to initState without notifying; readAttributes calls it with the XML currentState
     * value.
     */
    fun setInitialState(initState: CTCSwitchState){
        setStateWithoutAnimation(initState, false)
    }

    interface CheckChangeListener {
        fun onCheckChanged(checked: Boolean)
    }
}
