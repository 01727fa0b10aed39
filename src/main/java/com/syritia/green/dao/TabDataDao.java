/*
 * Maps TabData to the TAB_DATA table for greenDAO. The static methods create and drop the table,
 * bindValues writes an entity's fields into an insert or update statement, and the read methods
 * rebuild entities and keys from cursor columns at a given offset. The column order _id, NAME,
 * JSON is shared by the table, the Properties ordinals, the bind indexes 1 to 3 and the cursor
 * offsets offset to offset + 2.
 */
package com.syritia.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.syritia.green.bean.TabData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TAB_DATA".
 */
public class TabDataDao extends AbstractDao<TabData, Long> {

    public static final String TABLENAME = "TAB_DATA";

    /**
     * Properties of entity TabData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Json = new Property(2, String.class, "json", false, "JSON");
    }

    public TabDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite an INTEGER PRIMARY KEY column is the rowid itself, so a row inserted with a
        // null id gets a new row id.
        db.execSQL("CREATE TABLE " + constraint + "\"TAB_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"NAME\" TEXT," +
                "\"JSON\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAB_DATA\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TabData entity) {
        // The statement is reused, so old values are cleared first; a null field is then left
        // unbound and stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(3, json);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL _id column gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected TabData readEntity(Cursor cursor, int offset) {
        return new TabData(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected void readEntity(Cursor cursor, TabData entity, int offset) {
        // Builds a full entity from the row and copies only its id onto the given one.
        TabData read = readEntity(cursor, offset);
        entity.setId(read.getId());
    }

    @Override
    protected Long updateKeyAfterInsert(TabData entity, long rowId) {
        // The rowid SQLite assigned to the new row becomes the entity's id, which is the same
        // value as _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(TabData entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
