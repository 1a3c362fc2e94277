package ub77cuc2a4ud2b8uc2a4ud3ecub77cub77c.ud3ecud3ecuc2a4uc2a4uc2a4ub77cub77cud2b8ud3ec.ud3ecud3ecuc2a4uc2a4uc2a4ub77cub77cud2b8ud3ec.uc2a4uc2a4ud2b8ud2b8.ud3ecud3ecuc2a4uc2a4uc2a4ub77cub77cud2b8ud3ec

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition

/**
 * Marks a factory definition as a view model.
 */
fun BeanDefinition<*>.스스트트() = setIsViewModel()
