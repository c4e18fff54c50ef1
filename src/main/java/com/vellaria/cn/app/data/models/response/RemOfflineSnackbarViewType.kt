/*
 * Models the offline snackbar setup row with optional contents and nickname, and its type is
 * SetupViewType.TYPE_OFFLINE_SNACKBAR, which is 3001.
 */
package com.vellaria.cn.app.data.models.response

data class RemOfflineSnackbarViewType(
    var remContents: RemContents? = null,
    var nickname: String? = null
) : SetupViewType {
    override val type: Int
        get() = SetupViewType.TYPE_OFFLINE_SNACKBAR

    override fun toString(): String {
        return "SetupTypeRemOfflineSnackbar(remContents=$remContents, nickname=$nickname)"
    }
}
