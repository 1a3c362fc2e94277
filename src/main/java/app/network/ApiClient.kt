/*
 * Declares the server's two POST endpoints and builds a Retrofit service for them, with Gson
 * converting bodies both ways. OkHttp's call timeout bounds each call as a whole, from connecting
 * to reading the response.
 */
package app.network

import com.saxasxas.vmfvmfmvmf.sdcdscsdcccc.ApiResponse
import com.sdscdscdscds.llbbmbmbm.qwertyug.FeedbackRequest
import com.sdscdscdscds.llbbmbmbm.qwertyug.VersionConfigRequest
import com.sdscdscdscds.llbbmbmbm.qwertyug.VersionConfigResult
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

/**
 * Builds the server's Retrofit service; each call may take timeoutSeconds. The server is the one
 * the system property "api.base.url" names, this machine by default.
 */
class ApiClient(private val timeoutSeconds: Int) {

    /**
     * Both are suspend functions, so they run inside a coroutine and throw, rather than return,
     * when the request fails.
     */
    interface Service {
        @POST("version/status")
        suspend fun updateStatus(@Body request: VersionConfigRequest): ApiResponse<VersionConfigResult>

        @POST("feedback")
        suspend fun requestFeedback(@Body request: FeedbackRequest): ApiResponse<String>
    }

    /**
     * Builds a new OkHttpClient and Retrofit every time it is called; Retrofit rejects a base URL
     * that does not end in '/'.
     */
    fun service(): Service = Retrofit.Builder()
        .baseUrl(System.getProperty("api.base.url", "http://localhost:8080/"))
        .client(OkHttpClient.Builder().callTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Service::class.java)
}
