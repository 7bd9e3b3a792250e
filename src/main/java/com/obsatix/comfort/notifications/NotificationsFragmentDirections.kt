/*
 * Builds the navigation action that goes from the notifications list to a notification's detail
 * screen, with its five values packed as string arguments.
 */
package com.obsatix.comfort.notifications

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ralrivio.navigation.R

/**
 * The private constructor allows no instances, so actions are only built through the companion's
 * factory.
 */
public abstract class NotificationsFragmentDirections private constructor() {
  private data class ActionNotificationsFragmentToNotificationDetailFragment(
    val notificationId: String,
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    val url: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_notificationsFragment_to_notificationDetailFragment

    @Suppress("CanBeVal", "UNCHECKED_CAST")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("notificationId", this.notificationId)
        result.putString("title", this.title)
        result.putString("subtitle", this.subtitle)
        result.putString("imageUrl", this.imageUrl)
        result.putString("url", this.url)
        return result
      }
  }

  public companion object {
    public fun actionToNotificationDetail(
      notificationId: String,
      title: String?,
      subtitle: String?,
      imageUrl: String?,
      url: String?
    ): NavDirections = ActionNotificationsFragmentToNotificationDetailFragment(notificationId,
        title, subtitle, imageUrl, url)
  }
}
