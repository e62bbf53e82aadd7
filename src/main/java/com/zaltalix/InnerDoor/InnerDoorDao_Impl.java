/*
 * Stores and reads DbTable rows in the tb_InnerDoor table through a RoomDatabase, implementing
 * InnerDoorDao. The constructor builds three reusable statement holders: an insert adapter, a
 * delete-by-id adapter and a shared delete-all statement, all tied to the same database. Each
 * write method runs one of these inside its own transaction, so a failure leaves the table as it
 * was. getAll runs a fresh SELECT, maps each column by name into the 29-argument DbTable
 * constructor, and closes the cursor before returning. The columns are one long id plus 28
 * nullable strings.
 */
package com.zaltalix.InnerDoor;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InnerDoorDao_Impl implements InnerDoorDao {
  /**
   * Database that every statement is compiled against and every transaction is opened on; all four
   * DAO methods share it.
   */
  private final RoomDatabase __db;

  /**
   * Holds one INSERT statement that is rebound for each entity passed to insertAll.
   */
  private final EntityInsertionAdapter<DbTable> __insertionAdapterOfDbTable;

  /**
   * Deletes by primary key only; the other 28 fields of the passed entity play no part in the
   * match.
   */
  private final EntityDeletionOrUpdateAdapter<DbTable> __deletionAdapterOfDbTable;

  /**
   * One compiled DELETE reused across calls; it must be acquired and released in pairs, as
   * deleteAll does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public InnerDoorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapters are built once per DAO instance, so the SQL text from createQuery and the
    // binding logic are fixed for the life of this object.
    this.__insertionAdapterOfDbTable = new EntityInsertionAdapter<DbTable>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate id or other constraint failure throw instead of replacing the
        // existing row. nullif(?, 0) turns a bound id of 0 into NULL, so an entity built with id 0
        // is inserted without an explicit key, while any other id is written as given.
        return "INSERT OR ABORT INTO `tb_InnerDoor` (`id`,`date`,`title`,`f00`,`f01`,`f02`,`f03`,`f04`,`f05`,`f06`,`f07`,`f08`,`f09`,`f10`,`f11`,`f12`,`g00`,`g01`,`g02`,`g03`,`g04`,`g05`,`g06`,`g07`,`g08`,`g09`,`g10`,`g11`,`g12`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbTable value) {
        // Indices are 1-based and follow the column list in createQuery exactly: id is 1, date 2,
        // title 3, and f00 to f12 are 4 to 16. Adding or reordering a column means shifting every
        // later index and adding a placeholder.
        stmt.bindLong(1, value.getId());
        // Each string field is checked for null first because bindString does not accept null; a
        // null field is stored as SQL NULL instead.
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getF00() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getF00());
        }
        if (value.getF01() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getF01());
        }
        if (value.getF02() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getF02());
        }
        if (value.getF03() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getF03());
        }
        if (value.getF04() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getF04());
        }
        if (value.getF05() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getF05());
        }
        if (value.getF06() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getF06());
        }
        if (value.getF07() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getF07());
        }
        if (value.getF08() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getF08());
        }
        if (value.getF09() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getF09());
        }
        if (value.getF10() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getF10());
        }
        if (value.getF11() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getF11());
        }
        if (value.getF12() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getF12());
        }
        // The g fields start at 17 because f12 took 16, so gN binds to 17 + N. For example, g12
        // binds to 29, which is the 29th placeholder.
        if (value.getG00() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getG00());
        }
        if (value.getG01() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getG01());
        }
        if (value.getG02() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getG02());
        }
        if (value.getG03() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getG03());
        }
        if (value.getG04() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getG04());
        }
        if (value.getG05() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getG05());
        }
        if (value.getG06() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getG06());
        }
        if (value.getG07() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getG07());
        }
        if (value.getG08() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getG08());
        }
        if (value.getG09() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getG09());
        }
        if (value.getG10() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getG10());
        }
        if (value.getG11() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getG11());
        }
        if (value.getG12() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getG12());
        }
      }
    };
    this.__deletionAdapterOfDbTable = new EntityDeletionOrUpdateAdapter<DbTable>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; if no row has that id, nothing is removed and no error is raised.
        return "DELETE FROM `tb_InnerDoor` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbTable value) {
        // The single placeholder receives the entity id, so an entity whose id is still 0 only
        // matches a row stored with id 0.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unconditional delete with no placeholders, so the shared statement needs no binding
        // before it runs.
        final String _query = "DELETE FROM tb_InnerDoor";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final DbTable... dbTables) {
    // Room check that throws when a suspending transaction is active and this blocking call cannot
    // take part in it.
    __db.assertNotSuspendingTransaction();
    // All entities of the vararg go into one transaction. If any row fails, for example on a
    // duplicate id, setTransactionSuccessful is skipped and endTransaction rolls back the rows
    // already inserted in this call. An empty array just opens and commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbTable.insert(dbTables);
      __db.setTransactionSuccessful();
    } finally {
      // Running endTransaction in finally always closes the transaction; it commits only if
      // setTransactionSuccessful ran first.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DbTable dbTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. Its count of deleted rows is not returned, so
      // callers cannot tell whether any row matched.
      __deletionAdapterOfDbTable.handle(dbTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction so the finally block can always release it. Release comes
    // after endTransaction and hands the statement back for the next deleteAll, even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DbTable> getAll() {
    // No WHERE or ORDER BY clause, so every row is returned in whatever order SQLite scans the
    // table.
    final String _sql = "SELECT * FROM tb_InnerDoor";
    // Zero bind arguments; the pooled query object is given back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null passes no cancellation
    // signal, so the cursor reads from the database until it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name rather than position, so the column order of SELECT * does
      // not matter. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfF00 = CursorUtil.getColumnIndexOrThrow(_cursor, "f00");
      final int _cursorIndexOfF01 = CursorUtil.getColumnIndexOrThrow(_cursor, "f01");
      final int _cursorIndexOfF02 = CursorUtil.getColumnIndexOrThrow(_cursor, "f02");
      final int _cursorIndexOfF03 = CursorUtil.getColumnIndexOrThrow(_cursor, "f03");
      final int _cursorIndexOfF04 = CursorUtil.getColumnIndexOrThrow(_cursor, "f04");
      final int _cursorIndexOfF05 = CursorUtil.getColumnIndexOrThrow(_cursor, "f05");
      final int _cursorIndexOfF06 = CursorUtil.getColumnIndexOrThrow(_cursor, "f06");
      final int _cursorIndexOfF07 = CursorUtil.getColumnIndexOrThrow(_cursor, "f07");
      final int _cursorIndexOfF08 = CursorUtil.getColumnIndexOrThrow(_cursor, "f08");
      final int _cursorIndexOfF09 = CursorUtil.getColumnIndexOrThrow(_cursor, "f09");
      final int _cursorIndexOfF10 = CursorUtil.getColumnIndexOrThrow(_cursor, "f10");
      final int _cursorIndexOfF11 = CursorUtil.getColumnIndexOrThrow(_cursor, "f11");
      final int _cursorIndexOfF12 = CursorUtil.getColumnIndexOrThrow(_cursor, "f12");
      final int _cursorIndexOfG00 = CursorUtil.getColumnIndexOrThrow(_cursor, "g00");
      final int _cursorIndexOfG01 = CursorUtil.getColumnIndexOrThrow(_cursor, "g01");
      final int _cursorIndexOfG02 = CursorUtil.getColumnIndexOrThrow(_cursor, "g02");
      final int _cursorIndexOfG03 = CursorUtil.getColumnIndexOrThrow(_cursor, "g03");
      final int _cursorIndexOfG04 = CursorUtil.getColumnIndexOrThrow(_cursor, "g04");
      final int _cursorIndexOfG05 = CursorUtil.getColumnIndexOrThrow(_cursor, "g05");
      final int _cursorIndexOfG06 = CursorUtil.getColumnIndexOrThrow(_cursor, "g06");
      final int _cursorIndexOfG07 = CursorUtil.getColumnIndexOrThrow(_cursor, "g07");
      final int _cursorIndexOfG08 = CursorUtil.getColumnIndexOrThrow(_cursor, "g08");
      final int _cursorIndexOfG09 = CursorUtil.getColumnIndexOrThrow(_cursor, "g09");
      final int _cursorIndexOfG10 = CursorUtil.getColumnIndexOrThrow(_cursor, "g10");
      final int _cursorIndexOfG11 = CursorUtil.getColumnIndexOrThrow(_cursor, "g11");
      final int _cursorIndexOfG12 = CursorUtil.getColumnIndexOrThrow(_cursor, "g12");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<DbTable> _result = new ArrayList<DbTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbTable _item;
        final long _tmpId;
        // getLong returns 0 for a NULL value, so id is read without a null check.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDate;
        // Every string column is null-checked, so a SQL NULL becomes a Java null field, mirroring
        // how bind stored null fields.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpF00;
        if (_cursor.isNull(_cursorIndexOfF00)) {
          _tmpF00 = null;
        } else {
          _tmpF00 = _cursor.getString(_cursorIndexOfF00);
        }
        final String _tmpF01;
        if (_cursor.isNull(_cursorIndexOfF01)) {
          _tmpF01 = null;
        } else {
          _tmpF01 = _cursor.getString(_cursorIndexOfF01);
        }
        final String _tmpF02;
        if (_cursor.isNull(_cursorIndexOfF02)) {
          _tmpF02 = null;
        } else {
          _tmpF02 = _cursor.getString(_cursorIndexOfF02);
        }
        final String _tmpF03;
        if (_cursor.isNull(_cursorIndexOfF03)) {
          _tmpF03 = null;
        } else {
          _tmpF03 = _cursor.getString(_cursorIndexOfF03);
        }
        final String _tmpF04;
        if (_cursor.isNull(_cursorIndexOfF04)) {
          _tmpF04 = null;
        } else {
          _tmpF04 = _cursor.getString(_cursorIndexOfF04);
        }
        final String _tmpF05;
        if (_cursor.isNull(_cursorIndexOfF05)) {
          _tmpF05 = null;
        } else {
          _tmpF05 = _cursor.getString(_cursorIndexOfF05);
        }
        final String _tmpF06;
        if (_cursor.isNull(_cursorIndexOfF06)) {
          _tmpF06 = null;
        } else {
          _tmpF06 = _cursor.getString(_cursorIndexOfF06);
        }
        final String _tmpF07;
        if (_cursor.isNull(_cursorIndexOfF07)) {
          _tmpF07 = null;
        } else {
          _tmpF07 = _cursor.getString(_cursorIndexOfF07);
        }
        final String _tmpF08;
        if (_cursor.isNull(_cursorIndexOfF08)) {
          _tmpF08 = null;
        } else {
          _tmpF08 = _cursor.getString(_cursorIndexOfF08);
        }
        final String _tmpF09;
        if (_cursor.isNull(_cursorIndexOfF09)) {
          _tmpF09 = null;
        } else {
          _tmpF09 = _cursor.getString(_cursorIndexOfF09);
        }
        final String _tmpF10;
        if (_cursor.isNull(_cursorIndexOfF10)) {
          _tmpF10 = null;
        } else {
          _tmpF10 = _cursor.getString(_cursorIndexOfF10);
        }
        final String _tmpF11;
        if (_cursor.isNull(_cursorIndexOfF11)) {
          _tmpF11 = null;
        } else {
          _tmpF11 = _cursor.getString(_cursorIndexOfF11);
        }
        final String _tmpF12;
        if (_cursor.isNull(_cursorIndexOfF12)) {
          _tmpF12 = null;
        } else {
          _tmpF12 = _cursor.getString(_cursorIndexOfF12);
        }
        final String _tmpG00;
        if (_cursor.isNull(_cursorIndexOfG00)) {
          _tmpG00 = null;
        } else {
          _tmpG00 = _cursor.getString(_cursorIndexOfG00);
        }
        final String _tmpG01;
        if (_cursor.isNull(_cursorIndexOfG01)) {
          _tmpG01 = null;
        } else {
          _tmpG01 = _cursor.getString(_cursorIndexOfG01);
        }
        final String _tmpG02;
        if (_cursor.isNull(_cursorIndexOfG02)) {
          _tmpG02 = null;
        } else {
          _tmpG02 = _cursor.getString(_cursorIndexOfG02);
        }
        final String _tmpG03;
        if (_cursor.isNull(_cursorIndexOfG03)) {
          _tmpG03 = null;
        } else {
          _tmpG03 = _cursor.getString(_cursorIndexOfG03);
        }
        final String _tmpG04;
        if (_cursor.isNull(_cursorIndexOfG04)) {
          _tmpG04 = null;
        } else {
          _tmpG04 = _cursor.getString(_cursorIndexOfG04);
        }
        final String _tmpG05;
        if (_cursor.isNull(_cursorIndexOfG05)) {
          _tmpG05 = null;
        } else {
          _tmpG05 = _cursor.getString(_cursorIndexOfG05);
        }
        final String _tmpG06;
        if (_cursor.isNull(_cursorIndexOfG06)) {
          _tmpG06 = null;
        } else {
          _tmpG06 = _cursor.getString(_cursorIndexOfG06);
        }
        final String _tmpG07;
        if (_cursor.isNull(_cursorIndexOfG07)) {
          _tmpG07 = null;
        } else {
          _tmpG07 = _cursor.getString(_cursorIndexOfG07);
        }
        final String _tmpG08;
        if (_cursor.isNull(_cursorIndexOfG08)) {
          _tmpG08 = null;
        } else {
          _tmpG08 = _cursor.getString(_cursorIndexOfG08);
        }
        final String _tmpG09;
        if (_cursor.isNull(_cursorIndexOfG09)) {
          _tmpG09 = null;
        } else {
          _tmpG09 = _cursor.getString(_cursorIndexOfG09);
        }
        final String _tmpG10;
        if (_cursor.isNull(_cursorIndexOfG10)) {
          _tmpG10 = null;
        } else {
          _tmpG10 = _cursor.getString(_cursorIndexOfG10);
        }
        final String _tmpG11;
        if (_cursor.isNull(_cursorIndexOfG11)) {
          _tmpG11 = null;
        } else {
          _tmpG11 = _cursor.getString(_cursorIndexOfG11);
        }
        final String _tmpG12;
        if (_cursor.isNull(_cursorIndexOfG12)) {
          _tmpG12 = null;
        } else {
          _tmpG12 = _cursor.getString(_cursorIndexOfG12);
        }
        // Argument order must match DbTable's constructor: id, date, title, f00 to f12, then g00
        // to g12. Because 28 of the arguments are Strings, a swapped pair would still compile and
        // silently put values into the wrong fields.
        _item = new DbTable(_tmpId,_tmpDate,_tmpTitle,_tmpF00,_tmpF01,_tmpF02,_tmpF03,_tmpF04,_tmpF05,_tmpF06,_tmpF07,_tmpF08,_tmpF09,_tmpF10,_tmpF11,_tmpF12,_tmpG00,_tmpG01,_tmpG02,_tmpG03,_tmpG04,_tmpG05,_tmpG06,_tmpG07,_tmpG08,_tmpG09,_tmpG10,_tmpG11,_tmpG12);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees them even when a column
      // lookup or row read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps to long or String, so no TypeConverter has to be supplied for
   * this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
