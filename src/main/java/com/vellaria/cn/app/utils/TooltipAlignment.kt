package com.vellaria.cn.app.utils

// for elements tooltips
enum class TooltipAlignment {
    BottomCenter,
    TopCenter
}
