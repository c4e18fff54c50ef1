/*
 * Lists where a snackbar can appear: top or bottom.
 */
package com.vellaria.cn.app

enum class SnackBarPosition
{
    TOP,BOTTOM
}
