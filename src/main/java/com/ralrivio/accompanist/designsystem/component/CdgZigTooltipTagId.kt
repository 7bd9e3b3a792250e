package com.ralrivio.accompanist.designsystem.component

import androidx.compose.runtime.Stable

/**
 * Encapsulates the tag ids of the different components of a Tooltip
 *
 * @param leftIconTagId The id of the left icon
 * @param titleTagId The id of the title
 * @param descriptionTagId The id of the description
 * @param leftButtonTagId The id of the left button
 * @param rightButtonTagId The id of the right button
 * @param rightIconTagId The id of the right icon
 */
@Stable
class CdgZigTooltipTagId(
    val leftIconTagId: String = "",
    val titleTagId: String = "",
    val descriptionTagId: String = "",
    val leftButtonTagId: String = "",
    val rightButtonTagId: String = "",
    val rightIconTagId: String = "",
) {
    /**
     * Hand-written value equality over all six ids, since this is a plain class rather than a data
     * class. Two instances with the same ids compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CdgZigTooltipTagId) return false
        if (leftIconTagId != other.leftIconTagId) return false
        if (titleTagId != other.titleTagId) return false
        if (descriptionTagId != other.descriptionTagId) return false
        if (leftButtonTagId != other.leftButtonTagId) return false
        if (rightButtonTagId != other.rightButtonTagId) return false
        if (rightIconTagId != other.rightIconTagId) return false
        return true
    }

    /**
     * Same six fields in the same order as equals, keeping equal instances at equal hashes. A new
     * id must be added to equals, hashCode and toString together.
     */
    override fun hashCode(): Int {
        var result = leftIconTagId.hashCode()
        result = 31 * result + titleTagId.hashCode()
        result = 31 * result + descriptionTagId.hashCode()
        result = 31 * result + leftButtonTagId.hashCode()
        result = 31 * result + rightButtonTagId.hashCode()
        result = 31 * result + rightIconTagId.hashCode()
        return result
    }

    override fun toString(): String =
        "CdgZigTooltipTagId(" +
            "leftIconTagId=$leftIconTagId, " +
            "titleTagId=$titleTagId, " +
            "descriptionTagId=$descriptionTagId, " +
            "leftButtonTagId=$leftButtonTagId, " +
            "rightButtonTagId=$rightButtonTagId, " +
            "rightIconTagId=$rightIconTagId)"

    companion object {
        /**
         * Shared instance with every id left at its default value, so callers need not allocate
         * one.
         */
        val Empty: CdgZigTooltipTagId =
            CdgZigTooltipTagId()
    }
}
