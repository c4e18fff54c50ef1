package app.theme

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.vellaria.cn.app.R

/**
 * Shared text styles named by font family, weight and size in sp. All use ColorPalette.color04
 * unless noted. Each val is built once, when the object is first accessed, and every caller reuses
 * it, so derive variants with copy() rather than adding near-duplicates.
 */
object AppTypography {
    /**
     * Each style builds a FontFamily from a single Font, and fontWeight must match that Font's
     * weight. If a style asked for Bold while its family held only the Normal file, Compose would
     * synthesize a fake bold instead of using lato_bold. Sizes are in sp, so they grow with the
     * user's font scale.
     */
    val latoRegular6 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 6.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(
            Font(R.font.lato, FontWeight.Normal)
        )
    )

    val latoBold6 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 6.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.lato_bold, FontWeight.Bold)
        )
    )

    val latoRegular8 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 8.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(
            Font(R.font.lato, FontWeight.Normal)
        )
    )

    val latoBold8 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 8.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.lato_bold, FontWeight.Bold)
        )
    )

    val latoRegular10 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(
            Font(R.font.lato, FontWeight.Normal)
        )
    )

    val latoBold10 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.lato_bold, FontWeight.Bold)
        )
    )

    val latoRegular12 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(
            Font(R.font.lato, FontWeight.Normal)
        )
    )

    val latoBold12 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.lato_bold, FontWeight.Bold)
        )
    )

    val latoRegular14 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(
            Font(R.font.lato, FontWeight.Normal)
        )
    )

    val latoBold14 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.lato_bold, FontWeight.Bold)
        )
    )

    val latoRegular16 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(
            Font(R.font.lato, FontWeight.Normal)
        )
    )

    val latoBold16 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.lato_bold, FontWeight.Bold)
        )
    )

    val latoRegular20 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(
            Font(R.font.lato, FontWeight.Normal)
        )
    )

    val latoBold20 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.lato_bold, FontWeight.Bold)
        )
    )
    val latoRegular22 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 22.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(
            Font(R.font.lato, FontWeight.Normal)
        )
    )

    val latoBold22 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.lato_bold, FontWeight.Bold)
        )
    )
    /**
     * From 24 sp upward only Bold Lato variants exist.
     */
    val latoBold24 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.lato_bold, FontWeight.Bold)
        )
    )
    val latoBold32 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.lato_bold, FontWeight.Bold)
        )
    )

    /**
     * Identical to latoRegular10 except the color, which is ColorPalette.color07 instead of
     * color04.
     */
    val latoRegular10Accent = TextStyle(
        color = ColorPalette.color07,
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(
            Font(R.font.lato, FontWeight.Normal)
        )
    )

    /** Role names that the sign-up bonus sections read, each one of the styles above. */
    val sectionTitle: TextStyle get() = latoBold14
    val bodySmall: TextStyle get() = latoRegular12
    val linkText: TextStyle get() = latoBold12
    val tagText: TextStyle get() = latoBold14

    /**
     * Montserrat styles load only montserrat_bold, so every one of them must stay Bold. A Normal
     * weight here would need its own font file, for the same reason as the Lato pairing.
     */
    val montserratBold8 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 8.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.montserrat_bold, FontWeight.Bold)
        )
    )
    val montserratBold10 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.montserrat_bold, FontWeight.Bold)
        )
    )

    val montserratBold12 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.montserrat_bold, FontWeight.Bold)
        )
    )

    val montserratBold14 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.montserrat_bold, FontWeight.Bold)
        )
    )

    val montserratBold16 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.montserrat_bold, FontWeight.Bold)
        )
    )

    val montserratBold20 = TextStyle(
        color = ColorPalette.color04,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.montserrat_bold, FontWeight.Bold)
        )
    )

    /**
     * SpanStyle values style ranges inside an AnnotatedString and are merged over the TextStyle of
     * the enclosing text, so only the fields set here override it. They keep the same color, size
     * and font pairing as the matching TextStyle.
     */
    val latoBoldSpan10 = SpanStyle(
        color = ColorPalette.color04,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.lato_bold, FontWeight.Bold)
        )
    )

    val latoRegularSpan12 = SpanStyle(
        color = ColorPalette.color04,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(
            Font(R.font.lato, FontWeight.Normal)
        )
    )

    val latoBoldSpan12 = SpanStyle(
        color = ColorPalette.color04,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.lato_bold, FontWeight.Bold)
        )
    )

    /**
     * Uses Bold weight with lato_bold plus an underline, so it differs from latoBoldSpan12 only by
     * the decoration. Underlined words placed inside latoRegularSpan12 text therefore also turn
     * bold.
     */
    val latoUnderlineSpan12 = SpanStyle(
        color = ColorPalette.color04,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.lato_bold, FontWeight.Bold)
        ),
        textDecoration = TextDecoration.Underline
    )

    val latoRegularSpan14 = SpanStyle(
        color = ColorPalette.color04,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(
            Font(R.font.lato, FontWeight.Normal)
        )
    )

    val latoBoldSpan14 = SpanStyle(
        color = ColorPalette.color04,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.lato_bold, FontWeight.Bold)
        )
    )

    val latoRegularSpan16 = SpanStyle(
        color = ColorPalette.color04,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(
            Font(R.font.lato, FontWeight.Normal)
        )
    )

    val montserratBoldSpan12 = SpanStyle(
        color = ColorPalette.color04,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.montserrat_bold, FontWeight.Bold)
        )
    )

    val montserratBoldSpan14 = SpanStyle(
        color = ColorPalette.color04,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(R.font.montserrat_bold, FontWeight.Bold)
        )
    )

    /** Second names that screens read the styles under. */
    val latoBold: TextStyle get() = latoBold14
    val linkSpanStyle: SpanStyle get() = latoUnderlineSpan12
    val termsTextStyle: TextStyle get() = latoRegular12
    val headerBannerTitle: TextStyle get() = latoBold20
    val headerBannerTitleMultiline: TextStyle get() = latoBold16
    val headerBannerSubtitle: TextStyle get() = latoRegular14
    val headerBannerSubtitleMultiline: TextStyle get() = latoRegular12

    /** The inbox message sheet's styles under the names it reads them by. */
    val titleStyle: TextStyle get() = latoBold16
    val dateStyle: TextStyle get() = latoRegular10
    val regularSpan: SpanStyle get() = latoRegularSpan12
    val nameSpan: SpanStyle get() = latoBoldSpan12
    val linkSpan: SpanStyle get() = latoUnderlineSpan12
}
