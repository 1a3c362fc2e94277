/*
 * Creates a new PageViewModel each time its Koin factory definition runs, wiring in the
 * ConfigRepository resolved from the scope.
 */
package app.di.module

import app.data.main.repository.ConfigRepository
import com.app.ui.viewmodel.PageViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PageFactoryLambda : (Scope, DefinitionParameters) -> PageViewModel {

    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): PageViewModel {
        // On the first request this resolves ConfigRepository, which in turn resolves
        // FeedbackRepository before the view model is built.
        return PageViewModel(
            scope.get<ConfigRepository>()
        )
    }

}
