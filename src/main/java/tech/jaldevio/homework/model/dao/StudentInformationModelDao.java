/*
 * Maps StudentInformationModel to the STUDENT_INFORMATION_MODEL table for greenDAO. createTable
 * and dropTable issue the DDL, bindValues copies an entity into an insert or update statement, and
 * readKey and readEntity turn a cursor row back into a key or an entity. Every part shares the
 * same column positions: Properties ordinals 0 to 5, cursor offsets plus 0 to 5, and bind indexes
 * 1 to 6. A column added or moved must change all of them together. The text id is the key,
 * supplied by the caller rather than assigned by the database.
 */
package tech.jaldevio.homework.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import tech.jaldevio.homework.model.StudentInformationModel;

/**
 * DAO for table "STUDENT_INFORMATION_MODEL".
 */
public class StudentInformationModelDao extends AbstractDao<StudentInformationModel, String> {

    public static final String TABLENAME = "STUDENT_INFORMATION_MODEL";

    /**
     * Properties of entity StudentInformationModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark ID as the primary key; each ordinal must equal its
         * column's position in CREATE TABLE.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property App_personal_label = new Property(2, String.class, "app_personal_label", false, "APP_PERSONAL_LABEL");
        public final static Property Ename = new Property(3, String.class, "ename", false, "ENAME");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Head_pic = new Property(5, String.class, "head_pic", false, "HEAD_PIC");
    }


    public StudentInformationModelDao(DaoConfig config) {
        super(config);
    }

    public StudentInformationModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, creating over an existing table does nothing; with false, it fails with an
        // SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is TEXT PRIMARY KEY NOT NULL, so a plain insert of a row with a null or duplicate id
        // is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"STUDENT_INFORMATION_MODEL\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + //
                "\"ACCOUNT\" TEXT," + //
                "\"APP_PERSONAL_LABEL\" TEXT," + //
                "\"ENAME\" TEXT," + //
                "\"NAME\" TEXT," + //
                "\"HEAD_PIC\" TEXT );");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDENT_INFORMATION_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StudentInformationModel entity) {
        // Clearing first matters because a null field is skipped below: its slot then binds as SQL
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1 in SQLite, so property ordinal n binds at n plus 1.
            stmt.bindString(1, id);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }

        String app_personal_label = entity.getApp_personal_label();
        if (app_personal_label != null) {
            stmt.bindString(3, app_personal_label);
        }

        String ename = entity.getEname();
        if (ename != null) {
            stmt.bindString(4, ename);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String head_pic = entity.getHead_pic();
        if (head_pic != null) {
            stmt.bindString(6, head_pic);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StudentInformationModel entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android statement; the two
        // must stay identical.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }

        String app_personal_label = entity.getApp_personal_label();
        if (app_personal_label != null) {
            stmt.bindString(3, app_personal_label);
        }

        String ename = entity.getEname();
        if (ename != null) {
            stmt.bindString(4, ename);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String head_pic = entity.getHead_pic();
        if (head_pic != null) {
            stmt.bindString(6, head_pic);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the cursor: 0 for a plain query, higher
        // when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public StudentInformationModel readEntity(Cursor cursor, int offset) {
        // Null cells become null strings, and arguments go in column order to match the entity's
        // six-argument constructor.
        return new StudentInformationModel( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), //
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)
        );
    }

    @Override
    public void readEntity(Cursor cursor, StudentInformationModel entity, int offset) {
        // Overwrites every field of an existing entity from the row, clearing any field whose cell
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApp_personal_label(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHead_pic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(StudentInformationModel entity, long rowId) {
        // The SQLite row id is ignored because the key is the text id the entity already holds.
        return entity.getId();
    }

    @Override
    public String getKey(StudentInformationModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StudentInformationModel entity) {
        // Expects a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
