/*
 * Three view models, each holding only the repository it is built with; AppModuleTest checks that
 * they are made anew per request while the repositories are shared.
 */
package com.app.ui.viewmodel

import androidx.lifecycle.ViewModel

import app.data.main.repository.ConfigRepository
import app.data.main.repository.SessionRepository
import app.data.main.repository.UserRepository

class PageViewModel(val configRepository: ConfigRepository) : ViewModel()

class ListViewModel(val userRepository: UserRepository) : ViewModel()

class DetailViewModel(val sessionRepository: SessionRepository) : ViewModel()
