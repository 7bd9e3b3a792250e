package com.ralrivio.evcharging.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

// The charging screens' colours, taken from the design system's palette.
val BodyTextColor = CdgZigColor.grey63
val TitleTextColor = CdgZigColor.textPrimary
val TextColor = CdgZigColor.textPrimary
val PrimaryTextColor = CdgZigColor.textPrimary
val SecondaryTextColor = CdgZigColor.grey75
val ErrorColor = CdgZigColor.red
val DisabledColor = Color(0xFFBDBDBD)
val BrandColor = CdgZigColor.blue600
val UnavailableTextColor = CdgZigColor.grey75
val StationNumberColor = CdgZigColor.navy
val TextFieldBackgroundColor = Color(0xFFF5F5F5)
val mainBlue = CdgZigColor.blue600
val hintColor = CdgZigColor.grey75
@get:JvmName("lowerTextColor")
val textColor = CdgZigColor.textPrimary
@get:JvmName("lowerBodyTextColor")
val bodyTextColor = BodyTextColor
val tertiaryButtonTextColor = CdgZigColor.blue600
val iconTint = CdgZigColor.grey33
val grey = CdgZigColor.grey75
val black = Color.Black
val white = CdgZigColor.white
val Gray = CdgZigColor.greyE6

@Composable
fun white(): Color = white

@Composable
fun black(): Color = black

@Composable
fun bodyTextColor(): Color = BodyTextColor

@Composable
fun titleTextColor(): Color = TitleTextColor

@Composable
fun labelTextColor(): Color = SecondaryTextColor

/** Surface and field colours of the sign-in and welcome screens. */
object AppColor {
    val surface = CdgZigColor.white
    val LightGrey = Color(0xFFF5F5F5)
    val FieldBorder = Color(0xFFE0E0E0)
}

// Colours of the station, search and charging screens.
val AccentColor: Color = CdgZigColor.blue600
val ClearTextColor: Color = CdgZigColor.grey75
val DefaultTextColor: Color = CdgZigColor.textPrimary
val DefaultToolbarColor: Color = CdgZigColor.white
val FullScreenToolbarColor: Color = Color.Transparent
val SignInSignUpToolbarColor: Color = CdgZigColor.blue600
val DisabledLinkColor: Color = CdgZigColor.greyB4
val LinkColor: Color = CdgZigColor.blue600
val EmptyTitleTextColor: Color = CdgZigColor.textPrimary
val FieldBackgroundColor: Color = CdgZigColor.greyF7
val FocusedBorderColor: Color = CdgZigColor.blue600
val HeaderTextColor: Color = CdgZigColor.textPrimary
val HeadingTextColor: Color = CdgZigColor.textPrimary
val IndicatorInactiveColor: Color = CdgZigColor.greyE6
val PlaceholderTextColor: Color = CdgZigColor.grey75
val PowerTextColor: Color = CdgZigColor.grey75
val PriceTextColor: Color = CdgZigColor.textPrimary
val RecentHeaderTextColor: Color = CdgZigColor.grey75
val RecentItemTextColor: Color = CdgZigColor.textPrimary
val SectionBackgroundColor: Color = CdgZigColor.greyF7
val SelectedCardColor: Color = CdgZigColor.blue100
val StationNameColor: Color = CdgZigColor.textPrimary

/** Surface colours of the splash animation and the charging-point cards. */
object ColorFilterHolder {
    val backgroundColor: Color = CdgZigColor.white
    val CardBackground: Color = CdgZigColor.white
    val IconTint: Color = CdgZigColor.blue600
}

/** Text and divider colours of the search suggestions. */
object AppColors {
    object Typical {
        val line: Color = CdgZigColor.textPrimary
        val divider: Color = CdgZigColor.greyE6
    }

    object NewTypical {
        val secondary: Color = CdgZigColor.grey75
    }
}
