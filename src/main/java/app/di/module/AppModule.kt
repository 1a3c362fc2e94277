/*
 * Builds one Koin module of singleton repositories and one of view-model factories, and lists both
 * for loading together.
 */
package app.di.module

import org.koin.core.module.Module
import org.koin.dsl.module

internal object AppModule {

    val singleDefinition: Module = module(moduleDeclaration = SingleBindingsLambda)

    val factoryDefinition: Module = module(moduleDeclaration = FactoryBindingsLambda)

    val modules: List<Module> = listOf(
        factoryDefinition,
        singleDefinition
    )

}
