package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors are 0xAARRGGBB, and FF alpha is opaque. Several semantic names repeat a base value, such
 * as error, redDark, errorBorder and errorIcon. Each is a separate val, so changing one leaves the
 * others as they are.
 */
object ColorPalette {
    val gray2A = Color(0xFF2A2A2A)
    val gray35 = Color(0xFF353535)
    val gray3F = Color(0xFF3F3F3F)
    val gray55 = Color(0xFF555555)
    val gray6A = Color(0xFF6A6A6A)
    val gray7F = Color(0xFF7F7F7F)
    val gray94 = Color(0xFF949494)
    val grayAA = Color(0xFFAAAAAA)
    val grayBF = Color(0xFFBFBFBF)
    val grayD4 = Color(0xFFD4D4D4)
    val grayEA = Color(0xFFEAEAEA)
    val grayF4 = Color(0xFFF4F4F4)
    val grayFA = Color(0xFFFAFAFA)
    val white = Color(0xFFFFFFFF)
    val red = Color(0xFFEF4343)
    val redDark = Color(0xFFBF3643)
    val orange = Color(0xFFEDAC2D)
    val blue = Color(0xFF6EA4CC)
    val teal = Color(0xFF6DE4C8)
    val green = Color(0xFF56C690)
    val purple = Color(0xFFB765B9)
    val lime = Color(0xFFAACD60)
    val sand = Color(0xFFD8B96C)
    val rose = Color(0xFFDD717C)
    val orchid = Color(0xFFE48DD4)
    val chartreuse = Color(0xFFADDE44)
    val crimson = Color(0xFFCE3434)
    val greenDark = Color(0xFF21A556)
    val cyan = Color(0xFF25A4BF)
    val mustard = Color(0xFFD4BD46)
    val apricot = Color(0xFFDF944F)
    val gray9B = Color(0xFF9B9B9B)
    val yellow = Color(0xFFEFBB34)
    val slate = Color(0xFF9AB0C5)
    val lavender = Color(0xFFB39EC4)
    val amber = Color(0xFFFFC356)
    val dividerLight = Color(0xFFEAEAEA)
    val amberLight = Color(0xFFF9CF82)
    val roseDark = Color(0xFFC7626C)
    val borderLight = Color(0xFFEAEAEA)
    val marigold = Color(0xFFF6B947)
    val ruby = Color(0xFFAD303D)
    val grayC3 = Color(0xFFC3C3C3)
    val redTint = Color(0xFFF9E7E7)
    val greenTint = Color(0xFFE4F4EB)
    val blueTint = Color(0xFFE5F4F7)
    val yellowTint = Color(0xFFF6F1DA)
    /**
     * Both transparent values have zero alpha but different RGB, which shows when blending or
     * animating toward them.
     */
    val transparent = Color(0x00000000)
    val transparentWhite = Color(0x00FFFFFF)
    /**
     * Alpha 0xCC is 204/255, about 80% opacity.
     */
    val scrim = Color(0xCC2A2A2A)
    /**
     * Alpha 0x80 is 128/255, about 50% opacity.
     */
    val whiteTranslucent = Color(0x80FFFFFF)
    val charcoal = Color(0xFF4E5461)
    val error = Color(0xFFBF3643)
    val iconDisabled = Color(0xFFAAAAAA)
    val errorBorder = Color(0xFFBF3643)
    val textPrimary = Color(0xFF2A2A2A)
    val warning = Color(0xFFFFC356)
    /**
     * Alpha 0xB3 is 179/255, about 70% opacity.
     */
    val overlay = Color(0xB3353535)
    val warningBorder = Color(0xFFFFC356)
    val success = Color(0xFF21A556)
    val textDisabled = Color(0xFFAAAAAA)
    val destructive = Color(0xFFCE3434)
    val darkSurface = Color(0xFF222939)
    val textSecondary = Color(0xFF4E5461)
    val khaki = Color(0xFFCAAB72)
    val surfaceDark = Color(0xFF353535)
    val errorIcon = Color(0xFFBF3643)

    /** colorNN is the NN-th colour declared above, counted from 01. */
    val color01: Color get() = gray2A
    val color02: Color get() = gray35
    val color03: Color get() = gray3F
    val color04: Color get() = gray55
    val color05: Color get() = gray6A
    val color06: Color get() = gray7F
    val color07: Color get() = gray94
    val color08: Color get() = grayAA
    val color09: Color get() = grayBF
    val color10: Color get() = grayD4
    val color11: Color get() = grayEA
    val color12: Color get() = grayF4
    val color13: Color get() = grayFA
    val color14: Color get() = white
    val color15: Color get() = red
    val color16: Color get() = redDark
    val color17: Color get() = orange
    val color18: Color get() = blue
    val color19: Color get() = teal
    val color20: Color get() = green
    val color21: Color get() = purple
    val color22: Color get() = lime
    val color23: Color get() = sand
    val color24: Color get() = rose
    val color25: Color get() = orchid
    val color26: Color get() = chartreuse
    val color27: Color get() = crimson
    val color28: Color get() = greenDark
    val color29: Color get() = cyan
    val color30: Color get() = mustard
    val color31: Color get() = apricot
    val color32: Color get() = gray9B
    val color33: Color get() = yellow
    val color34: Color get() = slate
    val color35: Color get() = lavender
    val color36: Color get() = amber
    val color37: Color get() = dividerLight
    val color38: Color get() = amberLight
    val color39: Color get() = roseDark
    val color40: Color get() = borderLight
    val color41: Color get() = marigold
    val color42: Color get() = ruby
    val color43: Color get() = grayC3
    val color44: Color get() = redTint
    val color45: Color get() = greenTint
    val color46: Color get() = blueTint
    val color47: Color get() = yellowTint
    val color48: Color get() = transparent
    val color49: Color get() = transparentWhite
    val color50: Color get() = scrim
    val color51: Color get() = whiteTranslucent
    val color52: Color get() = charcoal
    val color53: Color get() = error
    val color54: Color get() = iconDisabled
    val color55: Color get() = errorBorder
    val color56: Color get() = textPrimary
    val color57: Color get() = warning
    val color58: Color get() = overlay
    val color59: Color get() = warningBorder
    val color60: Color get() = success
    val color61: Color get() = textDisabled
    val color62: Color get() = destructive
    val color63: Color get() = darkSurface
    val color64: Color get() = textSecondary
    val color65: Color get() = khaki
    val color66: Color get() = surfaceDark
    val color67: Color get() = errorIcon

    val palette: ColorPalette get() = this
    /** appColors is the palette under the name the shell reads; background is the bottom bar's white. */
    val appColors: ColorPalette get() = this
    val background: Color get() = color14
    val descriptionText: Color get() = color04
    fun surfaceColor(): Color = color11
    fun backgroundColor(): Color = color11
    fun cardColor(): Color = color14
    /** The sign-up bonus card: promo tag text, and the red gradient around the chosen card. */
    val tagText: Color get() = color14
    val highlightStart: Color get() = color15
    val highlightEnd: Color get() = color16

    val info: Color get() = cyan
    val infoColor: Color get() = info
    val warningColor: Color get() = warning
    val successColor: Color get() = success
    val errorColor: Color get() = error

    /*
     * Role names that the field and snack bar composables read, each the colour that the sibling
     * composables use for the same role: field text color04, labels color06 and color08, field
     * background color12 (color11 when locked), info text color60, fallback message text color52.
     */
    val colorDisabled: Color get() = color12
    /** color282 and color292 are color28 and color29 under a second name (success green, info cyan). */
    val color282: Color get() = color28
    val color292: Color get() = color29
    val infoTextColor: Color get() = color60
    val buttonBackground: Color get() = color36
    val cardBackground: Color get() = color14
    val cardBackgroundColor: Color get() = cardBackground
    val helperTextColor: Color get() = color60
    val errorHintColor: Color get() = color52
    fun primaryText(): Color = color04
    fun getToolbarBackground(): Color = color28
    fun secondaryText(): Color = color06
    fun hintText(): Color = color08
    fun inputBackground(): Color = color12
    fun disabledBackground(): Color = color11
    fun accent(): Color = color01
    fun infoMessage(): Color = color60
    fun errorMessage(): Color = color52
    fun getDefaultErrorColor(): Color = color52
    fun getDefaultTextColor(): Color = color52
    fun getFallbackColor(): Color = color52
    fun getErrorTextColor(): Color = color52
    fun textColor(): Color = color04
    fun iconTintColor(): Color = color04
    fun rippleColor(): Color = color04
    fun infoColor(): Color = info
    fun warningColor(): Color = warning
    fun successColor(): Color = success
    fun errorColor(): Color = error

    /** The inbox message sheet's colours, as the REM sheet uses them (white sheet, grey handle and divider). */
    val sheetBackground: Color get() = color14
    val handleColor: Color get() = color10
    val dividerColor: Color get() = color11
    val actionButtonBackground: Color get() = color12
}

typealias AppColors = ColorPalette
