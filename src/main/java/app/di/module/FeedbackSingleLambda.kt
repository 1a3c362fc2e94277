/*
 * A Koin definition function for FeedbackRepository. Koin calls invoke with the resolving scope
 * and its parameters, and each call constructs a new instance from nothing else.
 */
package app.di.module

import app.feedback.FeedbackRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FeedbackSingleLambda : (Scope, DefinitionParameters) -> FeedbackRepository {

    /**
     * Takes no dependencies and ignores parameters, and every other repository here resolves this
     * one.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): FeedbackRepository {
        return FeedbackRepository()
    }

}
