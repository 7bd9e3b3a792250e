/*
 * Packs a tag, a nullable side-menu flag, a notification flag, optional pick-up/drop-off data and
 * an origin label into a Parcelable key whose fields are all private. writeToParcel and Creator
 * share one layout, in which the nullable fromSideMenu takes a presence int followed by an
 * optional value int. The companion's @JvmField CREATOR publishes Creator as the static field the
 * Parcelable contract needs.
 */
package com.ralrivio.navigation.keys

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.taxi_data.repository.pickupdropoff.PickUpDropOffData

/**
 * The lint ParcelCreator check is silenced here; the CREATOR is supplied through the companion
 * field at the end of the class.
 */
@SuppressLint("ParcelCreator")
class ComfortConnectKey(
    private val tag: String,
    private val fromSideMenu:Boolean?,
    private val fromNotification:Boolean,
    private val pickUpDropOffData: PickUpDropOffData?,
    private val whereFrom:String?,
) : BaseKey() {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComfortConnectKey) return false

        if (tag != other.tag) return false
        if (fromSideMenu != other.fromSideMenu) return false
        if (fromNotification != other.fromNotification) return false
        if (pickUpDropOffData != other.pickUpDropOffData) return false
        if (whereFrom != other.whereFrom) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + (fromSideMenu?.hashCode() ?: 0)
        result = 31 * result + fromNotification.hashCode()
        result = 31 * result + (pickUpDropOffData?.hashCode() ?: 0)
        result = 31 * result + (whereFrom?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag);
        // A nullable Boolean takes one or two ints. A null value writes only 0, true writes 1 then
        // 1, and false writes 1 then 0.
        dest.writeInt(fromSideMenu?.let { 1 }?:0)
        fromSideMenu?.let {
            dest.writeInt(if (it) 1 else 0)
        }

        dest.writeInt(if (fromNotification) 1 else 0)
        dest.writeParcelable(pickUpDropOffData,flags)
        dest.writeString(whereFrom)
    }

    override fun toString(): String {
        return "ComfortConnectFragment(tag='$tag, $whereFrom, $pickUpDropOffData')"
    }

    class Creator: Parcelable.Creator<ComfortConnectKey> {
        override fun createFromParcel(parcel: Parcel): ComfortConnectKey {
            return ComfortConnectKey(
                parcel.readString()!!,
                parcel.readInt().let {
                    // A 0 flag means null, and no value int follows. Otherwise the next int is the
                    // value. It is read before fromNotification because constructor arguments are
                    // evaluated left to right.
                    if (it == 0) null
                    else parcel.readInt() != 0
                },
                parcel.readInt() != 0,
                parcel.readParcelable<PickUpDropOffData>(ComfortConnectKey::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ComfortConnectKey?> {
            return arrayOfNulls(size);
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComfortConnectKey> = Creator();
    }
}
