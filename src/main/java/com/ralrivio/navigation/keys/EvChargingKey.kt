/*
 * Describes the EV charging screen as a navigation key and lets it travel through a Parcel. The
 * key holds an optional side-menu flag, a notification flag and an optional station payload.
 * writeToParcel and the nested Creator must handle the same fields in the same order. The
 * factories build the two entry variants: one from an intent's extras, marked as coming from a
 * notification, and one for the side menu.
 */
package com.ralrivio.navigation.keys

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.evcharging_data.model.StationUIModel

class EvChargingKey(
  private val tag: String = "EvChargingKey",
  private val fromSideMenu: Boolean? = null,
  val fromNotification: Boolean = false,
  val payload: StationUIModel? = null
) : BaseKey(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        // The nullable Boolean is written as a presence int, followed by a value int only when
        // present. So null writes [0], false writes [1, 0] and true writes [1, 1].
        // createFromParcel reads the second int only if the first is non-zero.
        if (fromSideMenu == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (fromSideMenu) 1 else 0)
        }
        dest.writeInt(if (fromNotification) 1 else 0)
        // Passing the payload to writeSerializable requires StationUIModel to be Serializable.
        dest.writeSerializable(payload)
    }

    /**
     * Only the tag is printed, so keys with different flags or payloads look the same in logs.
     */
    override fun toString(): String = "EvChargingKey(tag='$tag')"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EvChargingKey
        if (tag != other.tag) return false
        if (fromSideMenu != other.fromSideMenu) return false
        if (fromNotification != other.fromNotification) return false
        if (payload != other.payload) return false
        return true
    }

    /**
     * Uses the same four fields as equals, so equal keys get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + (fromSideMenu?.hashCode() ?: 0)
        result = 31 * result + (if (fromNotification) 1 else 0)
        result = 31 * result + (payload?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvChargingKey> = Creator()

        fun fromIntent(intent: Intent?): EvChargingKey {
            // The safe cast gives a null payload when the intent, its extras or the "PAYLOAD"
            // entry is missing or has another type. The key is still marked as coming from a
            // notification.
            val station = intent?.extras?.get("PAYLOAD") as? StationUIModel
            return EvChargingKey(fromNotification = true, payload = station)
        }
        
        fun createForSideMenu(fromSideMenu: Boolean?): EvChargingKey {
            return EvChargingKey(fromSideMenu = fromSideMenu)
        }
    }

    class Creator : Parcelable.Creator<EvChargingKey> {
        override fun createFromParcel(source: Parcel): EvChargingKey {
            // The read order must match writeToParcel exactly, or every later field is read from
            // the wrong slot.
            return EvChargingKey(
                tag = source.readString()!!,
                fromSideMenu = if (source.readInt() == 0) null else source.readInt() != 0,
                fromNotification = source.readInt() != 0,
                payload = source.readSerializable() as StationUIModel?
            )
        }

        override fun newArray(size: Int): Array<EvChargingKey?> = arrayOfNulls(size)
    }
}
