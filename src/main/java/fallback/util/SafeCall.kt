/*
 * Returns the block's result, or default when it throws an Exception; Errors still propagate.
 */
package fallback.util

inline fun <T> safeCall(code: () -> T, default: T): T {
  return try {
    code()
  } catch (ignore: Exception) {
    default
  }
}
