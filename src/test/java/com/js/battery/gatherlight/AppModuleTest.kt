/*
 * Checks the Koin graph the Application starts under Robolectric. View models have to come new on
 * each request, their repositories and the FeedbackRepository beneath them have to be shared, and
 * exactly three definitions may be marked as view models.
 */
package com.js.battery.gatherlight

import com.app.ui.viewmodel.DetailViewModel
import com.app.ui.viewmodel.ListViewModel
import com.app.ui.viewmodel.PageViewModel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.isViewModel
import org.koin.core.annotation.KoinInternal
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppModuleTest {

    @OptIn(KoinInternal::class)
    @Test
    fun viewModelsAreNewEachTimeOverTheSharedRepositories() {
        // There is no startKoin here; the test relies on the Application having started the global
        // Koin, which AppStartTest checks.
        val koin = GlobalContext.get()
        val page = koin.get<PageViewModel>()
        val list = koin.get<ListViewModel>()
        val detail = koin.get<DetailViewModel>()
        val otherPage = koin.get<PageViewModel>()
        val otherList = koin.get<ListViewModel>()
        val otherDetail = koin.get<DetailViewModel>()

        // These compare identity, so they fail if a view model is ever made a single.
        assertNotSame(page, otherPage)
        assertNotSame(list, otherList)
        assertNotSame(detail, otherDetail)
        // The same repository instance across two view models shows that each repository is a
        // shared single.
        assertSame(page.configRepository, otherPage.configRepository)
        assertSame(list.userRepository, otherList.userRepository)
        assertSame(detail.sessionRepository, otherDetail.sessionRepository)
        // One FeedbackRepository instance is expected under all three chains, so it is fetched
        // once and compared by identity.
        val feedback = page.configRepository.feedbackRepository
        assertSame(feedback, list.userRepository.feedbackRepository)
        assertSame(feedback, detail.sessionRepository.feedbackRepository)

        // Reads the root scope's definitions through an internal Koin API, hence the opt-in;
        // primaryType gives each definition's KClass.
        val viewModels = koin.scopeRegistry.rootScope._scopeDefinition.definitions
            .filter { it.isViewModel() }
            .map { it.primaryType }
            .toSet()
        // Set equality also fails if any other definition is marked as a view model, or if one of
        // these three is not.
        assertEquals(setOf(PageViewModel::class, ListViewModel::class, DetailViewModel::class), viewModels)
    }
}
