package app.di.module

import com.app.ui.viewmodel.DetailViewModel
import com.app.ui.viewmodel.ListViewModel
import com.app.ui.viewmodel.PageViewModel
import org.koin.core.module.Module
import ub77cuc2a4ud2b8uc2a4ud3ecub77cub77c.ud3ecud3ecuc2a4uc2a4uc2a4ub77cub77cud2b8ud3ec.ud3ecud3ecuc2a4uc2a4uc2a4ub77cub77cud2b8ud3ec.uc2a4uc2a4ud2b8ud2b8.ud3ecud3ecuc2a4uc2a4uc2a4ub77cub77cud2b8ud3ec.스스트트

/**
 * Only view models are declared here, and their repositories come from SingleBindingsLambda, which
 * must be loaded too.
 */
internal object FactoryBindingsLambda : (Module) -> Unit {

    override operator fun invoke(module: Module) {
        // Each view model is declared as a factory, then passed to the view-model extension
        // Applied to the definition that factory returns, so it can only follow the declaration.
        module.factory<PageViewModel>(definition = PageFactoryLambda).스스트트()

        module.factory<ListViewModel>(definition = ListFactoryLambda).스스트트()

        module.factory<DetailViewModel>(definition = DetailFactoryLambda).스스트트()
    }

}
