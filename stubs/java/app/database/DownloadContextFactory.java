/* Stand-in for the file-downloader library (PRDownloader): its table of unfinished downloads, for resuming. */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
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

    /** The url of the unfinished download with this id, or null when there is none. */
    public String urlOf(int id) {
        try (Cursor cursor = getReadableDatabase().query("downloads", new String[]{"url"}, "id = ?",
                new String[]{String.valueOf(id)}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Records how far the download with this id has come. */
    public void save(int id, String url, String path, long total, long downloaded) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("url", url);
        values.put("path", path);
        values.put("total", total);
        values.put("downloaded", downloaded);
        values.put("last_modified", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict("downloads", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Forgets the download with this id. */
    public void remove(int id) {
        getWritableDatabase().delete("downloads", "id = ?", new String[]{String.valueOf(id)});
    }
}
