/*
 * Defines the SQLite table for shared files through the DatabaseTable contract: a fixed table
 * name, the create statement, and an upgrade step that reuses that statement. LoadStatus lists the
 * stages a file load can be in.
 */
package com.evdedex.infra.database.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import database.DatabaseTable;

public class FilesTable implements DatabaseTable {
    private static final String TABLE_NAME = "files";

    public enum LoadStatus {
        NOT_STARTED,
        PROCESSING,
        REQUESTING_URL,
        UPLOADING,
        DOWNLOADING,
        COMPLETED,
        FAILED,
        PREVIEW_ERROR
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public String getCreateSql() {
        final StringBuilder createSql = new StringBuilder();
        createSql.append("create table ");
        createSql.append(TABLE_NAME);
        createSql.append("(").append(BaseColumns._ID).append(" integer primary key autoincrement,");
        createSql.append("preview").append(" text,");
        createSql.append("swiftPath").append(" text,");
        createSql.append("fileType").append(" text,");
        createSql.append("localUrl").append(" text,");
        createSql.append("loadStatus").append(" integer,");
        // SQLite gives the declared type "big int" integer affinity because the name contains INT,
        // so values here are stored as integers of up to 64 bits.
        createSql.append("localUrlTimestamp").append(" big int,");
        // Rows inserted without this column get -1.
        createSql.append("relatedMessageRowID").append(" integer default -1");
        createSql.append(");");
        return createSql.toString();
    }

    @Override
    public String getName() {
        return "FilesTable";
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is created only when upgrading from a version below 4. The statement has no IF
        // NOT EXISTS, so it relies on those older databases not having the table. Upgrades that
        // start at 4 or later leave it untouched.
        if (oldVersion < 4) {
            db.execSQL(getCreateSql());
        }
    }
}
