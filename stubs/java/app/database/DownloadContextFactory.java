/* Stand-in for the file-downloader library (PRDownloader): its table of unfinished downloads, for resuming. */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DownloadContextFactory extends SQLiteOpenHelper {

    public DownloadContextFactory(Context context) {
        super(context, "downloads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downloads (id INTEGER PRIMARY KEY, url TEXT, path TEXT, total INTEGER,"
                + " downloaded INTEGER, last_modified INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Forgets unfinished downloads not touched since before the given time. */
    public int removeOlderThan(long time) {
        return getWritableDatabase().delete("downloads", "last_modified < ?", new String[]{String.valueOf(time)});
    }
}
