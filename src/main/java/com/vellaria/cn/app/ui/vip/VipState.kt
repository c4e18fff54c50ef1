/*
 * The states the VIP screen can be in: idle, loading, or showing content.
 */
package com.vellaria.cn.app.ui.vip

sealed class VipState {
    object Idle : VipState()
    object Loading : VipState()//加载中
    object Content2 : VipState() //页面内容
}
