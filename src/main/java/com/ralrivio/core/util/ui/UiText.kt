package com.ralrivio.core.util.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Lets non-UI code hand out text without a Context; resources are resolved during composition.
 */
sealed class UiText {
    /**
     * Holds a plain string value
     * */
    data class DynamicString(val value: String): UiText()
    /**
     * Holds a string resource id with its format arguments
     * */
    class StringResources(val resId: Int, vararg val args: Any): UiText(){
        /**
         * Equality and hash use only resId, so instances with different args compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class.java != other::class.java) return false

            other as StringResources

            if (resId != other.resId) return false

            return true
        }

        override fun hashCode(): Int {
            return resId
        }
    }

    /**
     * It converts [DynamicString] or [StringResources] into String
     * */
    @Composable
    fun asString(): String{
        return when(this) {
            is DynamicString -> {
                value
            }
            is StringResources -> {
                // args are spread as the format arguments of the resource.
                stringResource(resId, *args)
            }
        }
    }
}
