/*
 * Builds a search field from an inflated card around a text input whose icons, outline and
 * keyboard actions are wired in the init block. Text changes, the keyboard's search action and
 * taps on the end icon all report to one optional OnQueryTextListener, set through
 * setOnQueryTextListener. Debounced change events need a lifecycle, so they are registered either
 * at once or, through LifecycleAttachListener, when the edit text is attached.
 */
package com.ralrivio.marketplace.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.SearchViewBinding
import com.ralrivio.marketplace.util.toPx
import com.google.android.material.textfield.TextInputEditText

@SuppressLint("ClickableViewAccessibility")
class SearchView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        private val binding = SearchViewBinding.inflate(LayoutInflater.from(context), this)

        // The listener is read each time an event fires rather than captured, so a listener set
        // after init still receives events; while it is null, events are dropped.
        internal var listener: OnQueryTextListener? = null
            private set

        init {
            val searchEditText = binding.searchEditText

            // Set up focus change listener
            searchEditText.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    updateFocusState(
                        searchEditText,
                        this@SearchView,
                        hasFocus,
                    )
                }

            // Toggle the search and clear icons as the text changes
            searchEditText.addTextChangedListener(SearchTextWatcher(searchEditText))

            // Set up action button listener for the keyboard
            searchEditText.setOnEditorActionListener { v, actionId, _ ->
                handleEditorAction(
                    v,
                    actionId,
                )
            }

            // Set up the delete icon click listener using OnTouchListener
            searchEditText.setOnTouchListener { v, event -> handleTouch(v, event) }
            // Debounced query updates need the view tree's lifecycle owner, which exists only once attached
            if (searchEditText.isAttachedToWindow) {
                val lifecycleOwner = searchEditText.findViewTreeLifecycleOwner()
                if (lifecycleOwner != null) {
                    searchEditText.addTextChangedListener(
                        DebouncingQueryTextListener(lifecycleOwner.lifecycle) { newText ->
                            listener?.onQueryTextChange(newText)
                        },
                    )
                }
            } else {
                // Make sure to add listener when the view is not yet attached to the window
                searchEditText.addOnAttachStateChangeListener(
                    LifecycleAttachListener(
                        searchEditText,
                        searchEditText,
                        this,
                    ),
                )
            }
        }

        private fun updateFocusState(
            editText: TextInputEditText,
            searchView: SearchView,
            hasFocus: Boolean,
        ) {
            val card = searchView.binding.cardSearch
            card.strokeWidth = if (hasFocus) 1.toPx() else 0.toPx()
            // Unlike SearchTextWatcher, the start search icon stays on an unfocused field even
            // when it has text, and hides only when the field is focused and has text; a null text
            // counts as non-empty because null != true.
            editText.setCompoundDrawablesWithIntrinsicBounds(
                if (hasFocus && editText.text?.isEmpty() != true) {
                    0
                } else {
                    R.drawable.baseline_search_24
                },
                0,
                if (editText.text?.isEmpty() != true) R.drawable.baseline_cancel_24 else 0,
                0,
            )
        }

        private fun handleEditorAction(
            v: TextView,
            actionId: Int,
        ): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                listener?.onQueryTextSubmit(v.text.toString())
            }
            // Returning false leaves the action unconsumed, so the TextView's default handling
            // still runs after the listener is notified.
            return false
        }

        private fun handleTouch(
            v: View,
            event: MotionEvent,
        ): Boolean {
            // A touch counts as hitting the end icon when x is at or beyond the width minus the
            // total right padding; for example, with width 400 and total right padding 60, any x
            // of 340 or more counts.
            if (v is EditText && event.x >= (v.width - v.totalPaddingRight)) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Setting the text to null also notifies the text watchers, which swap the
                    // icons back, and the listener is told of the clear at once with null.
                    v.text = null
                    listener?.onQueryTextChange(null)
                    // Only ACTION_DOWN in the icon area is consumed; other actions there fall
                    // through to false and reach the EditText's normal handling.
                    return true
                }
            }
            return false
        }

        fun setHint(hintText: String) {
            binding.searchEditText.hint = hintText
        }

        fun setOnQueryTextListener(listener: OnQueryTextListener) {
            this.listener = listener
        }

        interface OnQueryTextListener {
            fun onQueryTextSubmit(query: String)

            /**
             * Its Boolean result is ignored by every caller shown, and handleTouch passes null
             * when the text is cleared through the end icon.
             */
            fun onQueryTextChange(newText: String?): Boolean
        }
    }
