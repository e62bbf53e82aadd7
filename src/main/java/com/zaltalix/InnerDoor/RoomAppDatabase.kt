/*
 * Builds one Room database for DbTable rows on first request and returns that same instance
 * afterwards.
 */
package com.zaltalix.InnerDoor

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [DbTable::class], version = 1, exportSchema = false) // 주의 version = 1 스키마를 변경할 경우 이 값을 증가 시켜야 한다.
abstract class RoomAppDatabase : RoomDatabase() {
    abstract fun innerDoorDao(): InnerDoorDao
    companion object {
        private var iDatabase: RoomAppDatabase? = null
        /**
         * Synchronized so two threads cannot each build a database.
         */
        @Synchronized
        fun getInstance(context: Context): RoomAppDatabase? {
            if (iDatabase == null) {
                // Using the application context avoids holding on to an activity.
                iDatabase = Room.databaseBuilder(context.applicationContext, RoomAppDatabase::class.java, "InnerDoorV104")
                    .allowMainThreadQueries()
                    .build()
            }
            return iDatabase
        }
    }
}
