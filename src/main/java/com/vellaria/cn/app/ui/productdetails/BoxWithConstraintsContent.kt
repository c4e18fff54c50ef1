/*
 * Draws one 48dp-tall action button inside a BoxWithConstraints scope. The instance is itself the
 * composable content block, so a caller can pass it wherever a BoxWithConstraintsScope lambda is
 * expected. Each call of invoke creates a LaunchAction from the stored values and gives it to the
 * button as its click handler.
 */
package com.vellaria.cn.app.ui.productdetails

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.data.models.response.ProductDetails
import com.vellaria.cn.app.ui.common.MansionButton
import kotlin.jvm.internal.Ref
import app.analytics2.UiState

/**
 * The Ref.ObjectRef parameters are passed on as holders, not unwrapped. Whatever reads their
 * element later sees the value current at that moment, not one copied when this object was built.
 */
class BoxWithConstraintsContent(
    private val isEnabledState: MutableState<Boolean>,
    private val productDetailsState: UiState<ProductDetails>,
    private val isLoadingState: MutableState<Boolean>,
    private val showSheetState: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val setContent: (@Composable () -> Unit) -> Unit,
    private val context: Context,
    private val quantityText: Ref.ObjectRef<String>,
    private val sku: String?,
    private val overridingParameters: OverridingParameters?,
    private val trackingParams: Ref.ObjectRef<Map<String, String>?>,
    private val referralCode: Ref.ObjectRef<String>,
    private val couponCode: Ref.ObjectRef<String>,
    private val isAddedState: MutableState<Boolean>?,
    private val index: Int,
    private val priceText: Ref.ObjectRef<String>,
    private val isSavedState: MutableState<Boolean>,
    private val currencyText: Ref.ObjectRef<String?>,
    private val title: String,
    private val buttonLabelState: MutableState<String>
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(scaffoldModifier: BoxWithConstraintsScope) {
        // Reading isEnabledState.value and isLoadingState.value here ties recomposition to those
        // states. productDetailsState must already be UiState.Success, or the cast throws, and a
        // null buttonText gives an empty label. The width has no lower bound and is capped at the
        // box's maxWidth, so with 320dp available the button is at most 320dp wide.
        MansionButton(
            modifier = Modifier
                .height(48.dp)
                .widthIn(min = 0.dp, max = scaffoldModifier.maxWidth),
            onActionButtonClick = LaunchAction(
                showSheetState,
                onDismiss,
                setContent,
                context,
                quantityText,
                sku,
                overridingParameters,
                trackingParams,
                referralCode,
                couponCode,
                isAddedState,
                priceText,
                isSavedState,
                currencyText,
                title,
                buttonLabelState
            ),
            enabled = isEnabledState.value,
            showLoading = isLoadingState.value,
            buttonText =
                (productDetailsState as UiState.Success).data.buttonText.orEmpty()
        )
    }
}
