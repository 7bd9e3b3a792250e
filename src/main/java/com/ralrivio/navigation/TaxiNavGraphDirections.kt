/*
 * Builds the NavDirections objects for the taxi navigation graph's global actions. Each companion
 * factory either wraps a fixed action id in ActionOnlyNavDirections when there are no arguments,
 * or builds a private data class that pairs a fixed R.id action with a getter packing its fields
 * into a new Bundle under fixed string keys. Callers only ever see the NavDirections interface, so
 * navigation reads just actionId and arguments, and the destination must look values up under the
 * same key strings. For object arguments, the declared class decides whether the value is stored
 * as Parcelable or Serializable. For most non-null object types, a class that is neither makes the
 * getter throw UnsupportedOperationException; nullable types, Feature, AnimDirective and the
 * activities view and filter types are left out of the Bundle instead.
 */
package com.ralrivio.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import com.ralrivio.core.base.Feature
import com.ralrivio.core.events.SingPassDetail
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.CancellationReasonArgs
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.navigation.keys.CreatePinKey
import com.ralrivio.navigation.keys.DetailPaymentArgs
import com.ralrivio.navigation.keys.FailureKey
import com.ralrivio.navigation.keys.FeedbackSearchAddressArgs
import com.ralrivio.navigation.keys.InsuranceSummaryArgs
import com.ralrivio.navigation.keys.LoginKey
import com.ralrivio.navigation.keys.ManageFavouritesArgs
import com.ralrivio.navigation.keys.ManagePaymentArgs
import com.ralrivio.navigation.keys.OutstandingFeeCheckoutArgs
import com.ralrivio.navigation.keys.PairingArgs
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.keys.PromoCodesArgs
import com.ralrivio.navigation.keys.RestoreAccountFailArgs
import com.ralrivio.navigation.keys.SaveFavouriteArgs
import com.ralrivio.navigation.keys.ScannerGuidelineKey
import com.ralrivio.navigation.keys.SearchLocationArgs
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.navigation.keys.SelectCountryKey
import com.ralrivio.navigation.keys.StreetHailArgs
import com.ralrivio.navigation.keys.TipFeedbackSuccessArgs
import com.ralrivio.navigation.keys.VerifyOtpKey
import com.ralrivio.navigation.keys.VerifyPinKey
import com.ralrivio.navigation.keys.verifyemail.EditEmailArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.utils.AnimDirective
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesFilterType
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails
import com.ralrivio.taxi_data.local.entities.BookARideEntity
import java.io.Serializable

/**
 * Serves only as a namespace. Being sealed, it cannot be instantiated itself, and none of the
 * nested classes extend it: they implement NavDirections directly, and every instance is built
 * through the companion object at the bottom.
 */
sealed class TaxiNavGraphDirections {
  /**
   * Backs optInSuccess. As a data class, its equals and hashCode cover only the constructor
   * property fromComfortProtectLanding. actionId and arguments are declared in the body, so two
   * instances built with the same flag compare equal and hash alike.
   */
  private data class ActionGlobalOptInSuccess(
    public val fromComfortProtectLanding: Boolean,
  ) : NavDirections {
    /**
     * Fixed per class and never taken from the constructor, so every instance of this class
     * targets the same action no matter which flag it carries.
     */
    override val actionId: Int = R.id.action_global_optInSuccess

    /**
     * A getter with no backing field, so each read builds and returns a new Bundle. Changes a
     * caller makes to a returned Bundle do not affect this object or any later read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A primitive boolean is always written, so the receiver finds an explicit false under the
        // key rather than a missing entry when the flag is off.
        result.putBoolean("fromComfortProtectLanding", this.fromComfortProtectLanding)
        return result
      }
  }

  /**
   * Carries the same flag and Bundle key as ActionGlobalOptInSuccess but targets R.id.action_global_registerOptIn instead of
   * R.id.action_global_optInSuccess. Instances of the two classes never compare equal.
   */
  private data class ActionGlobalRegisterOptIn(
    public val fromComfortProtectLanding: Boolean,
  ) : NavDirections {
    /**
     * Only this id separates the class from the opt-in success one; the getter below fills the
     * Bundle with the identical key and type.
     */
    override val actionId: Int = R.id.action_global_registerOptIn

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Uses the same key string as ActionGlobalOptInSuccess and ActionGlobalVerifyInfo, so
        // renaming it here without matching the place that reads it would leave the value unread
        // under the new name.
        result.putBoolean("fromComfortProtectLanding", this.fromComfortProtectLanding)
        return result
      }
  }

  /**
   * First of many classes that hold one non-null object under the name "key" and use a three-way
   * type check that ends in a throw. The notes in this getter apply to each later class with that
   * shape.
   */
  private data class ActionGlobalRestoreAccountFail(
    public val key: RestoreAccountFailArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_restoreAccountFail

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // isAssignableFrom tests the declared class RestoreAccountFailArgs, not the runtime class
        // of key, so the branch taken is the same for every instance. Parcelable is tried first,
        // so a type implementing both interfaces is always stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RestoreAccountFailArgs::class.java)) {
          // This cast cannot fail, because the branch is entered only after the declared type was
          // shown to be Parcelable and key is non-null.
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RestoreAccountFailArgs::class.java)) {
          // Reached only when the type is not Parcelable. Any Java or Kotlin enum lands here too,
          // because every enum implements Serializable, which is why the message below counts
          // enums as accepted.
          result.putSerializable("key", this.key as Serializable)
        } else {
          // Thrown from inside the arguments getter. The failure therefore appears when something
          // first reads arguments, usually during navigation, and not when restoreAccountFail
          // builds the object.
          throw UnsupportedOperationException(RestoreAccountFailArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Holds one non-null String written with putString. No type check is involved, so this getter
   * cannot throw.
   */
  private data class ActionGlobalSFServices(
    public val serviceGroupContainerKey: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_SFServices

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("serviceGroupContainerKey", this.serviceGroupContainerKey)
        return result
      }
  }

  /**
   * Stores SaveFavouriteArgs under the shared name "key", the same name most classes here use, so
   * the key name alone does not tell which argument type a Bundle holds. An unsupported type
   * throws from the getter.
   */
  private data class ActionGlobalSaveFavourite(
    public val key: SaveFavouriteArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_saveFavourite

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SaveFavouriteArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SaveFavouriteArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(SaveFavouriteArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The key is nullable, and unlike the non-null holders the check has no else branch, so this
   * getter never throws. If ScannerGuidelineKey is neither Parcelable nor Serializable, the Bundle
   * comes back with no entry at all.
   */
  private data class ActionGlobalScannerGuideline(
    public val key: ScannerGuidelineKey?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_scannerGuideline

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ScannerGuidelineKey::class.java)) {
          // A null key passes the nullable cast and is written as an explicit null mapping. The
          // Bundle then contains "key" with a null value rather than lacking the entry.
          result.putParcelable("key", this.key as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ScannerGuidelineKey::class.java)) {
          result.putSerializable("key", this.key as Serializable?)
        }
        return result
      }
  }

  /**
   * Stores a non-null SelectCountryKey under "key" using the three-way check; an unsupported type
   * makes reading arguments throw.
   */
  private data class ActionGlobalSelectCountry(
    public val key: SelectCountryKey,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_selectCountry

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SelectCountryKey::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectCountryKey::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(SelectCountryKey::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Both strings are nullable and both are written unconditionally, so the Bundle always has
   * exactly two entries. For example, shortcut(null, "5") yields shortcut mapped to null and id
   * mapped to "5".
   */
  private data class ActionGlobalShortcut(
    public val shortcut: String?,
    public val id: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_shortcut

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("shortcut", this.shortcut)
        result.putString("id", this.id)
        return result
      }
  }

  /**
   * Backs streethailPairing and stores a non-null PairingArgs under "key". It follows the same
   * throw-on-unsupported rule as the other non-null key holders.
   */
  private data class ActionGlobalStreethailPairing(
    public val key: PairingArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_streethailPairing

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PairingArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PairingArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(PairingArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Stores ActiveBookingArgs under "key". The type check and possible throw happen on every read
   * of arguments, since the getter keeps no cached Bundle.
   */
  private data class ActionGlobalToActiveBooking(
    public val key: ActiveBookingArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toActiveBooking

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ActiveBookingArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ActiveBookingArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(ActiveBookingArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Journey is nullable and the check has no else branch. So toAddEditJourney(null) yields a
   * Bundle where "journey" is either present with a null value or absent entirely, depending only
   * on which interface Journey implements.
   */
  private data class ActionGlobalToAddEditJourneyFragment(
    public val journey: Journey?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toAddEditJourneyFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Journey::class.java)) {
          result.putParcelable("journey", this.journey as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Journey::class.java)) {
          result.putSerializable("journey", this.journey as Serializable?)
        }
        return result
      }
  }

  /**
   * refID is a non-null String written with putString, so the getter cannot throw. The key is
   * spelled "refID" here, while ActionGlobalToTripDetailsFragment writes "refId", and Bundle keys
   * are case-sensitive.
   */
  private data class ActionGlobalToAdvanceTripDetailsFragment(
    public val refID: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toAdvanceTripDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("refID", this.refID)
        return result
      }
  }

  /**
   * Carries one boolean that is always written, so toAirportRide(false) still produces a Bundle
   * with an explicit false under "isFromAirport".
   */
  private data class ActionGlobalToAirportRideFragment(
    public val isFromAirport: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toAirportRideFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isFromAirport", this.isFromAirport)
        return result
      }
  }

  /**
   * Stores a non-null CreatePinKey under "key" with the three-way check; an unsupported type
   * throws when arguments is read.
   */
  private data class ActionGlobalToCreatePinFragment(
    public val key: CreatePinKey,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toCreatePinFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CreatePinKey::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreatePinKey::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(CreatePinKey::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Stores EditEmailArgs under "key"; same Parcelable-first, Serializable-second, otherwise-throw
   * rule as the classes above.
   */
  private data class ActionGlobalToEditEmail(
    public val key: EditEmailArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toEditEmail

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(EditEmailArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EditEmailArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(EditEmailArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Stores ManageFavouritesArgs under "key"; equality between two instances depends only on
   * whether their ManageFavouritesArgs values are equal.
   */
  private data class ActionGlobalToManageFavouritesFragment(
    public val key: ManageFavouritesArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toManageFavouritesFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ManageFavouritesArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ManageFavouritesArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(ManageFavouritesArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Two constructor properties, so equality needs both the rating details and the flag to match.
   * The key for the object is "ratingDetailsEntity", not the shared "key" name.
   */
  private data class ActionGlobalToNgpRateDriverFragment(
    public val ratingDetailsEntity: NgpRatingDetails,
    public val fromActivities: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toNgpRateDriverFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The boolean is written before the type check. If NgpRatingDetails is unsupported, the
        // getter throws and this partly filled Bundle is discarded, so no caller ever receives a
        // Bundle holding only fromActivities.
        result.putBoolean("fromActivities", this.fromActivities)
        if (Parcelable::class.java.isAssignableFrom(NgpRatingDetails::class.java)) {
          result.putParcelable("ratingDetailsEntity", this.ratingDetailsEntity as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NgpRatingDetails::class.java)) {
          result.putSerializable("ratingDetailsEntity", this.ratingDetailsEntity as Serializable)
        } else {
          throw UnsupportedOperationException(NgpRatingDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Stores StreetHailArgs under "key"; reading arguments throws if the declared type is neither
   * Parcelable nor Serializable.
   */
  private data class ActionGlobalToNgpStreetHail(
    public val key: StreetHailArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toNgpStreetHail

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(StreetHailArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StreetHailArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(StreetHailArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Stores OutstandingFeeCheckoutArgs under "key" with the same throwing check as the other
   * single-key classes.
   */
  private data class ActionGlobalToOutstandingFeeCheckoutFragment(
    public val key: OutstandingFeeCheckoutArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toOutstandingFeeCheckoutFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OutstandingFeeCheckoutArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OutstandingFeeCheckoutArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(OutstandingFeeCheckoutArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Holds two objects with different failure rules: an unsupported PickUpDropOffArgs throws, while
   * an unsupported AnimDirective is simply left out of the Bundle.
   */
  private data class ActionGlobalToPickupDropOffFragment(
    public val key: PickUpDropOffArgs,
    public val animDirective: AnimDirective,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toPickupDropOffFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PickUpDropOffArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PickUpDropOffArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(PickUpDropOffArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Runs only after the key step succeeded, since an unsupported key type throws first.
        // Having no else branch, this step can only add an entry or skip it, never fail.
        if (Parcelable::class.java.isAssignableFrom(AnimDirective::class.java)) {
          result.putParcelable("animDirective", this.animDirective as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AnimDirective::class.java)) {
          result.putSerializable("animDirective", this.animDirective as Serializable)
        }
        return result
      }
  }

  /**
   * checkInAppRating is always written. feature is stored only if Feature implements one of the
   * two interfaces, and is otherwise skipped without an error.
   */
  private data class ActionGlobalToPostFeedbackFragment(
    public val checkInAppRating: Boolean,
    public val feature: Feature,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toPostFeedbackFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("checkInAppRating", this.checkInAppRating)
        // Feature is non-null here, yet this check has no else branch, unlike the throwing checks
        // on the "key" holders. An unsupported Feature therefore leaves only "checkInAppRating" in
        // the Bundle.
        if (Parcelable::class.java.isAssignableFrom(Feature::class.java)) {
          result.putParcelable("feature", this.feature as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Feature::class.java)) {
          result.putSerializable("feature", this.feature as Serializable)
        }
        return result
      }
  }

  /**
   * Same shape as ActionGlobalToPickupDropOffFragment: the args object throws when unsupported,
   * and animDirective is added only if its type supports it.
   */
  private data class ActionGlobalToPromoCodeList(
    public val key: PromoCodesArgs,
    public val animDirective: AnimDirective,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toPromoCodeList

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PromoCodesArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PromoCodesArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(PromoCodesArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(AnimDirective::class.java)) {
          result.putParcelable("animDirective", this.animDirective as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AnimDirective::class.java)) {
          result.putSerializable("animDirective", this.animDirective as Serializable)
        }
        return result
      }
  }

  /**
   * Stores SearchLocationArgs under "key"; each read of arguments repeats the type check and
   * builds a new Bundle.
   */
  private data class ActionGlobalToSearchLocationFragment(
    public val key: SearchLocationArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toSearchLocationFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SearchLocationArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchLocationArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(SearchLocationArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Stores SearchingArgs under "key" with the three-way check that throws for unsupported types.
   */
  private data class ActionGlobalToSearchingFragment(
    public val key: SearchingArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toSearchingFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SearchingArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchingArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(SearchingArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Stores TipFeedbackSuccessArgs under "key"; the exception message names the class via its Java
   * name.
   */
  private data class ActionGlobalToTipFeedbackSuccessFragment(
    public val key: TipFeedbackSuccessArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toTipFeedbackSuccessFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TipFeedbackSuccessArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TipFeedbackSuccessArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(TipFeedbackSuccessArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Five properties, all of which take part in equality. refId, month and year are non-null
   * Strings and bookingDt is nullable. All five are written unconditionally, so the Bundle always
   * has exactly these five keys.
   */
  private data class ActionGlobalToTripDetailsFragment(
    public val refId: String,
    public val month: String,
    public val year: String,
    public val showClose: Boolean,
    public val bookingDt: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toTripDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("refId", this.refId)
        result.putString("month", this.month)
        result.putString("year", this.year)
        result.putBoolean("showClose", this.showClose)
        // A null bookingDt becomes an explicit null mapping. For example, toTripDetails("A", "m",
        // "y") relies on the defaults and yields showClose false and bookingDt present but null.
        result.putString("bookingDt", this.bookingDt)
        return result
      }
  }

  /**
   * Stores VerifyEmailArgs under "key"; backs toVerifyEmailOtp, which is separate from verifyOtp
   * and its VerifyOtpKey.
   */
  private data class ActionGlobalToVerifyEmailOtpFragment(
    public val key: VerifyEmailArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toVerifyEmailOtpFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(VerifyEmailArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerifyEmailArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(VerifyEmailArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Stores VerifyPinKey under "key" with the throwing check, alongside
   * ActionGlobalToCreatePinFragment, which uses CreatePinKey.
   */
  private data class ActionGlobalToVerifyPinFragment(
    public val key: VerifyPinKey,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toVerifyPinFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(VerifyPinKey::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerifyPinKey::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(VerifyPinKey::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * whatsNew is stored under "whatsNew" and throws if unsupported. animDirective follows the
   * skip-if-unsupported rule; toWhatsNew supplies AnimDirective.VERTICAL when the caller omits it.
   */
  private data class ActionGlobalToWhatsNewFragment(
    public val whatsNew: WhatsNew,
    public val animDirective: AnimDirective,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_toWhatsNewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(WhatsNew::class.java)) {
          result.putParcelable("whatsNew", this.whatsNew as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WhatsNew::class.java)) {
          result.putSerializable("whatsNew", this.whatsNew as Serializable)
        } else {
          throw UnsupportedOperationException(WhatsNew::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(AnimDirective::class.java)) {
          result.putParcelable("animDirective", this.animDirective as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AnimDirective::class.java)) {
          result.putSerializable("animDirective", this.animDirective as Serializable)
        }
        return result
      }
  }

  /**
   * The boolean is always written, while the nullable singPassDetail has no else branch. So
   * verifyInfo() with both defaults gives fromComfortProtectLanding false plus either a null
   * "singPassDetail" entry or none.
   */
  private data class ActionGlobalVerifyInfo(
    public val fromComfortProtectLanding: Boolean,
    public val singPassDetail: SingPassDetail?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_verifyInfo

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("fromComfortProtectLanding", this.fromComfortProtectLanding)
        if (Parcelable::class.java.isAssignableFrom(SingPassDetail::class.java)) {
          result.putParcelable("singPassDetail", this.singPassDetail as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SingPassDetail::class.java)) {
          result.putSerializable("singPassDetail", this.singPassDetail as Serializable?)
        }
        return result
      }
  }

  /**
   * Stores VerifyOtpKey under "key"; reading arguments throws if the type supports neither
   * interface.
   */
  private data class ActionGlobalVerifyOtpFragment(
    public val key: VerifyOtpKey,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_verifyOtpFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(VerifyOtpKey::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerifyOtpKey::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(VerifyOtpKey::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Four plain values are always written before feature. Because the Feature check has no else
   * branch and comes last, an unsupported Feature leaves a Bundle with exactly four entries and
   * never throws.
   */
  private data class ActionGlobalWebViewFragment(
    public val webViewData: String,
    public val enableSupportDeeplink: Boolean,
    public val titleService: String,
    public val changeHeaderPage: Boolean,
    public val feature: Feature,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_webViewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("webViewData", this.webViewData)
        result.putBoolean("enableSupportDeeplink", this.enableSupportDeeplink)
        result.putString("titleService", this.titleService)
        result.putBoolean("changeHeaderPage", this.changeHeaderPage)
        if (Parcelable::class.java.isAssignableFrom(Feature::class.java)) {
          result.putParcelable("feature", this.feature as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Feature::class.java)) {
          result.putSerializable("feature", this.feature as Serializable)
        }
        return result
      }
  }

  /**
   * Nullable InsuranceSummaryArgs with no else branch, so ngpInsuranceSummary(null) never throws.
   * The "key" entry holds null or is missing, depending on the declared type.
   */
  private data class ActionNgpInsuranceSummaryFragment(
    public val key: InsuranceSummaryArgs?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_ngpInsuranceSummaryFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(InsuranceSummaryArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InsuranceSummaryArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable?)
        }
        return result
      }
  }

  /**
   * Carries one boolean, always written under "shouldShowButton", so this getter cannot throw.
   */
  private data class ActionToMaintenanceFragment(
    public val shouldShowButton: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_maintenanceFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("shouldShowButton", this.shouldShowButton)
        return result
      }
  }

  /**
   * viewType and filterType are non-null, yet neither check has an else branch, and
   * shouldApplyArgs is written last without condition. The Bundle therefore ends up with one to
   * three entries, and "shouldApplyArgs" is always among them.
   */
  private data class ActionGlobalActivities(
    public val viewType: ActivitiesViewType,
    public val filterType: ActivitiesFilterType,
    public val shouldApplyArgs: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_activities

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ActivitiesViewType::class.java)) {
          result.putParcelable("viewType", this.viewType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ActivitiesViewType::class.java)) {
          result.putSerializable("viewType", this.viewType as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(ActivitiesFilterType::class.java)) {
          result.putParcelable("filterType", this.filterType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ActivitiesFilterType::class.java)) {
          result.putSerializable("filterType", this.filterType as Serializable)
        }
        result.putBoolean("shouldApplyArgs", this.shouldApplyArgs)
        return result
      }
  }

  /**
   * Holds a nullable BookARideEntity under "bookarideKey" with no else branch. bookARide(null)
   * never throws and yields a null entry or none.
   */
  private data class ActionGlobalBookARide(
    public val bookarideKey: BookARideEntity?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_bookARide

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BookARideEntity::class.java)) {
          result.putParcelable("bookarideKey", this.bookarideKey as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BookARideEntity::class.java)) {
          result.putSerializable("bookarideKey", this.bookarideKey as Serializable?)
        }
        return result
      }
  }

  /**
   * Same argument type and Bundle key as ActionGlobalBookARide but a different actionId, R.id.action_global_bookARideBackToHome
   * instead of R.id.action_global_bookARide.
   */
  private data class ActionGlobalBookARideBackToHome(
    public val bookarideKey: BookARideEntity?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_bookARideBackToHome

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Kept identical to ActionGlobalBookARide's getter, so both entry paths deliver the same
        // "bookarideKey" shape. Changing one without the other would make the two actions hand
        // over different arguments.
        if (Parcelable::class.java.isAssignableFrom(BookARideEntity::class.java)) {
          result.putParcelable("bookarideKey", this.bookarideKey as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BookARideEntity::class.java)) {
          result.putSerializable("bookarideKey", this.bookarideKey as Serializable?)
        }
        return result
      }
  }

  /**
   * Stores BookingArgs under "key"; the throw-on-unsupported rule matches the other non-null
   * single-key classes.
   */
  private data class ActionGlobalBooking(
    public val key: BookingArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_booking

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BookingArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BookingArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(BookingArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The argument type is ActiveBookingChangePaymentArgs, while the factory is named
   * bookingChangePayment; it is stored under "key" with the throwing check.
   */
  private data class ActionGlobalBookingChangePayment(
    public val key: ActiveBookingChangePaymentArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_bookingChangePayment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ActiveBookingChangePaymentArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ActiveBookingChangePaymentArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(ActiveBookingChangePaymentArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Stores CancellationReasonArgs under "key". ActionGlobalCarRidesBackToShopfront takes the same
   * type.
   */
  private data class ActionGlobalCancelReason(
    public val key: CancellationReasonArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_cancelReason

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CancellationReasonArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CancellationReasonArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(CancellationReasonArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same argument type and Bundle key as ActionGlobalCancelReason; only actionId differs
   * (R.id.action_global_carRidesBackToShopfront vs R.id.action_global_cancelReason). Because they are different classes, they are never equal even when built from the
   * same key.
   */
  private data class ActionGlobalCarRidesBackToShopfront(
    public val key: CancellationReasonArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_carRidesBackToShopfront

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Mirrors ActionGlobalCancelReason's getter line for line. A change to how
        // CancellationReasonArgs is stored has to be made in both classes to keep the two actions
        // consistent.
        if (Parcelable::class.java.isAssignableFrom(CancellationReasonArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CancellationReasonArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(CancellationReasonArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Four non-null Strings written with putString and no type check, so the getter cannot throw and
   * always yields exactly four entries.
   */
  private data class ActionGlobalChooseProfile(
    public val tripType: String,
    public val tripCode: String,
    public val tripPurpose: String,
    public val tripDescription: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_chooseProfile

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("tripType", this.tripType)
        result.putString("tripCode", this.tripCode)
        result.putString("tripPurpose", this.tripPurpose)
        result.putString("tripDescription", this.tripDescription)
        return result
      }
  }

  /**
   * Same shape as the pickup and promo classes: ConfirmBookingArgs under "key" throws when
   * unsupported, and animDirective is added only when its type allows.
   */
  private data class ActionGlobalConfirmBooking(
    public val key: ConfirmBookingArgs,
    public val animDirective: AnimDirective,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_confirmBooking

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ConfirmBookingArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmBookingArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(ConfirmBookingArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(AnimDirective::class.java)) {
          result.putParcelable("animDirective", this.animDirective as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AnimDirective::class.java)) {
          result.putSerializable("animDirective", this.animDirective as Serializable)
        }
        return result
      }
  }

  /**
   * Stores DetailPaymentArgs under "key" with the three-way check that ends in
   * UnsupportedOperationException.
   */
  private data class ActionGlobalDetailPayment(
    public val key: DetailPaymentArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_detailPayment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DetailPaymentArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DetailPaymentArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(DetailPaymentArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Three booleans, all part of equality and all written unconditionally. Each key matches its
   * property name exactly, including the digit in "enable3rdComms".
   */
  private data class ActionGlobalEditProfile(
    public val enableCDGComms: Boolean,
    public val enable3rdComms: Boolean,
    public val unsubscribeEmail: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_editProfile

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("enableCDGComms", this.enableCDGComms)
        result.putBoolean("enable3rdComms", this.enable3rdComms)
        result.putBoolean("unsubscribeEmail", this.unsubscribeEmail)
        return result
      }
  }

  /**
   * Stores FailureKey under "key"; as with the others, a type mismatch surfaces only when
   * arguments is read.
   */
  private data class ActionGlobalFailure(
    public val key: FailureKey,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_failure

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FailureKey::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FailureKey::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(FailureKey::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Five properties. jobNo is nullable and always written, and feedbackType is an Int written with
   * putInt without any range check. feature and the nullable selectedLocation are added only when
   * their declared types are Parcelable or Serializable.
   */
  private data class ActionGlobalFeedback(
    public val jobNo: String?,
    public val feedbackType: Int,
    public val feature: Feature,
    public val isDestination: Boolean,
    public val selectedLocation: NgpAddress?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_feedback

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("jobNo", this.jobNo)
        // Stored as a plain Int. For example, feedback(null, 2, f, false, null) writes jobNo as
        // null and feedbackType as 2 before any type check runs.
        result.putInt("feedbackType", this.feedbackType)
        if (Parcelable::class.java.isAssignableFrom(Feature::class.java)) {
          result.putParcelable("feature", this.feature as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Feature::class.java)) {
          result.putSerializable("feature", this.feature as Serializable)
        }
        result.putBoolean("isDestination", this.isDestination)
        if (Parcelable::class.java.isAssignableFrom(NgpAddress::class.java)) {
          result.putParcelable("selectedLocation", this.selectedLocation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NgpAddress::class.java)) {
          result.putSerializable("selectedLocation", this.selectedLocation as Serializable?)
        }
        return result
      }
  }

  /**
   * Stores FeedbackSearchAddressArgs under "key" with the throwing check; it is distinct from
   * ActionGlobalFeedback, which carries loose fields.
   */
  private data class ActionGlobalFeedbackSearchAddress(
    public val key: FeedbackSearchAddressArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_feedbackSearchAddress

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FeedbackSearchAddressArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FeedbackSearchAddressArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(FeedbackSearchAddressArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Stores LoginKey under "key"; backs loginFragment and throws from the getter for an unsupported
   * type.
   */
  private data class ActionGlobalLoginFragment(
    public val key: LoginKey,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_loginFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LoginKey::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginKey::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(LoginKey::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * ManagePaymentArgs under "key" throws when unsupported, and animDirective is added only when
   * its type allows; the factory requires both arguments.
   */
  private data class ActionGlobalManagePayment(
    public val key: ManagePaymentArgs,
    public val animDirective: AnimDirective,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_managePayment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ManagePaymentArgs::class.java)) {
          result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ManagePaymentArgs::class.java)) {
          result.putSerializable("key", this.key as Serializable)
        } else {
          throw UnsupportedOperationException(ManagePaymentArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(AnimDirective::class.java)) {
          result.putParcelable("animDirective", this.animDirective as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AnimDirective::class.java)) {
          result.putSerializable("animDirective", this.animDirective as Serializable)
        }
        return result
      }
  }

  /**
   * One non-null String under "notificationId"; no type check, so the getter cannot throw.
   */
  private data class ActionGlobalNotifications(
    public val notificationId: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_notifications

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("notificationId", this.notificationId)
        return result
      }
  }

  /**
   * The public entry points, each returning NavDirections and hiding the private class behind it.
   * Actions without arguments use ActionOnlyNavDirections, whose arguments are an empty Bundle.
   * None of these functions check their input; type problems appear only when arguments is read
   * later.
   */
  public companion object {
    /**
     * ActionOnlyNavDirections compares by action id, so two calls to an argument-free factory such
     * as this one return equal objects.
     */
    public fun toPaymentRoot(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toPaymentRoot)

    public fun toRewards(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toRewards)

    /**
     * Unlike optInSuccess, this factory has no default for the flag, so callers must pass it
     * explicitly.
     */
    public fun registerOptIn(fromComfortProtectLanding: Boolean): NavDirections =
        ActionGlobalRegisterOptIn(fromComfortProtectLanding)

    public fun toInsuranceInfo(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toInsuranceInfo)

    public fun restoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        ActionGlobalRestoreAccountFail(key)

    public fun sfServices(serviceGroupContainerKey: String): NavDirections =
        ActionGlobalSFServices(serviceGroupContainerKey)

    public fun saveFavourite(key: SaveFavouriteArgs): NavDirections =
        ActionGlobalSaveFavourite(key)

    public fun toScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toScanner)

    /**
     * Accepts null and passes it through unchanged; the resulting Bundle never throws on read, as
     * described at ActionGlobalScannerGuideline.
     */
    public fun scannerGuideline(key: ScannerGuidelineKey?): NavDirections =
        ActionGlobalScannerGuideline(key)

    public fun selectCountry(key: SelectCountryKey): NavDirections = ActionGlobalSelectCountry(key)

    public fun toShopfront(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toShopfront)

    /**
     * Both parameters may be null, and each null becomes an explicit null entry in the Bundle.
     */
    public fun shortcut(shortcut: String?, id: String?): NavDirections =
        ActionGlobalShortcut(shortcut, id)

    public fun toTermsAndConditions(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toTermsAndConditions)

    public fun streethailPairing(key: PairingArgs): NavDirections =
        ActionGlobalStreethailPairing(key)

    public fun toActiveBooking(key: ActiveBookingArgs): NavDirections = ActionGlobalToActiveBooking(key)

    /**
     * A null journey is allowed and reaches the Bundle as a null entry, or no entry, depending on
     * Journey's interfaces.
     */
    public fun toAddEditJourney(journey: Journey?): NavDirections =
        ActionGlobalToAddEditJourneyFragment(journey)

    public fun toAdvanceTripDetails(refID: String): NavDirections =
        ActionGlobalToAdvanceTripDetailsFragment(refID)

    public fun toAirportRide(isFromAirport: Boolean): NavDirections =
        ActionGlobalToAirportRideFragment(isFromAirport)

    public fun toComfortProtect(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toComfortProtect)

    public fun toCreatePin(key: CreatePinKey): NavDirections = ActionGlobalToCreatePinFragment(key)

    public fun toEditEmail(key: EditEmailArgs): NavDirections = ActionGlobalToEditEmail(key)

    public fun toManageFavourites(key: ManageFavouritesArgs): NavDirections =
        ActionGlobalToManageFavouritesFragment(key)

    public fun toCompleteProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toCompleteProfile)

    /**
     * The parameter order here (details, then flag) matches the constructor. The getter writes the
     * flag first, which has no effect on the Bundle's contents.
     */
    public fun toNgpRateDriver(ratingDetailsEntity: NgpRatingDetails, fromActivities: Boolean):
        NavDirections = ActionGlobalToNgpRateDriverFragment(ratingDetailsEntity, fromActivities)

    public fun toNgpStreetHail(key: StreetHailArgs): NavDirections =
        ActionGlobalToNgpStreetHail(key)

    public fun toEditProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toEditProfile)

    public fun toOnboardingPermission(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toOnboardingPermission)

    public fun toOutstandingFeeCheckout(key: OutstandingFeeCheckoutArgs): NavDirections =
        ActionGlobalToOutstandingFeeCheckoutFragment(key)

    public fun toAddCabCharge(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toAddCabCharge)

    /**
     * Requires an explicit AnimDirective, unlike toWhatsNew, which defaults it.
     */
    public fun toPickupDropOff(key: PickUpDropOffArgs, animDirective: AnimDirective): NavDirections =
        ActionGlobalToPickupDropOffFragment(key, animDirective)

    public fun toAccountSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toAccountSettings)

    public fun toPostFeedback(checkInAppRating: Boolean, feature: Feature): NavDirections =
        ActionGlobalToPostFeedbackFragment(checkInAppRating, feature)

    /**
     * All three parameters are required, and none can be null, yet the Bundle may still lack
     * viewType or filterType, as traced at ActionGlobalActivities.
     */
    public fun activities(
      viewType: ActivitiesViewType,
      filterType: ActivitiesFilterType,
      shouldApplyArgs: Boolean,
    ): NavDirections = ActionGlobalActivities(viewType, filterType, shouldApplyArgs)

    public fun toPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective): NavDirections =
        ActionGlobalToPromoCodeList(key, animDirective)

    /**
     * Same parameter as bookARideBackToHome but a different action id; both accept null.
     */
    public fun bookARide(bookarideKey: BookARideEntity?): NavDirections =
        ActionGlobalBookARide(bookarideKey)

    public fun toSearchLocation(key: SearchLocationArgs): NavDirections =
        ActionGlobalToSearchLocationFragment(key)

    public fun bookARideBackToHome(bookarideKey: BookARideEntity?): NavDirections =
        ActionGlobalBookARideBackToHome(bookarideKey)

    public fun toSearching(key: SearchingArgs): NavDirections = ActionGlobalToSearchingFragment(key)

    public fun booking(key: BookingArgs): NavDirections = ActionGlobalBooking(key)

    public fun toTipFeedbackSuccess(key: TipFeedbackSuccessArgs): NavDirections =
        ActionGlobalToTipFeedbackSuccessFragment(key)

    public fun bookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections =
        ActionGlobalBookingChangePayment(key)

    /**
     * showClose defaults to false and bookingDt to null, so a three-argument call still produces a
     * five-entry Bundle.
     */
    public fun toTripDetails(
      refId: String,
      month: String,
      year: String,
      showClose: Boolean = false,
      bookingDt: String? = null,
    ): NavDirections = ActionGlobalToTripDetailsFragment(refId, month, year, showClose, bookingDt)

    public fun cancelReason(key: CancellationReasonArgs): NavDirections =
        ActionGlobalCancelReason(key)

    /**
     * Takes CancellationReasonArgs, the same type as cancelReason, and differs from it only by
     * action id.
     */
    public fun carRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        ActionGlobalCarRidesBackToShopfront(key)

    public fun toVerifyEmailOtp(key: VerifyEmailArgs): NavDirections =
        ActionGlobalToVerifyEmailOtpFragment(key)

    public fun chooseProfile(
      tripType: String,
      tripCode: String,
      tripPurpose: String,
      tripDescription: String,
    ): NavDirections =
        ActionGlobalChooseProfile(tripType, tripCode, tripPurpose, tripDescription)

    public fun toVerifyPin(key: VerifyPinKey): NavDirections = ActionGlobalToVerifyPinFragment(key)

    public fun confirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective): NavDirections =
        ActionGlobalConfirmBooking(key, animDirective)

    /**
     * AnimDirective.VERTICAL is used when the caller omits the second argument. The result holds
     * whatever value was passed, and equality includes it.
     */
    public fun toWhatsNew(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections = ActionGlobalToWhatsNewFragment(whatsNew,
        animDirective)

    public fun detailPayment(key: DetailPaymentArgs): NavDirections = ActionGlobalDetailPayment(key)

    public fun toEnvironmentPicker(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toEnvironmentPicker)

    /**
     * Both parameters have defaults, so verifyInfo() is valid and yields a false flag with a null
     * SingPassDetail.
     */
    public fun verifyInfo(fromComfortProtectLanding: Boolean = false, singPassDetail: SingPassDetail?
        = null): NavDirections = ActionGlobalVerifyInfo(fromComfortProtectLanding, singPassDetail)

    public fun toEditProfileDetails(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toEditProfileDetails)

    /**
     * Separate from toEditProfile: this targets R.id.action_global_editProfile with three flags,
     * while toEditProfile uses R.id.action_global_toEditProfile with no arguments.
     */
    public fun editProfile(
      enableCDGComms: Boolean,
      enable3rdComms: Boolean,
      unsubscribeEmail: Boolean,
    ): NavDirections = ActionGlobalEditProfile(enableCDGComms, enable3rdComms, unsubscribeEmail)

    public fun verifyOtp(key: VerifyOtpKey): NavDirections = ActionGlobalVerifyOtpFragment(key)

    /**
     * Unlike the other argument-free factories, its id is R.id.i rather than an action_global_
     * name; it still yields an empty arguments Bundle.
     */
    public fun toRouteI(): NavDirections = ActionOnlyNavDirections(R.id.i)

    /**
     * All five parameters are required; feature is the only one that may be missing from the
     * resulting Bundle.
     */
    public fun webView(
      webViewData: String,
      enableSupportDeeplink: Boolean,
      titleService: String,
      changeHeaderPage: Boolean,
      feature: Feature,
    ): NavDirections = ActionGlobalWebViewFragment(webViewData, enableSupportDeeplink,
        titleService, changeHeaderPage, feature)

    public fun failure(key: FailureKey): NavDirections = ActionGlobalFailure(key)

    public fun ngpInsuranceSummary(key: InsuranceSummaryArgs?): NavDirections =
        ActionNgpInsuranceSummaryFragment(key)

    /**
     * No validation of feedbackType or of jobNo being null; both pass straight into
     * ActionGlobalFeedback.
     */
    public fun feedback(
      jobNo: String?,
      feedbackType: Int,
      feature: Feature,
      isDestination: Boolean,
      selectedLocation: NgpAddress?,
    ): NavDirections = ActionGlobalFeedback(jobNo, feedbackType, feature, isDestination,
        selectedLocation)

    /**
     * Builds ActionToMaintenanceFragment, whose action id has no "global" part, unlike most ids
     * here.
     */
    public fun toMaintenance(shouldShowButton: Boolean): NavDirections =
        ActionToMaintenanceFragment(shouldShowButton)

    public fun feedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
        ActionGlobalFeedbackSearchAddress(key)

    public fun toForceUpdate(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toForceUpdate)

    public fun loginFragment(key: LoginKey): NavDirections = ActionGlobalLoginFragment(key)

    public fun managePayment(key: ManagePaymentArgs, animDirective: AnimDirective): NavDirections =
        ActionGlobalManagePayment(key, animDirective)

    public fun notifications(notificationId: String): NavDirections =
        ActionGlobalNotifications(notificationId)

    /**
     * Defaults the flag to false, so optInSuccess() and optInSuccess(false) return equal objects.
     */
    public fun optInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
        ActionGlobalOptInSuccess(fromComfortProtectLanding)
  }
}
