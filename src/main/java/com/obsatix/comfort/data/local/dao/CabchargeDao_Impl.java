/*
 * Stores and reads payment card rows in the CABCHARGE table for the CabchargeDao interface. The
 * constructor takes one shared database handle and builds the insert, delete, update and
 * delete-all statements once. The write methods reuse those statements, each inside its own
 * transaction. Reads map every selected row, column by column, into a CabchargeEntity, or into a
 * CardRefEntity for the key-only query. Two reads hand back a callable whose query runs only when
 * it is called, while the two direct reads query at once on the calling thread and free their
 * statement before returning.
 */
package com.obsatix.comfort.data.local.dao;

import android.database.Cursor;

import androidx.room.d;
import androidx.room.e_2;
import androidx.room.l_2;
import androidx.room.p;
import androidx.room.r;
import androidx.room.u;
import androidx.room.y.b;
import androidx.room.y.c;

import com.obsatix.comfort.data.local.entities.CabchargeEntity;
import com.obsatix.comfort.data.local.entities.CardRefEntity;

import g.r.a.f_2;

import j.a.w;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CabchargeDao_Impl implements CabchargeDao {
    // The database handle shared by every adapter and query in this class; each write method opens
    // and ends its transaction on it.
    private final l_2 __db;

    // Built once in the constructor and reused by both saveCabcharge and saveCabcharges.
    private final e_2<CabchargeEntity> __insertionAdapterOfCabchargeEntity;

    private final d<CabchargeEntity> __deletionAdapterOfCabchargeEntity;

    // Built once in the constructor; only updateCabcharge uses it.
    private final d<CabchargeEntity> __updateAdapterOfCabchargeEntity;

    // Statement that clears the whole table; only deleteCabCharges uses it.
    private final u __preparedStmtOfDeleteCabCharges;

    public CabchargeDao_Impl(l_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfCabchargeEntity = new e_2<CabchargeEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes with an existing row on a unique or
                // primary key replaces that row instead of failing, so saving a card whose key is
                // already stored overwrites the earlier copy. The twelve placeholders follow the
                // column list in order, and bind below must fill them in the same order.
                return "INSERT OR REPLACE INTO `CABCHARGE` (`cardRegRef`,`isAddNew`,`maskCardNo`,`paymentMode`,`expMonth`,`expYear`,`cardHolderName`,`cardType`,`cardTypeId`,`editMode`,`selected`,`dateAdded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(f_2 stmt, CabchargeEntity value) {
                // Position numbers must match the column list above: position 1 is cardRegRef, the
                // same value that the delete and update statements use to find the row.
                if (value.getCardRegRef() == null) {
                    stmt.E0(1);
                } else {
                    stmt.q(1, value.getCardRegRef());
                }
                // Booleans are stored as integers: true becomes 1 and false becomes 0.
                final int _tmp;
                _tmp = value.isAddNew() ? 1 : 0;
                stmt.S(2, _tmp);
                if (value.getMaskCardNo() == null) {
                    stmt.E0(3);
                } else {
                    stmt.q(3, value.getMaskCardNo());
                }
                if (value.getPaymentMode() == null) {
                    stmt.E0(4);
                } else {
                    stmt.q(4, value.getPaymentMode());
                }
                if (value.getExpMonth() == null) {
                    stmt.E0(5);
                } else {
                    stmt.q(5, value.getExpMonth());
                }
                if (value.getExpYear() == null) {
                    stmt.E0(6);
                } else {
                    stmt.q(6, value.getExpYear());
                }
                if (value.getCardHolderName() == null) {
                    stmt.E0(7);
                } else {
                    stmt.q(7, value.getCardHolderName());
                }
                if (value.getCardType() == null) {
                    stmt.E0(8);
                } else {
                    stmt.q(8, value.getCardType());
                }
                if (value.getCardTypeId() == null) {
                    stmt.E0(9);
                } else {
                    stmt.q(9, value.getCardTypeId());
                }
                final int _tmp_1;
                _tmp_1 = value.getEditMode() ? 1 : 0;
                stmt.S(10, _tmp_1);
                final int _tmp_2;
                // The selected column is filled from getDeefault, so position 11 carries that flag
                // even though the two names differ.
                _tmp_2 = value.getDeefault() ? 1 : 0;
                stmt.S(11, _tmp_2);
                if (value.getDateAdded() == null) {
                    stmt.E0(12);
                } else {
                    stmt.q(12, value.getDateAdded());
                }
            }
        };
        this.__deletionAdapterOfCabchargeEntity = new d<CabchargeEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the key is bound. A null cardRegRef turns the test into "= NULL", which is
                // never true in SQL, so such an entity deletes no row.
                return "DELETE FROM `CABCHARGE` WHERE `cardRegRef` = ?";
            }

            @Override
            public void bind(f_2 stmt, CabchargeEntity value) {
                if (value.getCardRegRef() == null) {
                    stmt.E0(1);
                } else {
                    stmt.q(1, value.getCardRegRef());
                }
            }
        };
        this.__updateAdapterOfCabchargeEntity = new d<CabchargeEntity>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops the statement and undoes its change if it breaks a
                // constraint. The row is found by cardRegRef at position 13, and the same value is
                // written back at position 1, so this update can change every field except the
                // key. An entity with no stored match changes nothing.
                return "UPDATE OR ABORT `CABCHARGE` SET `cardRegRef` = ?,`isAddNew` = ?,`maskCardNo` = ?,`paymentMode` = ?,`expMonth` = ?,`expYear` = ?,`cardHolderName` = ?,`cardType` = ?,`cardTypeId` = ?,`editMode` = ?,`selected` = ?,`dateAdded` = ? WHERE `cardRegRef` = ?";
            }

            @Override
            public void bind(f_2 stmt, CabchargeEntity value) {
                if (value.getCardRegRef() == null) {
                    stmt.E0(1);
                } else {
                    stmt.q(1, value.getCardRegRef());
                }
                final int _tmp;
                _tmp = value.isAddNew() ? 1 : 0;
                stmt.S(2, _tmp);
                if (value.getMaskCardNo() == null) {
                    stmt.E0(3);
                } else {
                    stmt.q(3, value.getMaskCardNo());
                }
                if (value.getPaymentMode() == null) {
                    stmt.E0(4);
                } else {
                    stmt.q(4, value.getPaymentMode());
                }
                if (value.getExpMonth() == null) {
                    stmt.E0(5);
                } else {
                    stmt.q(5, value.getExpMonth());
                }
                if (value.getExpYear() == null) {
                    stmt.E0(6);
                } else {
                    stmt.q(6, value.getExpYear());
                }
                if (value.getCardHolderName() == null) {
                    stmt.E0(7);
                } else {
                    stmt.q(7, value.getCardHolderName());
                }
                if (value.getCardType() == null) {
                    stmt.E0(8);
                } else {
                    stmt.q(8, value.getCardType());
                }
                if (value.getCardTypeId() == null) {
                    stmt.E0(9);
                } else {
                    stmt.q(9, value.getCardTypeId());
                }
                final int _tmp_1;
                _tmp_1 = value.getEditMode() ? 1 : 0;
                stmt.S(10, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getDeefault() ? 1 : 0;
                stmt.S(11, _tmp_2);
                if (value.getDateAdded() == null) {
                    stmt.E0(12);
                } else {
                    stmt.q(12, value.getDateAdded());
                }
                // Position 13 feeds the WHERE clause with the same key as position 1; a null key
                // matches no row.
                if (value.getCardRegRef() == null) {
                    stmt.E0(13);
                } else {
                    stmt.q(13, value.getCardRegRef());
                }
            }
        };
        this.__preparedStmtOfDeleteCabCharges = new u(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row of CABCHARGE is removed.
                final String _query = "DELETE FROM CABCHARGE";
                return _query;
            }
        };
    }

    @Override
    public void saveCabcharge(final CabchargeEntity cabchargeEntity) {
        // The check runs before the transaction opens. The success mark is set only after the
        // insert returns, so if the insert throws, the finally block ends the transaction without
        // committing it.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCabchargeEntity.insert(cabchargeEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void saveCabcharges(final List<CabchargeEntity> cabchargeEntities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction, so if any element fails, none of the
            // list is kept.
            __insertionAdapterOfCabchargeEntity.insert(cabchargeEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteCabCharge(final CabchargeEntity cabchargeEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The entity is matched by cardRegRef only; its other fields play no part in the
            // delete.
            __deletionAdapterOfCabchargeEntity.handle(cabchargeEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateCabcharge(final CabchargeEntity cabchargeEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The row is matched by cardRegRef; if no stored row has that key, nothing changes.
            __updateAdapterOfCabchargeEntity.handle(cabchargeEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteCabCharges() {
        __db.assertNotSuspendingTransaction();
        // The statement is obtained before the transaction starts and handed back in the finally
        // block after the transaction ends, so it is returned even when the delete throws.
        final f_2 _stmt = __preparedStmtOfDeleteCabCharges.acquire();
        __db.beginTransaction();
        try {
            _stmt.y();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteCabCharges.release(_stmt);
        }
    }

    @Override
    public j.a.f_2<List<CabchargeEntity>> getCabchargeCards() {
        // DISTINCT drops rows that are equal in every column. No ORDER BY is given, so row order
        // is not defined.
        final String _sql = "SELECT DISTINCT * from CABCHARGE";
        final p _statement = p.c(_sql, 0);
        // Nothing is queried here. The callable below runs the query each time it is called, and
        // the table name CABCHARGE is passed along with it.
        return r.a(__db, false, new String[]{"CABCHARGE"}, new Callable<List<CabchargeEntity>>() {
            @Override
            public List<CabchargeEntity> call() throws Exception {
                // A fresh cursor is opened on every call, so each call reads the table as it
                // stands at that moment.
                final Cursor _cursor = c.b(__db, _statement, false, null);
                try {
                    // Each of these twelve values is computed once from a column name and reused
                    // for every row. The selected column feeds the Deefault value.
                    final int _cursorIndexOfCardRegRef = b.b(_cursor, "cardRegRef");
                    final int _cursorIndexOfIsAddNew = b.b(_cursor, "isAddNew");
                    final int _cursorIndexOfMaskCardNo = b.b(_cursor, "maskCardNo");
                    final int _cursorIndexOfPaymentMode = b.b(_cursor, "paymentMode");
                    final int _cursorIndexOfExpMonth = b.b(_cursor, "expMonth");
                    final int _cursorIndexOfExpYear = b.b(_cursor, "expYear");
                    final int _cursorIndexOfCardHolderName = b.b(_cursor, "cardHolderName");
                    final int _cursorIndexOfCardType = b.b(_cursor, "cardType");
                    final int _cursorIndexOfCardTypeId = b.b(_cursor, "cardTypeId");
                    final int _cursorIndexOfEditMode = b.b(_cursor, "editMode");
                    final int _cursorIndexOfDeefault = b.b(_cursor, "selected");
                    final int _cursorIndexOfDateAdded = b.b(_cursor, "dateAdded");
                    // getCount only sizes the list. An empty table yields an empty list, never
                    // null.
                    final List<CabchargeEntity> _result = new ArrayList<CabchargeEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CabchargeEntity _item;
                        _item = new CabchargeEntity();
                        final String _tmpCardRegRef;
                        _tmpCardRegRef = _cursor.getString(_cursorIndexOfCardRegRef);
                        _item.setCardRegRef(_tmpCardRegRef);
                        final boolean _tmpIsAddNew;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsAddNew);
                        // Any nonzero stored value reads as true, so 1 and 2 both give true and
                        // only 0 gives false.
                        _tmpIsAddNew = _tmp != 0;
                        _item.setAddNew(_tmpIsAddNew);
                        final String _tmpMaskCardNo;
                        _tmpMaskCardNo = _cursor.getString(_cursorIndexOfMaskCardNo);
                        _item.setMaskCardNo(_tmpMaskCardNo);
                        final String _tmpPaymentMode;
                        _tmpPaymentMode = _cursor.getString(_cursorIndexOfPaymentMode);
                        _item.setPaymentMode(_tmpPaymentMode);
                        final String _tmpExpMonth;
                        _tmpExpMonth = _cursor.getString(_cursorIndexOfExpMonth);
                        _item.setExpMonth(_tmpExpMonth);
                        final String _tmpExpYear;
                        _tmpExpYear = _cursor.getString(_cursorIndexOfExpYear);
                        _item.setExpYear(_tmpExpYear);
                        final String _tmpCardHolderName;
                        _tmpCardHolderName = _cursor.getString(_cursorIndexOfCardHolderName);
                        _item.setCardHolderName(_tmpCardHolderName);
                        final String _tmpCardType;
                        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                        _item.setCardType(_tmpCardType);
                        final String _tmpCardTypeId;
                        _tmpCardTypeId = _cursor.getString(_cursorIndexOfCardTypeId);
                        _item.setCardTypeId(_tmpCardTypeId);
                        final boolean _tmpEditMode;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfEditMode);
                        _tmpEditMode = _tmp_1 != 0;
                        _item.setEditMode(_tmpEditMode);
                        final boolean _tmpDeefault;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfDeefault);
                        _tmpDeefault = _tmp_2 != 0;
                        _item.setDeefault(_tmpDeefault);
                        final String _tmpDateAdded;
                        _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
                        _item.setDateAdded(_tmpDateAdded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally even if mapping a row throws; the statement
                    // stays open for later calls.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // finalize runs when the callable is garbage collected, so the statement is freed
                // only then, not after each call.
                _statement.release();
            }
        });
    }

    @Override
    public w<List<CabchargeEntity>> getCabchargeCardsWithSingle() {
        final String _sql = "SELECT DISTINCT * from CABCHARGE";
        final p _statement = p.c(_sql, 0);
        // This uses the same query and row mapping as getCabchargeCards, but no table name is
        // passed along with the callable.
        return r.e(new Callable<List<CabchargeEntity>>() {
            @Override
            public List<CabchargeEntity> call() throws Exception {
                final Cursor _cursor = c.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCardRegRef = b.b(_cursor, "cardRegRef");
                    final int _cursorIndexOfIsAddNew = b.b(_cursor, "isAddNew");
                    final int _cursorIndexOfMaskCardNo = b.b(_cursor, "maskCardNo");
                    final int _cursorIndexOfPaymentMode = b.b(_cursor, "paymentMode");
                    final int _cursorIndexOfExpMonth = b.b(_cursor, "expMonth");
                    final int _cursorIndexOfExpYear = b.b(_cursor, "expYear");
                    final int _cursorIndexOfCardHolderName = b.b(_cursor, "cardHolderName");
                    final int _cursorIndexOfCardType = b.b(_cursor, "cardType");
                    final int _cursorIndexOfCardTypeId = b.b(_cursor, "cardTypeId");
                    final int _cursorIndexOfEditMode = b.b(_cursor, "editMode");
                    final int _cursorIndexOfDeefault = b.b(_cursor, "selected");
                    final int _cursorIndexOfDateAdded = b.b(_cursor, "dateAdded");
                    final List<CabchargeEntity> _result = new ArrayList<CabchargeEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CabchargeEntity _item;
                        _item = new CabchargeEntity();
                        final String _tmpCardRegRef;
                        _tmpCardRegRef = _cursor.getString(_cursorIndexOfCardRegRef);
                        _item.setCardRegRef(_tmpCardRegRef);
                        final boolean _tmpIsAddNew;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsAddNew);
                        _tmpIsAddNew = _tmp != 0;
                        _item.setAddNew(_tmpIsAddNew);
                        final String _tmpMaskCardNo;
                        _tmpMaskCardNo = _cursor.getString(_cursorIndexOfMaskCardNo);
                        _item.setMaskCardNo(_tmpMaskCardNo);
                        final String _tmpPaymentMode;
                        _tmpPaymentMode = _cursor.getString(_cursorIndexOfPaymentMode);
                        _item.setPaymentMode(_tmpPaymentMode);
                        final String _tmpExpMonth;
                        _tmpExpMonth = _cursor.getString(_cursorIndexOfExpMonth);
                        _item.setExpMonth(_tmpExpMonth);
                        final String _tmpExpYear;
                        _tmpExpYear = _cursor.getString(_cursorIndexOfExpYear);
                        _item.setExpYear(_tmpExpYear);
                        final String _tmpCardHolderName;
                        _tmpCardHolderName = _cursor.getString(_cursorIndexOfCardHolderName);
                        _item.setCardHolderName(_tmpCardHolderName);
                        final String _tmpCardType;
                        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                        _item.setCardType(_tmpCardType);
                        final String _tmpCardTypeId;
                        _tmpCardTypeId = _cursor.getString(_cursorIndexOfCardTypeId);
                        _item.setCardTypeId(_tmpCardTypeId);
                        final boolean _tmpEditMode;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfEditMode);
                        _tmpEditMode = _tmp_1 != 0;
                        _item.setEditMode(_tmpEditMode);
                        final boolean _tmpDeefault;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfDeefault);
                        _tmpDeefault = _tmp_2 != 0;
                        _item.setDeefault(_tmpDeefault);
                        final String _tmpDateAdded;
                        _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
                        _item.setDateAdded(_tmpDateAdded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // As in getCabchargeCards, the statement lives as long as the callable and is
                // freed only when the callable is collected.
                _statement.release();
            }
        });
    }

    @Override
    public List<CabchargeEntity> getCabchargeCardsDirect() {
        // The query runs at once on the calling thread, and the check below comes after the
        // statement is created but before the query runs.
        final String _sql = "SELECT DISTINCT * FROM CABCHARGE";
        final p _statement = p.c(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCardRegRef = b.b(_cursor, "cardRegRef");
            final int _cursorIndexOfIsAddNew = b.b(_cursor, "isAddNew");
            final int _cursorIndexOfMaskCardNo = b.b(_cursor, "maskCardNo");
            final int _cursorIndexOfPaymentMode = b.b(_cursor, "paymentMode");
            final int _cursorIndexOfExpMonth = b.b(_cursor, "expMonth");
            final int _cursorIndexOfExpYear = b.b(_cursor, "expYear");
            final int _cursorIndexOfCardHolderName = b.b(_cursor, "cardHolderName");
            final int _cursorIndexOfCardType = b.b(_cursor, "cardType");
            final int _cursorIndexOfCardTypeId = b.b(_cursor, "cardTypeId");
            final int _cursorIndexOfEditMode = b.b(_cursor, "editMode");
            final int _cursorIndexOfDeefault = b.b(_cursor, "selected");
            final int _cursorIndexOfDateAdded = b.b(_cursor, "dateAdded");
            // As in the callable readers, an empty table gives an empty list rather than null.
            final List<CabchargeEntity> _result = new ArrayList<CabchargeEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CabchargeEntity _item;
                _item = new CabchargeEntity();
                final String _tmpCardRegRef;
                _tmpCardRegRef = _cursor.getString(_cursorIndexOfCardRegRef);
                _item.setCardRegRef(_tmpCardRegRef);
                final boolean _tmpIsAddNew;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsAddNew);
                _tmpIsAddNew = _tmp != 0;
                _item.setAddNew(_tmpIsAddNew);
                final String _tmpMaskCardNo;
                _tmpMaskCardNo = _cursor.getString(_cursorIndexOfMaskCardNo);
                _item.setMaskCardNo(_tmpMaskCardNo);
                final String _tmpPaymentMode;
                _tmpPaymentMode = _cursor.getString(_cursorIndexOfPaymentMode);
                _item.setPaymentMode(_tmpPaymentMode);
                final String _tmpExpMonth;
                _tmpExpMonth = _cursor.getString(_cursorIndexOfExpMonth);
                _item.setExpMonth(_tmpExpMonth);
                final String _tmpExpYear;
                _tmpExpYear = _cursor.getString(_cursorIndexOfExpYear);
                _item.setExpYear(_tmpExpYear);
                final String _tmpCardHolderName;
                _tmpCardHolderName = _cursor.getString(_cursorIndexOfCardHolderName);
                _item.setCardHolderName(_tmpCardHolderName);
                final String _tmpCardType;
                _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                _item.setCardType(_tmpCardType);
                final String _tmpCardTypeId;
                _tmpCardTypeId = _cursor.getString(_cursorIndexOfCardTypeId);
                _item.setCardTypeId(_tmpCardTypeId);
                final boolean _tmpEditMode;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEditMode);
                _tmpEditMode = _tmp_1 != 0;
                _item.setEditMode(_tmpEditMode);
                final boolean _tmpDeefault;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeefault);
                _tmpDeefault = _tmp_2 != 0;
                _item.setDeefault(_tmpDeefault);
                final String _tmpDateAdded;
                _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the callable readers, the statement is released here as soon as the rows have
            // been read.
            _statement.release();
        }
    }

    @Override
    public List<CardRefEntity> getCardRegRefs() {
        // Only the key column is read, and without DISTINCT, so every row gives one CardRefEntity,
        // in undefined order.
        final String _sql = "SELECT cardRegRef FROM CABCHARGE";
        final p _statement = p.c(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCardRegRef = b.b(_cursor, "cardRegRef");
            final List<CardRefEntity> _result = new ArrayList<CardRefEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CardRefEntity _item;
                final String _tmpCardRegRef;
                _tmpCardRegRef = _cursor.getString(_cursorIndexOfCardRegRef);
                // Each key is wrapped as it is read, one CardRefEntity per row.
                _item = new CardRefEntity(_tmpCardRegRef);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
