/*
 * Value pair of two strings; equals, hashCode and copy cover both.
 */
package app.error

data class Timestamp(val global: String, val subscription: String)
