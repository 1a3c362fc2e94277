/*
 * Registers four repositories as Koin singles, each built once per container. FeedbackRepository
 * is the shared dependency that the Config, User and Session definitions fetch from the scope.
 */
package app.di.module

import app.data.main.repository.ConfigRepository
import app.data.main.repository.SessionRepository
import app.data.main.repository.UserRepository
import app.feedback.FeedbackRepository
import org.koin.core.module.Module

internal object SingleBindingsLambda : (Module) -> Unit {

    /**
     * Declaration order does not set creation order: Koin builds each single when first requested,
     * so resolving SessionRepository may create FeedbackRepository first.
     */
    override operator fun invoke(module: Module) {
        // FeedbackSingleLambda → FeedbackRepository
        module.single<FeedbackRepository>(definition = FeedbackSingleLambda)

        // ConfigSingleLambda → ConfigRepository
        module.single<ConfigRepository>(definition = ConfigSingleLambda)

        // UserSingleLambda → UserRepository
        module.single<UserRepository>(definition = UserSingleLambda)

        // SessionSingleLambda → SessionRepository
        module.single<SessionRepository>(definition = SessionSingleLambda)
    }

}
