package com.sdscdscdscds.llbbmbmbm.qwertyug

/**
 * The user's feedback text.
 */
class FeedbackRequest(val content: String)

/**
 * The app version the server is asked about, such as "1.0.0".
 */
class VersionConfigRequest(val version: String)

/**
 * The newest version the server knows, and whether the asked version is older.
 */
class VersionConfigResult(val latestVersion: String, val needUpdate: Boolean)
