package com.vellaria.cn.app.data.models.response

/** One section of the casino page; type tells the sections apart (100 to 105). */
interface ViewType2 {
    val type: Int
}
