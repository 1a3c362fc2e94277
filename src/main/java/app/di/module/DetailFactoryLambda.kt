/*
 * Creates a new DetailViewModel each time its Koin factory definition runs, wiring in the
 * SessionRepository resolved from the scope.
 */
package app.di.module

import app.data.main.repository.SessionRepository
import com.app.ui.viewmodel.DetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DetailFactoryLambda : (Scope, DefinitionParameters) -> DetailViewModel {

    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DetailViewModel {
        // Every DetailViewModel gets its own instance but shares one SessionRepository, since that
        // repository is bound as a single.
        return DetailViewModel(
                scope.get<SessionRepository>()
             )
    }

}
