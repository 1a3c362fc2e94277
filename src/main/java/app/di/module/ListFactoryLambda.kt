/*
 * Creates a new ListViewModel each time its Koin factory definition runs, wiring in the
 * UserRepository resolved from the scope.
 */
package app.di.module

import app.data.main.repository.UserRepository
import com.app.ui.viewmodel.ListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ListFactoryLambda : (Scope, DefinitionParameters) -> ListViewModel {

    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ListViewModel {
        // UserRepository is bound as a single, so all ListViewModels in one container see the same
        // instance.
        return ListViewModel(
                scope.get<UserRepository>()
        )
    }

}
