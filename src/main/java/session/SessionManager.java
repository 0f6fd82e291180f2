package session;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.RootConfig;

/**
 * The app's local store, one SQLite database: the settings table (datakey, data) holds the last
 * root config, the user's token, the identity a code was sent to, the temporary login data of a
 * device-limit reply, the user's shown name and the ids of read messages; further tables cache
 * quizzes and keep quiz attempts. Callers use several names for the same value; each extra name
 * calls the one that does the work.
 */
public final class SessionManager {

    public static final String ROOT_CONFIG = "rootconfig";
    public static final String USER_TOKEN = "user_token";
    public static final String LOGIN_IDENTITY = "login_identity";
    public static final String LOGIN_DATA_TEMP = "login_data_temp";
    public static final String USER_SHOW_NAME = "user_show_name";
    public static final String READ_MESSAGES = "read_messages_ids";

    public final Context context;
    public final DatabaseHelper dbHelper;

    public SessionManager(Context context) {
        this.context = context;
        this.dbHelper = new DatabaseHelper(context);
    }

    /** The open database, kept in a field because screens write to it directly. */
    public static final class DatabaseHelper extends SQLiteOpenHelper {
        public final SQLiteDatabase database;

        public DatabaseHelper(Context context) {
            super(context.getApplicationContext(), "mpapp.db", null, 1);
            database = getWritableDatabase();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE settings (datakey TEXT PRIMARY KEY, data TEXT)");
            db.execSQL("CREATE TABLE quiz_cache (quiz_id INTEGER PRIMARY KEY, quiz_json TEXT)");
            db.execSQL("CREATE TABLE quiz_backup (id INTEGER PRIMARY KEY AUTOINCREMENT, quiz_id INTEGER, quiz_answers_json TEXT)");
            db.execSQL("CREATE TABLE quiz_user_answers (id INTEGER PRIMARY KEY AUTOINCREMENT, quiz_id INTEGER, user_answer_key TEXT)");
            // Screens only UPDATE or read these rows directly, so they exist from the start.
            for (String key : new String[]{ROOT_CONFIG, READ_MESSAGES, LOGIN_DATA_TEMP}) {
                ContentValues values = new ContentValues();
                values.put("datakey", key);
                values.put("data", "");
                db.insert("settings", null, values);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** The value stored under key, "" when there is none. */
    public String getString(String key) {
        try (Cursor cursor = dbHelper.database.rawQuery("select data from settings where datakey = ?", new String[]{key})) {
            return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        }
    }

    public void putString(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("datakey", key);
        values.put("data", value);
        dbHelper.database.insertWithOnConflict("settings", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The last config saved, or an empty one (every part null) when there is none. */
    public RootConfig getRootConfig() {
        String json = getString(ROOT_CONFIG);
        if (!json.startsWith("{")) return new RootConfig();
        try {
            RootConfig config = new Gson().fromJson(json, RootConfig.class);
            return config != null ? config : new RootConfig();
        } catch (JsonParseException e) {
            return new RootConfig();
        }
    }

    public RootConfig loadRootConfig() { return getRootConfig(); }
    public RootConfig loadConfig() { return getRootConfig(); }
    public RootConfig getSessionData() { return getRootConfig(); }

    public void saveRootConfig(RootConfig rootConfig) {
        putString(ROOT_CONFIG, new Gson().toJson(rootConfig));
    }

    /** The user's token, which the server takes as user_id; "" for a guest. */
    public String getUserId() {
        return getString(USER_TOKEN);
    }

    public String getUserToken() { return getUserId(); }
    public String getToken() { return getUserId(); }
    public String getAuthToken() { return getUserId(); }
    public String getConfigLink() { return getUserId(); }
    public String getSessionId() { return getUserId(); }

    public void setUserToken(String token) {
        putString(USER_TOKEN, token);
    }

    public void setToken(String token) { setUserToken(token); }
    public void saveToken(String token) { setUserToken(token); }
    public void saveUserToken(String token) { setUserToken(token); }

    public boolean isLoggedIn() {
        return !getUserId().trim().equals("");
    }

    /** The phone or email a one-time code was last sent to. */
    public String getIdentity() {
        return getString(LOGIN_IDENTITY);
    }

    public void saveLoginIdentity(String identity) {
        putString(LOGIN_IDENTITY, identity);
    }

    public void saveLoginValue(String identity) { saveLoginIdentity(identity); }
    public void savePendingValue(String identity) { saveLoginIdentity(identity); }

    /** The login data of a device-limit reply, which the sessions screen sends back. */
    public void saveSessions(String loginData) {
        putString(LOGIN_DATA_TEMP, loginData);
    }

    public String getLoginData() {
        return getString(LOGIN_DATA_TEMP);
    }

    public String getUserName() {
        return getString(USER_SHOW_NAME);
    }

    public void saveUserShowName(String name) {
        putString(USER_SHOW_NAME, name);
    }

    public void saveUserName(String name) { saveUserShowName(name); }

    public String getReadMessages() {
        return getString(READ_MESSAGES);
    }

    public void close() {
        dbHelper.close();
    }

    public void release() { close(); }
    public void clear() { close(); }

    /** Keeps the posts last loaded for a category (a JSON list), for showing them offline. */
    public void saveCachedPosts(int categoryId, String postsJson) {
        putString("cached_posts_" + categoryId, postsJson);
    }

    /** The posts saved for a category, or an empty list. */
    public java.util.List<ir.almelix.mpapp.models.Post> getCachedPosts(int categoryId) {
        String json = getString("cached_posts_" + categoryId);
        try {
            java.util.List<ir.almelix.mpapp.models.Post> posts = json.isEmpty() ? null : ir.almelix.mpapp.models.Post.fromJsonArray(json);
            return posts != null ? posts : new java.util.ArrayList<>();
        } catch (JsonParseException e) {
            return new java.util.ArrayList<>();
        }
    }
    /** A post kept for reading offline (savePost), or null when there is none. */
    public ir.almelix.mpapp.models.Post getPostById(int postId) {
        String json = getString("post_" + postId);
        if (!json.startsWith("{")) return null;
        try {
            return ir.almelix.mpapp.models.Post.fromJson(json);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public void savePost(int postId, String postJson) {
        putString("post_" + postId, postJson);
    }

    /** The receiver and address the cart's shipping step keeps, or null when none was saved. */
    public ir.almelix.mpapp.models.ShippingDataObject getShippingData() {
        String json = getString("shipping_data");
        if (!json.startsWith("{")) return null;
        try {
            return new Gson().fromJson(json, ir.almelix.mpapp.models.ShippingDataObject.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public ir.almelix.mpapp.models.ShippingDataObject loadShippingData() { return getShippingData(); }

    public void saveShippingData(String shippingDataJson) {
        putString("shipping_data", shippingDataJson);
    }

    /** The quiz cached by the quiz screen (quiz_cache), or null when there is none. */
    public ir.almelix.mpapp.models.Quiz getQuiz(int quizId) {
        try (Cursor cursor = dbHelper.database.rawQuery("select quiz_json from quiz_cache where quiz_id = ?",
                new String[]{String.valueOf(quizId)})) {
            if (!cursor.moveToFirst()) return null;
            return ir.almelix.mpapp.models.Quiz.fromJson(cursor.getString(0));
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Every attempt kept on this device for the quiz (quiz_user_answers, one row per finished
     * local attempt), oldest first; an attempt whose text cannot be read is null.
     */
    public java.util.List<java.util.List<ir.almelix.mpapp.models.QuizKeyModel>> getAllUserAnswers(int quizId) {
        java.util.List<java.util.List<ir.almelix.mpapp.models.QuizKeyModel>> attempts = new java.util.ArrayList<>();
        try (Cursor cursor = dbHelper.database.rawQuery("select user_answer_key from quiz_user_answers where quiz_id = ? order by id",
                new String[]{String.valueOf(quizId)})) {
            while (cursor.moveToNext()) {
                try {
                    attempts.add(ir.almelix.mpapp.models.QuizKeyModel.fromJsonArray(cursor.getString(0)));
                } catch (JsonParseException e) {
                    attempts.add(null);
                }
            }
        }
        return attempts;
    }

    public java.util.List<java.util.List<ir.almelix.mpapp.models.QuizKeyModel>> getAllQuizResults(int quizId) {
        return getAllUserAnswers(quizId);
    }

    /** The answers of the newest attempt kept on this device, or null when there is none. */
    public java.util.List<ir.almelix.mpapp.models.QuizKeyModel> getLastUserAnswers(int quizId) {
        java.util.List<java.util.List<ir.almelix.mpapp.models.QuizKeyModel>> attempts = getAllUserAnswers(quizId);
        return attempts.isEmpty() ? null : attempts.get(attempts.size() - 1);
    }

    public java.util.List<ir.almelix.mpapp.models.QuizKeyModel> getLastQuizResult(int quizId) {
        return getLastUserAnswers(quizId);
    }

    /** As getLastUserAnswers, but an empty list when there is none. */
    public java.util.List<ir.almelix.mpapp.models.QuizKeyModel> getQuizKeys(int quizId) {
        java.util.List<ir.almelix.mpapp.models.QuizKeyModel> last = getLastUserAnswers(quizId);
        return last != null ? last : new java.util.ArrayList<>();
    }
}
