package content

import structured.bubble.BaseViewBuilder

/** Parsed structured content: an element or a container of elements, drawn by a view builder. */
abstract class ContentData {
    abstract fun accept(visitor: BaseViewBuilder)
}
