package com.saxasxas.vmfvmfmvmf.sdcdscsdcccc

/**
 * The server's answer: a body code (200 on success), its message and the data.
 */
class ApiResponse<T>(val code: Int, val message: String?, val data: T)
