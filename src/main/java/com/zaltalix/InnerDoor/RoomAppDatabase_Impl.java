/*
 * Room database for one table, tb_InnerDoor. Each row has an auto-numbered id, a date, a title and
 * twenty-six required text columns named f00–f12 and g00–g12. createOpenHelper gives Room an open
 * callback, and Room runs its hooks to create, drop, validate and open that table as the file is
 * created, migrated or opened. onOpen keeps the live database and starts the invalidation tracker
 * that createInvalidationTracker set up for tb_InnerDoor. clearAllTables empties the table and
 * compacts the file. innerDoorDao lazily builds one DAO that all callers share.
 */
package com.zaltalix.InnerDoor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomAppDatabase_Impl extends RoomAppDatabase {
  // Volatile so that a thread on the unlocked fast path in innerDoorDao sees a fully built DAO
  // once another thread has stored it.
  private volatile InnerDoorDao _innerDoorDao;

  // Wraps Room's callback in an open-helper configuration that takes its context and file name
  // from configuration, then lets the configured factory build the helper. The second hash passed
  // to RoomOpenHelper is also accepted as a match when an existing file's stored identity is
  // checked.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1, as @Database declares. The first hash passed below must equal the value
    // createAllTables writes to room_master_table, or opening an existing file fails Room's
    // identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, so an insert that leaves any text field null fails.
        // AUTOINCREMENT keeps ids from being reused, even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_InnerDoor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `title` TEXT NOT NULL, `f00` TEXT NOT NULL, `f01` TEXT NOT NULL, `f02` TEXT NOT NULL, `f03` TEXT NOT NULL, `f04` TEXT NOT NULL, `f05` TEXT NOT NULL, `f06` TEXT NOT NULL, `f07` TEXT NOT NULL, `f08` TEXT NOT NULL, `f09` TEXT NOT NULL, `f10` TEXT NOT NULL, `f11` TEXT NOT NULL, `f12` TEXT NOT NULL, `g00` TEXT NOT NULL, `g01` TEXT NOT NULL, `g02` TEXT NOT NULL, `g03` TEXT NOT NULL, `g04` TEXT NOT NULL, `g05` TEXT NOT NULL, `g06` TEXT NOT NULL, `g07` TEXT NOT NULL, `g08` TEXT NOT NULL, `g09` TEXT NOT NULL, `g10` TEXT NOT NULL, `g11` TEXT NOT NULL, `g12` TEXT NOT NULL)");
        // Room's bookkeeping table keeps one row at id 42 holding the schema hash. INSERT OR
        // REPLACE overwrites that row instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ec6e4c7eb9e5c1b0cb5aa751f5b20b7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room discards the schema instead of migrating it. Registered callbacks are
        // told only after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `tb_InnerDoor`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables has built a fresh file, so callbacks see the finished table.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker starts and before callbacks run, because both may work through
        // this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step and removes Room's full-text sync triggers from the file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the expected table with what TableInfo.read finds in the file. A mismatch rejects
      // the file with the Expected/Found text. For example, a file whose tb_InnerDoor lacks g12
      // gives 29 expected columns against 28 found, so equals fails.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 29 matches the column count: id, date and title, then 13 f-columns and 13
        // g-columns.
        final HashMap<String, TableInfo.Column> _columnsTbInnerDoor = new HashMap<String, TableInfo.Column>(29);
        // The arguments are name, declared type, not-null flag, primary-key position and default.
        // id is the only key column, at position 1; every other column uses 0.
        _columnsTbInnerDoor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("f00", new TableInfo.Column("f00", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("f01", new TableInfo.Column("f01", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("f02", new TableInfo.Column("f02", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("f03", new TableInfo.Column("f03", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("f04", new TableInfo.Column("f04", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("f05", new TableInfo.Column("f05", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("f06", new TableInfo.Column("f06", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("f07", new TableInfo.Column("f07", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("f08", new TableInfo.Column("f08", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("f09", new TableInfo.Column("f09", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("f10", new TableInfo.Column("f10", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("f11", new TableInfo.Column("f11", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("f12", new TableInfo.Column("f12", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("g00", new TableInfo.Column("g00", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("g01", new TableInfo.Column("g01", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("g02", new TableInfo.Column("g02", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("g03", new TableInfo.Column("g03", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("g04", new TableInfo.Column("g04", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("g05", new TableInfo.Column("g05", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("g06", new TableInfo.Column("g06", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("g07", new TableInfo.Column("g07", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("g08", new TableInfo.Column("g08", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("g09", new TableInfo.Column("g09", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("g10", new TableInfo.Column("g10", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("g11", new TableInfo.Column("g11", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInnerDoor.put("g12", new TableInfo.Column("g12", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbInnerDoor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbInnerDoor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbInnerDoor = new TableInfo("tb_InnerDoor", _columnsTbInnerDoor, _foreignKeysTbInnerDoor, _indicesTbInnerDoor);
        final TableInfo _existingTbInnerDoor = TableInfo.read(_db, "tb_InnerDoor");
        if (! _infoTbInnerDoor.equals(_existingTbInnerDoor)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_InnerDoor(com.zaltalix.InnerDoor.DbTable).\n"
                  + " Expected:\n" + _infoTbInnerDoor + "\n"
                  + " Found:\n" + _existingTbInnerDoor);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1ec6e4c7eb9e5c1b0cb5aa751f5b20b7", "8a8093d3e8e4442739e0db432f2c11a5");
    // A null configuration.name gives an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only tb_InnerDoor is observed. The empty maps mean no full-text shadow tables or views have
    // to be mapped back to it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_InnerDoor");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE leaves AUTOINCREMENT's stored counter alone, so ids after a clear continue from the
      // previous highest value.
      _db.execSQL("DELETE FROM `tb_InnerDoor`");
      super.setTransactionSuccessful();
    } finally {
      // This cleanup runs even if the delete fails. endTransaction rolls back unless
      // setTransactionSuccessful was reached.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes it needs, so Room can check, when the database is
    // built, that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(InnerDoorDao.class, InnerDoorDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked locking. The first check avoids the lock once the DAO exists; the second,
  // inside the lock, stops two racing threads from each creating one.
  @Override
  public InnerDoorDao innerDoorDao() {
    if (_innerDoorDao != null) {
      return _innerDoorDao;
    } else {
      synchronized(this) {
        if(_innerDoorDao == null) {
          _innerDoorDao = new InnerDoorDao_Impl(this);
        }
        return _innerDoorDao;
      }
    }
  }
}
