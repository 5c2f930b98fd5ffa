/*
 * Wraps a Context so that database files resolve inside MyApp.DATABASE_FOLDER. getDatabasePath
 * builds the file there, and both openOrCreateDatabase overloads open through that path instead of
 * through the wrapped context.
 */
package tech.jaldevio.homework.model.dao;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import tech.jaldevio.homework.ui.MyApp;

/**
 * Keeps the greenDAO database in MyApp.DATABASE_FOLDER instead of the default databases folder.
 */
public class GreenDaoContext extends ContextWrapper {

    public GreenDaoContext(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {
        File folder = new File(MyApp.DATABASE_FOLDER);
        // Creates the folder on first use, so a name such as homework.db maps to
        // DATABASE_FOLDER/homework.db even before the folder exists.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode argument is not used here.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }
}
