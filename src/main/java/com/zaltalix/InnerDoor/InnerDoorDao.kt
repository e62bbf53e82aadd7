/*
 * Room DAO over table db: reads every row, inserts any number of records, deletes one record
 * matched by primary key, or empties the table.
 */
package com.zaltalix.InnerDoor

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

// Data Access Object - Query
@Dao
interface InnerDoorDao {
    @Query("SELECT * FROM db")
    fun getAll(): List<DbTable>

    @Insert
    fun insertAll(vararg records: DbTable)

    @Delete
    fun delete(dbTable: DbTable)

    @Query("DELETE FROM db")
    fun deleteAll()
}
