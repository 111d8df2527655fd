/*
 * Wraps an SQLiteDatabase file kept in the folder from PathUtils.getPastaBanco(), opening it only
 * when the file already exists and recording that in bancoExiste. The insert, update, delete and
 * select methods forward straight to db. When the file is missing db stays null, so callers check
 * bancoExiste before using them.
 */
package br.com.calleria.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.calleria.utils.PathUtils;
import br.com.calleria.utils.Utilitarios;

import java.io.File;

public class Banco {

    private Context context;
    public SQLiteDatabase db;
    public final boolean bancoExiste;

    public Banco(Context context, String nomeBanco) {
        this.context = context;
        // ".sqlite3" is appended to nomeBanco; the other constructor takes the full file name from
        // Utilitarios.getNomeBanco().
        File file = new File(PathUtils.getPastaBanco() + nomeBanco + ".sqlite3");
        bancoExiste = file.exists();
        if (bancoExiste) {
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
        }
    }

    public Banco(Context context) {
        this.context = context;
        File file = new File(PathUtils.getPastaBanco() + Utilitarios.getNomeBanco());
        bancoExiste = file.exists();
        if(bancoExiste) {
            db = SQLiteDatabase.openOrCreateDatabase(file,null);
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * db.insert signals failure by returning -1 instead of throwing, and that result is not passed
     * back. The two-argument form uses insertOrThrow and returns the new row id.
     */
    public void insert(String table, String nullColumnHack, ContentValues values) throws SQLException {
        db.insert(table, nullColumnHack, values);
    }

    public long insert(String table, ContentValues values) throws SQLException {
        return db.insertOrThrow(table, null, values);
    }

    public int update(String table, ContentValues values, String where,
                      String... args) {
        return db.update(table, values, where, args);
    }

    public void delete(String table, String where, String... args) {
        db.delete(table, where, args);
    }

    /**
     * args fill the ? marks in order; the caller owns the returned Cursor and must close it.
     */
    public Cursor select(String SQL, String... args) {
        return db.rawQuery(SQL, args);
    }
}
