/*
 * Creates the ConfigRepository for its Koin single definition, handing it the FeedbackRepository
 * resolved from the same scope.
 */
package app.di.module

import app.data.main.repository.ConfigRepository
import app.feedback.FeedbackRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfigSingleLambda : (Scope, DefinitionParameters) -> ConfigRepository {

    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ConfigRepository {
        // Koin throws here if no FeedbackRepository is bound; SingleBindingsLambda binds one.
        return ConfigRepository(scope.get<FeedbackRepository>()
    )
    }

}
