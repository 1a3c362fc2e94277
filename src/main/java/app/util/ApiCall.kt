/*
 * Only Exception subclasses are caught; a thrown Error, such as OutOfMemoryError, still reaches
 * the caller.
 */
package app.util

import com.sdscdscdscds.llbbmbmbm.qwertyug.ApiResult

/**
 * Runs a server call; whatever it throws (no server, a body that can't be read) comes back as
 * ApiResult.Error.
 */
suspend fun <T> apiCall(call: suspend () -> ApiResult<T>): ApiResult<T> = try {
    call()
} catch (e: Exception) {
    ApiResult.Error(e)
}
