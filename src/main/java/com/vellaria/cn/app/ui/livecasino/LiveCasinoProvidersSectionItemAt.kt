package com.vellaria.cn.app.ui.livecasino
