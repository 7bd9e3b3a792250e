/*
 * Carries thirteen optional navigation values for one screen and converts them to and from a
 * SavedStateHandle and a Bundle under fixed string keys. toSavedStateHandle and toBundle write
 * each field whose type can be stored. For object-typed fields they choose at runtime between
 * Parcelable and Serializable storage by checking the field's declared class. fromSavedStateHandle
 * and fromBundle read each key back and fall back to null or false when a key is absent. Writers
 * and readers must agree on every key string, or a round trip silently yields defaults. No state
 * is shared between calls, since each conversion builds a new container or a new instance.
 */
package com.ralrivio.ngp.car_ride_ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ralrivio.navigation.keys.HomeKey
import com.ralrivio.navigation.keys.ngp.ActiveBookingArgs
import com.ralrivio.navigation.keys.ngp.BookingArgs
import com.ralrivio.navigation.keys.ngp.PickUpDropOffArgs
import com.ralrivio.navigation.keys.ngp.SearchingArgs
import com.ralrivio.navigation.keys.ngp.StreetHailArgs
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import java.io.Serializable
import unnamed.NavigationArgs

/**
 * Immutable holder in which every property defaults to null, except fromActivitiesScreen, which
 * defaults to false. That makes CarRideActivityArgs() a valid empty set, and both readers
 * reproduce these same defaults for keys they do not find.
 */
data class CarRideActivityArgs(
    val key: HomeKey? = null,
    val promoForUse: NgpPromoCode? = null,
    val deepLink: String? = null,
    val streetHailArgs: StreetHailArgs? = null,
    val taxiSearchingKeyArgs: SearchingArgs? = null,
    val fromActivitiesScreen: Boolean = false,
    val bookingRefId: String? = null,
    val tripRefId: String? = null,
    val tripMonth: String? = null,
    val tripYear: String? = null,
    val bookingArgs: BookingArgs? = null,
    val activeBookingArgs: ActiveBookingArgs? = null,
    val pudoArgs: PickUpDropOffArgs? = null
) : NavigationArgs {
    /**
     * The compiler cannot prove casts such as HomeKey? to Parcelable?, hence the suppression. Each
     * cast runs only inside the branch whose isAssignableFrom check matched, so at runtime it is
     * applied to a class that does implement the target interface, and a null passes through the
     * nullable cast unchanged.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Every storable key is set even when its value is null. fromSavedStateHandle then sees
        // contains true and reads null rather than taking its default branch, which gives the same
        // result for nullable fields.
        val result = SavedStateHandle()
        // Parcelable is tested before Serializable, so a class implementing both is stored as
        // Parcelable. If HomeKey implements neither, no "key" entry is written at all, and the
        // readers then return null for it without throwing.
        if (Parcelable::class.java.isAssignableFrom(HomeKey::class.java)) {
            result.set("key", this.key as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(HomeKey::class.java)) {
            result.set("key", this.key as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
            result.set("promoForUse", this.promoForUse as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
            result.set("promoForUse", this.promoForUse as Serializable?)
        }
        // Plain Strings need no interface check; SavedStateHandle takes them directly, null
        // included.
        result.set("deepLink", this.deepLink)
        if (Parcelable::class.java.isAssignableFrom(StreetHailArgs::class.java)) {
            result.set("streetHailArgs", this.streetHailArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StreetHailArgs::class.java)) {
            result.set("streetHailArgs", this.streetHailArgs as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(SearchingArgs::class.java)) {
            result.set("taxiSearchingKeyArgs", this.taxiSearchingKeyArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SearchingArgs::class.java)) {
            result.set("taxiSearchingKeyArgs", this.taxiSearchingKeyArgs as Serializable?)
        }
        // Stored as a boxed Boolean that is never null here, which matters because
        // fromSavedStateHandle throws when this key holds null.
        result.set("fromActivitiesScreen", this.fromActivitiesScreen)
        result.set("bookingRefId", this.bookingRefId)
        // The three trip keys use snake_case ("trip_ref_id", "trip_month", "trip_year"), while
        // every other key matches its property name. Readers use the same spellings, so renaming a
        // key on one side only makes that value read back as null.
        result.set("trip_ref_id", this.tripRefId)
        result.set("trip_month", this.tripMonth)
        result.set("trip_year", this.tripYear)
        if (Parcelable::class.java.isAssignableFrom(BookingArgs::class.java)) {
            result.set("bookingArgs", this.bookingArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BookingArgs::class.java)) {
            result.set("bookingArgs", this.bookingArgs as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(ActiveBookingArgs::class.java)) {
            result.set("activeBookingArgs", this.activeBookingArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ActiveBookingArgs::class.java)) {
            result.set("activeBookingArgs", this.activeBookingArgs as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(PickUpDropOffArgs::class.java)) {
            result.set("pudoArgs", this.pudoArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PickUpDropOffArgs::class.java)) {
            result.set("pudoArgs", this.pudoArgs as Serializable?)
        }
        return result
    }

    /**
     * Mirrors toSavedStateHandle with the same keys and the same Parcelable-before-Serializable
     * choice, but uses Bundle's typed putters instead of set.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // putParcelable and putSerializable both accept null, so an unset field still leaves its
        // key present in the Bundle with a null value.
        if (Parcelable::class.java.isAssignableFrom(HomeKey::class.java)) {
            result.putParcelable("key", this.key as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(HomeKey::class.java)) {
            result.putSerializable("key", this.key as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
            result.putParcelable("promoForUse", this.promoForUse as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
            result.putSerializable("promoForUse", this.promoForUse as Serializable?)
        }
        // putString with null also creates the key. For example, CarRideActivityArgs(tripRefId =
        // "T1").toBundle() holds "trip_ref_id" -> "T1" and "deepLink" -> null. fromBundle on that
        // Bundle returns tripRefId "T1" and deepLink null.
        result.putString("deepLink", this.deepLink)
        if (Parcelable::class.java.isAssignableFrom(StreetHailArgs::class.java)) {
            result.putParcelable("streetHailArgs", this.streetHailArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StreetHailArgs::class.java)) {
            result.putSerializable("streetHailArgs", this.streetHailArgs as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(SearchingArgs::class.java)) {
            result.putParcelable("taxiSearchingKeyArgs", this.taxiSearchingKeyArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SearchingArgs::class.java)) {
            result.putSerializable("taxiSearchingKeyArgs", this.taxiSearchingKeyArgs as Serializable?)
        }
        // putBoolean stores a primitive, so this key never holds null in a Bundle built here.
        result.putBoolean("fromActivitiesScreen", this.fromActivitiesScreen)
        result.putString("bookingRefId", this.bookingRefId)
        result.putString("trip_ref_id", this.tripRefId)
        result.putString("trip_month", this.tripMonth)
        result.putString("trip_year", this.tripYear)
        if (Parcelable::class.java.isAssignableFrom(BookingArgs::class.java)) {
            result.putParcelable("bookingArgs", this.bookingArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BookingArgs::class.java)) {
            result.putSerializable("bookingArgs", this.bookingArgs as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(ActiveBookingArgs::class.java)) {
            result.putParcelable("activeBookingArgs", this.activeBookingArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ActiveBookingArgs::class.java)) {
            result.putSerializable("activeBookingArgs", this.activeBookingArgs as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(PickUpDropOffArgs::class.java)) {
            result.putParcelable("pudoArgs", this.pudoArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PickUpDropOffArgs::class.java)) {
            result.putSerializable("pudoArgs", this.pudoArgs as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CarRideActivityArgs {
            // Each object-typed field follows the same three-way shape. An absent key gives null,
            // a storable type is read with get, and a type that is neither Parcelable nor
            // Serializable throws UnsupportedOperationException, but only when the key is present.
            val __key: HomeKey?
            if (savedStateHandle.contains("key")) {
                // The check is on the declared class HomeKey, not on the stored value. Within one
                // build it therefore always resolves the same way and cannot pass for one call and
                // fail for another.
                if (Parcelable::class.java.isAssignableFrom(HomeKey::class.java) || Serializable::class.java.isAssignableFrom(HomeKey::class.java)) {
                    // Returns the value stored under "key", or null when null was stored, as
                    // toSavedStateHandle does for an unset field.
                    __key = savedStateHandle.get<HomeKey>("key")
                } else {
                    throw UnsupportedOperationException("${HomeKey::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Matches the constructor default, so a handle without "key" gives the same value
                // as an omitted constructor argument.
                __key = null
            }
            val __promoForUse: NgpPromoCode?
            if (savedStateHandle.contains("promoForUse")) {
                if (Parcelable::class.java.isAssignableFrom(NgpPromoCode::class.java) || Serializable::class.java.isAssignableFrom(
                        NgpPromoCode::class.java
                    )
                ) {
                    __promoForUse = savedStateHandle.get<NgpPromoCode>("promoForUse")
                } else {
                    throw UnsupportedOperationException("${NgpPromoCode::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __promoForUse = null
            }
            // For Strings the contains check only chooses between the stored value and null. A
            // missing key and a stored null both end as null.
            val __deepLink = if (savedStateHandle.contains("deepLink")) savedStateHandle.get<String>("deepLink") else null
            val __streetHailArgs: StreetHailArgs?
            if (savedStateHandle.contains("streetHailArgs")) {
                if (Parcelable::class.java.isAssignableFrom(StreetHailArgs::class.java) || Serializable::class.java.isAssignableFrom(
                        StreetHailArgs::class.java
                    )
                ) {
                    __streetHailArgs = savedStateHandle.get<StreetHailArgs>("streetHailArgs")
                } else {
                    throw UnsupportedOperationException("${StreetHailArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __streetHailArgs = null
            }
            val __taxiSearchingKeyArgs: SearchingArgs?
            if (savedStateHandle.contains("taxiSearchingKeyArgs")) {
                if (Parcelable::class.java.isAssignableFrom(SearchingArgs::class.java) || Serializable::class.java.isAssignableFrom(
                        SearchingArgs::class.java
                    )
                ) {
                    __taxiSearchingKeyArgs = savedStateHandle.get<SearchingArgs>("taxiSearchingKeyArgs")
                } else {
                    throw UnsupportedOperationException("${SearchingArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __taxiSearchingKeyArgs = null
            }
            // A primitive Boolean cannot hold null, so here the presence check is what separates
            // using the default from reading the value.
            val __fromActivitiesScreen: Boolean
            if (savedStateHandle.contains("fromActivitiesScreen")) {
                val _nonnull_fromActivitiesScreen = savedStateHandle.get<Boolean>("fromActivitiesScreen")
                // For example, if "fromActivitiesScreen" was set to null, contains is true and get
                // returns null, so this throws IllegalArgumentException. A handle without the key
                // yields false instead.
                if (_nonnull_fromActivitiesScreen == null) {
                    throw IllegalArgumentException("Argument \"fromActivitiesScreen\" of type boolean does not support null values")
                }
                __fromActivitiesScreen = _nonnull_fromActivitiesScreen
            } else {
                __fromActivitiesScreen = false
            }
            val __bookingRefId = if (savedStateHandle.contains("bookingRefId")) savedStateHandle.get<String>("bookingRefId") else null
            // Uses the same snake_case keys the writers used for the trip fields.
            val __tripRefId = if (savedStateHandle.contains("trip_ref_id")) savedStateHandle.get<String>("trip_ref_id") else null
            val __tripMonth = if (savedStateHandle.contains("trip_month")) savedStateHandle.get<String>("trip_month") else null
            val __tripYear = if (savedStateHandle.contains("trip_year")) savedStateHandle.get<String>("trip_year") else null
            val __bookingArgs: BookingArgs?
            if (savedStateHandle.contains("bookingArgs")) {
                if (Parcelable::class.java.isAssignableFrom(BookingArgs::class.java) || Serializable::class.java.isAssignableFrom(
                        BookingArgs::class.java
                    )
                ) {
                    __bookingArgs = savedStateHandle.get<BookingArgs>("bookingArgs")
                } else {
                    throw UnsupportedOperationException("${BookingArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __bookingArgs = null
            }
            val __activeBookingArgs: ActiveBookingArgs?
            if (savedStateHandle.contains("activeBookingArgs")) {
                if (Parcelable::class.java.isAssignableFrom(ActiveBookingArgs::class.java) || Serializable::class.java.isAssignableFrom(
                        ActiveBookingArgs::class.java
                    )
                ) {
                    __activeBookingArgs = savedStateHandle.get<ActiveBookingArgs>("activeBookingArgs")
                } else {
                    throw UnsupportedOperationException("${ActiveBookingArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __activeBookingArgs = null
            }
            val __pudoArgs: PickUpDropOffArgs?
            if (savedStateHandle.contains("pudoArgs")) {
                if (Parcelable::class.java.isAssignableFrom(PickUpDropOffArgs::class.java) || Serializable::class.java.isAssignableFrom(
                        PickUpDropOffArgs::class.java
                    )
                ) {
                    __pudoArgs = savedStateHandle.get<PickUpDropOffArgs>("pudoArgs")
                } else {
                    throw UnsupportedOperationException("${PickUpDropOffArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __pudoArgs = null
            }
            // Arguments are passed by position, so their order must track the constructor's
            // parameter order. Swapping two String fields such as tripMonth and tripYear would
            // still compile and would silently exchange their values.
            return CarRideActivityArgs(
                __key,
                __promoForUse,
                __deepLink,
                __streetHailArgs,
                __taxiSearchingKeyArgs,
                __fromActivitiesScreen,
                __bookingRefId,
                __tripRefId,
                __tripMonth,
                __tripYear,
                __bookingArgs,
                __activeBookingArgs,
                __pudoArgs
            )
        }

        /**
         * Bundle counterpart of fromSavedStateHandle, with the same keys and defaults. Bundle
         * getters and runtime casts replace the generic get.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CarRideActivityArgs {
            // Setting the class loader before any read lets the Bundle unparcel this code's
            // Parcelable classes when it was restored from a parcel. Without it, reading an object
            // field can fail with a class-not-found error.
            bundle.classLoader = CarRideActivityArgs::class.java.classLoader
            val __key: HomeKey?
            if (bundle.containsKey("key")) {
                if (Parcelable::class.java.isAssignableFrom(HomeKey::class.java) || Serializable::class.java.isAssignableFrom(HomeKey::class.java)) {
                    // bundle.get returns the raw stored object, and the cast checks it at runtime.
                    // A null stays null, while a value of another type under "key" throws
                    // ClassCastException.
                    __key = bundle.get("key") as HomeKey?
                } else {
                    throw UnsupportedOperationException("${HomeKey::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __key = null
            }
            val __promoForUse: NgpPromoCode?
            if (bundle.containsKey("promoForUse")) {
                if (Parcelable::class.java.isAssignableFrom(NgpPromoCode::class.java) || Serializable::class.java.isAssignableFrom(
                        NgpPromoCode::class.java
                    )
                ) {
                    __promoForUse = bundle.get("promoForUse") as NgpPromoCode?
                } else {
                    throw UnsupportedOperationException("${NgpPromoCode::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __promoForUse = null
            }
            // getString returns null when the key holds null, which matches what toBundle wrote
            // for an unset deepLink.
            val __deepLink = if (bundle.containsKey("deepLink")) bundle.getString("deepLink") else null
            val __streetHailArgs: StreetHailArgs?
            if (bundle.containsKey("streetHailArgs")) {
                if (Parcelable::class.java.isAssignableFrom(StreetHailArgs::class.java) || Serializable::class.java.isAssignableFrom(
                        StreetHailArgs::class.java
                    )
                ) {
                    __streetHailArgs = bundle.get("streetHailArgs") as StreetHailArgs?
                } else {
                    throw UnsupportedOperationException("${StreetHailArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __streetHailArgs = null
            }
            val __taxiSearchingKeyArgs: SearchingArgs?
            if (bundle.containsKey("taxiSearchingKeyArgs")) {
                if (Parcelable::class.java.isAssignableFrom(SearchingArgs::class.java) || Serializable::class.java.isAssignableFrom(
                        SearchingArgs::class.java
                    )
                ) {
                    __taxiSearchingKeyArgs = bundle.get("taxiSearchingKeyArgs") as SearchingArgs?
                } else {
                    throw UnsupportedOperationException("${SearchingArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __taxiSearchingKeyArgs = null
            }
            val __fromActivitiesScreen: Boolean
            if (bundle.containsKey("fromActivitiesScreen")) {
                // getBoolean returns false when the stored value is null or not a Boolean. So
                // unlike fromSavedStateHandle, this reader never throws for this key.
                __fromActivitiesScreen = bundle.getBoolean("fromActivitiesScreen")
            } else {
                __fromActivitiesScreen = false
            }
            // As in the writers, presence only decides between the stored String and null, so both
            // a missing and a null entry give null.
            val __bookingRefId = if (bundle.containsKey("bookingRefId")) bundle.getString("bookingRefId") else null
            val __tripRefId = if (bundle.containsKey("trip_ref_id")) bundle.getString("trip_ref_id") else null
            val __tripMonth = if (bundle.containsKey("trip_month")) bundle.getString("trip_month") else null
            val __tripYear = if (bundle.containsKey("trip_year")) bundle.getString("trip_year") else null
            val __bookingArgs: BookingArgs?
            if (bundle.containsKey("bookingArgs")) {
                if (Parcelable::class.java.isAssignableFrom(BookingArgs::class.java) || Serializable::class.java.isAssignableFrom(
                        BookingArgs::class.java
                    )
                ) {
                    __bookingArgs = bundle.get("bookingArgs") as BookingArgs?
                } else {
                    throw UnsupportedOperationException("${BookingArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __bookingArgs = null
            }
            val __activeBookingArgs: ActiveBookingArgs?
            if (bundle.containsKey("activeBookingArgs")) {
                if (Parcelable::class.java.isAssignableFrom(ActiveBookingArgs::class.java) || Serializable::class.java.isAssignableFrom(
                        ActiveBookingArgs::class.java
                    )
                ) {
                    __activeBookingArgs = bundle.get("activeBookingArgs") as ActiveBookingArgs?
                } else {
                    throw UnsupportedOperationException("${ActiveBookingArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __activeBookingArgs = null
            }
            // Last object field, read with the same absent, readable or unsupported shape as the
            // fields above it.
            val __pudoArgs: PickUpDropOffArgs?
            if (bundle.containsKey("pudoArgs")) {
                if (Parcelable::class.java.isAssignableFrom(PickUpDropOffArgs::class.java) || Serializable::class.java.isAssignableFrom(
                        PickUpDropOffArgs::class.java
                    )
                ) {
                    __pudoArgs = bundle.get("pudoArgs") as PickUpDropOffArgs?
                } else {
                    throw UnsupportedOperationException("${PickUpDropOffArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __pudoArgs = null
            }
            // Same positional order as in fromSavedStateHandle. Both readers must change together
            // with the constructor whenever a parameter is added, removed or reordered.
            return CarRideActivityArgs(
                __key,
                __promoForUse,
                __deepLink,
                __streetHailArgs,
                __taxiSearchingKeyArgs,
                __fromActivitiesScreen,
                __bookingRefId,
                __tripRefId,
                __tripMonth,
                __tripYear,
                __bookingArgs,
                __activeBookingArgs,
                __pudoArgs
            )
        }
    }
}
