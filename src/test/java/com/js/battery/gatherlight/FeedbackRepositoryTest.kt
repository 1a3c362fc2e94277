/*
 * Runs FeedbackRepository against a local Python server that is started once for the class and
 * whose address is put in the api.base.url system property. Each call runs inside runBlocking and
 * its ApiResult is cast to the expected case, so a wrong case fails with a cast error. Server
 * refusals must come back as Error carrying a message, and an unreachable server must give Error
 * rather than an exception.
 */
package com.js.battery.gatherlight

import app.feedback.FeedbackRepository
import com.sdscdscdscds.llbbmbmbm.qwertyug.ApiResult
import com.sdscdscdscds.llbbmbmbm.qwertyug.FeedbackRequest
import com.sdscdscdscds.llbbmbmbm.qwertyug.VersionConfigRequest

import kotlinx.coroutines.runBlocking

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import java.net.ServerSocket

/**
 * Against the stub server in stubs/, started on a free port.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackRepositoryTest {
    private val repository = FeedbackRepository()

    @Test
    fun feedbackReachesTheServer() = runBlocking<Unit> {
        val result = repository.feedback(FeedbackRequest("屏幕太亮")) as ApiResult.Success

        // The server replies with the length of the text. The Chinese text here is four characters
        // long.
        assertEquals("received 4 characters", result.data)
    }

    @Test
    fun updateStatusTellsWhetherTheVersionIsOld() = runBlocking<Unit> {
        // 1.0.9 is older than the server's latest version 1.2.0, so it needs an update; 1.2.0
        // itself does not.
        val old = repository.getUpdateStatus(VersionConfigRequest("1.0.9")) as ApiResult.Success
        val latest = repository.getUpdateStatus(VersionConfigRequest("1.2.0")) as ApiResult.Success

        assertEquals("1.2.0", old.data.latestVersion)
        assertTrue(old.data.needUpdate)
        assertFalse(latest.data.needUpdate)
    }

    @Test
    fun aRequestTheServerRefusesIsAnErrorWithItsMessage() = runBlocking<Unit> {
        // A text of only spaces is refused by the server, as is a version that is not numeric.
        val feedback = repository.feedback(FeedbackRequest("  ")) as ApiResult.Error
        val status = repository.getUpdateStatus(VersionConfigRequest("newest")) as ApiResult.Error

        assertEquals("Failed to get feedbackfeedback is empty", feedback.exception.message)
        assertEquals("Failed to anot a version: 'newest'", status.exception.message)
    }

    @Test
    fun noServerIsAnErrorNotAThrow() = runBlocking<Unit> {
        // Binding port 0 and closing the socket straight away yields a port with no listener, so
        // the connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("api.base.url", "http://localhost:$closedPort/")
        try {
            assertTrue(repository.feedback(FeedbackRequest("hi")) is ApiResult.Error)
            assertTrue(repository.getUpdateStatus(VersionConfigRequest("1.0.0")) is ApiResult.Error)
        } finally {
            // Restores the server address so the other tests in the class still reach the server.
            System.setProperty("api.base.url", baseUrl)
        }
    }

    companion object {
        private lateinit var server: Process
        private lateinit var baseUrl: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The server is given port 0 and prints the port it bound as its first line of output;
            // readLine blocks until that line appears.
            server = ProcessBuilder("python3", "stubs/feedback_server.py", "0").start()
            baseUrl = "http://localhost:${server.inputStream.bufferedReader().readLine()}/"
            System.setProperty("api.base.url", baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Clearing the property keeps test classes that run later from inheriting this
            // address.
            server.destroy()
            System.clearProperty("api.base.url")
        }
    }
}
