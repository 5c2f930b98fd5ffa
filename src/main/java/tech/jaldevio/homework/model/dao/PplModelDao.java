/*
 * greenDAO mapping between PplModel and the PPL_MODEL table, whose single TEXT column PPL is also
 * its primary key. Static helpers create or drop the table. bindValues writes an entity into a
 * statement, and the read methods build or refill an entity from a cursor row starting at a column
 * offset. The key is the ppl string itself rather than a row id, so updateKeyAfterInsert and
 * getKey both return ppl.
 */
package tech.jaldevio.homework.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import tech.jaldevio.homework.model.PplModel;

/**
 * DAO for table "PPL_MODEL".
 */
public class PplModelDao extends AbstractDao<PplModel, String> {

    public static final String TABLENAME = "PPL_MODEL";

    /**
     * Properties of entity PplModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments in order: ordinal 0, Java type String, property name ppl, primary key true,
         * column name PPL.
         */
        public final static Property Ppl = new Property(0, String.class, "ppl", true, "PPL");
    }


    public PplModelDao(DaoConfig config) {
        super(config);
    }

    public PplModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PPL_MODEL\" (" + //
                "\"PPL\" TEXT PRIMARY KEY NOT NULL );"); // 0: ppl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PPL_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PplModel entity) {
        // Statements can be reused, so clearing first means a null ppl leaves slot 1 as SQL NULL
        // rather than keeping the previous entity's bound value.
        stmt.clearBindings();

        String ppl = entity.getPpl();
        if (ppl != null) {
            stmt.bindString(1, ppl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PplModel entity) {
        stmt.clearBindings();

        String ppl = entity.getPpl();
        if (ppl != null) {
            stmt.bindString(1, ppl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is at column offset+0, so offset 3 in a joined cursor reads column 3, and a SQL
        // NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public PplModel readEntity(Cursor cursor, int offset) {
        PplModel entity = new PplModel( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // ppl
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, PplModel entity, int offset) {
        entity.setPpl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(PplModel entity, long rowId) {
        // rowId is ignored because the key is the ppl string, not an autoincrement id.
        return entity.getPpl();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(PplModel entity) {
        if (entity != null) {
            return entity.getPpl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PplModel entity) {
        // Unlike getKey, this dereferences entity without a null check, so a null entity throws.
        return entity.getPpl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
