/*
 * Carries 13 values, including a list of WhatsNewItem, and lets Android move them through a
 * Parcel. writeToParcel flattens the fields in a fixed order, and the nested Creator rebuilds them
 * by reading in that same order, so the two must always change together. The framework finds that
 * Creator through the public CREATOR field. Equality, hashing and toString are written out by hand
 * over all 13 properties.
 */
package com.ralrivio.cms.configuration.domain.contentful.whatsnew

import android.os.Parcel
import android.os.Parcelable

class WhatsNew(
    val id: String,
    val key: String,
    val title: String,
    val subtitle: String,
    val ctaButtonLabel: String,
    val ctaActionType: String,
    val ctaDeeplink: String,
    val backgroundImageUrl: String,
    val items: List<WhatsNewItem>,
    val targetAppVersion: String,
    val enable: Boolean,
    val createdAt: String,
    val updatedAt: String,
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(key)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(ctaButtonLabel)
        dest.writeString(ctaActionType)
        dest.writeString(ctaDeeplink)
        dest.writeString(backgroundImageUrl)
        // The count goes first so the reader knows how many items to rebuild. Each item then
        // writes itself inline, between backgroundImageUrl and targetAppVersion.
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(targetAppVersion)
        // The Boolean is stored as an int, 1 for true and 0 for false, and is read back as true
        // for any non-zero value.
        dest.writeInt(if (enable) 1 else 0)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }

    class Creator : Parcelable.Creator<WhatsNew> {
        /**
         * Reads follow the exact order of writeToParcel. Each !! relies on the string having been
         * written non-null, which the non-null String fields ensure. A changed order would hand
         * values to the wrong properties.
         */
        override fun createFromParcel(parcel: Parcel) = WhatsNew(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            List(parcel.readInt()) { WhatsNewItem.CREATOR.createFromParcel(parcel) },
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<WhatsNew>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WhatsNew> = Creator()
    }

    /**
     * Instances are equal only when all 13 properties match; items is compared element by element
     * through List.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WhatsNew) return false

        if (id != other.id) return false
        if (key != other.key) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (ctaButtonLabel != other.ctaButtonLabel) return false
        if (ctaActionType != other.ctaActionType) return false
        if (ctaDeeplink != other.ctaDeeplink) return false
        if (backgroundImageUrl != other.backgroundImageUrl) return false
        if (items != other.items) return false
        if (targetAppVersion != other.targetAppVersion) return false
        if (enable != other.enable) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * Folds the same 13 properties in declaration order using the multiplier 31, so instances that
     * are equal also hash alike; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + ctaButtonLabel.hashCode()
        result = 31 * result + ctaActionType.hashCode()
        result = 31 * result + ctaDeeplink.hashCode()
        result = 31 * result + backgroundImageUrl.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + targetAppVersion.hashCode()
        result = 31 * result + enable.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "WhatsNew(id=$id, key=$key, title=$title, subtitle=$subtitle, ctaButtonLabel=$ctaButtonLabel, ctaActionType=$ctaActionType, ctaDeeplink=$ctaDeeplink, backgroundImageUrl=$backgroundImageUrl, items=$items, targetAppVersion=$targetAppVersion, enable=$enable, createdAt=$createdAt, updatedAt=$updatedAt)"
    }
}
