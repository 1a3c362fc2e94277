/*
 * Another name for SpUtils within its own package.
 */
package common.util.core.core

typealias PreferenceStore = SpUtils
