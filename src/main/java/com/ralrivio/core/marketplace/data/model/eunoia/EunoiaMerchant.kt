/*
 * Holds a merchant's details as read from JSON by a Moshi-generated adapter. It also works out
 * from them whether takeaway is open right now, using the current local time and today's
 * takeAwayHours entries, and which image address to use.
 */
package com.ralrivio.core.marketplace.data.model.eunoia

import com.ralrivio.core.marketplace.data.model.Brand
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class EunoiaMerchant(
  @Json(name = "id") val id: String,
  val name: String,
  val email: String? = null,
  val phone: String? = null,
  val apiCode: String? = null,
  val brandCode: String,
  val brand: Brand? = null,
  val imageId: String? = null,
  val kitchenPrepTime: String? = null,
  val openingHours: List<EunoiaHour> = emptyList(),
  val takeAwayHours: List<EunoiaHour> = emptyList(),
  val openingHoursString: String,
  val takeAwayHoursString: String
) : Serializable {
  
  fun canTakeaway(): Boolean {
    if (takeAwayHours.isEmpty()) return false
    
    val now = LocalDateTime.now()
    val todayHours = takeAwayHours
      .filter { now.dayOfWeek == DayOfWeek.valueOf(it.dayOfWeek) }
    
    for (hour in todayHours) {
      // Only the time of day is kept and placed on today's date; an entry whose end is before
      // its start, such as 22:00 to 02:00, runs past midnight.
      val startDateTime = LocalDateTime.of(
        now.year, now.monthValue, now.dayOfMonth,
        hour.startDateTime.hour, hour.startDateTime.minute, hour.startDateTime.second
      )
      val endDateTime = LocalDateTime.of(
        now.year, now.monthValue, now.dayOfMonth,
        hour.endDateTime.hour, hour.endDateTime.minute, hour.endDateTime.second
      )
      // For an entry of 20:00 to 01:00, the end sorts before the start, so 00:30 counts as open
      // because it is before the end.
      if (endDateTime < startDateTime && (now > startDateTime || now < endDateTime)) return true
      // Both bounds are strict: for 11:00 to 14:00, exactly 11:00:00 is not open.
      if (now > startDateTime && now < endDateTime) return true
    }
    
    return false
  }
  
  fun getImageUrl(width: Int, height: Int): String? {
    // Sizes are doubled, so 150 by 100 asks for w_300 and h_200.
    val w = 2 * width
    val h = 2 * height
    
    // A null or empty imageId falls back to the brand's default image. The result is null only
    // when neither image id is usable.
    return if (imageId.isNullOrEmpty()) {
      if (brand?.defaultImageId.isNullOrEmpty()) {
        null
      } else {
        "https://res.cloudinary.com/example-cloud/image/upload/c_fit,h_$h,w_$w/${brand?.defaultImageId}.jpg"
      }
    } else {
      "https://res.cloudinary.com/example-cloud/image/upload/c_fit,h_$h,w_$w/$imageId.jpg"
    }
  }
  
  /** Same as [canTakeaway]. */
  val isMerchantOpen: Boolean
    get() = canTakeaway()
}
