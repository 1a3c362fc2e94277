/*
 * Three repositories that hold only the FeedbackRepository they are built with; each view model in
 * com.app.ui.viewmodel takes one of them.
 */
package app.data.main.repository

import app.feedback.FeedbackRepository

/**
 * The repositories behind the view models; each reaches the server through the one shared
 * FeedbackRepository.
 */
class ConfigRepository(val feedbackRepository: FeedbackRepository)

class UserRepository(val feedbackRepository: FeedbackRepository)

class SessionRepository(val feedbackRepository: FeedbackRepository)
