/*
 * Sends feedback and version-status requests through ApiClient(2), mapping response code 200 to
 * ApiResult.Success with the response data and any other code to ApiResult.Error. The feedback and
 * getUpdateStatus entry points run these calls inside apiCall.
 */
package app.feedback

import com.saxasxas.vmfvmfmvmf.sdcdscsdcccc.ApiResponse
import com.sdscdscdscds.llbbmbmbm.qwertyug.ApiResult
import com.sdscdscdscds.llbbmbmbm.qwertyug.FeedbackRequest
import com.sdscdscdscds.llbbmbmbm.qwertyug.VersionConfigRequest
import com.sdscdscdscds.llbbmbmbm.qwertyug.VersionConfigResult
import app.network.ApiClient
import app.util.apiCall
import java.io.IOException

class FeedbackRepository {

    suspend fun feedback(request: FeedbackRequest): ApiResult<String> = apiCall {
        requestFeedback(request)
    }

    /**
     * Contains no try block, so any exception from the service call leaves this method unchanged.
     */
    suspend fun updateStatus(request: VersionConfigRequest): ApiResult<VersionConfigResult> {
        val response: ApiResponse<VersionConfigResult> = ApiClient(2).service().updateStatus(request)
        return if (response.code == 200) {
            ApiResult.Success(response.data)
        } else {
            // The server message is appended directly after the fixed text, with no separator.
            ApiResult.Error(IOException("Failed to a${response.message}"))
        }
    }

    suspend fun getUpdateStatus(request: VersionConfigRequest): ApiResult<VersionConfigResult> = apiCall {
        updateStatus(request)
    }

    suspend fun requestFeedback(request: FeedbackRequest): ApiResult<String> {
        val response: ApiResponse<String> = ApiClient(2).service().requestFeedback(request)
        return if (response.code == 200) {
            ApiResult.Success(response.data)
        } else {
            ApiResult.Error(IOException("Failed to get feedback${response.message}"))
        }
    }
}
