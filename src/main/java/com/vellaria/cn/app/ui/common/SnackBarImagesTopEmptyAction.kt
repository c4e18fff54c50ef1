package com.vellaria.cn.app.ui.common

/** Default no-op action callback. */
private fun snackBarImagesTopEmptyAction() {
}
