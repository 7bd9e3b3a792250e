/*
 * Maps a large set of role names onto a small set of palette colours, text styles, spacing steps
 * and corner radii, so screens can ask for a role by their own name and still draw from one theme.
 * Every token is a getter or function with no backing field, so its value is looked up on each
 * read and follows CdgZigColor, CdgZigTextStyle and the scales when those change. Colour and text
 * tokens sit in objects; spacing and corner tokens are classes over a scale, built on the default
 * scale by CdgZigThemeTokens or on the scale the theme provides by the MaterialTheme extensions at
 * the end, which work only inside composition. Many names resolve to the same value, and where a
 * property and a function share a name here, they return the same value.
 */
package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/*
 * Token names that the app's screens read from the design system, each given as one of the
 * palette colours (CdgZigColor), text styles (CdgZigTextStyle), spacings (CdgZigSpacing) and
 * corners (CdgZigConner) of this theme. Screens import these objects under the names they use.
 */

/** Colour roles. */
object CdgZigColorTokens {
    /**
     * colors returns this object itself, so CdgZigThemeTokens.colors.colors.primary and
     * CdgZigColorTokens.primary reach the same getter.
     */
    val colors: CdgZigColorTokens get() = this
    /**
     * Capitalised tokens get a JvmName with the upper prefix because their default getters would
     * clash on the JVM with lower-case ones: Background and background would both compile to
     * getBackground(). Kotlin callers still write the plain name, and only Java sees
     * upperBackground. A new capitalised token needs the same annotation when a lower-case twin
     * exists.
     */
    @get:JvmName("upperAccentYellowText")
    val AccentYellowText: Color get() = CdgZigColor.amber
    /**
     * BACKGROUND, Background, background and backgroundColor are separate getters that all read
     * CdgZigColor.white; changing one leaves the others, so a change meant for every spelling has
     * to touch each of them.
     */
    @get:JvmName("upperBACKGROUND")
    val BACKGROUND: Color get() = CdgZigColor.white
    @get:JvmName("upperBackground")
    val Background: Color get() = CdgZigColor.white
    @get:JvmName("upperBlack")
    val Black: Color get() = Color.Black
    @get:JvmName("upperBorder")
    val Border: Color get() = CdgZigColor.greyE6
    /**
     * Color_2400_1, Color_A1000_1 and CustomColor all read textPrimary, the value comes only from
     * the getter and not from the characters of the name.
     */
    @get:JvmName("upperColor_2400_1")
    val Color_2400_1: Color get() = CdgZigColor.textPrimary
    @get:JvmName("upperColor_A1000_1")
    val Color_A1000_1: Color get() = CdgZigColor.textPrimary
    @get:JvmName("upperCustomColor")
    val CustomColor: Color get() = CdgZigColor.textPrimary
    @get:JvmName("upperDIVIDER")
    val DIVIDER: Color get() = CdgZigColor.greyE6
    /**
     * Default here is a colour (white); CdgZigTypographyTokens.Default is a text style and
     * ShadowColors.Default is an enum entry, so the one a call gets depends only on the receiver
     * it is written against.
     */
    @get:JvmName("upperDefault")
    val Default: Color get() = CdgZigColor.white
    @get:JvmName("upperDisabled")
    val Disabled: Color get() = CdgZigColor.greyB4
    @get:JvmName("upperDivider")
    val Divider: Color get() = CdgZigColor.greyE6
    @get:JvmName("upperERROR")
    val ERROR: Color get() = CdgZigColor.red
    @get:JvmName("upperGREEN")
    val GREEN: Color get() = CdgZigColor.green
    @get:JvmName("upperGray3")
    val Gray3: Color get() = CdgZigColor.greyE6
    /**
     * Graying, Grey50, Grey90, LabelText and Neutral300 all read grey75, so a palette change to
     * grey75 moves every one of them, while Gray3, LightGrey30, LightGrey70 and LightGrey80 follow
     * greyE6 instead.
     */
    @get:JvmName("upperGraying")
    val Graying: Color get() = CdgZigColor.grey75
    @get:JvmName("upperGrey50")
    val Grey50: Color get() = CdgZigColor.grey75
    @get:JvmName("upperGrey90")
    val Grey90: Color get() = CdgZigColor.grey75
    @get:JvmName("upperICON_PRIMARY")
    val ICON_PRIMARY: Color get() = CdgZigColor.textPrimary
    @get:JvmName("upperLabelText")
    val LabelText: Color get() = CdgZigColor.grey75
    @get:JvmName("upperLightGrey30")
    val LightGrey30: Color get() = CdgZigColor.greyE6
    @get:JvmName("upperLightGrey70")
    val LightGrey70: Color get() = CdgZigColor.greyE6
    @get:JvmName("upperLightGrey80")
    val LightGrey80: Color get() = CdgZigColor.greyE6
    @get:JvmName("upperNeutral300")
    val Neutral300: Color get() = CdgZigColor.grey75
    @get:JvmName("upperNeutral700")
    val Neutral700: Color get() = CdgZigColor.white
    @get:JvmName("upperOnDisabled")
    val OnDisabled: Color get() = CdgZigColor.greyB4
    @get:JvmName("upperOutline")
    val Outline: Color get() = CdgZigColor.greyE6
    @get:JvmName("upperParagraph")
    val Paragraph: Color get() = CdgZigColor.textPrimary
    /**
     * Primary, primary, primaryColor, primaryColorNormal, headerPrimary and the primary() and
     * primaryColor() functions read CdgZigColor.Primary, a different palette member from
     * textPrimary, which the TEXT and Text families read.
     */
    @get:JvmName("upperPrimary")
    val Primary: Color get() = CdgZigColor.Primary
    @get:JvmName("upperR_99_White")
    val R_99_White: Color get() = CdgZigColor.white
    @get:JvmName("upperSURFACE")
    val SURFACE: Color get() = CdgZigColor.white
    /**
     * Shadow_Sub1_1, overlay, loadingOverlay and BLT_RGBA_1_10() share grey33Translucent, so any
     * change to that palette colour, alpha included, shows in all four.
     */
    @get:JvmName("upperShadow_Sub1_1")
    val Shadow_Sub1_1: Color get() = CdgZigColor.grey33Translucent
    @get:JvmName("upperSlightBlue")
    val SlightBlue: Color get() = CdgZigColor.blue100
    @get:JvmName("upperStaught")
    val Staught: Color get() = CdgZigColor.textPrimary
    @get:JvmName("upperSurface")
    val Surface: Color get() = CdgZigColor.white
    @get:JvmName("upperTEXT")
    val TEXT: Color get() = CdgZigColor.textPrimary
    @get:JvmName("upperTEXT_PRIMARY")
    val TEXT_PRIMARY: Color get() = CdgZigColor.textPrimary
    @get:JvmName("upperText")
    val Text: Color get() = CdgZigColor.textPrimary
    @get:JvmName("upperTextPrimary")
    val TextPrimary: Color get() = CdgZigColor.textPrimary
    @get:JvmName("upperTierBackground")
    val TierBackground: Color get() = CdgZigColor.white
    @get:JvmName("upperWHITE")
    val WHITE: Color get() = CdgZigColor.white
    @get:JvmName("upperWhite")
    val White: Color get() = CdgZigColor.white
    /**
     * Yellow97, AccentYellowText, bookmarkTint, favourite, pendingColor and warning() all read
     * amber; the shopfront's warningAccent extension reads the same palette member.
     */
    @get:JvmName("upperYellow97")
    val Yellow97: Color get() = CdgZigColor.amber
    /**
     * From here the tokens start lower-case and need no JvmName, since their getters compile to
     * names such as getAccent(), which the upper renames above leave free. accent and accentColor
     * read blue600, which action, link, textLink and selected also read.
     */
    val accent: Color get() = CdgZigColor.blue600
    val accentColor: Color get() = CdgZigColor.blue600
    val accentContainer: Color get() = CdgZigColor.blue100
    val accentLight: Color get() = CdgZigColor.blue100
    val accessibilityText: Color get() = CdgZigColor.textPrimary
    val action: Color get() = CdgZigColor.blue600
    val actionButtonBackground: Color get() = CdgZigColor.blue100
    val actionButtonBorder: Color get() = CdgZigColor.greyE6
    val actionTint: Color get() = CdgZigColor.blue600
    /**
     * addressText, addressTextColor, startAddress and locationTextColor() read grey75, the same
     * member as secondaryText and textSecondary, so address lines change with secondary text.
     */
    val addressText: Color get() = CdgZigColor.grey75
    val addressTextColor: Color get() = CdgZigColor.grey75
    val amountText: Color get() = CdgZigColor.textPrimary
    val appBarBackground: Color get() = CdgZigColor.white
    /**
     * availableBackground is the only token here on lightGreen; statusAvailable(),
     * completedBackground and success read green, so the two shades change independently.
     */
    val availableBackground: Color get() = CdgZigColor.lightGreen
    val background: Color get() = CdgZigColor.white
    val backgroundColor: Color get() = CdgZigColor.white
    val backgroundDisabled: Color get() = CdgZigColor.greyB4
    val backgroundLight: Color get() = CdgZigColor.greyF7
    val backgroundPrimary: Color get() = CdgZigColor.white
    val backgroundSecondary: Color get() = CdgZigColor.greyF7
    val background_primary_start: Color get() = CdgZigColor.white
    val badgeBackground: Color get() = CdgZigColor.white
    val badgeText: Color get() = CdgZigColor.textPrimary
    val black: Color get() = Color.Black
    val blue: Color get() = CdgZigColor.blue600
    val body: Color get() = CdgZigColor.grey75
    val bodyText: Color get() = CdgZigColor.grey75
    /**
     * bookingDetailStatusBar, bookingStatusBar, defaultStatusBar, statusBar, statusBarColor,
     * systemBar and the status-bar functions all read white as separate getters, so a status-bar
     * colour change has to reach each name.
     */
    val bookingDetailStatusBar: Color get() = CdgZigColor.white
    val bookingFormIconColor: Color get() = CdgZigColor.grey75
    val bookingStatusBar: Color get() = CdgZigColor.white
    val bookmarkInactive: Color get() = CdgZigColor.greyB4
    val bookmarkTint: Color get() = CdgZigColor.amber
    val border: Color get() = CdgZigColor.greyE6
    val borderActive: Color get() = CdgZigColor.blue600
    val borderInactive: Color get() = CdgZigColor.greyB4
    val borderPrimary: Color get() = CdgZigColor.greyE6
    val borderSecondary: Color get() = CdgZigColor.greyE6
    val botaGreen: Color get() = CdgZigColor.green
    val bottomSeparatorColor: Color get() = CdgZigColor.greyE6
    val brand: Color get() = CdgZigColor.blue600
    val brandBlue: Color get() = CdgZigColor.blue600
    val brandColorExtraLowest: Color get() = CdgZigColor.blue100
    /**
     * button reads textPrimary, while buttonText, buttonTextColor, primaryButtonText and the
     * buttonText() and buttonTextColor() functions read white.
     */
    val button: Color get() = CdgZigColor.textPrimary
    val buttonBackground: Color get() = CdgZigColor.white
    val buttonBarBackground: Color get() = CdgZigColor.white
    val buttonContainer: Color get() = CdgZigColor.white
    val buttonOutline: Color get() = CdgZigColor.greyE6
    val buttonText: Color get() = CdgZigColor.white
    val buttonTextColor: Color get() = CdgZigColor.white
    val cancelButton: Color get() = CdgZigColor.red
    val cardBackground: Color get() = CdgZigColor.white
    /**
     * cardLargeCorner returns a Color, not a Dp, so it fits only where a colour is expected;
     * corner sizes come from CdgZigCornerTokens.
     */
    val cardLargeCorner: Color get() = CdgZigColor.white
    val cardSurface: Color get() = CdgZigColor.white
    /**
     * cdgProgress, fpgProgress and cursor read blue600, while progressTrack reads greyE6, so a
     * progress bar built from these has a blue600 fill on a greyE6 track.
     */
    val cdgProgress: Color get() = CdgZigColor.blue600
    val ci3: Color get() = CdgZigColor.textPrimary
    val clickable: Color get() = CdgZigColor.blue600
    val color500: Color get() = CdgZigColor.textPrimary
    val color850: Color get() = CdgZigColor.textPrimary
    val completedBackground: Color get() = CdgZigColor.green
    val contentBackground: Color get() = CdgZigColor.white
    val contentColor: Color get() = CdgZigColor.textPrimary
    val contentDisabled: Color get() = CdgZigColor.greyB4
    val contentPrimary: Color get() = CdgZigColor.white
    val cursor: Color get() = CdgZigColor.blue600
    val customColor2: Color get() = CdgZigColor.textPrimary
    val darkBlue: Color get() = CdgZigColor.blue600
    val darkGray: Color get() = CdgZigColor.textPrimary
    val darkGrey: Color get() = CdgZigColor.textPrimary
    val dashedLine: Color get() = CdgZigColor.greyE6
    val defaultBackground: Color get() = CdgZigColor.white
    val defaultBorder: Color get() = CdgZigColor.greyE6
    val defaultColor: Color get() = CdgZigColor.textPrimary
    val defaultContainer: Color get() = CdgZigColor.white
    val defaultStatusBar: Color get() = CdgZigColor.white
    val defaultTextColor: Color get() = CdgZigColor.textPrimary
    val deselected: Color get() = CdgZigColor.greyB4
    val dialogBackground: Color get() = CdgZigColor.white
    val disabled: Color get() = CdgZigColor.greyB4
    val disabledBackground: Color get() = CdgZigColor.greyB4
    val disabledContent: Color get() = CdgZigColor.greyB4
    val discount: Color get() = CdgZigColor.red
    val divider: Color get() = CdgZigColor.greyE6
    val dividerColor: Color get() = CdgZigColor.greyE6
    val emptyText: Color get() = CdgZigColor.grey75
    /**
     * danger, error, errorMain, errorText, textError, cancelButton, discount, redeemedBadge,
     * reportButton and requiredMark all read red, while warningText() reads darkRed instead.
     */
    val danger: Color get() = CdgZigColor.red
    val error: Color get() = CdgZigColor.red
    val errorMain: Color get() = CdgZigColor.red
    val errorText: Color get() = CdgZigColor.red
    val fadeBaseColor: Color get() = CdgZigColor.greyE6
    val fade_gray: Color get() = CdgZigColor.greyE6
    val failureTitle: Color get() = CdgZigColor.red
    val favourite: Color get() = CdgZigColor.amber
    /**
     * A text field built from these tokens gets a white fieldBackground, a greyE6 fieldBorder,
     * textPrimary text from textFieldTextColor() and a greyB4 hint from textPlaceholder or
     * hintTextColor(); disabledLabel reads grey75 rather than the greyB4 of the other disabled
     * tokens.
     */
    val fieldBackground: Color get() = CdgZigColor.white
    val disabledLabel: Color get() = CdgZigColor.grey75
    val fieldBorder: Color get() = CdgZigColor.greyE6
    val footerBackground: Color get() = CdgZigColor.white
    val foreground: Color get() = CdgZigColor.textPrimary
    val fpgProgress: Color get() = CdgZigColor.blue600
    val green: Color get() = CdgZigColor.green
    val grey: Color get() = CdgZigColor.grey75
    val greyText: Color get() = CdgZigColor.grey75
    val gryM: Color get() = CdgZigColor.greyE6
    val handle: Color get() = CdgZigColor.greyE6
    val headerBackground: Color get() = CdgZigColor.white
    val headerPrimary: Color get() = CdgZigColor.Primary
    val headerSecondary: Color get() = CdgZigColor.textPrimary
    val headerText: Color get() = CdgZigColor.textPrimary
    val heading: Color get() = CdgZigColor.textPrimary
    val headlineText: Color get() = CdgZigColor.textPrimary
    /**
     * hexFFA81B and hexFFFFFF are built from literal values, not from CdgZigColor, so palette
     * changes never reach them; every other colour token here reads a palette member or a Compose
     * constant (Color.Black, Color.Transparent).
     */
    val hexFFA81B: Color get() = Color(0xFFFFA81B)
    val hexFFFFFF: Color get() = Color(0xFFFFFFFF)
    val highlight: Color get() = CdgZigColor.blue100
    val highlightBackground: Color get() = CdgZigColor.blue100
    val iceGray: Color get() = CdgZigColor.greyF7
    val ice_gray: Color get() = CdgZigColor.greyF7
    val icon: Color get() = CdgZigColor.grey75
    val iconAccent: Color get() = CdgZigColor.blue600
    val iconBackground: Color get() = CdgZigColor.white
    val iconColor: Color get() = CdgZigColor.grey75
    val iconDefault: Color get() = CdgZigColor.grey75
    val iconGrey: Color get() = CdgZigColor.grey75
    val iconInactive: Color get() = CdgZigColor.greyB4
    val iconSecondary: Color get() = CdgZigColor.grey75
    val iconTint: Color get() = CdgZigColor.grey75
    val imageBackground: Color get() = CdgZigColor.white
    val inactive: Color get() = CdgZigColor.greyB4
    val inactiveBackground: Color get() = CdgZigColor.greyB4
    val inactiveQrBackground: Color get() = CdgZigColor.greyB4
    val infoBackground: Color get() = CdgZigColor.blue100
    val infoText: Color get() = CdgZigColor.blue600
    val insuranceTransactionDescription: Color get() = CdgZigColor.grey75
    val issued: Color get() = CdgZigColor.green
    val itemText: Color get() = CdgZigColor.textPrimary
    val label: Color get() = CdgZigColor.grey75
    val labelColor: Color get() = CdgZigColor.grey75
    val labelText: Color get() = CdgZigColor.grey75
    val lineGray: Color get() = CdgZigColor.greyE6
    val link: Color get() = CdgZigColor.blue600
    /**
     * listBackground, loadingBackground, mainBackground, screenBackground and sectionBackground
     * read greyF7, while background, surface and cardBackground read white, so lists and screens
     * sit on a different shade from the cards placed on them.
     */
    val listBackground: Color get() = CdgZigColor.greyF7
    val loadingBackground: Color get() = CdgZigColor.greyF7
    val loadingOverlay: Color get() = CdgZigColor.grey33Translucent
    val mainBackground: Color get() = CdgZigColor.greyF7
    val mainOrange: Color get() = CdgZigColor.orange
    val mainText: Color get() = CdgZigColor.textPrimary
    val mainWhite: Color get() = CdgZigColor.white
    val messageText: Color get() = CdgZigColor.textPrimary
    val modalBackground: Color get() = CdgZigColor.white
    val monochromeColorDarkGray: Color get() = CdgZigColor.textPrimary
    val neutral500: Color get() = CdgZigColor.grey75
    val neutral900: Color get() = CdgZigColor.textPrimary
    val neutralLight: Color get() = CdgZigColor.greyF7
    val noteText: Color get() = CdgZigColor.grey75
    val noticeTextColor: Color get() = CdgZigColor.textPrimary
    val onBackground: Color get() = CdgZigColor.textPrimary
    val onBackground_Label: Color get() = CdgZigColor.grey75
    val onDisabled: Color get() = CdgZigColor.greyB4
    val onPrimary: Color get() = CdgZigColor.white
    val onSurface: Color get() = CdgZigColor.textPrimary
    /**
     * mainOrange and orangetextmirror are the only tokens on CdgZigColor.orange.
     */
    val orangetextmirror: Color get() = CdgZigColor.orange
    val outline: Color get() = CdgZigColor.greyE6
    val outlineColor: Color get() = CdgZigColor.greyE6
    val outlinedButtonText: Color get() = CdgZigColor.blue600
    val outlinedButtonTextColor: Color get() = CdgZigColor.blue600
    val overlay: Color get() = CdgZigColor.grey33Translucent
    val pendingColor: Color get() = CdgZigColor.amber
    val placeIconBackground: Color get() = CdgZigColor.white
    val placeLabelBackground: Color get() = CdgZigColor.greyF7
    val pointsColor: Color get() = CdgZigColor.blue600
    val primary: Color get() = CdgZigColor.Primary
    val primaryBackground: Color get() = CdgZigColor.white
    val primaryBorder: Color get() = CdgZigColor.greyE6
    val primaryButtonText: Color get() = CdgZigColor.white
    val primaryColor: Color get() = CdgZigColor.Primary
    val primaryColorNormal: Color get() = CdgZigColor.Primary
    val primaryContent: Color get() = CdgZigColor.textPrimary
    val primaryPurple: Color get() = CdgZigColor.blue600
    val primaryText: Color get() = CdgZigColor.textPrimary
    val progressTrack: Color get() = CdgZigColor.greyE6
    val radioSelected: Color get() = CdgZigColor.blue600
    val radioUnselected: Color get() = CdgZigColor.greyB4
    val red: Color get() = CdgZigColor.red
    val redeemedBadge: Color get() = CdgZigColor.red
    val reportButton: Color get() = CdgZigColor.red
    val requiredMark: Color get() = CdgZigColor.red
    val ripple: Color get() = CdgZigColor.blue600
    val rippleColor: Color get() = CdgZigColor.blue600
    val rowDark: Color get() = CdgZigColor.greyE6
    val rowLight: Color get() = CdgZigColor.greyF7
    val screenBackground: Color get() = CdgZigColor.greyF7
    val secondary: Color get() = CdgZigColor.grey75
    val secondaryBorder: Color get() = CdgZigColor.greyE6
    val secondaryContent: Color get() = CdgZigColor.grey75
    val secondaryText: Color get() = CdgZigColor.grey75
    val secondaryTextColor: Color get() = CdgZigColor.grey75
    val sectionBackground: Color get() = CdgZigColor.greyF7
    val sectionText: Color get() = CdgZigColor.grey75
    val sectionTitle: Color get() = CdgZigColor.grey75
    /**
     * selected, selectedColor and selectedBorder read blue600 with selectedBackground on blue100,
     * while unselectedColor, unselectedBackground and radioUnselected read greyB4, so the selected
     * and unselected states come from different palette members.
     */
    val selected: Color get() = CdgZigColor.blue600
    val selectedBackground: Color get() = CdgZigColor.blue100
    val selectedBorder: Color get() = CdgZigColor.blue600
    val selectedColor: Color get() = CdgZigColor.blue600
    val separator: Color get() = CdgZigColor.greyE6
    val sheetBackground: Color get() = CdgZigColor.white
    val smallIconColor: Color get() = CdgZigColor.grey75
    val specialPrimary: Color get() = CdgZigColor.blue600
    val startAddress: Color get() = CdgZigColor.grey75
    val statusBar: Color get() = CdgZigColor.white
    val statusBarColor: Color get() = CdgZigColor.white
    val statusTextColor: Color get() = CdgZigColor.textPrimary
    val success: Color get() = CdgZigColor.green
    val successIcon: Color get() = CdgZigColor.green
    val successMain: Color get() = CdgZigColor.green
    val surface: Color get() = CdgZigColor.white
    val surfaceColor: Color get() = CdgZigColor.white
    /**
     * surfaceMuted reads greyB4, unlike surface and surfaceColor, which read white, and
     * surface_tertiary, which reads greyF7.
     */
    val surfaceMuted: Color get() = CdgZigColor.greyB4
    val surface_tertiary: Color get() = CdgZigColor.greyF7
    val systemBar: Color get() = CdgZigColor.white
    val text: Color get() = CdgZigColor.textPrimary
    val textAccent: Color get() = CdgZigColor.blue600
    val textBody: Color get() = CdgZigColor.grey75
    val textColor: Color get() = CdgZigColor.textPrimary
    val textColorExtraLow: Color get() = CdgZigColor.grey75
    val textColorMedium: Color get() = CdgZigColor.grey75
    val textColorPrimary: Color get() = CdgZigColor.textPrimary
    val textColorSecondary: Color get() = CdgZigColor.grey75
    val textColorTertiary: Color get() = CdgZigColor.grey75
    /**
     * textDark and darkSurface() are the only tokens on navy; darkGray and darkGrey read
     * textPrimary and darkBlue reads blue600.
     */
    val textDark: Color get() = CdgZigColor.navy
    val textDefault: Color get() = CdgZigColor.textPrimary
    val textDisabled: Color get() = CdgZigColor.greyB4
    val textError: Color get() = CdgZigColor.red
    val textGrey: Color get() = CdgZigColor.grey75
    val textHint: Color get() = CdgZigColor.greyB4
    val textInversePrimary: Color get() = CdgZigColor.white
    /**
     * textLightBlueNormal reads blue100, the same member as highlight, selectedBackground and
     * infoBackground, not the blue600 of textLink.
     */
    val textLightBlueNormal: Color get() = CdgZigColor.blue100
    val textLink: Color get() = CdgZigColor.blue600
    val textMuted: Color get() = CdgZigColor.greyB4
    val textNeutral: Color get() = CdgZigColor.grey75
    val textOnPrimary: Color get() = CdgZigColor.white
    val textPlaceholder: Color get() = CdgZigColor.greyB4
    val textPrimary: Color get() = CdgZigColor.textPrimary
    val textSecondary: Color get() = CdgZigColor.grey75
    val textStrong: Color get() = CdgZigColor.textPrimary
    val textSuccess: Color get() = CdgZigColor.green
    val textTitle: Color get() = CdgZigColor.textPrimary
    val tierChipBackground: Color get() = CdgZigColor.white
    val timelineActive: Color get() = CdgZigColor.blue600
    val tipsText: Color get() = CdgZigColor.grey75
    val title: Color get() = CdgZigColor.textPrimary
    val titleColor: Color get() = CdgZigColor.textPrimary
    val titleText: Color get() = CdgZigColor.textPrimary
    /**
     * toggleBackground reads white and toggleBackgroundSelected blue100, so a toggle coloured from
     * these two differs between states only by this pair.
     */
    val toggleBackground: Color get() = CdgZigColor.white
    val toggleBackgroundSelected: Color get() = CdgZigColor.blue100
    val toolbarColor: Color get() = CdgZigColor.white
    /**
     * transparent returns Color.Transparent, so a background drawn with it leaves whatever lies
     * beneath visible.
     */
    val transparent: Color get() = Color.Transparent
    val unselectedBackground: Color get() = CdgZigColor.greyB4
    val unselectedColor: Color get() = CdgZigColor.greyB4
    val valueText: Color get() = CdgZigColor.textPrimary
    /**
     * warningBackground reads greyF7, while warning() reads amber and warningText() reads darkRed,
     * so the warning names span three palette members and change separately.
     */
    val warningBackground: Color get() = CdgZigColor.greyF7
    val white: Color get() = CdgZigColor.white
    /**
     * Function tokens start here. A function and a property may share a name (accent and
     * accent()): Kotlin tells them apart by the parentheses, and each such pair here returns the
     * same colour, so a change to one has to be repeated in the other by hand.
     */
    fun BLT_RGBA_1_10(): Color = CdgZigColor.grey33Translucent
    fun CrossWhiteNeutral100(): Color = CdgZigColor.white
    fun accent(): Color = CdgZigColor.blue600
    fun accentColor(): Color = CdgZigColor.blue600
    fun activeText(): Color = CdgZigColor.blue600
    fun background(): Color = CdgZigColor.white
    fun backgroundColor(): Color = CdgZigColor.white
    fun badgeColor(): Color = CdgZigColor.white
    fun bodyText(): Color = CdgZigColor.grey75
    fun bodyTextColor(): Color = CdgZigColor.grey75
    fun brandBackground(): Color = CdgZigColor.blue100
    fun buttonContainer(): Color = CdgZigColor.white
    fun buttonDisabledContainer(): Color = CdgZigColor.greyB4
    fun buttonDisabledContent(): Color = CdgZigColor.greyB4
    fun buttonLabelColor(): Color = CdgZigColor.white
    fun buttonText(): Color = CdgZigColor.white
    fun buttonTextColor(): Color = CdgZigColor.white
    fun cancelReasonLabel(): Color = CdgZigColor.red
    fun cancelText(): Color = CdgZigColor.red
    fun cancelTextColor(): Color = CdgZigColor.red
    fun card(): Color = CdgZigColor.white
    fun cardBackground(): Color = CdgZigColor.white
    fun cardContent(): Color = CdgZigColor.textPrimary
    /**
     * checkedBorderColor(), checkedTrackColor() and thumbColor() read blue600, and
     * uncheckedColor() reads greyB4. CDGSwitchDefaults.colors takes all eight switch colours as
     * arguments, so these tokens reach a switch only when a caller passes them in.
     */
    fun checkedBorderColor(): Color = CdgZigColor.blue600
    fun checkedTrackColor(): Color = CdgZigColor.blue600
    fun clearIconTint(): Color = CdgZigColor.grey75
    fun containerColor(): Color = CdgZigColor.white
    fun contentColor(): Color = CdgZigColor.textPrimary
    fun darkSurface(): Color = CdgZigColor.navy
    fun dashLine(): Color = CdgZigColor.greyE6
    fun dashedBorder(): Color = CdgZigColor.greyE6
    fun defaultColor(): Color = CdgZigColor.textPrimary
    fun defaultStatusBarColor(): Color = CdgZigColor.white
    fun dialogBackground(): Color = CdgZigColor.white
    fun disabled(): Color = CdgZigColor.greyB4
    fun doneText(): Color = CdgZigColor.green
    fun emptyText(): Color = CdgZigColor.grey75
    fun error(): Color = CdgZigColor.red
    fun handle(): Color = CdgZigColor.greyE6
    fun headerText(): Color = CdgZigColor.textPrimary
    fun headerTextColor(): Color = CdgZigColor.textPrimary
    fun highlight(): Color = CdgZigColor.blue100
    fun hintTextColor(): Color = CdgZigColor.greyB4
    fun icon(): Color = CdgZigColor.grey75
    fun iconTint(): Color = CdgZigColor.grey75
    fun imageBorder(): Color = CdgZigColor.greyE6
    fun info(): Color = CdgZigColor.blue600
    fun labelColor(): Color = CdgZigColor.grey75
    fun lightButtonText(): Color = CdgZigColor.white
    fun lightOnSurface(): Color = CdgZigColor.greyF7
    fun lightSurface(): Color = CdgZigColor.greyF7
    fun locationTextColor(): Color = CdgZigColor.grey75
    fun muted(): Color = CdgZigColor.greyB4
    fun neutralText(): Color = CdgZigColor.grey75
    fun onPrimary(): Color = CdgZigColor.white
    fun onSurface(): Color = CdgZigColor.textPrimary
    fun onSurfaceDisabled(): Color = CdgZigColor.greyB4
    fun onSurfaceVariant(): Color = CdgZigColor.grey75
    fun optionalTextColor(): Color = CdgZigColor.greyB4
    fun outline(): Color = CdgZigColor.greyE6
    fun outlineBottomDialog(): Color = CdgZigColor.greyE6
    fun outlineCenterDialog(): Color = CdgZigColor.greyE6
    fun placeholder(): Color = CdgZigColor.greyB4
    fun primary(): Color = CdgZigColor.Primary
    fun primaryColor(): Color = CdgZigColor.Primary
    fun primaryText(): Color = CdgZigColor.textPrimary
    fun promptBackground(): Color = CdgZigColor.greyF7
    fun promptContent(): Color = CdgZigColor.textPrimary
    fun screenBackground(): Color = CdgZigColor.greyF7
    fun secondary(): Color = CdgZigColor.grey75
    fun secondaryButtonText(): Color = CdgZigColor.blue600
    fun secondaryColor(): Color = CdgZigColor.grey75
    fun secondaryText(): Color = CdgZigColor.grey75
    fun statusAvailable(): Color = CdgZigColor.green
    fun statusBarBackground(): Color = CdgZigColor.white
    fun statusBarColor(): Color = CdgZigColor.white
    fun statusCancelled(): Color = CdgZigColor.red
    fun statusRedeemed(): Color = CdgZigColor.red
    fun success(): Color = CdgZigColor.green
    fun surface(): Color = CdgZigColor.white
    fun surfaceColor(): Color = CdgZigColor.white
    fun tabUnselected(): Color = CdgZigColor.greyB4
    fun tertiary(): Color = CdgZigColor.grey75
    fun text(): Color = CdgZigColor.textPrimary
    fun textAction(): Color = CdgZigColor.blue600
    fun textButtonColor(): Color = CdgZigColor.textPrimary
    fun textButtonLabel(): Color = CdgZigColor.blue600
    fun textColor(): Color = CdgZigColor.textPrimary
    fun textFieldTextColor(): Color = CdgZigColor.textPrimary
    fun textPrimary(): Color = CdgZigColor.textPrimary
    fun textSecondary(): Color = CdgZigColor.grey75
    fun thumbColor(): Color = CdgZigColor.blue600
    fun ticketBackground(): Color = CdgZigColor.white
    fun title(): Color = CdgZigColor.textPrimary
    fun titleText(): Color = CdgZigColor.textPrimary
    fun titleTextColor(): Color = CdgZigColor.textPrimary
    /**
     * topBarTitle() returns white, while CdgZigThemeTokens.topBarTitleColor returns textPrimary;
     * the two are not linked, and a screen gets whichever one it calls.
     */
    fun topBarTitle(): Color = CdgZigColor.white
    fun uncheckedColor(): Color = CdgZigColor.greyB4
    fun unlinkTextColor(): Color = CdgZigColor.blue600
    fun warning(): Color = CdgZigColor.amber
    /**
     * The shopfront's extension property CdgZigColorTokens.warningText calls this function, so
     * colors.warningText and colors.warningText() both give darkRed, and changing this line moves
     * both.
     */
    fun warningText(): Color = CdgZigColor.darkRed
    fun white(): Color = CdgZigColor.white
}

/** Text styles by role. */
object CdgZigTypographyTokens {
    /**
     * Sub160 has no JvmName because no lower-case sub160 exists to clash with; it reads
     * subtitleLarge, as subtitle, subTitle, subtitle1, subtitleBold, subtitleStyle and
     * pageSubtitle do.
     */
    val Sub160: TextStyle get() = CdgZigTextStyle.subtitleLarge
    /**
     * The upper prefix follows the same rule as in CdgZigColorTokens: BodyLarge and bodyLarge
     * would otherwise both compile to getBodyLarge(). BODY_SMALL_REGULAR and BodySmall read
     * labelMedium, a label style rather than a body style.
     */
    @get:JvmName("upperBODY_SMALL_REGULAR")
    val BODY_SMALL_REGULAR: TextStyle get() = CdgZigTextStyle.labelMedium
    @get:JvmName("upperBodyBold")
    val BodyBold: TextStyle get() = CdgZigTextStyle.bodyMediumSemiBold
    @get:JvmName("upperBodyLarge")
    val BodyLarge: TextStyle get() = CdgZigTextStyle.bodyLarge
    @get:JvmName("upperBodyMedium")
    val BodyMedium: TextStyle get() = CdgZigTextStyle.bodyMedium
    /**
     * BodyMedium14, Regular14, H_14, W_14 and text14 all read bodyMedium, so their size comes from
     * that style and not from the number in the token's name.
     */
    @get:JvmName("upperBodyMedium14")
    val BodyMedium14: TextStyle get() = CdgZigTextStyle.bodyMedium
    @get:JvmName("upperBodyRegular")
    val BodyRegular: TextStyle get() = CdgZigTextStyle.bodyMedium
    @get:JvmName("upperBodySemiBold")
    val BodySemiBold: TextStyle get() = CdgZigTextStyle.bodyMediumSemiBold
    @get:JvmName("upperBodySmall")
    val BodySmall: TextStyle get() = CdgZigTextStyle.labelMedium
    /**
     * Bold16 and bodyLargeBold read bodyLargeSemiBold, so both change when that semibold style
     * does.
     */
    @get:JvmName("upperBold16")
    val Bold16: TextStyle get() = CdgZigTextStyle.bodyLargeSemiBold
    /**
     * ButtonBold, buttonLargeBold, labelBold, labelBold(), tabSelected() and tabUnselected() read
     * labelLargeBold, while button, buttonText, link and the other plain button and link tokens
     * read labelLarge.
     */
    @get:JvmName("upperButtonBold")
    val ButtonBold: TextStyle get() = CdgZigTextStyle.labelLargeBold
    @get:JvmName("upperCaption")
    val Caption: TextStyle get() = CdgZigTextStyle.captionMedium
    /**
     * Default here is a text style, bodyMedium; the colour object has its own Default (white),
     * reached only through CdgZigColorTokens.
     */
    @get:JvmName("upperDefault")
    val Default: TextStyle get() = CdgZigTextStyle.bodyMedium
    @get:JvmName("upperDesceiptiontext")
    val Desceiptiontext: TextStyle get() = CdgZigTextStyle.bodyMedium
    /**
     * H_12, W_12, Caption, Small, XSmall and caption read captionMedium, while SmallAccent and
     * boldSmall read captionLarge.
     */
    @get:JvmName("upperH_12")
    val H_12: TextStyle get() = CdgZigTextStyle.captionMedium
    @get:JvmName("upperH_14")
    val H_14: TextStyle get() = CdgZigTextStyle.bodyMedium
    @get:JvmName("upperHeadlineMedium")
    val HeadlineMedium: TextStyle get() = CdgZigTextStyle.headlineMedium
    @get:JvmName("upperLabelLarge")
    val LabelLarge: TextStyle get() = CdgZigTextStyle.labelLarge
    @get:JvmName("upperRegular14")
    val Regular14: TextStyle get() = CdgZigTextStyle.bodyMedium
    /**
     * SECTION_TITLE, SectionTitle, sectionHeader, sectionTitleStyle, collapsedTitle and titleSmall
     * read titleSmall, the style the manage-journey row reads directly for its name.
     */
    @get:JvmName("upperSECTION_TITLE")
    val SECTION_TITLE: TextStyle get() = CdgZigTextStyle.titleSmall
    @get:JvmName("upperSectionTitle")
    val SectionTitle: TextStyle get() = CdgZigTextStyle.titleSmall
    @get:JvmName("upperSmall")
    val Small: TextStyle get() = CdgZigTextStyle.captionMedium
    @get:JvmName("upperSmallAccent")
    val SmallAccent: TextStyle get() = CdgZigTextStyle.captionLarge
    /**
     * TITLE and most of the lower-case title names (title, title2, titleBold, titleStyle,
     * titleText, title(), titleLarge()) read titleLarge, but title3 reads headlineMedium and
     * titleSemiBold reads titleMedium.
     */
    @get:JvmName("upperTITLE")
    val TITLE: TextStyle get() = CdgZigTextStyle.titleLarge
    @get:JvmName("upperTextPrimary2")
    val TextPrimary2: TextStyle get() = CdgZigTextStyle.bodyLarge
    @get:JvmName("upperTextSBold")
    val TextSBold: TextStyle get() = CdgZigTextStyle.bodyMediumSemiBold
    @get:JvmName("upperTextSSemibold")
    val TextSSemibold: TextStyle get() = CdgZigTextStyle.bodyMediumSemiBold
    @get:JvmName("upperTextXSMedium")
    val TextXSMedium: TextStyle get() = CdgZigTextStyle.bodyMedium
    @get:JvmName("upperTitleMedium")
    val TitleMedium: TextStyle get() = CdgZigTextStyle.titleMedium
    @get:JvmName("upperTitleMedium18")
    val TitleMedium18: TextStyle get() = CdgZigTextStyle.titleMedium
    @get:JvmName("upperW_12")
    val W_12: TextStyle get() = CdgZigTextStyle.captionMedium
    @get:JvmName("upperW_14")
    val W_14: TextStyle get() = CdgZigTextStyle.bodyMedium
    /**
     * XLarge, h1, heading1, headlineLarge, textHeading1 and codeDisplay read headlineLarge.
     */
    @get:JvmName("upperXLarge")
    val XLarge: TextStyle get() = CdgZigTextStyle.headlineLarge
    @get:JvmName("upperXSmall")
    val XSmall: TextStyle get() = CdgZigTextStyle.captionMedium
    /**
     * Lower-case text tokens start here. accent, body1Strong, bodyEmphasis, emphasis,
     * originalPrice and price read titleLarge, a title style, so emphasised body copy takes that
     * style's settings.
     */
    val accent: TextStyle get() = CdgZigTextStyle.titleLarge
    val action: TextStyle get() = CdgZigTextStyle.labelLarge
    val actionLabel: TextStyle get() = CdgZigTextStyle.labelLarge
    val addressStyle: TextStyle get() = CdgZigTextStyle.bodyMedium
    val appBarTitle: TextStyle get() = CdgZigTextStyle.titleLarge
    val b14R: TextStyle get() = CdgZigTextStyle.bodyLarge
    val badge: TextStyle get() = CdgZigTextStyle.captionMedium
    val bannerText: TextStyle get() = CdgZigTextStyle.bodyMedium
    val body: TextStyle get() = CdgZigTextStyle.bodyMedium
    val body1: TextStyle get() = CdgZigTextStyle.bodyMedium
    val body1Strong: TextStyle get() = CdgZigTextStyle.titleLarge
    val body2: TextStyle get() = CdgZigTextStyle.bodyMedium
    val body3: TextStyle get() = CdgZigTextStyle.bodyMedium
    val bodyBold: TextStyle get() = CdgZigTextStyle.bodyMediumSemiBold
    val bodyEmphasis: TextStyle get() = CdgZigTextStyle.titleLarge
    val bodyLarge: TextStyle get() = CdgZigTextStyle.bodyLarge
    val bodyLargeBold: TextStyle get() = CdgZigTextStyle.bodyLargeSemiBold
    val bodyLink: TextStyle get() = CdgZigTextStyle.labelLarge
    val bodyMedium: TextStyle get() = CdgZigTextStyle.bodyMedium
    val bodyRegular12p5: TextStyle get() = CdgZigTextStyle.bodyMedium
    val bodySecondary: TextStyle get() = CdgZigTextStyle.bodyMedium
    val bodySemiBold: TextStyle get() = CdgZigTextStyle.bodyMediumSemiBold
    val bodySmall: TextStyle get() = CdgZigTextStyle.labelMedium
    val bodyStyle: TextStyle get() = CdgZigTextStyle.bodyMedium
    val bodyText: TextStyle get() = CdgZigTextStyle.bodyMedium
    /**
     * bold18, h5, h6, expandedTitle, pageTitle and sheetTitle read headlineSmall, while h4,
     * headline and title3 read headlineMedium.
     */
    val bold18: TextStyle get() = CdgZigTextStyle.headlineSmall
    val boldSmall: TextStyle get() = CdgZigTextStyle.captionLarge
    val borderedChipLabel: TextStyle get() = CdgZigTextStyle.labelLarge
    val buildingNameStyle: TextStyle get() = CdgZigTextStyle.bodyMedium
    val button: TextStyle get() = CdgZigTextStyle.labelLarge
    val buttonLabel: TextStyle get() = CdgZigTextStyle.labelLarge
    val buttonLargeBold: TextStyle get() = CdgZigTextStyle.labelLargeBold
    val buttonText: TextStyle get() = CdgZigTextStyle.labelLarge
    val buttonTextStyle: TextStyle get() = CdgZigTextStyle.labelLarge
    val caption: TextStyle get() = CdgZigTextStyle.captionMedium
    val captionText: TextStyle get() = CdgZigTextStyle.captionMedium
    val chipLabel: TextStyle get() = CdgZigTextStyle.labelLarge
    val codeDisplay: TextStyle get() = CdgZigTextStyle.headlineLarge
    val codeText: TextStyle get() = CdgZigTextStyle.bodyMedium
    val collapsedTitle: TextStyle get() = CdgZigTextStyle.titleSmall
    val counterStyle: TextStyle get() = CdgZigTextStyle.bodyMedium
    val description: TextStyle get() = CdgZigTextStyle.bodyMedium
    val description2SemiBold: TextStyle get() = CdgZigTextStyle.bodyMediumSemiBold
    val detail: TextStyle get() = CdgZigTextStyle.bodyMedium
    val dialogMessage: TextStyle get() = CdgZigTextStyle.bodyMedium
    /**
     * displayLarge and displayMedium are the only tokens on the display styles.
     */
    val displayLarge: TextStyle get() = CdgZigTextStyle.displayLarge
    val displayMedium: TextStyle get() = CdgZigTextStyle.displayMedium
    val emphasis: TextStyle get() = CdgZigTextStyle.titleLarge
    val emptyMessage: TextStyle get() = CdgZigTextStyle.bodyMedium
    val emptyTitle: TextStyle get() = CdgZigTextStyle.titleLarge
    val expandedTitle: TextStyle get() = CdgZigTextStyle.headlineSmall
    val fieldText: TextStyle get() = CdgZigTextStyle.bodyMedium
    val fontH7Regular: TextStyle get() = CdgZigTextStyle.bodyMedium
    val footnote: TextStyle get() = CdgZigTextStyle.captionMedium
    val h1: TextStyle get() = CdgZigTextStyle.headlineLarge
    val h4: TextStyle get() = CdgZigTextStyle.headlineMedium
    val h5: TextStyle get() = CdgZigTextStyle.headlineSmall
    val h6: TextStyle get() = CdgZigTextStyle.headlineSmall
    val header: TextStyle get() = CdgZigTextStyle.titleLarge
    val headerText: TextStyle get() = CdgZigTextStyle.titleLarge
    val headerTitle: TextStyle get() = CdgZigTextStyle.titleLarge
    val heading: TextStyle get() = CdgZigTextStyle.titleLarge
    val heading1: TextStyle get() = CdgZigTextStyle.headlineLarge
    /**
     * headingSmall reads captionMedium, not a heading or title style, while heading reads
     * titleLarge.
     */
    val headingSmall: TextStyle get() = CdgZigTextStyle.captionMedium
    val headline: TextStyle get() = CdgZigTextStyle.headlineMedium
    val headlineLarge: TextStyle get() = CdgZigTextStyle.headlineLarge
    val headlineMedium: TextStyle get() = CdgZigTextStyle.headlineMedium
    val headlineSmall: TextStyle get() = CdgZigTextStyle.headlineSmall
    val hintText: TextStyle get() = CdgZigTextStyle.captionMedium
    val itemTitle: TextStyle get() = CdgZigTextStyle.titleLarge
    val label: TextStyle get() = CdgZigTextStyle.labelLarge
    val label2Regular: TextStyle get() = CdgZigTextStyle.labelLarge
    val labelBold: TextStyle get() = CdgZigTextStyle.labelLargeBold
    val labelLarge: TextStyle get() = CdgZigTextStyle.labelLarge
    val labelMedium: TextStyle get() = CdgZigTextStyle.labelMedium
    val labelStyle: TextStyle get() = CdgZigTextStyle.labelLarge
    val link: TextStyle get() = CdgZigTextStyle.labelLarge
    val linkText: TextStyle get() = CdgZigTextStyle.labelLarge
    val medium16: TextStyle get() = CdgZigTextStyle.bodyLarge
    val note: TextStyle get() = CdgZigTextStyle.captionMedium
    val noticeTextStyle: TextStyle get() = CdgZigTextStyle.bodyMedium
    val originalPrice: TextStyle get() = CdgZigTextStyle.titleLarge
    /**
     * overline is the only token on CdgZigTextStyle.overline.
     */
    val overline: TextStyle get() = CdgZigTextStyle.overline
    val p1: TextStyle get() = CdgZigTextStyle.bodyLarge
    val p2: TextStyle get() = CdgZigTextStyle.bodyMedium
    val p3: TextStyle get() = CdgZigTextStyle.bodyMedium
    val pageSubtitle: TextStyle get() = CdgZigTextStyle.subtitleLarge
    val pageTitle: TextStyle get() = CdgZigTextStyle.headlineSmall
    val paragraph: TextStyle get() = CdgZigTextStyle.bodyMedium
    val paragraph2Bold: TextStyle get() = CdgZigTextStyle.bodyMediumSemiBold
    val paragraphBMedium: TextStyle get() = CdgZigTextStyle.bodyMedium
    val paragraphBSerif: TextStyle get() = CdgZigTextStyle.bodyMedium
    val paragraphDMedium: TextStyle get() = CdgZigTextStyle.bodyMedium
    val paymentHeading: TextStyle get() = CdgZigTextStyle.titleLarge
    val paymentLabel3: TextStyle get() = CdgZigTextStyle.labelLarge
    val paymentNote: TextStyle get() = CdgZigTextStyle.captionMedium
    val placeAddressStyle: TextStyle get() = CdgZigTextStyle.bodyMedium
    /**
     * placeLabelStyle reads labelLarge, while placeNameStyle and placeAddressStyle both read
     * bodyMedium, so a place's name and address share one style.
     */
    val placeLabelStyle: TextStyle get() = CdgZigTextStyle.labelLarge
    val placeNameStyle: TextStyle get() = CdgZigTextStyle.bodyMedium
    val price: TextStyle get() = CdgZigTextStyle.titleLarge
    val primaryStyle: TextStyle get() = CdgZigTextStyle.bodyMedium
    val reasonText: TextStyle get() = CdgZigTextStyle.bodyMedium
    val regular: TextStyle get() = CdgZigTextStyle.bodyMedium
    val secondaryStyle: TextStyle get() = CdgZigTextStyle.bodyMedium
    val sectionHeader: TextStyle get() = CdgZigTextStyle.titleSmall
    val sectionTitleStyle: TextStyle get() = CdgZigTextStyle.titleSmall
    val sheetTitle: TextStyle get() = CdgZigTextStyle.headlineSmall
    val small: TextStyle get() = CdgZigTextStyle.captionMedium
    val statusText: TextStyle get() = CdgZigTextStyle.bodyMedium
    val subTitle: TextStyle get() = CdgZigTextStyle.subtitleLarge
    val subtitle: TextStyle get() = CdgZigTextStyle.subtitleLarge
    val subtitle1: TextStyle get() = CdgZigTextStyle.subtitleLarge
    /**
     * subtitle2 is the only token on subtitleSmall; every other subtitle name in this object reads
     * subtitleLarge.
     */
    val subtitle2: TextStyle get() = CdgZigTextStyle.subtitleSmall
    val subtitleBold: TextStyle get() = CdgZigTextStyle.subtitleLarge
    val subtitleStyle: TextStyle get() = CdgZigTextStyle.subtitleLarge
    val summary: TextStyle get() = CdgZigTextStyle.bodyMedium
    val text14: TextStyle get() = CdgZigTextStyle.bodyMedium
    val textBody1: TextStyle get() = CdgZigTextStyle.bodyMedium
    val textCdgCheckBox: TextStyle get() = CdgZigTextStyle.bodyMedium
    val textHeading1: TextStyle get() = CdgZigTextStyle.headlineLarge
    val textStyle: TextStyle get() = CdgZigTextStyle.bodyMedium
    val title: TextStyle get() = CdgZigTextStyle.titleLarge
    val title2: TextStyle get() = CdgZigTextStyle.titleLarge
    val title3: TextStyle get() = CdgZigTextStyle.headlineMedium
    val titleBold: TextStyle get() = CdgZigTextStyle.titleLarge
    val titleLarge: TextStyle get() = CdgZigTextStyle.titleLarge
    val titleMedium: TextStyle get() = CdgZigTextStyle.titleMedium
    val titlePrimaryBold: TextStyle get() = CdgZigTextStyle.titleLarge
    val titleSemiBold: TextStyle get() = CdgZigTextStyle.titleMedium
    val titleSmall: TextStyle get() = CdgZigTextStyle.titleSmall
    val titleStyle: TextStyle get() = CdgZigTextStyle.titleLarge
    val titleText: TextStyle get() = CdgZigTextStyle.titleLarge
    val value: TextStyle get() = CdgZigTextStyle.bodyMedium
    val valueStyle: TextStyle get() = CdgZigTextStyle.bodyMedium
    /**
     * Function text tokens start here; as in the colour object, a property and a function with one
     * name (body and body()) return the same style. cancelReasonLabel() here returns labelLarge,
     * while the colour object's cancelReasonLabel() returns red, so the receiver decides which
     * kind comes back.
     */
    fun actionLabel(): TextStyle = CdgZigTextStyle.labelLarge
    fun b1(): TextStyle = CdgZigTextStyle.bodyLarge
    fun body(): TextStyle = CdgZigTextStyle.bodyMedium
    fun body1(): TextStyle = CdgZigTextStyle.bodyMedium
    fun bodyLarge(): TextStyle = CdgZigTextStyle.bodyLarge
    fun bodyMedium(): TextStyle = CdgZigTextStyle.bodyMedium
    fun bodyRegular(): TextStyle = CdgZigTextStyle.bodyMedium
    fun bodyStyle(): TextStyle = CdgZigTextStyle.bodyMedium
    fun bodyTextStyle(): TextStyle = CdgZigTextStyle.bodyMedium
    fun button(): TextStyle = CdgZigTextStyle.labelLarge
    fun buttonLabel(): TextStyle = CdgZigTextStyle.labelLarge
    fun buttonLabelStyle(): TextStyle = CdgZigTextStyle.labelLarge
    fun buttonTextStyle(): TextStyle = CdgZigTextStyle.labelLarge
    fun cancelReasonLabel(): TextStyle = CdgZigTextStyle.labelLarge
    fun caption(): TextStyle = CdgZigTextStyle.captionMedium
    fun d(): TextStyle = CdgZigTextStyle.bodyMedium
    fun h3(): TextStyle = CdgZigTextStyle.headlineMedium
    fun h4(): TextStyle = CdgZigTextStyle.headlineMedium
    fun heading(): TextStyle = CdgZigTextStyle.titleLarge
    fun headingSemiBold(): TextStyle = CdgZigTextStyle.titleMedium
    fun headline(): TextStyle = CdgZigTextStyle.headlineMedium
    fun headlineMedium(): TextStyle = CdgZigTextStyle.headlineMedium
    fun hintTextStyle(): TextStyle = CdgZigTextStyle.captionMedium
    fun info(): TextStyle = CdgZigTextStyle.bodyMedium
    fun label(): TextStyle = CdgZigTextStyle.labelLarge
    fun labelBold(): TextStyle = CdgZigTextStyle.labelLargeBold
    fun labelStyle(): TextStyle = CdgZigTextStyle.labelLarge
    fun labelTextStyle(): TextStyle = CdgZigTextStyle.labelLarge
    fun m(): TextStyle = CdgZigTextStyle.bodyMedium
    fun optionalTextStyle(): TextStyle = CdgZigTextStyle.bodyMedium
    fun previewStyle(): TextStyle = CdgZigTextStyle.bodyMedium
    fun rewardExpiry(): TextStyle = CdgZigTextStyle.captionMedium
    fun rewardTitle(): TextStyle = CdgZigTextStyle.titleLarge
    fun sliderTextStyle(): TextStyle = CdgZigTextStyle.bodyMedium
    fun subTitleText(): TextStyle = CdgZigTextStyle.subtitleLarge
    fun subtitle(): TextStyle = CdgZigTextStyle.subtitleLarge
    fun subtitleStyle(): TextStyle = CdgZigTextStyle.subtitleLarge
    fun tabSelected(): TextStyle = CdgZigTextStyle.labelLargeBold
    fun tabTextStyle(): TextStyle = CdgZigTextStyle.labelLarge
    fun tabUnselected(): TextStyle = CdgZigTextStyle.labelLargeBold
    fun textButtonLabel(): TextStyle = CdgZigTextStyle.labelLarge
    fun textButtonStyle(): TextStyle = CdgZigTextStyle.labelLarge
    fun textFieldStyle(): TextStyle = CdgZigTextStyle.bodyMedium
    fun textStyle(): TextStyle = CdgZigTextStyle.bodyMedium
    fun title(): TextStyle = CdgZigTextStyle.titleLarge
    fun titleLarge(): TextStyle = CdgZigTextStyle.titleLarge
    fun titleStyle(): TextStyle = CdgZigTextStyle.titleLarge
    fun titleText(): TextStyle = CdgZigTextStyle.titleLarge
    /**
     * valueStyle() and valueText() read bodyMedium, as the value and valueStyle properties do.
     */
    fun valueStyle(): TextStyle = CdgZigTextStyle.bodyMedium
    fun valueText(): TextStyle = CdgZigTextStyle.bodyMedium
}

/** Spacing roles over a spacing scale. */
class CdgZigSpacingTokens(private val scale: CdgZigSpacing = CdgZigSpacing()) {
    /**
     * Spacing tokens are of two kinds. Those written with a dp literal (SPACING_10, dp16, s24,
     * bottomBarHeight and the like) stay fixed whatever scale the class is built on, while those
     * reading scale follow it: with a scale whose medium were 20.dp, padding would give 20.dp
     * while dp16 still gave 16.dp. SPACING_10 and SPACING_15 carry the upper JvmName as
     * capitalised tokens do elsewhere here.
     */
    @get:JvmName("upperSPACING_10")
    val SPACING_10: Dp get() = 10.dp
    @get:JvmName("upperSPACING_15")
    val SPACING_15: Dp get() = 15.dp
    /**
     * _8, size8, space8, space_8, spacing8, radius, cornerRadius and buttonCorner are fixed at
     * 8.dp, while itemGap, small and xs read the scale, so the two groups can differ under another
     * scale.
     */
    val _8: Dp get() = 8.dp
    val actionBottom: Dp get() = scale.medium
    val block: Dp get() = scale.medium
    /**
     * bottomBarHeight is a fixed height of 56.dp, not a gap, and does not follow the scale.
     */
    val bottomBarHeight: Dp get() = 56.dp
    val bottomGap: Dp get() = scale.medium
    val bottomPadding: Dp get() = scale.medium
    val bottomSpacing: Dp get() = scale.small
    val buttonCorner: Dp get() = 8.dp
    val buttonGap: Dp get() = scale.small
    val buttonPadding: Dp get() = scale.medium
    val buttonSpacing: Dp get() = scale.smallMedium
    /**
     * cardElevation and elevation are fixed 2.dp values; no scale step feeds them.
     */
    val cardElevation: Dp get() = 2.dp
    val cardPadding: Dp get() = scale.medium
    val chipPadding: Dp get() = scale.small
    val chipSpacing: Dp get() = scale.small
    val compact: Dp get() = scale.extraSmall
    val containerSpacing: Dp get() = scale.smallMedium
    val content: Dp get() = scale.medium
    val contentHorizontal: Dp get() = scale.medium
    val contentPadding: Dp get() = scale.medium
    val contentSpacing: Dp get() = scale.smallMedium
    val contentVertical: Dp get() = scale.medium
    val cornerRadius: Dp get() = 8.dp
    /**
     * default is the only spacing token on scale.default; every other scale-based token reads
     * extraSmall, small, smallMedium, medium, large or extraLarge.
     */
    val default: Dp get() = scale.default
    val defaultPadding: Dp get() = scale.medium
    val dividerHeight: Dp get() = scale.medium
    val dividerSpacing: Dp get() = scale.medium
    val dp16: Dp get() = 16.dp
    val edge: Dp get() = scale.medium
    val eightDp: Dp get() = scale.medium
    val elevation: Dp get() = 2.dp
    val end: Dp get() = scale.medium
    val endPadding: Dp get() = scale.medium
    /**
     * extraExtraSmall reads scale.small, as xSmall, xs and xsmall do, while compact, extraSmall,
     * gap, inner, s, sS and tiny read scale.extraSmall, so the two groups move with different
     * steps of the scale.
     */
    val extraExtraSmall: Dp get() = scale.small
    val extraLarge: Dp get() = scale.extraLarge
    val extraLargeSmall: Dp get() = scale.extraLarge
    val extraSmall: Dp get() = scale.extraSmall
    val fourZeroDp: Dp get() = scale.medium
    val gap: Dp get() = scale.extraSmall
    val headerPadding: Dp get() = scale.medium
    val height: Dp get() = scale.medium
    val horizontal: Dp get() = scale.medium
    val horizontalPadding: Dp get() = scale.medium
    /**
     * horizontalSpacing reads smallMedium, while horizontal and horizontalPadding read medium; the
     * extension CdgZigSpacing.horizontalSpacing at the end of this file gives medium under the
     * same name.
     */
    val horizontalSpacing: Dp get() = scale.smallMedium
    val iconPadding: Dp get() = scale.medium
    val iconSize: Dp get() = scale.medium
    val iconSpacing: Dp get() = scale.medium
    val iconTopPadding: Dp get() = scale.extraSmall
    val indicatorPadding: Dp get() = scale.extraSmall
    val inner: Dp get() = scale.extraSmall
    val itemGap: Dp get() = scale.small
    val itemHorizontal: Dp get() = scale.medium
    val itemPadding: Dp get() = scale.medium
    val itemSpacing: Dp get() = scale.small
    val itemVerticalPadding: Dp get() = scale.small
    val labelSpacing: Dp get() = scale.medium
    val large: Dp get() = scale.large
    val lg: Dp get() = scale.large
    val linkHorizontal: Dp get() = scale.medium
    val listBottomPadding: Dp get() = scale.medium
    val listContentPadding: Dp get() = scale.medium
    /**
     * listItemSpacing, rowSpacing and itemGap read scale.small, while rowGap reads scale.medium,
     * so row gaps differ by which name a list uses.
     */
    val listItemSpacing: Dp get() = scale.small
    val listPadding: Dp get() = scale.medium
    val m: Dp get() = scale.medium
    val margin: Dp get() = scale.medium
    val mL: Dp get() = scale.large
    val md: Dp get() = scale.medium
    val medium: Dp get() = scale.medium
    val mediumSpacing: Dp get() = scale.smallMedium
    val oneTwoDp: Dp get() = scale.medium
    /**
     * oneX is fixed at 4.dp, as size4, space4, spacing4 and shadowSize are, whereas spacingOneX
     * reads scale.medium.
     */
    val oneX: Dp get() = 4.dp
    val outer: Dp get() = scale.medium
    val padding: Dp get() = scale.medium
    val pagePadding: Dp get() = scale.medium
    val primary: Dp get() = scale.medium
    val radius: Dp get() = 8.dp
    val regular: Dp get() = scale.medium
    val rowGap: Dp get() = scale.medium
    val rowSpacing: Dp get() = scale.small
    val s: Dp get() = scale.extraSmall
    /**
     * s12, s16, s20 and s24 are fixed literals; the shopfront's itemVerticalSpacing extension also
     * gives 12.dp, as a value of its own.
     */
    val s12: Dp get() = 12.dp
    val s16: Dp get() = 16.dp
    val s20: Dp get() = 20.dp
    val s24: Dp get() = 24.dp
    val sM: Dp get() = scale.small
    val sS: Dp get() = scale.extraSmall
    val screenHorizontal: Dp get() = scale.medium
    val screenPadding: Dp get() = scale.medium
    val secondary: Dp get() = scale.small
    val section: Dp get() = scale.medium
    val sectionGap: Dp get() = scale.smallMedium
    val sectionPadding: Dp get() = scale.medium
    val sectionSpacing: Dp get() = scale.medium
    val sectionTop: Dp get() = scale.medium
    val sectionTopPadding: Dp get() = scale.medium
    val shadowSize: Dp get() = 4.dp
    val sixteenX: Dp get() = 16.dp
    val size4: Dp get() = 4.dp
    val size8: Dp get() = 8.dp
    val small: Dp get() = scale.small
    val sm: Dp get() = scale.small
    val smallMedium: Dp get() = scale.smallMedium
    val smallSpacing: Dp get() = scale.small
    val space4: Dp get() = 4.dp
    val space8: Dp get() = 8.dp
    /**
     * spaceBetweenElementsExtraSmall, spaceBetweenElementsSmall and spaceBetweenElementsMedium all
     * read scale.small, and spaceBetweenElementsExtraLarge reads scale.extraLarge, so the first
     * three always give the same gap.
     */
    val spaceBetweenElementsExtraLarge: Dp get() = scale.extraLarge
    val spaceBetweenElementsExtraSmall: Dp get() = scale.small
    val spaceBetweenElementsMedium: Dp get() = scale.small
    val spaceBetweenElementsSmall: Dp get() = scale.small
    val space_8: Dp get() = 8.dp
    val space_xl: Dp get() = scale.extraLarge
    val space_xxl: Dp get() = scale.extraLarge
    val spacerHeight: Dp get() = scale.medium
    val spacerSize: Dp get() = scale.medium
    val spacing16: Dp get() = 16.dp
    /**
     * spacing2, spacing4, spacing8 and spacing16 are fixed; spacing2xl and spacing3xl are fixed at
     * 40.dp and 48.dp, the same as xxlarge and xxxlarge, while spacingXL and xLarge read
     * scale.extraLarge.
     */
    val spacing2: Dp get() = 2.dp
    val spacing2xl: Dp get() = 40.dp
    val spacing3xl: Dp get() = 48.dp
    val spacing4: Dp get() = 4.dp
    val spacing8: Dp get() = 8.dp
    val spacingItem: Dp get() = scale.small
    val spacingLarge: Dp get() = scale.large
    /**
     * spacingMedium and mediumSpacing read smallMedium, while md, m, medium and spacingStandard
     * read scale.medium.
     */
    val spacingMedium: Dp get() = scale.smallMedium
    val spacingOneHalfX: Dp get() = scale.medium
    val spacingOneX: Dp get() = scale.medium
    val spacingSm: Dp get() = scale.small
    val spacingSmall: Dp get() = scale.small
    val spacingStandard: Dp get() = scale.medium
    val spacingXL: Dp get() = scale.extraLarge
    val standard: Dp get() = scale.medium
    val textBottomPadding: Dp get() = scale.extraSmall
    val textGap: Dp get() = scale.extraSmall
    val textSpacing: Dp get() = scale.medium
    val tiny: Dp get() = scale.extraSmall
    val top: Dp get() = scale.medium
    val topPadding: Dp get() = scale.medium
    val topSpacing: Dp get() = scale.medium
    val value: Dp get() = scale.medium
    /**
     * vertical, verticalPadding and verticalSpacing read scale.small, while horizontal reads
     * scale.medium, so padding built from the pair is smaller top and bottom than at the sides
     * whenever small is less than medium.
     */
    val vertical: Dp get() = scale.small
    val verticalPadding: Dp get() = scale.small
    val verticalSpacing: Dp get() = scale.small
    val xLarge: Dp get() = scale.extraLarge
    val xSmall: Dp get() = scale.small
    val xs: Dp get() = scale.small
    val xsmall: Dp get() = scale.small
    val xxlarge: Dp get() = 40.dp
    val xxxlarge: Dp get() = 48.dp
    /**
     * Function spacing tokens start here; each pair with one name, such as small and small(),
     * medium and medium() or gap and gap(), reads the same scale step.
     */
    fun badgeHorizontal(): Dp = scale.extraSmall
    fun compact(): Dp = scale.extraSmall
    fun contentGap(): Dp = scale.small
    fun contentPadding(): Dp = scale.medium
    fun e(): Dp = scale.medium
    fun extraLarge(): Dp = scale.extraLarge
    fun extraSmall(): Dp = scale.extraSmall
    fun gap(): Dp = scale.extraSmall
    /**
     * getSpacingL(), getSpacingS() and getSpacingXl() read large, extraSmall and extraLarge; they
     * are plain functions, not property getters, so Kotlin callers write the parentheses.
     */
    fun getSpacingL(): Dp = scale.large
    fun getSpacingS(): Dp = scale.extraSmall
    fun getSpacingXl(): Dp = scale.extraLarge
    fun group(): Dp = scale.medium
    fun headerBottomPadding(): Dp = scale.small
    fun headerTopPadding(): Dp = scale.small
    fun iconGap(): Dp = scale.small
    fun large(): Dp = scale.large
    fun medium(): Dp = scale.medium
    /**
     * part1() is a fixed 1.dp.
     */
    fun part1(): Dp = 1.dp
    fun screenPadding(): Dp = scale.medium
    fun small(): Dp = scale.small
    fun standard(): Dp = scale.medium
}

/** Corner radii over a corner scale. */
class CdgZigCornerTokens(private val scale: CdgZigConner = CdgZigConner()) {
    /**
     * Corner tokens mostly read the scale's small, medium, large or cornerRadius steps; extraLarge
     * (32.dp), full (100.dp), bs8, corner8 and size8 are literals and ignore the scale, so
     * CdgZigCornerTokens(LocalCorner.current) changes banner and card but not full.
     */
    val banner: Dp get() = scale.medium
    val bs8: Dp get() = 8.dp
    val button: Dp get() = scale.small
    val buttonRadius: Dp get() = scale.small
    val card: Dp get() = scale.medium
    val corner8: Dp get() = 8.dp
    val cornerMdium: Dp get() = scale.medium
    /**
     * cornerRadius and regular are the only corner tokens on scale.cornerRadius.
     */
    val cornerRadius: Dp get() = scale.cornerRadius
    val defaultRadius: Dp get() = scale.medium
    val extraLarge: Dp get() = 32.dp
    /**
     * extraSmall reads scale.small, the same step as small, button, buttonRadius, badgeRadius()
     * and thumbnailRadius().
     */
    val extraSmall: Dp get() = scale.small
    val full: Dp get() = 100.dp
    val large: Dp get() = scale.large
    val lg: Dp get() = scale.large
    val linkRadius: Dp get() = scale.medium
    val medium: Dp get() = scale.medium
    val radius: Dp get() = scale.medium
    val regular: Dp get() = scale.cornerRadius
    val sheet: Dp get() = scale.large
    val sheetRadius: Dp get() = scale.large
    val size8: Dp get() = 8.dp
    val small: Dp get() = scale.small
    /**
     * tileCorner reads scale.medium; the shopfront's tileRadius() returns it, so changing it moves
     * that radius too.
     */
    val tileCorner: Dp get() = scale.medium
    fun badgeRadius(): Dp = scale.small
    fun thumbnailRadius(): Dp = scale.small
}
/**
 * The theme's tokens in one place: spacing, corners, shapes, text styles and colours. Invoked with
 * content it applies CdgZigTheme, so it also stands where screens wrap content in the theme.
 */
object CdgZigThemeTokens {
    /**
     * The getter builds a new CdgZigSpacingTokens on the default CdgZigSpacing() at every read, so
     * it never sees a scale the theme provides; inside composition MaterialTheme.cdgZigSpacing
     * reads LocalSpacing instead. The JvmName is needed because the default getter name
     * getSpacing() would clash on the JVM with the getSpacing() function below.
     */
    @get:JvmName("spacingTokens")
    val spacing: CdgZigSpacingTokens get() = CdgZigSpacingTokens()
    /**
     * zigSpacing, cdgZigSpacing, spacings and the three spacing functions all go through spacing,
     * so each read also builds fresh tokens on the default scale.
     */
    val zigSpacing: CdgZigSpacingTokens get() = spacing
    val cdgZigSpacing: CdgZigSpacingTokens get() = spacing
    val spacings: CdgZigSpacingTokens get() = spacing
    fun spacing(): CdgZigSpacingTokens = spacing
    fun cdgZigSpacing(): CdgZigSpacingTokens = spacing
    fun getSpacing(): CdgZigSpacingTokens = spacing

    /**
     * corner follows the same pattern: a new CdgZigCornerTokens on the default CdgZigConner() per
     * read, renamed on the JVM because its getter getCorner() would clash with the getCorner()
     * function; MaterialTheme.corners reads LocalCorner instead.
     */
    @get:JvmName("cornerTokens")
    val corner: CdgZigCornerTokens get() = CdgZigCornerTokens()
    val corners: CdgZigCornerTokens get() = corner
    val cdgZigCorners: CdgZigCornerTokens get() = corner
    val zigCorners: CdgZigCornerTokens get() = corner
    fun getCorner(): CdgZigCornerTokens = corner

    /**
     * shapes returns Material 3's default Shapes(), built anew on each read; its corner sizes come
     * from that library, not from CdgZigConner or the corner tokens above.
     */
    val shapes: Shapes get() = Shapes()
    /**
     * typography and typo return the CdgZigTypographyTokens object itself, and colors the colour
     * object, so all three hand back the same single instances on every read.
     */
    val typography: CdgZigTypographyTokens get() = CdgZigTypographyTokens
    val typo: CdgZigTypographyTokens get() = CdgZigTypographyTokens
    val colors: CdgZigColorTokens get() = CdgZigColorTokens

    /**
     * topBarTitleColor and summaryTitleColor read textPrimary, while
     * CdgZigColorTokens.topBarTitle() gives white, so the two top-bar title tokens differ.
     */
    val topBarTitleColor: Color get() = CdgZigColor.textPrimary
    val summaryTitleColor: Color get() = CdgZigColor.textPrimary
    /**
     * small() and horizontalPadding() read the default scale through spacing, giving the small and
     * medium steps of CdgZigSpacing().
     */
    fun small(): Dp = spacing.small
    fun horizontalPadding(): Dp = spacing.medium
    /**
     * iconSize() is fixed at 24.dp, while CdgZigSpacingTokens.iconSize reads scale.medium, so the
     * same name gives different sizes on the two holders.
     */
    fun iconSize(): Dp = 24.dp

    @Composable
    operator fun invoke(content: @Composable () -> Unit) = CdgZigTheme(content = content)
}

/*
 * The same tokens read through MaterialTheme, from the spacing and corner scales the theme
 * provides (LocalSpacing, LocalCorner).
 */
val MaterialTheme.cdgZigSpacing: CdgZigSpacingTokens
    @Composable @ReadOnlyComposable get() = CdgZigSpacingTokens(LocalSpacing.current)
val MaterialTheme.zigSpacing: CdgZigSpacingTokens
    @Composable @ReadOnlyComposable get() = CdgZigSpacingTokens(LocalSpacing.current)
/**
 * This getSpacing() extends MaterialTheme and reads LocalSpacing, unlike
 * CdgZigThemeTokens.getSpacing(), which always uses the default scale; the receiver chooses which
 * one runs.
 */
@Composable @ReadOnlyComposable
fun MaterialTheme.getSpacing(): CdgZigSpacingTokens = CdgZigSpacingTokens(LocalSpacing.current)
/**
 * The corner extensions work like the spacing ones, over LocalCorner.current, and corners,
 * cdgZigCorners and getCorner() give equal results.
 */
val MaterialTheme.corners: CdgZigCornerTokens
    @Composable @ReadOnlyComposable get() = CdgZigCornerTokens(LocalCorner.current)
val MaterialTheme.cdgZigCorners: CdgZigCornerTokens
    @Composable @ReadOnlyComposable get() = CdgZigCornerTokens(LocalCorner.current)
@Composable @ReadOnlyComposable
fun MaterialTheme.getCorner(): CdgZigCornerTokens = CdgZigCornerTokens(LocalCorner.current)

/** Spacing tokens as a composition local; without a provider it holds the theme's scale. */
val LocalCdgZigSpacing = staticCompositionLocalOf { CdgZigSpacingTokens() }
/**
 * localSpacing is the same CompositionLocal under a second name, so providing either name provides
 * both. It holds spacing tokens, while LocalSpacing holds the scale; providing one leaves the
 * other as it was, and the MaterialTheme extensions above read only LocalSpacing. Being static, a
 * newly provided value recomposes the whole provided subtree rather than only its readers.
 */
val localSpacing = LocalCdgZigSpacing

/** Names under which screens import the token holders from this package. */
typealias CdgTheme = CdgZigThemeTokens
/**
 * CdgTheme, AppTheme and CdgZigThemeTokens name the same object, so AppTheme.colors and
 * CdgTheme.colors reach the same getters.
 */
typealias AppTheme = CdgZigThemeTokens
/**
 * AppTypography is CdgZigTypographyTokens under another name, so AppTypography.body reads
 * bodyMedium.
 */
typealias AppTypography = CdgZigTypographyTokens

/** A list row's vertical and horizontal padding. */
val CdgZigSpacing.verticalSpacing: Dp get() = medium
/**
 * Both extensions on the scale return medium. CdgZigSpacingTokens has members with the same names
 * (verticalSpacing reads small, horizontalSpacing reads smallMedium), so a call on the tokens gets
 * those members and only a call on a CdgZigSpacing reaches these extensions.
 */
val CdgZigSpacing.horizontalSpacing: Dp get() = medium
