/*
 * Keeps the prompt flags in Compose state so composables reading data recompose when they change.
 * updateData replaces both flags, and each dismiss method clears only its own.
 */
package com.obsatix.comfort.shopfront.home

import androidx.compose.runtime.mutableStateOf

class ShopFrontPermissionCheckState {
    private val checkDataState = mutableStateOf(ShopFrontPermissionCheckData())

    val data: ShopFrontPermissionCheckData get() = checkDataState.value

    fun updateData(data: ShopFrontPermissionCheckData) {
        setData(
            this.data.copy(
                shouldShowLocationPrompt = data.shouldShowLocationPrompt,
                shouldShowNotificationPrompt = data.shouldShowNotificationPrompt,
            ),
        )
    }

    /**
     * Clearing an already false flag stores an equal value, which mutableStateOf's default policy
     * treats as no change.
     */
    fun dismissLocationPrompt() {
        setData(data.copy(shouldShowLocationPrompt = false))
    }

    fun dismissNotificationPrompt() {
        setData(data.copy(shouldShowNotificationPrompt = false))
    }

    private fun setData(data: ShopFrontPermissionCheckData) {
        checkDataState.value = data
    }

    /**
     * States are equal when their current flags match, and hashCode derives from the same data.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
            (other?.javaClass == ShopFrontPermissionCheckState::class.java && (other as ShopFrontPermissionCheckState).data == data)
    }

    override fun hashCode(): Int = 94 * data.hashCode()
}
