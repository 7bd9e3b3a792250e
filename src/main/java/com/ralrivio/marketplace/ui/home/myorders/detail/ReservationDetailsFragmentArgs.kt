/*
 * Carries four optional navigation arguments for the reservation details screen and converts them
 * to and from a Bundle or a SavedStateHandle under the keys reservation, route, id and userId. The
 * reservation is stored as Parcelable or Serializable, whichever Reservation implements, checked
 * by reflection; the three strings are stored as they are. Reading back treats a missing key as
 * null, so an empty Bundle yields all-null arguments.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.ralrivio.marketplace_data.model.reservation.Reservation

import java.io.Serializable

data class ReservationDetailsFragmentArgs(
  val reservation: Reservation? = null,
  val route: String? = null,
  val id: String? = null,
  val userId: String? = null
) : NavArgs {
  /**
   * Writes every field, so the bundle reads back through fromBundle as long as Reservation is
   * Parcelable or Serializable.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a Reservation implementing both is written with
    // putParcelable; if it implements neither, the reservation key is not written at all.
    if (Parcelable::class.java.isAssignableFrom(Reservation::class.java)) {
      result.putParcelable("reservation", this.reservation as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Reservation::class.java)) {
      result.putSerializable("reservation", this.reservation as Serializable?)
    }
    // Null strings are still put, so the keys exist and read back as null.
    result.putString("route", this.route)
    result.putString("id", this.id)
    result.putString("userId", this.userId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Same Parcelable-first choice as toBundle, so both forms hold the reservation the same way.
    if (Parcelable::class.java.isAssignableFrom(Reservation::class.java)) {
      result.set("reservation", this.reservation as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Reservation::class.java)) {
      result.set("reservation", this.reservation as Serializable?)
    }
    result.set("route", this.route)
    result.set("id", this.id)
    result.set("userId", this.userId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ReservationDetailsFragmentArgs  {
      // The bundle needs a class loader that can find Reservation before the reservation value is
      // read.
      bundle.classLoader = ReservationDetailsFragmentArgs::class.java.classLoader
      val __reservation : Reservation?
      if (bundle.containsKey("reservation")) {
        if (Parcelable::class.java.isAssignableFrom(Reservation::class.java) ||
            Serializable::class.java.isAssignableFrom(Reservation::class.java)) {
          // The cast throws if the stored value is not a Reservation.
          __reservation = bundle.get("reservation") as Reservation?
        } else {
          throw UnsupportedOperationException(Reservation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __reservation = null
      }
      val __route : String?
      if (bundle.containsKey("route")) {
        // An absent key and a key stored with null both end up as null here.
        __route = bundle.getString("route")
      } else {
        __route = null
      }
      val __id : String?
      if (bundle.containsKey("id")) {
        __id = bundle.getString("id")
      } else {
        __id = null
      }
      val __userId : String?
      if (bundle.containsKey("userId")) {
        __userId = bundle.getString("userId")
      } else {
        __userId = null
      }
      return ReservationDetailsFragmentArgs(__reservation, __route, __id, __userId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ReservationDetailsFragmentArgs  {
      val __reservation : Reservation?
      if (savedStateHandle.contains("reservation")) {
        if (Parcelable::class.java.isAssignableFrom(Reservation::class.java) ||
            Serializable::class.java.isAssignableFrom(Reservation::class.java)) {
          __reservation = savedStateHandle.get<Reservation?>("reservation")
        } else {
          throw UnsupportedOperationException(Reservation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __reservation = null
      }
      val __route : String?
      if (savedStateHandle.contains("route")) {
        __route = savedStateHandle["route"]
      } else {
        __route = null
      }
      val __id : String?
      if (savedStateHandle.contains("id")) {
        __id = savedStateHandle["id"]
      } else {
        __id = null
      }
      val __userId : String?
      if (savedStateHandle.contains("userId")) {
        __userId = savedStateHandle["userId"]
      } else {
        __userId = null
      }
      return ReservationDetailsFragmentArgs(__reservation, __route, __id, __userId)
    }
  }
}
