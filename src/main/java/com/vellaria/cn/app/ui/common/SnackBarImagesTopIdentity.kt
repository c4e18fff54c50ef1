/*
 * Returns its argument unchanged for every Int, including zero and negatives.
 */
package com.vellaria.cn.app.ui.common

private fun snackBarImagesTopIdentity(v: Int): Int = v
