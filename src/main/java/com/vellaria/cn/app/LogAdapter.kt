/*
 * Log adapter built on BaseLogAdapter whose isLoggable answers false for every priority and tag.
 */
package com.vellaria.cn.app

import logger.BaseLogAdapter
import logger.LogConfig

/**
 * @suppress
 * 自定义的log拦截器
 */
class LogAdapter(formatStrategy: LogConfig) : BaseLogAdapter(formatStrategy) {
    override fun isLoggable(priority: Int, tag: String?): Boolean {
        return false
    }
}
