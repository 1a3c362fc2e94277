/*
 * Gives SpUtils, the preference store, the name AppModule in this package.
 */
package app.util.common.core

typealias AppModule = common.util.core.core.SpUtils
