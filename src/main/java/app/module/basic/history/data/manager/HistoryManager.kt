/*
 * Persists a history of HistoryEntity records as one JSON array under a single PreferenceStore
 * key. Each operation loads the whole list, changes it in memory and writes it back; nothing is
 * cached.
 */
package app.module.basic.history.data.manager

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.common.util.storage.PreferenceStore
import app.module.basic.history.data.HistoryEntity

object HistoryManager {
    fun addEntity(historyEntity: HistoryEntity) {
        // Drops entries with the same id first, so re-adding moves the entity to the end instead
        // of duplicating it.
        val historyEntities = load()
        val iterator = historyEntities.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().id == historyEntity.id) {
                iterator.remove()
            }
        }
        historyEntities.add(historyEntity)
        saveList(historyEntities)
    }

    /**
     * An empty list is not written, leaving the old value; removeEntity writes the empty string
     * itself for that case.
     */
    fun saveList(historyEntities : List<HistoryEntity>) {
        val gson = Gson()
        if (historyEntities.isEmpty()) {
            return
        }
        PreferenceStore.saveString("basic_history_manager", gson.toJson(historyEntities))
    }
    fun clear() {
        PreferenceStore.saveString("basic_history_manager", "")
    }

    fun load(): MutableList<HistoryEntity> {
        val gson = Gson()
        val value = PreferenceStore.getString("basic_history_manager")
        if (TextUtils.isEmpty(value)) {
            return ArrayList()
        }
        // The TypeToken keeps the HistoryEntity element type for Gson.
        val listType = object : TypeToken<List<HistoryEntity>>() {}.type
        return gson.fromJson(value, listType)
    }

    /**
     * @param bean HistoryEntity
     * @return 是否删除成功
     */
    fun removeEntity(bean: HistoryEntity): Boolean {
        return try {
            val list = load()
            var delEntity: HistoryEntity? = null
            // With duplicate ids, only the last match is removed.
            for (entity in list) {
                if (entity.id == bean.id) {
                    delEntity = entity
                }
            }
            if (delEntity != null) {
                list.remove(delEntity)
            }
            if (list.size <= 0) {
                PreferenceStore.saveString("basic_history_manager", "")
            } else {
                saveList(list)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 根据 ID 返回历史记录
     */
    fun findById(id: String): HistoryEntity? {
        val list = load()
        var returnBean: HistoryEntity? = null
        if (list.size > 0) {
            for (entity in list) {
                // Compares the id's string form; with duplicates, the last match wins.
                if (TextUtils.equals(id, entity.id.toString())) {
                    returnBean = entity
                }
            }
        }
        return returnBean
    }

}
