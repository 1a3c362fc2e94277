/*
 * A history record holding nothing but its Long id.
 */
package app.science.feature.history.data

class HistoryEntity(val id: Long)
