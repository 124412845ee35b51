/*
 * Lazy singleton for the download database, opened with the context from ActivityHolder, so that
 * context must be set before the first getInstance. createAllTables makes download_info, and
 * downloadDao hands out one shared DownloadInfoDao. Both accessors are synchronized, so concurrent
 * first calls still create a single object.
 */
package com.texas.download;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import app.download.DownloadInfoDao;

import holder.ActivityHolder;

/**
 * The download database: one row a block in download_info, keyed by block_id and url.
 */
public final class DownloadDB extends RoomDatabase {
    private static DownloadDB instance;
    private DownloadInfoDao dao;

    private DownloadDB() {
        super(ActivityHolder.get().getContext(), "download.db", 1);
    }

    public static synchronized DownloadDB getInstance() {
        if (instance == null) {
            instance = new DownloadDB();
        }
        return instance;
    }

    @Override
    protected void createAllTables(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run against an existing file without error. The composite key
        // allows the same block_id once per url.
        db.execSQL("CREATE TABLE IF NOT EXISTS download_info (block_id INTEGER NOT NULL, url TEXT NOT NULL, "
                + "start_offset INTEGER NOT NULL, downloaded_size INTEGER NOT NULL, content_size INTEGER NOT NULL, "
                + "PRIMARY KEY(block_id, url))");
    }

    public synchronized DownloadInfoDao downloadDao() {
        if (dao == null) {
            dao = new DownloadInfoDao(this);
        }
        return dao;
    }
}
