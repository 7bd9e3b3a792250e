/*
 * Carries a list of Parcelable entries, a selected calling code and an entered mobile string as a
 * Parcelable navigation key. writeToParcel writes the list as a count followed by each element.
 * createFromParcel reads that count, then exactly that many elements, before the remaining two
 * fields.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

data class SelectCountryKey(
    val countries: List<Parcelable?>,
    val selectedCallingCode: Int,
    val enteredMobile: String
) : BaseKey() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the reader knows where the list ends. Null entries pass through
        // writeParcelable and read back as null.
        dest.writeInt(countries.size)
        countries.forEach { country -> dest.writeParcelable(country, flags) }
        dest.writeInt(selectedCallingCode)
        dest.writeString(enteredMobile)
    }

    class Creator : Parcelable.Creator<SelectCountryKey> {
        override fun createFromParcel(source: Parcel): SelectCountryKey {
            val countriesSize = source.readInt()
            // Presized to the stored count. For example, a stored 3 makes the loop read three
            // parcelables, then the calling code, then the string.
            val countries = ArrayList<Parcelable?>(countriesSize)
            for (i in 0 until countriesSize) {
                countries += source.readParcelable<Parcelable>(SelectCountryKey::class.java.classLoader)
            }
            return SelectCountryKey(
                countries = countries,
                selectedCallingCode = source.readInt(),
                enteredMobile = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SelectCountryKey?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectCountryKey> = Creator()
    }
}
