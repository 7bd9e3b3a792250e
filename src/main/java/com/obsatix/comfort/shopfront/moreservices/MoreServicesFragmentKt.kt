/*
 * Builds a Jetpack Compose list section for a group of services. ServiceGroupLayout draws the
 * group name and a spacer, then passes each ServiceItem, with the same onClickService callback, to
 * ServiceItemLayout. Each row shows an icon, the title, a coming-soon badge when the service is
 * unavailable, and an optional description. The row's click reports the service id and its
 * isAvailable flag, and that flag also sets the text colours. No state is kept; every value comes
 * from the passed data on each recomposition.
 */
package com.obsatix.comfort.shopfront.moreservices

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.StringUtils
import com.ralrivio.accompanist.designsystem.utils.itemClickable
import com.ralrivio.accompanist.designsystem.utils.testTagAsId
import com.ralrivio.taxi_ui.util.extensions.conditional
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.ServiceGroupData
import unnamed.ServiceItem
import unnamed.rememberNetworkImagePainter

/**
 * The caller supplies the callback once, and it is shared by every row in the group, so it must
 * tell rows apart by the id it receives.
 */
@Composable
fun ServiceGroupLayout(
  serviceGroupData: ServiceGroupData,
  onClickService: (String, Boolean) -> Unit
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(
        vertical = 6.dp
      )
  ) {
    // Service group name
    Text(
      text = serviceGroupData.name,
      modifier = Modifier.fillMaxWidth().padding(
        horizontal = AppTheme.spacing.large
      ).wrapContentHeight(align = Alignment.CenterVertically).testTagAsId(
        with(StringUtils) {
          // The heading's test tag comes from the group name through StringUtils.toTestId, with an
          // explicit defaultValue passed in.
          serviceGroupData.name.toTestId(
              defaultValue = ""
          )
        }
      ),
      style = AppTypography.title.copy(color = AppColors.textPrimary)
    )

    Spacer(
      Modifier.height(AppTheme.spacing.medium)
    )

    // Rows are composed eagerly in list order inside a plain Column. A group with no services
    // shows only the heading and spacer, and a long group composes every row at once.
    for (service in serviceGroupData.services) {
      ServiceItemLayout(
          service,
          onClickService
      )
    }
  }
}

@Composable
fun ServiceItemLayout(
  service: ServiceItem,
  onClickService: (String, Boolean) -> Unit
) {
  // The click modifier sits on the outermost Column, so the whole row, including padding, is the
  // tap target. itemClickable receives isAvailable, and the lambda sends both the id and
  // isAvailable to the caller.
  Column(
    modifier = Modifier.fillMaxWidth()
      .heightIn(min = 48.dp)
      .itemClickable(service.isAvailable) { onClickService(service.id, service.isAvailable) }
  ) {
    // Service
    Row (
      modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 48.dp)
        .padding(
          horizontal = AppTheme.spacing.large,
          vertical = AppTheme.spacing.medium
        )
    ) {
      // The icon is loaded from service.icon through rememberNetworkImagePainter and drawn at a
      // fixed 44 by 44 dp. The service description also serves as its content description.
      Image(
          painter = rememberNetworkImagePainter(service.icon),
          contentDescription = service.description,
          modifier = Modifier
            .padding(
              end = AppTheme.spacing.extraSmall,
              bottom = 6.dp
            )
            .width(44.dp)
            .height(44.dp)
            .align(Alignment.CenterVertically)
      )

      Column(modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 48.dp)
        .padding(start = AppTheme.spacing.medium),
        verticalArrangement = Arrangement.Center
      ) {
        Row(
          modifier = Modifier.wrapContentHeight(),
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.CenterVertically
        ) {
          // An unavailable title is drawn in textDisabled, and conditional adds the
          // vertical-centre alignment only when the service is available.
          Text(
            text = service.title,
            modifier = Modifier.testTagAsId(
              with(StringUtils) {
                service.title.toTestId()
              }
            ).conditional(service.isAvailable) { align(Alignment.CenterVertically) },
            textAlign = TextAlign.Center,
            style = AppTypography.title.copy(
              color = if (service.isAvailable) AppColors.textPrimary else AppColors.textDisabled
            )
          )
          // Coming Soon badge next to the title of an unavailable service
          if (!service.isAvailable) {
            // This gap of spacing.large separates the title from the badge. Both exist only when
            // isAvailable is false, so available rows show the title alone.
            Spacer(Modifier.width(AppTheme.spacing.large))
            // Background for Coming Soon text
            Box(
              modifier = Modifier
                .background(
                  AppColors.badgeBackground,
                  RoundedCornerShape(41.dp)
                )
            ) {
                // Both the badge label and its test tag come from string resources, so every badge
                // shares one test id.
                Text(
                    text = stringResource(
                        com.obsatix.comfort.R.string.label_coming_soon
                    ),
                    modifier = Modifier
                      .padding(
                        horizontal = AppTheme.spacing.small,
                        vertical = AppTheme.spacing.extraSmall
                      )
                      .testTagAsId(
                        stringResource(
                            com.obsatix.comfort.R.string.test_id_lbl_coming_soon
                        )
                      ),
                    textAlign = TextAlign.Center,
                    style = AppTypography.caption.copy(
                      color = AppColors.textPrimary,
                      textAlign = TextAlign.Center
                    )
                )
            }
          }
        }

        // A description that is empty or only whitespace produces no text line. The image above
        // still receives that raw value as its content description.
        if (!service.description.isBlank()) {
          // If service description is not blank
          Text(
            text = service.description,
            modifier = Modifier
              .fillMaxWidth()
              .wrapContentHeight(align = Alignment.CenterVertically)
              .testTagAsId(
                with(StringUtils) {
                  // This test tag is built from the title, not the description, with defaultValue
                  // "Subtitle".
                  service.title.toTestId(
                      defaultValue = "Subtitle"
                  )
                }
              ),
            style = AppTypography.caption.copy(
              color = if (service.isAvailable) AppColors.textSecondary else AppColors.textDisabled
            )
          )
        }
      }
    }
  }
}
