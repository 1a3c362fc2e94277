/*
 * Stores the history as one JSON list under a single preference key. Each call reads and decodes
 * the stored string with Gson, edits the list in memory and writes the whole list back, so no list
 * is kept between calls. An empty stored string stands for an empty history.
 */
package app.science.feature.history.data.manager

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.common.storage.prefs.PreferenceStore
import app.science.feature.history.data.HistoryEntity

object HistoryManager {
    fun add(historyEntity: HistoryEntity) {
        val history = getHistory()
        // 移除相同 id 的记录，保留最新的
        val iterator = history.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().id == historyEntity.id) {
                iterator.remove()
            }
        }
        // The entry goes at the end, so re-adding an existing id moves it last.
        history.add(historyEntity)
        save(history)
    }

    fun save(list: MutableList<HistoryEntity>) {
        // An empty list is not written, so the old value stays; clear and remove write an empty
        // string instead.
        if (list.isEmpty()) {
            return
        }
        PreferenceStore.putString("science_history_manager", Gson().toJson(list))
    }

    fun clear() {
        PreferenceStore.putString("science_history_manager", "")
    }

    fun getHistory(): MutableList<HistoryEntity> {
        val result = PreferenceStore.getString("science_history_manager")
        if (TextUtils.isEmpty(result)) {
            return mutableListOf()
        }
        val type = object : TypeToken<MutableList<HistoryEntity>>() {}.type
        return Gson().fromJson(result, type)
    }

    fun remove(bean: HistoryEntity): Boolean {
        return try {
            val history = getHistory()
            var found: HistoryEntity? = null
            for (entity in history) {
                if (entity.id == bean.id) {
                    found = entity
                }
            }
            found?.run {
                history.remove(found)
            }
            if (history.size > 0) {
                save(history)
            } else {
                PreferenceStore.putString("science_history_manager", "")
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    fun findById(id: String): HistoryEntity? {
        val history = getHistory()
        var found: HistoryEntity? = null
        if (history.size > 0) {
            for (entity in history) {
                // Ids are compared as strings, so an id of 42 matches "42"; with duplicate ids the
                // last match wins.
                if (TextUtils.equals(id, entity.id.toString())) {
                    found = entity
                }
            }
        }
        return found
    }
}
