/*
 * Lazy-list item content that takes the CallOrChat at the given index and draws it with the shared
 * name and section index.
 */
package com.vellaria.cn.app.ui.account

import functions.LazyItemContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.CallOrChat

class ContactUsItemContent(private val chats: List<CallOrChat>, private val name: String, private val sectionIndex: Int): LazyItemContent {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within chats; any other index throws IndexOutOfBoundsException.
        val item = chats[index]
        CallOrCharItem(name, item, sectionIndex)
    }
}
