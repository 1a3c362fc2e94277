/*
 * Creates the SessionRepository for its Koin single definition, handing it the FeedbackRepository
 * resolved from the same scope.
 */
package app.di.module

import app.data.main.repository.SessionRepository
import app.feedback.FeedbackRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SessionSingleLambda : (Scope, DefinitionParameters) -> SessionRepository {

    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SessionRepository {
        // Koin throws here if FeedbackRepository is not bound; when it is, this repository shares
        // that one instance.
        return SessionRepository(
                    scope.get<FeedbackRepository>()
                        )
    }

}
