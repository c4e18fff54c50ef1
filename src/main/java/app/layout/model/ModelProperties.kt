package app.layout.model

/** Properties a layout model gets from where it stands, such as the pager page holding it. */
data class ModelProperties(val pagerPageId: String?)
