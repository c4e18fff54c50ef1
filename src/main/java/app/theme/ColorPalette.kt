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
}
