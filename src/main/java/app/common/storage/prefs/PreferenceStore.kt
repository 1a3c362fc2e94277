/*
 * Another name for SpUtils, the app's one preference store.
 */
package app.common.storage.prefs

typealias PreferenceStore = common.util.core.core.SpUtils
