/*
 * Marks a history screen as loading or as having no rows.
 */
package com.vellaria.cn.app.ui.history

sealed class HistoryState {
    object LoadingState : HistoryState()
    object EmptyState : HistoryState()
}
