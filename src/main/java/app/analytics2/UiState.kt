/*
 * Represents a result as Success with data, Error with optional details, or Loading; out T lets
 * Error and Loading fit any UiState.
 */
package app.analytics2

sealed class UiState<out T> {
    data class Success<T>(val data: T) : UiState<T>()
    data class Error(val messageResId: Int? = null, val errorCode: String? = null, val message: String? = null, val code: String? = null, val error: String? = null, val errorId: Int? = null, val throwable: Throwable? = null) : UiState<Nothing>()
    data class Loading(val isLoading: Boolean = false) : UiState<Nothing>()
}
