/*
 * Maps a text field's state flags (enabled, focused, error, success) to one CdgZigTextFieldColors
 * per call of resolve, choosing among the colors held by this set. Each color defaults to a
 * CdgZigColor entry. The set never changes after construction, so one instance can be resolved
 * again whenever the flags change. Hand-written equals, hashCode and toString compare, hash and
 * print every color field, as a data class would.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

/**
 * Most roles have a normal color and one or more state variants. holderColor and cursorColor have
 * only one color each, so they look the same in every state.
 */
class CdgZigTextFieldColorSet(
    private val contentColor: Color = CdgZigColor.color10,
    private val disableContentColor: Color = CdgZigColor.color15,
    private val holderColor: Color = CdgZigColor.color14,
    private val labelColor: Color = CdgZigColor.color15,
    private val focusLabelColor: Color = CdgZigColor.color15,
    private val containerColor: Color = CdgZigColor.color17,
    private val disableContainerColor: Color = CdgZigColor.color12,
    private val borderColor: Color = CdgZigColor.color13,
    private val errorBorderColor: Color = CdgZigColor.color20,
    private val successBorderColor: Color = CdgZigColor.color22,
    private val focusBorderColor: Color = CdgZigColor.color02,
    private val messageColor: Color = CdgZigColor.color10,
    private val errorMessageColor: Color = CdgZigColor.color20,
    private val successMessageColor: Color = CdgZigColor.color22,
    private val focusMessageColor: Color = CdgZigColor.color16,
    private val disableMessageColor: Color = CdgZigColor.color14,
    private val cursorColor: Color = CdgZigColor.color10,
) {

    /**
     * The flags are independent and may all be true at once. Conflicts are settled by fixed
     * precedence in the branches below, so no combination is rejected.
     */
    fun resolve(
        enable: Boolean,
        focus: Boolean,
        error: Boolean,
        success: Boolean
    ): CdgZigTextFieldColors {
        // Inside its own initializer the local is not yet in scope, so the right-hand names refer
        // to the properties. Content color depends only on enable: a disabled field that is
        // focused or in error still gets disableContentColor.
        val contentColor = if (enable) contentColor else disableContentColor
        val holderColor = this.holderColor
        // Label color depends only on focus and ignores enable, so a disabled but focused field
        // uses focusLabelColor.
        val labelColor = if (focus) focusLabelColor else labelColor
        val containerColor = if (enable) containerColor else disableContainerColor
        // Precedence is error, then success, then focus, then plain. For example, error=true,
        // success=true, focus=true yields errorBorderColor. enable plays no part here, so a
        // disabled field in error still shows the error border.
        val borderColor = if (error) {
            errorBorderColor
        } else if (success) {
            successBorderColor
        } else if (focus) {
            focusBorderColor
        } else {
            borderColor
        }
        // Same precedence as the border, with one more step. Only when error, success and focus
        // are all false does enable pick messageColor over disableMessageColor. Example:
        // enable=false with the other flags false gives disableMessageColor, while enable=false
        // with focus=true gives focusMessageColor.
        val messageColor: Color = if (error) {
            errorMessageColor
        } else if (success) {
            successMessageColor
        } else if (focus) {
            focusMessageColor
        } else if (enable) {
            messageColor
        } else {
            disableMessageColor
        }
        val cursorColor = cursorColor

        // Builds a new object on every call. It keeps only the seven chosen colors, not the flags
        // that chose them.
        return CdgZigTextFieldColors(
            contentColor = contentColor,
            holderColor = holderColor,
            labelColor = labelColor,
            containerColor = containerColor,
            borderColor = borderColor,
            messageColor = messageColor,
            cursorColor = cursorColor
        )
    }

    /**
     * Compares every constructor color in turn, so two separately built sets with the same colors
     * are equal. It must stay in step with hashCode, which combines the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CdgZigTextFieldColorSet) return false

        if (contentColor != other.contentColor) return false
        if (disableContentColor != other.disableContentColor) return false
        if (holderColor != other.holderColor) return false
        if (labelColor != other.labelColor) return false
        if (focusLabelColor != other.focusLabelColor) return false
        if (containerColor != other.containerColor) return false
        if (disableContainerColor != other.disableContainerColor) return false
        if (borderColor != other.borderColor) return false
        if (errorBorderColor != other.errorBorderColor) return false
        if (successBorderColor != other.successBorderColor) return false
        if (focusBorderColor != other.focusBorderColor) return false
        if (messageColor != other.messageColor) return false
        if (errorMessageColor != other.errorMessageColor) return false
        if (successMessageColor != other.successMessageColor) return false
        if (focusMessageColor != other.focusMessageColor) return false
        if (disableMessageColor != other.disableMessageColor) return false
        if (cursorColor != other.cursorColor) return false

        return true
    }

    /**
     * Folds each field's hash with multiplier 31, in the same order as equals. A new color must be
     * added here, in equals and in toString, so that equal sets keep hashing alike.
     */
    override fun hashCode(): Int {
        var result = contentColor.hashCode()
        result = 31 * result + disableContentColor.hashCode()
        result = 31 * result + holderColor.hashCode()
        result = 31 * result + labelColor.hashCode()
        result = 31 * result + focusLabelColor.hashCode()
        result = 31 * result + containerColor.hashCode()
        result = 31 * result + disableContainerColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + errorBorderColor.hashCode()
        result = 31 * result + successBorderColor.hashCode()
        result = 31 * result + focusBorderColor.hashCode()
        result = 31 * result + messageColor.hashCode()
        result = 31 * result + errorMessageColor.hashCode()
        result = 31 * result + successMessageColor.hashCode()
        result = 31 * result + focusMessageColor.hashCode()
        result = 31 * result + disableMessageColor.hashCode()
        result = 31 * result + cursorColor.hashCode()

        return result
    }

    override fun toString(): String {
        return "CdgZigTextFieldColorSet(" +
                "contentColor=$contentColor, " +
                "disableContentColor=$disableContentColor, " +
                "holderColor=$holderColor, " +
                "labelColor=$labelColor, " +
                "focusLabelColor=$focusLabelColor, " +
                "containerColor=$containerColor, " +
                "disableContainerColor=$disableContainerColor, " +
                "borderColor=$borderColor, " +
                "errorBorderColor=$errorBorderColor, " +
                "successBorderColor=$successBorderColor, " +
                "focusBorderColor=$focusBorderColor, " +
                "messageColor=$messageColor, " +
                "errorMessageColor=$errorMessageColor, " +
                "successMessageColor=$successMessageColor, " +
                "focusMessageColor=$focusMessageColor, " +
                "disableMessageColor=$disableMessageColor, " +
                "cursorColor=$cursorColor" +
                ")"
    }

}
