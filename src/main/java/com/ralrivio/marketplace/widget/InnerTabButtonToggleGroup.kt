/*
 * Row of MaterialButton tabs that keeps a checked id, gives checked buttons a semi-bold font and
 * raised elevation, and reports changes to registered listeners. addView drops any child that is
 * not a MaterialButton; accepted buttons get an id, become checkable and route their check changes
 * to one shared CheckedChangeListener. That listener records the id, then updateSelection unchecks
 * every other checked button before listeners and elevations are updated. The updatingChecked flag
 * is set around programmatic checks so those changes do not re-enter the listener.
 */
package com.ralrivio.marketplace.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.util.toDp
import com.google.android.material.button.MaterialButton

class InnerTabButtonToggleGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    interface OnButtonCheckedListener {
        fun onButtonChecked(
            group: InnerTabButtonToggleGroup,
            @IdRes checkedId: Int, isChecked: Boolean
        )
    }

    /**
     * LinkedHashSet keeps listeners in registration order and ignores a listener added twice.
     */
    private val listeners: MutableSet<OnButtonCheckedListener> = LinkedHashSet()

    private val checkedChangeListener: CheckedChangeListener = CheckedChangeListener()

    /**
     * Overwritten in init from the singleSelection attribute, whose default there is false.
     */
    private var singleSelection = true

    @IdRes
    private var checkedId = View.NO_ID

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InnerTabButtonToggleGroup, 0, 0)
        try {
            singleSelection = typedArray.getBoolean(R.styleable.InnerTabButtonToggleGroup_singleSelection, false)
            val checkedButtonId = typedArray.getResourceId(R.styleable.InnerTabButtonToggleGroup_checkedButton, View.NO_ID)
            // Runs before any child is added and before any listener can be registered, so nobody
            // hears this initial id.
            setCheckedId(checkedButtonId)
        } finally {
            typedArray.recycle()
        }
    }

    @get:IdRes
    val checkedButtonId: Int
        get() = checkedId

    /**
     * Built fresh on each read in child order; empty when no button is checked.
     */
    val checkedButtonIds: List<Int>
        get() {
            val ids: MutableList<Int> = ArrayList()
            for (i in 0 until childCount) {
                val button = getButtonAt(i) ?: continue
                if (button.isChecked) {
                    ids.add(button.id)
                }
            }
            return ids
        }

    fun addOnButtonCheckedListener(listener: OnButtonCheckedListener) {
        listeners.add(listener)
    }

    /**
     * Gives checked buttons 4 dp of elevation and unchecked ones 0, converted through toDp.
     */
    fun updateElevations(): List<Int> {
        val ids: MutableList<Int> = ArrayList()
        for (i in 0 until childCount) {
            val button = getButtonAt(i) ?: continue
            button.elevation = (if (button.isChecked)
                4.toDp()
            else
                0.toDp()).toFloat()
        }
        return ids
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child !is MaterialButton) {
            return
        }
        super.addView(child, index, params)
        setGeneratedIdIfNeeded(child)
        setupButtonChild(child)
        // A button inflated already checked unchecks the others and becomes the group's checked
        // id.
        if (child.isChecked) {
            updateSelection(child.getId(), true)
            setCheckedId(child.getId())
        }
    }

    /**
     * Re-applies the checked id collected from XML once all children exist, so that button is
     * checked and given the semi-bold font.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val checkedButtonId = this.checkedButtonId
        if (checkedButtonId != View.NO_ID) {
            checkButton(checkedButtonId)
        }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        if (child is MaterialButton) {
            setGeneratedIdIfNeeded(child)
            // Detaching the shared listener stops a removed button from changing this group's
            // state.
            child.removeOnCheckedChangeListener(checkedChangeListener)
        }
    }

    private fun checkButton(@IdRes id: Int) {
        val button = findViewById<View>(id)
        if (button is MaterialButton) {
            button.isChecked = true
            button.typeface = ResourcesCompat.getFont(button.context, R.font.inter_semi_bold)
        }
    }

    private fun notifyListeners(@IdRes id: Int, isChecked: Boolean) {
        for (listener in listeners) {
            listener.onButtonChecked(this, id, isChecked)
        }
    }

    private fun getButtonAt(i: Int): MaterialButton? {
        return getChildAt(i) as? MaterialButton
    }

    /**
     * Programmatic check change; updatingChecked makes the shared listener ignore the callback
     * this triggers.
     */
    private fun setButtonChecked(@IdRes id: Int, checked: Boolean) {
        val button = findViewById<View>(id)
        if (button is MaterialButton) {
            updatingChecked = true
            button.isChecked = checked
            if (checked) {
                button.typeface = ResourcesCompat.getFont(button.context, R.font.inter_semi_bold)
            } else {
                button.typeface = ResourcesCompat.getFont(button.context, R.font.inter_regular)
            }
            updatingChecked = false
        }
    }

    /**
     * Returns false only when single selection is on and no button is checked; then childId is
     * checked again so one button always stays selected. Otherwise a newly checked child unchecks
     * all others, e.g. checked ids [a, b] with b just checked unchecks a and reports (a, false).
     */
    private fun updateSelection(childId: Int, childIsChecked: Boolean): Boolean {
        val checkedIds = checkedButtonIds.toMutableList()
        if (singleSelection && checkedIds.isEmpty()) {
            setButtonChecked(childId, true)
            setCheckedId(childId)
            return false
        }
        if (childIsChecked) {
            checkedIds.remove(childId)
            for (id in checkedIds) {
                setButtonChecked(id, false)
                notifyListeners(id, false)
            }
        }
        return true
    }

    private fun setCheckedId(@IdRes checkedId: Int) {
        this.checkedId = checkedId
        notifyListeners(checkedId, true)
    }

    private fun setGeneratedIdIfNeeded(button: MaterialButton) {
        if (button.id == View.NO_ID) {
            button.id = ViewCompat.generateViewId()
        }
    }

    private var updatingChecked = false

    private fun setupButtonChild(button: MaterialButton) {
        button.maxLines = 1
        button.isCheckable = true
        button.typeface = ResourcesCompat.getFont(button.context, R.font.inter_regular)
        button.addOnCheckedChangeListener(checkedChangeListener)
    }

    private inner class CheckedChangeListener : MaterialButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: MaterialButton?, isChecked: Boolean) {
            button ?: return

            if (updatingChecked) {
                return
            }

            // The id is cleared to NO_ID on uncheck before updateSelection may restore it under
            // single selection.
            setCheckedId(if (isChecked) button.id else NO_ID)
            with(button) {
                typeface = ResourcesCompat.getFont(
                    this@InnerTabButtonToggleGroup.context,
                    if (isChecked) R.font.inter_semi_bold else R.font.inter_regular)
                // On false, the re-check path has already set the id, so listeners and elevations
                // are skipped here.
                if (updateSelection(id, isChecked)) {
                    notifyListeners(id, button.isChecked)
                    updateElevations()
                }
            }
            invalidate()
        }
    }
}
