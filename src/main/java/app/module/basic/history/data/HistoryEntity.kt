/*
 * A history record that carries only its numeric id.
 */
package app.module.basic.history.data

class HistoryEntity(val id: Long)
