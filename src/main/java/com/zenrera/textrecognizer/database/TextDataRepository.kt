/*
 * Wraps TextDataRecDao, exposing its flow of all entries and passing upserts and deletes by id
 * straight through to it.
 */
package com.zenrera.textrecognizer.database

class TextDataRepository (
    private val dao : TextDataRecDao
) {
    val allTextFlow = dao.getAllFlow()

    fun upsert(entry: TextDataRecEntry) =
        dao.upsert(entry)

    fun delete(id: String) = dao.deleteById(id)
}
