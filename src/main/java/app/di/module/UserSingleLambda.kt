/*
 * Creates the UserRepository for its Koin single definition, handing it the FeedbackRepository
 * resolved from the same scope.
 */
package app.di.module

import app.data.main.repository.UserRepository
import app.feedback.FeedbackRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserSingleLambda : (Scope, DefinitionParameters) -> UserRepository {

    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): UserRepository {
        // Koin throws here if FeedbackRepository is unbound; otherwise the shared singleton
        // instance is passed in.
        return UserRepository(
                    scope.get<FeedbackRepository>()
                        )
    }

}
