package app.layout.environment

/** What a layout's views are made with. */
class ViewEnvironment
