/*
 * Shows a fixed-height card bottom sheet that hosts a web view from QuickDepositWebViewFactory and
 * reacts to the deposit result published by the view model. File picks requested by the web view
 * pass through a shared callback state and an activity-result launcher, which returns the chosen
 * files and then clears the callback. A success result dismisses the sheet and opens
 * DepositActivity with the returned url and parameters. An error result either swaps in an error
 * bottom sheet or opens the chat dialog on the hosting activity.
 */
package com.vellaria.cn.app.ui.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.ui.account.DepositErrorBottomSheetScreen
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import com.vellaria.cn.app.DepositActivity
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.MainActivityViewModel
import app.analytics2.UiState
import app.theme.ColorPalette

@Composable
fun QuickDepositBottomSheetScreen(viewModel: MainActivityViewModel, navController: NavController, onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit, onDismissBottomSheet: () -> Unit, url: String, parameters: String) {
    val context = LocalContext.current

    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // The same state object goes to the web view factory, and the launcher below reads and clears
    // it. Remembering it keeps the pending callback across recompositions.
    val fileChooserCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }

    // Each new value on depositLiveData triggers a recomposition, so the result handling at the
    // end of this function runs again.
    val depositResult by viewModel.depositLiveData.observeAsState()

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (fileChooserCallback.value != null) {
            val results =
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            // The callback is read again through ?. because the state can change between the null
            // check and this call.
            fileChooserCallback.value?.onReceiveValue(results)
            // Clearing the callback means a later activity result never reaches a request that has
            // already been answered.
            fileChooserCallback.value = null
        }
    }

    val paletteBackgroundColor: Color = ColorPalette.palette.color14

    Card(
        modifier = Modifier.height(600.dp), backgroundColor = paletteBackgroundColor
    ) {
        Column(modifier = Modifier) {
            ConstraintLayout(Modifier.fillMaxWidth()) {
                val (header, badge) = createRefs()
                // Header fills the parent; the badge sits at its bottom-start corner
                Box(Modifier.constrainAs(header) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }) {
                    // The badge is placed from inside the header's content, so it borrows the
                    // ConstraintLayout scope to get constrainAs.
                    Box(with(this@ConstraintLayout) { Modifier.constrainAs(badge) {
                        bottom.linkTo(header.bottom)
                        start.linkTo(header.start)
                    } })
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // The factory builds the view when AndroidView first creates it. The same scrollState
            // drives the verticalScroll modifier here, so the factory and the modifier share one
            // scroll position.
            AndroidView(factory = QuickDepositWebViewFactory(
                viewModel,
                context,
                url,
                parameters,
                fileChooserCallback,
                launcher,
                scope,
                scrollState
            ), modifier = Modifier.verticalScroll(scrollState))
        }
    }

    // This runs during composition. A null from consume() skips handling, and Loading does
    // nothing.
    depositResult?.consume()?.let {
        when (it) {
            is UiState.Loading -> {
            }

            is UiState.Success -> {
                onDismissBottomSheet()
                val intent = Intent(context, DepositActivity::class.java)
                val bundle = Bundle()
                // The success payload is a pair. For example, the first element is stored as "url"
                // and the second as "parameters" for DepositActivity.
                bundle.putString("url", it.data.first)
                bundle.putString("parameters", it.data.second)
                intent.putExtras(bundle)
                // With REORDER_TO_FRONT, an already running DepositActivity is brought forward
                // instead of a new one being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                context.startActivity(intent)
            }

            is UiState.Error -> {
                when (it.errorCode) {
                    "InternalPlayerNotAllowed" -> {
                        // Keying on Unit runs the navigation once while this branch stays in
                        // composition, not on every recomposition.
                        LaunchedEffect(Unit) {
                            onNavigateToBottomSheet {
                            DepositErrorBottomSheetScreen(navController, onDismissBottomSheet)
                        } }
                    }

                    else -> {
                        (context as MainActivity).showChatDialog()
                    }
                }
            }
        }
    }

    BackHandler(enabled = false) {
        onDismissBottomSheet()
    }
}
