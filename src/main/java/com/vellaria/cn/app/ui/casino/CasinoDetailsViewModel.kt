package com.vellaria.cn.app.ui.casino

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.ApiUrls
import app.analytics2.UiState
import com.vellaria.cn.app.base.GameLauncherViewModel
import com.vellaria.cn.app.data.models.response.PreLaunchGame
import app.repository.ApiRepository
import network.ApiResult
import com.vellaria.cn.app.utils.PhotoUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class CasinoDetailsViewModel(
    apiRepository: ApiRepository,
) : GameLauncherViewModel(apiRepository) {

    private val preLaunchGameData = MutableLiveData<UiState<PreLaunchGame>>()
    val preLaunchGameState: LiveData<UiState<PreLaunchGame>> get() = preLaunchGameData

    fun getPreLaunchGame(extGameId: String) {
        viewModelScope.launch {
            val result = apiRepository.getSingleStartGameInfo(extGameId)
            // The launch status is recorded for both outcomes before the state is published.
            preLaunchGameData.value = if (result is ApiResult.Success) {
                startCasinoGame(extGameId, isMobile = true)
                UiState.Success(result.data)
            } else {
                startCasinoGame(extGameId, isMobile = false)
                UiState.Error()
            }
        }
    }

    private val drawablesData = MutableLiveData<UiState<List<Drawable>>>()
    val drawables: LiveData<UiState<List<Drawable>>> get() = drawablesData

    fun getValidImageUrls(context: Context, externalId: String) {
        drawablesData.value = UiState.Loading(true)
        viewModelScope.launch {
            val path = ApiUrls.getGameInfoImageDirPath("ZH") + externalId
            // Each suffix gives one URL, so for externalId "abc" the URLs end in "abc.jpg",
            // "abc-1.jpg" and "abc-2.jpg".
            val imageExts = listOf("", "-1", "-2")

            val imageUrlList = imageExts.map {
                "$apiBaseUrl$path$it.jpg"
            }

            // Load the three images in parallel and keep the ones that could be loaded
            val drawables: List<Drawable> = listOf(
                async { PhotoUtils.getImageDrawable(context, imageUrlList[0]) },
                async { PhotoUtils.getImageDrawable(context, imageUrlList[1]) },
                async { PhotoUtils.getImageDrawable(context, imageUrlList[2]) }
            ).awaitAll().filterNotNull()
            // Loading is turned off before Success is set, and both are set on the main thread, so
            // active observers see the two states in that order.
            drawablesData.value = UiState.Loading(false)
            // If none of the images load, this is still Success, with an empty list.
            drawablesData.value = UiState.Success(drawables)
        }
    }

    /**
     * Observers must handle null, which this sets on all three streams.
     */
    fun clearState() {
        drawablesData.value = null
        preLaunchGameData.value = null
        _launchState.value = null
    }
}
