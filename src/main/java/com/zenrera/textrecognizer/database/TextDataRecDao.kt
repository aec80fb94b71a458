package com.zenrera.textrecognizer.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * Non-Flow methods block the caller, so Room rejects them on the main thread unless the builder
 * allows it.
 */
@Dao
interface TextDataRecDao {
  /**
   * Default ABORT strategy, so a repeated id throws instead of overwriting.
   */
  @Insert
  fun insert(entry: TextDataRecEntry): Long // Returns the new row id

  /**
   * No ORDER BY, so row order is not defined.
   */
  @Query("SELECT * FROM text_data_rec_entry")
  fun getAll(): List<TextDataRecEntry>

  @Query("DELETE FROM text_data_rec_entry WHERE id = :id") // Delete the entry by its ID
  fun deleteById(id: String)

  @Query("SELECT * FROM text_data_rec_entry WHERE id = :id") // Query to get entry by ID
  fun getById(id: String): TextDataRecEntry? // Return null if not found

  @Query("SELECT * FROM text_data_rec_entry ORDER BY id DESC") // Order by id in descending order
  fun getAllFlow(): Flow<List<TextDataRecEntry>>

  /**
   * REPLACE deletes the old row and inserts this one, so every column comes from entry.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun upsert(entry: TextDataRecEntry): Long
}
