/*
 * Fills a caller-supplied ConstraintLayout scope with one bonus card. invoke resets the scope,
 * creates three references and positions everything against the first: the card body is pinned by
 * MultipleBonusSectionItemConstrainToParent, and the marker and tag box use the below-anchor and
 * above-anchor constrain blocks. The card body itself comes from MultipleBonusSectionItemContent.
 * The scope's helpersHashCode is sampled before the reset and checked again at the end, so
 * onHelpersChanged fires only when that value differs. The file-level suppression lets this code
 * reach ConstraintLayout members that are not publicly visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.vellaria.cn.app

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.ColorPalette
import com.vellaria.cn.app.data.models.response.Bonus

/*
 * Content of a bonus card's ConstraintLayout: a gradient background holding a nested
 * ConstraintLayout, a triangle marker when highlighted, and the promo code tags.
 */
class MultipleBonusSectionItemLayoutLambda(
    private val constraintScope: ConstraintLayoutScope,
    private val index: Int,
    private val onHelpersChanged: () -> Unit,
    private val highlighted: Boolean,
    private val activity: SignUpBonusActivity,
    private val bonus: Bonus,
) {

    @Composable
    operator fun invoke() {
        // The hash must be read before reset, because reset clears the scope's state and a later
        // read could no longer show what this pass changed.
        val versionBefore = with(constraintScope) { helpersHashCode }
        // Reset drops the references from the previous composition, so the following createRefs
        // starts from a clean scope on every recomposition.
        constraintScope.reset()
        with(constraintScope) {
            // The three references cover the card body, the marker and the tag box, and all three
            // are created on every pass.
            val refs = createRefs()
            val firstRef = refs.component1()
            val secondRef = refs.component2()
            val thirdRef = refs.component3()
            // A non-highlighted card still gets a background, but both gradient stops are
            // transparent, so the modifier chain stays the same shape and nothing shows.
            val gradientColors = if (highlighted) {
                listOf(ColorPalette.highlightStart, ColorPalette.highlightEnd)
            } else {
                listOf(Color.Transparent, Color.Transparent)
            }
            // Order matters here: background comes before padding, so the gradient fills the whole
            // card and the nested layout sits 2 dp inside it, leaving a 2 dp gradient rim wherever
            // the content covers the rest.
            val layoutModifier = Modifier
                .constrainAs(
                    ref = firstRef,
                    constrainBlock = MultipleBonusSectionItemConstrainToParent,
                )
                .background(
                    brush = Brush.verticalGradient(gradientColors),
                    shape = RoundedCornerShape(5.dp),
                )
                .padding(all = 2.dp)

            // Nested ConstraintLayout holding the card content
            ConstraintLayout(modifier = layoutModifier) {
                // The nested content always receives index 0 and an empty helpers callback. The
                // trailing () runs the built object inside this composable.
                MultipleBonusSectionItemContent(this, 0, {}, activity, bonus)()
            }

            // When highlighted is false, secondRef is still created but nothing is constrained to
            // it.
            if (highlighted) {
                val painter = painterResource(R.drawable.ic_drawble_triangle_red)
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(
                            ref = secondRef,
                            constrainBlock = MultipleBonusSectionItemConstrainBelowAnchor(anchor = firstRef),
                        )
                        .size(18.dp, 6.dp),
                    contentScale = ContentScale.FillWidth,
                )
            }

            // The tag box fills the width and is tied to the card body through firstRef, so its
            // position follows the card.
            val promoCodesModifier = Modifier.constrainAs(
                ref = thirdRef,
                constrainBlock = MultipleBonusSectionItemConstrainAboveAnchor(anchor = firstRef),
            )
                .fillMaxWidth()
                .wrapContentHeight()

            // Box holding the promo code tags
            // Children start top-start unless a child's own align overrides it, as the tag rows
            // do.
            Box(modifier = promoCodesModifier, contentAlignment = Alignment.TopStart) {
                // A null or empty promo code list leaves the box empty while it keeps its
                // constraints.
                if (bonus.promoCodes != null && bonus.promoCodes!!.isNotEmpty()) {

                    // A size of 2 or more goes to a non-scrollable LazyRow fed by TagItemsBuilder.
                    // A size of exactly 1 takes the Row branch below.
                    if (bonus.promoCodes!!.size > 1) {
                        // Both branches align to the bottom end of the box and use the same
                        // dimension resource for width, so a single tag and several tags occupy
                        // the same width.
                        LazyRow(
                            modifier = Modifier.align(Alignment.BottomEnd)
                                .width(dimensionResource(R.dimen.size_120dp)),
                            userScrollEnabled = false,
                            content = TagItemsBuilder(bonus),
                        )
                    } else {
                        Row(
                            modifier = Modifier.align(Alignment.BottomEnd)
                                .width(dimensionResource(R.dimen.size_120dp)),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Only the first promo code is read. A null backgroundColor or
                            // displayName throws NullPointerException, and parseColor throws
                            // IllegalArgumentException on an unparseable color.
                            // Single tag with its own background color
                            val tagModifier = Modifier
                                .padding(
                                    top = 10.dp,
                                    end = 4.dp,
                                    bottom = 10.dp,
                                )
                                .clip(RoundedCornerShape(2.dp))
                                .background(
                                    color = Color(
                                        android.graphics.Color.parseColor(
                                            bonus.promoCodes!![0].backgroundColor!!,
                                        ),
                                    ),
                                )
                            // The padding is applied before clip and background, so the colored,
                            // rounded tag is inset 10 dp from the top and bottom and 4 dp from the
                            // end of the row.
                            Box(modifier = tagModifier) {
                                Text(
                                    text = bonus.promoCodes!![0].displayName!!,
                                    modifier = Modifier.padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
                                    color = ColorPalette.tagText,
                                    fontSize = 8.sp,
                                    style = TextStyle(
                                        fontFamily = FontFamily(Font(R.font.montserrat_bold, FontWeight.Bold)),
                                    ),
                                )
                            }
                        }
                    }
                }
            }
        }

        // If the hashes are equal, the callback is skipped. A difference means this pass changed
        // the scope's helpers, and the caller is notified after the whole layout has been emitted.
        if (constraintScope.helpersHashCode != versionBefore) {
            onHelpersChanged()
        }
    }
}
