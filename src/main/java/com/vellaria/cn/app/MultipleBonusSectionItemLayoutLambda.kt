@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.vellaria.cn.app

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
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
) : (Composer, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Masking with 0xb and xor 2 gives zero only when those bits equal exactly 2. For example,
        // 2 gives 0 and may skip, while 3 gives 1 and recomposes.
        if ((changed and 0xb xor 0x2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Read before reset so the hash can be compared once all refs below are created.
        val versionBefore = with(constraintScope) { helpersHashCode }
        // Clears refs from the previous pass, so createRefs hands out the same ordered references
        // on every run.
        constraintScope.reset()
        with(constraintScope) {
            val refs = createRefs()
            val firstRef = refs.component1()
            val secondRef = refs.component2()
            val thirdRef = refs.component3()
            // Non-highlighted cards keep the same background and padding, only transparent, so
            // card size does not change with highlighting.
            val gradientColors = if (highlighted) {
                listOf(ColorPalette.highlightStart, ColorPalette.highlightEnd)
            } else {
                listOf(Color.Transparent, Color.Transparent)
            }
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
            composer.startReplaceableGroup(-270267587)
            // Remembered slots are positional. These three groups must keep this order, and Empty
            // marks the first composition, where a new value is stored.
            composer.startReplaceableGroup(-3687241)
            val measurer = composer.rememberedValue().let {
                if (it === Composer.Companion.Empty) {
                    val newMeasurer = Measurer()
                    composer.updateRememberedValue(newMeasurer)
                    newMeasurer
                } else {
                    it as Measurer
                }
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-3687241)
            val scope = composer.rememberedValue().let {
                if (it === Composer.Companion.Empty) {
                    val newScope = ConstraintLayoutScope()
                    composer.updateRememberedValue(newScope)
                    newScope
                } else {
                    it as ConstraintLayoutScope
                }
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-3687241)
            val recompose = composer.rememberedValue().let {
                if (it === Composer.Companion.Empty) {
                    val newState = mutableStateOf(false)
                    composer.updateRememberedValue(newState)
                    newState
                } else {
                    it as MutableState<Boolean>
                }
            }
            composer.endReplaceableGroup()
            // Must receive the remembered scope, state and measurer so the policy survives
            // recomposition.
            val measurePolicyWithMeasurer =
                rememberConstraintLayoutMeasurePolicy(257, scope, recompose, measurer)
            val measurePolicy = measurePolicyWithMeasurer.component1()
            val rememberValues = measurePolicyWithMeasurer.component2()
            // The measurer used here is the same one shown to semantics, so design info matches
            // the measured layout.
            MultiMeasureLayout(
                modifier = layoutModifier.semantics(
                    mergeDescendants = false,
                    properties = MultipleBonusSectionItemSemanticsLambda(
                        measurer = measurer,
                    ),
                ),
                content = composableLambda(
                    composer,
                    -819894182,
                    true,
                    MultipleBonusSectionItemContentLambda(
                        scope = scope,
                        versionBefore = 0,
                        rememberValues = rememberValues,
                        activity = activity,
                        bonus = bonus,
                    ),
                ) as @Composable () -> Unit,
                measurePolicy = measurePolicy,
            )
            composer.endReplaceableGroup()

            // Wrapping the conditional in its own group keeps later slots in place when
            // highlighted flips.
            composer.startReplaceableGroup(-232541576)
            if (highlighted) {
                // The drawable is loaded only while highlighted.
                val painter = painterResource(R.drawable.ic_drawble_triangle_red)
                composer.startReplaceableGroup(1157296644)
                // The constraint block is rebuilt only when firstRef changes; otherwise the
                // remembered instance is reused.
                val triangleChanged = composer.changed(firstRef)
                var triangleConstraints = composer.rememberedValue()
                if (triangleChanged || triangleConstraints === Composer.Companion.Empty) {
                    triangleConstraints = MultipleBonusSectionItemConstrainBelowAnchor(
                        anchor = firstRef,
                    )
                    composer.updateRememberedValue(triangleConstraints)
                }
                composer.endReplaceableGroup()
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(
                            ref = secondRef,
                            constrainBlock = triangleConstraints as (ConstrainScope) -> Unit,
                        )
                        .size(18.dp, 6.dp),
                    contentScale = ContentScale.FillWidth,
                )
            }
            composer.endReplaceableGroup()

            // The same change check as the triangle, applied to the promo tag constraints.
            composer.startReplaceableGroup(1157296644)
            val promoChanged = composer.changed(firstRef)
            var promoConstraints = composer.rememberedValue()
            if (promoChanged || promoConstraints === Composer.Companion.Empty) {
                promoConstraints = MultipleBonusSectionItemConstrainAboveAnchor(
                    anchor = firstRef,
                )
                composer.updateRememberedValue(promoConstraints)
            }
            composer.endReplaceableGroup()
            val promoCodesModifier = Modifier.constrainAs(
                ref = thirdRef,
                constrainBlock = promoConstraints as (ConstrainScope) -> Unit,
            )
                .fillMaxWidth()
                .wrapContentHeight()

            // Box holding the promo code tags
            composer.startReplaceableGroup(733328855)
            // Children start top-start unless a child's own align overrides it, as the tag rows
            // do.
            val measurePolicy2 = rememberBoxMeasurePolicy(
                alignment = Alignment.Companion.TopStart,
                propagateMinConstraints = false,
            )
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = currentCompositeKeyHash
            val compositionLocalMap = composer.currentCompositionLocalMap
            val composeUiNodeConstructor: () -> ComposeUiNode = ComposeUiNode.Companion.Constructor
            val breadthFirstLayoutThenAddPromoCodes = modifierMaterializerOf(promoCodesModifier)
            // Nodes can be emitted only into a ComposeUiNode applier.
            if (composer.applier !is Applier<*>) invalidApplier()

            composer.startReusableNode()

            // A node is created on first insertion and reused on recomposition.
            if (composer.inserting) composer.createNode(composeUiNodeConstructor) else composer.useNode()

            // Each value is written only when it differs from the node's current value.
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy2, ComposeUiNode.SetMeasurePolicy)
            updater.set(compositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            // Applies the modifier to the node after the policy and locals are set.
            SkippableUpdater<ComposeUiNode>(composer).breadthFirstLayoutThenAddPromoCodes()

            composer.startReplaceableGroup(2058660585)
            val boxScope: BoxScope = BoxScopeInstance

            composer.startReplaceableGroup(-232540581)
            // With null or empty promo codes the box is still emitted, just with no children.
            if (bonus.promoCodes != null && bonus.promoCodes!!.isNotEmpty()) {

                // Two or more codes use a non-scrollable LazyRow; exactly one is drawn inline as a
                // single tag.
                if (bonus.promoCodes!!.size > 1) {

                    composer.startReplaceableGroup(-296117289)

                    // With user scrolling off, the row shows only the tags that fit its fixed
                    // width.
                    LazyRow(
                        modifier = with(boxScope) { Modifier.align(Alignment.Companion.BottomEnd) }
                            .width(dimensionResource(R.dimen.size_120dp)),
                        userScrollEnabled = false,
                        content = MultipleBonusSectionItemPromoCodeListLambda(bonus),
                    )

                    composer.endReplaceableGroup()

                } else {

                    composer.startReplaceableGroup(-296115376)

                    val rowModifier = with(boxScope) { Modifier.align(Alignment.Companion.BottomEnd) }
                        .width(dimensionResource(R.dimen.size_120dp))

                    // Arrangement.End pushes the single tag to the right edge of the fixed-width
                    // row.
                    val rowArrangement =
                        Arrangement.End

                    val rowAlignment =
                        Alignment.Companion.Top

                    composer.startReplaceableGroup(693286680)
                    val rowMeasurePolicy = rowMeasurePolicy(
                        horizontalArrangement = rowArrangement,
                        verticalAlignment = rowAlignment,
                    )

                    composer.startReplaceableGroup(-1323940314)
                    val rowCompositeKeyHash = currentCompositeKeyHash
                    val rowCompositionLocalMap = composer.currentCompositionLocalMap
                    val rowComposeUiNodeConstructor: () -> ComposeUiNode = ComposeUiNode.Companion.Constructor
                    val rowBreadthFirstLayoutThenAddPromoCodes =
                        modifierMaterializerOf(rowModifier)
                    if (composer.applier !is Applier<*>) invalidApplier()

                    composer.startReusableNode()

                    if (composer.inserting) composer.createNode(rowComposeUiNodeConstructor) else composer.useNode()

                    val rowUpdater = Updater<ComposeUiNode>(composer)
                    rowUpdater.set(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    rowUpdater.set(rowCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    rowUpdater.set(rowCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    SkippableUpdater<ComposeUiNode>(composer).rowBreadthFirstLayoutThenAddPromoCodes()

                    composer.startReplaceableGroup(2058660585)
                    // Only the first promo code is read. A null backgroundColor or displayName
                    // throws NullPointerException, and parseColor throws IllegalArgumentException
                    // on an unparseable color.
                    val rowScope = RowScopeInstance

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

                    // The tag box wraps the text, and the padded, clipped background forms the
                    // tag's shape.
                    composer.startReplaceableGroup(733328855)
                    val boxMeasurePolicy = rememberBoxMeasurePolicy(
                        alignment = Alignment.Companion.TopStart,
                        propagateMinConstraints = false,
                    )

                    composer.startReplaceableGroup(-1323940314)
                    val boxCompositeKeyHash = currentCompositeKeyHash
                    val boxCompositionLocalMap = composer.currentCompositionLocalMap
                    val boxComposeUiNodeConstructor: () -> ComposeUiNode = ComposeUiNode.Companion.Constructor
                    val breadthFirstLayoutThenAddPromoCodes2 =
                        modifierMaterializerOf(tagModifier)

                    if (composer.applier !is Applier<*>) invalidApplier()

                    composer.startReusableNode()

                    if (composer.inserting) composer.createNode(boxComposeUiNodeConstructor) else composer.useNode()

                    val boxUpdater = Updater<ComposeUiNode>(composer)
                    boxUpdater.set(boxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    boxUpdater.set(boxCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    boxUpdater.set(boxCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    SkippableUpdater<ComposeUiNode>(composer).breadthFirstLayoutThenAddPromoCodes2()

                    composer.startReplaceableGroup(2058660585)

                    Text(
                        text = bonus.promoCodes!![0].displayName!!,
                        modifier = Modifier.padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
                        color = ColorPalette.tagText,
                        fontSize = 8.sp,
                        style = TextStyle(
                            fontFamily = FontFamily(Font(R.font.montserrat_bold, FontWeight.Bold)),
                        ),
                    )

                    // Closes, innermost first, the box content, the box node, its two groups, the
                    // row content, the row node, its two groups and the branch group. These must
                    // mirror the opens exactly.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()

                }
            }

            // Closes the promo condition group, then the outer box content, node and groups.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }

        // The caller is notified only when helpers changed during this pass.
        if (constraintScope.helpersHashCode != versionBefore) {
            onHelpersChanged()
        }
    }
}
