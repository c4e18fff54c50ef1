package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.vellaria.cn.app.data.models.response.Game

/** Ячейка сетки с игрой для itemsIndexed; Composer передаётся явно. */
private class GameGridItem(
    private val games: List<Game>,
    private val isHome: Boolean,
    private val category: String,
    private val onGameClick: (Game) -> Unit,
    private val onGameAction: () -> Unit,
    private val baseFlags: Int,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyGridItemScope,
        itemIndex: Int,
        composer: Composer,
        changed: Int,
    ) {
        var flags = changed
        // Mask 14 holds the scope's state; when the caller left it unknown, ask the composer and
        // record changed (4) or same (2).
        if (changed and 14 == 0) {
            flags =
                changed or (if (composer.changed(scope)) 4 else 2)
        }
        // Mask 112 does the same for itemIndex, recording changed (32) or same (16).
        if (changed and 112 == 0) {
            flags = flags or (if (composer.changed(itemIndex)) 32 else 16)
        }
        // 731 selects the state bits; 146 means nothing tracked has changed, so the cell is
        // skipped when the composer allows.
        if (flags and 731 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1229287273,
                    flags,
                    -1,
                    "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:494)",
                )
            }
            // Throws if itemIndex lies outside games.
            val game = games[itemIndex]
            val secondaryLineText = if (isHome) "home" else "casino"
            val positionIndex = itemIndex

            casinoGameItem(
                modifier = null,
                game = game,
                secondaryLineText = secondaryLineText,
                tag = category,
                position = positionIndex,
                onFavoriteToggle = onGameClick,
                onPlayClick = onGameAction,
                composer = composer,
                changed = (flags shl 9 and 57344) or (baseFlags shl 3 and 7168) or 64 or (baseFlags shr 3 and 458752) or (baseFlags shr 3 and 3670016),
                defaults = 1,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
