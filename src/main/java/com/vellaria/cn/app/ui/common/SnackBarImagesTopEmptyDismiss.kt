package com.vellaria.cn.app.ui.common

/** Default no-op dismiss callback. */
private fun snackBarImagesTopEmptyDismiss() {
}
