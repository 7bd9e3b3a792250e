/*
 * Describes the marketplace screen as a navigation key that can go through a Parcel. It carries an
 * optional intent, an origin, a section, a subpage, coordinates, a merchant id and a merchant
 * position. create fills every field with null by default and always uses the fixed tag; the
 * no-arg constructor gives the same result with all fields null. writeToParcel and Creator must
 * keep one field order. Nullable numbers are each preceded by a presence int.
 */
package com.ralrivio.navigation.keys

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

class MarketplaceKey(
  private val tag: String,
  val intent: Intent?,
  val whereFrom:String?,
  val section: String?,
  val subpage: String?,
  val lat: Double?,
  val lng: Double?,
  val merchantId: String?,
  val merchantPosition: Int?,
) : BaseKey(), Parcelable {

  /**
   * Builds a key with the fixed tag and no other data.
   */
  constructor() : this("MarketplaceKey", null, null, null, null, null, null, null, null)

  companion object {

    fun create(intent: Intent? = null, whereFrom:String? = null,  section: String? = null, subpage: String? = null, lat:Double? = null, lng:Double? = null, merchantId: String? = null, merchantPosition: Int? = null): MarketplaceKey
            = MarketplaceKey("MarketplaceKey", intent , whereFrom, section, subpage, lat, lng, merchantId, merchantPosition)

    @JvmField
    val CREATOR: Parcelable.Creator<MarketplaceKey> = Creator()
  }

  class Creator : Parcelable.Creator<MarketplaceKey> {
    override fun createFromParcel(source: Parcel): MarketplaceKey {
      // Reads fields in the same order as writeToParcel, using this class's loader to rebuild the
      // Intent.
      return MarketplaceKey(
        tag = source.readString()!!,
        intent = source.readParcelable(MarketplaceKey::class.java.classLoader),
        whereFrom = source.readString(),
        section = source.readString(),
        subpage = source.readString(),
        lat = if (source.readInt() == 0) null else source.readDouble(),
        lng = if (source.readInt() == 0) null else source.readDouble(),
        merchantId = source.readString(),
        merchantPosition = if (source.readInt() == 0) null else source.readInt(),
      )
    }

    override fun newArray(size: Int): Array<MarketplaceKey?> = arrayOfNulls(size)
  }

  override fun describeContents(): Int = 0

  /**
   * On a null intent, Kotlin's nullable hashCode gives 0 instead of throwing.
   */
  override fun toString(): String = "MarketplaceKey(tag=$tag, $whereFrom, ${intent.hashCode()})"

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(tag)
    dest.writeParcelable(intent, flags)
    dest.writeString(whereFrom)
    dest.writeString(section)
    dest.writeString(subpage)
    // A presence flag comes before the double: null writes [0] and 12.5 writes [1, 12.5]. The
    // Creator reads the double only when the flag is non-zero.
    if (lat == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeDouble(lat)
    }
    if (lng == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeDouble(lng)
    }
    dest.writeString(merchantId)
    // Same flag scheme as the coordinates: position 3 writes [1, 3] and null writes [0].
    if (merchantPosition == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(merchantPosition)
    }
  }
}
