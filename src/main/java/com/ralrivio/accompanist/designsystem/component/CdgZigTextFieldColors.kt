/*
 * Holds the seven colors a text field draws with in one state. It is built either by
 * CdgZigTextFieldColorSet.resolve or by defaultColors from fixed CdgZigColor entries. The
 * constructor is internal, so code outside the module cannot build one directly. equals, hashCode
 * and toString cover all seven fields, giving value equality.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

class CdgZigTextFieldColors internal constructor (
    val contentColor: Color,
    val holderColor: Color,
    val labelColor: Color,
    val containerColor: Color,
    val borderColor: Color,
    val messageColor: Color,
    val cursorColor: Color,
) {
    /**
     * Compares field by field, so two results resolved from the same state and equal sets compare
     * equal, even though each call builds a new object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CdgZigTextFieldColors) return false

        if (contentColor != other.contentColor) return false
        if (holderColor != other.holderColor) return false
        if (labelColor != other.labelColor) return false
        if (containerColor != other.containerColor) return false
        if (borderColor != other.borderColor) return false
        if (messageColor != other.messageColor) return false
        if (cursorColor != other.cursorColor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = contentColor.hashCode()
        result = 31 * result + holderColor.hashCode()
        result = 31 * result + labelColor.hashCode()
        result = 31 * result + containerColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + messageColor.hashCode()
        result = 31 * result + cursorColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "CdgZigTextFieldColors(" +
                "contentColor=$contentColor, " +
                "holderColor=$holderColor, " +
                "labelColor=$labelColor, " +
                "containerColor=$containerColor, " +
                "borderColor=$borderColor, " +
                "messageColor=$messageColor, " +
                "cursorColor=$cursorColor)"
    }

    companion object {
        /**
         * Applies the same state rules as resolve, with the colors fixed in code. Content, holder,
         * container, border, message and cursor colors match resolve on a default-constructed
         * CdgZigTextFieldColorSet; only labelColor differs.
         */
        internal fun defaultColors(
            enable: Boolean,
            focus: Boolean,
            error: Boolean,
            success: Boolean
        ): CdgZigTextFieldColors {
            val contentColor = if (enable) {
                CdgZigColor.color10
            } else {
                CdgZigColor.color15
            }
            val holderColor = CdgZigColor.color14
            // The label is color10 in every state, whatever the focus flag.
            val labelColor = CdgZigColor.color10
            val containerColor = if (enable) {
                CdgZigColor.color17
            } else {
                CdgZigColor.color12
            }
            // Error wins over success, and success over focus. For example, error=false,
            // success=true, focus=true gives color22.
            val borderColor = if (error) {
                CdgZigColor.color20
            } else if (success) {
                CdgZigColor.color22
            } else if (focus) {
                CdgZigColor.color02
            } else {
                CdgZigColor.color13
            }
            // enable matters only when error, success and focus are all false: the message is then
            // color10 if enabled, else color14.
            val messageColor = if (error) {
                CdgZigColor.color20
            } else if (success) {
                CdgZigColor.color22
            } else if (focus) {
                CdgZigColor.color16
            } else if (enable) {
                CdgZigColor.color10
            } else {
                CdgZigColor.color14
            }
            val cursorColor = CdgZigColor.color10

            return CdgZigTextFieldColors(contentColor, holderColor, labelColor, containerColor, borderColor, messageColor, cursorColor)
        }
    }
}
