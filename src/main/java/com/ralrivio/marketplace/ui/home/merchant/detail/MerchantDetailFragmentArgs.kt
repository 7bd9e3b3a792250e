/*
 * Carries the arguments for opening the merchant detail screen and converts them to and from a
 * Bundle or a SavedStateHandle. Both writers use the same nine keys and both readers look each key
 * up by the same name, so a value written by toBundle reads back equal through fromBundle, and
 * likewise for the SavedStateHandle pair. An absent key falls back to the constructor default. A
 * key that is present but holds null is rejected for the non-nullable strings by both readers, and
 * also for the Boolean and Int values by the SavedStateHandle reader.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle

import androidx.navigation.NavArgs

/**
 * The defaults here match the fallbacks in both readers; merchantId and rowTitle default to a
 * two-character string of double-quote marks rather than an empty string, so an absent key yields
 * that text.
 */
public data class MerchantDetailFragmentArgs(
    public val merchantId: String = "\"\"",
    public val merchantName: String? = null,
    public val view: String? = null,
    public val isFromListing: Boolean = false,
    public val isFromNotification: Boolean = false,
    public val position: Int = 0,
    public val rowTitle: String = "\"\"",
    public val fromTaxiSide: Boolean = false,
    public val fromEVSide: Boolean = false
) : NavArgs {
    /**
     * Writes every property under its key; merchantId and merchantName use snake_case keys unlike
     * their property names, and the two nullable strings are stored even when null, so their keys
     * are still present afterwards.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("merchant_id", this.merchantId)
        result.putString("merchant_name", this.merchantName)
        result.putString("view", this.view)
        result.putBoolean("isFromListing", this.isFromListing)
        result.putBoolean("isFromNotification", this.isFromNotification)
        result.putInt("position", this.position)
        result.putString("rowTitle", this.rowTitle)
        result.putBoolean("fromTaxiSide", this.fromTaxiSide)
        result.putBoolean("fromEVSide", this.fromEVSide)
        return result
    }

    /**
     * Uses the same keys as toBundle, so fromSavedStateHandle reads back each value written here;
     * null strings are set as null entries, which contains() still reports as present.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("merchant_id", this.merchantId)
        result.set("merchant_name", this.merchantName)
        result.set("view", this.view)
        result.set("isFromListing", this.isFromListing)
        result.set("isFromNotification", this.isFromNotification)
        result.set("position", this.position)
        result.set("rowTitle", this.rowTitle)
        result.set("fromTaxiSide", this.fromTaxiSide)
        result.set("fromEVSide", this.fromEVSide)
        return result
    }

    public companion object {
        /**
         * Builds the arguments from a Bundle key by key: a missing key gives the default and a
         * present key gives its stored value. For example, a bundle holding only position=3 yields
         * position 3 with every other property at its default.
         */
        @JvmStatic
        public fun fromBundle(bundle: Bundle): MerchantDetailFragmentArgs {
            // The class loader is assigned before any get call, so it is in place for any
            // unparcelling the reads trigger.
            bundle.classLoader = MerchantDetailFragmentArgs::class.java.classLoader
            // containsKey is checked first because a present key holding a null string must throw,
            // while a missing key must fall back to the default.
            val merchantId = if (bundle.containsKey("merchant_id")) {
                bundle.getString("merchant_id") ?: throw IllegalArgumentException("Argument \"merchant_id\" is marked as non-null but was passed a null value.")
            } else {
                "\"\""
            }
            val merchantName = if (bundle.containsKey("merchant_name")) {
                bundle.getString("merchant_name")
            } else {
                null
            }
            val view = if (bundle.containsKey("view")) {
                bundle.getString("view")
            } else {
                null
            }
            // getBoolean and getInt return primitives, so a stored null for these keys cannot be
            // told apart and reads as false or 0 without throwing.
            val isFromListing = if (bundle.containsKey("isFromListing")) {
                bundle.getBoolean("isFromListing")
            } else {
                false
            }
            val isFromNotification = if (bundle.containsKey("isFromNotification")) {
                bundle.getBoolean("isFromNotification")
            } else {
                false
            }
            val position = if (bundle.containsKey("position")) {
                bundle.getInt("position")
            } else {
                0
            }
            val rowTitle = if (bundle.containsKey("rowTitle")) {
                bundle.getString("rowTitle") ?: throw IllegalArgumentException("Argument \"rowTitle\" is marked as non-null but was passed a null value.")
            } else {
                "\"\""
            }
            val fromTaxiSide = if (bundle.containsKey("fromTaxiSide")) {
                bundle.getBoolean("fromTaxiSide")
            } else {
                false
            }
            val fromEVSide = if (bundle.containsKey("fromEVSide")) {
                bundle.getBoolean("fromEVSide")
            } else {
                false
            }
            return MerchantDetailFragmentArgs(merchantId, merchantName, view, isFromListing,
                    isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)
        }

        /**
         * Mirrors fromBundle over a SavedStateHandle, but because get returns nullable boxed
         * values, a present key holding null throws for every property except merchantName and
         * view.
         */
        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MerchantDetailFragmentArgs {
            val merchantId = if (savedStateHandle.contains("merchant_id")) {
                savedStateHandle.get<String>("merchant_id")
                        ?: throw IllegalArgumentException("Argument \"merchant_id\" is marked as non-null but was passed a null value")
            } else {
                "\"\""
            }
            // The two nullable strings pass a stored null straight through, so a present key
            // holding null and an absent key both give null.
            val merchantName : String? = if (savedStateHandle.contains("merchant_name")) {
                savedStateHandle["merchant_name"]
            } else {
                null
            }
            val view : String? = if (savedStateHandle.contains("view")) {
                savedStateHandle["view"]
            } else {
                null
            }
            val isFromListing = if (savedStateHandle.contains("isFromListing")) {
                savedStateHandle.get<Boolean>("isFromListing")
                        ?: throw IllegalArgumentException("Argument \"isFromListing\" of type boolean does not support null values")
            } else {
                false
            }
            val isFromNotification = if (savedStateHandle.contains("isFromNotification")) {
                savedStateHandle.get<Boolean>("isFromNotification")
                        ?: throw IllegalArgumentException("Argument \"isFromNotification\" of type boolean does not support null values")
            } else {
                false
            }
            val position = if (savedStateHandle.contains("position")) {
                savedStateHandle.get<Int>("position")
                        ?: throw IllegalArgumentException("Argument \"position\" of type integer does not support null values")
            } else {
                0
            }
            val rowTitle = if (savedStateHandle.contains("rowTitle")) {
                savedStateHandle.get<String>("rowTitle")
                        ?: throw IllegalArgumentException("Argument \"rowTitle\" is marked as non-null but was passed a null value")
            } else {
                "\"\""
            }
            val fromTaxiSide = if (savedStateHandle.contains("fromTaxiSide")) {
                savedStateHandle.get<Boolean>("fromTaxiSide")
                        ?: throw IllegalArgumentException("Argument \"fromTaxiSide\" of type boolean does not support null values")
            } else {
                false
            }
            val fromEVSide = if (savedStateHandle.contains("fromEVSide")) {
                savedStateHandle.get<Boolean>("fromEVSide")
                        ?: throw IllegalArgumentException("Argument \"fromEVSide\" of type boolean does not support null values")
            } else {
                false
            }
            return MerchantDetailFragmentArgs(merchantId, merchantName, view, isFromListing,
                    isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)
        }
    }
}
