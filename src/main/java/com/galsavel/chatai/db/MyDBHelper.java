/*
 * Stores chat history, character records and image generator entries in a local SQLite database
 * through SQLiteOpenHelper. It builds all three tables on a fresh install and adds missing columns
 * or tables step by step when an older schema version is opened. Each history method opens the
 * database through getReadableDatabase or getWritableDatabase and runs one parameterised query,
 * insert or delete. Any exception becomes a neutral result: false, null or no effect. Every public
 * data method is synchronized on the helper instance, so calls on one instance run one at a time,
 * and any method returning a Cursor hands it open to the caller, who must close it.
 */
package com.galsavel.chatai.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the history table has read and write methods in this class; the characters and
 * image_generators tables are only created and migrated here, and the public constants name their
 * columns.
 */
public class MyDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "ChatAi.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases; a schema
     * change needs this bump, a matching oldVersion block in onUpgrade, and the same column in
     * onCreate so fresh installs end up with the same layout.
     */
    private static final int DB_VERSION = 8;
    public static final String TABLE_NAME = "history";
    public static final String CHARACTERS_TABLE_NAME = "characters";
    public static final String IMAGE_GENERATORS_TABLE_NAME = "image_generators";
    /**
     * Used by the table definition, the version 4 migration and every type filter, so changing its
     * value would point queries at a column that existing databases do not have.
     */
    public static final String COLUMN_MESSAGE_TYPE = "messageType";
    public static final String COLUMN_AVATAR = "avatar";
    public static final String COLUMN_CHARACTER_NAME = "characterName";
    public static final String COLUMN_CHARACTER_ID = "character_id";
    /**
     * Holds the same string as COLUMN_IMAGE_GENERATOR_NAME because each table has its own column
     * called name; the two constants refer to different tables.
     */
    public static final String COLUMN_CHARACTER_NAME_COL = "name";
    public static final String COLUMN_CHARACTER_DESCRIPTION = "description";
    public static final String COLUMN_CHARACTER_QUESTION = "question";
    public static final String COLUMN_CHARACTER_PICTURE = "picture";
    public static final String COLUMN_CHARACTER_TOPICS = "topics";
    public static final String COLUMN_CHARACTER_ANIMATED = "animated";
    public static final String COLUMN_IMAGE_GENERATOR_NAME = "name";
    public static final String COLUMN_IMAGE_GENERATOR_STYLISH = "stylish";
    private final Context context;

    public MyDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * SQLiteOpenHelper calls this only when no database file exists yet, and then skips onUpgrade,
     * so it must create the latest schema in full.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create history table with avatar, characterName, and animated
        String createTableQuery = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cname TEXT NOT NULL, " +
                "msg TEXT NOT NULL, " +
                "date TEXT NOT NULL, " +
                "isUser TEXT NOT NULL, " +
                "imageUri TEXT, " +
                "topic TEXT, " +
                COLUMN_MESSAGE_TYPE + " TEXT, " +
                "avatar TEXT, " +
                "characterName TEXT, " +
                "animated TEXT)";
        // The date column is TEXT and is later compared by exact equality and sorted with ORDER BY
        // date DESC, so its stored string format decides both matching and ordering.
        db.execSQL(createTableQuery);

        // Create characters table
        String createCharactersTable = "CREATE TABLE IF NOT EXISTS " + CHARACTERS_TABLE_NAME + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "character_id TEXT UNIQUE NOT NULL, " +
                "name TEXT NOT NULL, " +
                "description TEXT, " +
                "question TEXT, " +
                "picture TEXT, " +
                "topics TEXT, " +
                "animated TEXT)";
        // character_id is UNIQUE, so a second row with an existing id fails with a constraint
        // error instead of adding a duplicate.
        db.execSQL(createCharactersTable);

        // Create image_generators table
        String createImageGenerators = "CREATE TABLE IF NOT EXISTS " + IMAGE_GENERATORS_TABLE_NAME + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "name TEXT UNIQUE NOT NULL, " +
                "stylish TEXT NOT NULL)";
        // name is UNIQUE here, so each generator name can appear at most once.
        db.execSQL(createImageGenerators);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The checks are cumulative and run in ascending order. A database at version 5 skips the
        // first three blocks and runs the version 6 and version 8 blocks. Version 7 has no block,
        // so a database at 7 runs only the version 8 block.
        if (oldVersion < newVersion) {
            // The version 2 and 3 ALTERs are not wrapped in try/catch, so an exception from either
            // one leaves onUpgrade and the later steps do not run.
            if (oldVersion < 2) {
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN imageUri TEXT");
            }
            if (oldVersion < 3) {
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN topic TEXT");
            }
            // From here on, each failing ALTER, such as one for a column that already exists, is
            // caught and ignored so that later steps still run.
            if (oldVersion < 4) {
                try {
                    db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_MESSAGE_TYPE + " TEXT");
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            if (oldVersion < 5) {
                try {
                    db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN avatar TEXT");
                } catch (Exception e) {
                    e.getMessage();
                }
                try {
                    db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN characterName TEXT");
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            // Uses the same definitions as onCreate; IF NOT EXISTS leaves a table that is already
            // present untouched.
            if (oldVersion < 6) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + CHARACTERS_TABLE_NAME + " (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "character_id TEXT UNIQUE NOT NULL, " +
                        "name TEXT NOT NULL, " +
                        "description TEXT, " +
                        "question TEXT, " +
                        "picture TEXT, " +
                        "topics TEXT, " +
                        "animated TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS " + IMAGE_GENERATORS_TABLE_NAME + " (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "name TEXT UNIQUE NOT NULL, " +
                        "stylish TEXT NOT NULL)");
            }
            if (oldVersion < 8) {
                // Separate attempts: the characters column may already exist when the table was just created above
                try {
                    db.execSQL("ALTER TABLE " + CHARACTERS_TABLE_NAME + " ADD COLUMN animated TEXT");
                } catch (Exception e) {
                    e.getMessage();
                }
                // Databases created by onCreate already have this column, so the ALTER fails there
                // and the failure is ignored like the one above.
                try {
                    db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN animated TEXT");
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }

    // History Table Methods
    public synchronized boolean hasHistoryData() {
        // Returns true when the history table has at least one row; a database that cannot be
        // opened and a failing query also give false, so false alone does not tell an empty table
        // from an error.
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db == null || !db.isOpen()) return false;
            String countQuery = "SELECT COUNT(*) FROM " + TABLE_NAME;
            Cursor cursor = db.rawQuery(countQuery, null);
            boolean hasData = false;
            if (cursor != null && cursor.moveToFirst()) {
                hasData = cursor.getInt(0) > 0;
            }
            if (cursor != null) cursor.close();
            return hasData;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * The argument is matched against the date column, not cname, so callers must pass a value
     * stored as date; the result is true when at least one row holds exactly that value.
     */
    public synchronized boolean hasHistoryWithCname(String cname) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db == null || !db.isOpen()) return false;
            String query = "SELECT COUNT(*) FROM " + TABLE_NAME + " WHERE date = ? ";
            Cursor cursor = db.rawQuery(query, new String[]{cname});
            boolean exists = false;
            if (cursor != null && cursor.moveToFirst()) {
                exists = cursor.getInt(0) > 0;
            }
            if (cursor != null) cursor.close();
            return exists;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * Uses exact equality on msg, which in SQLite's default BINARY collation is case-sensitive, so
     * "Hi" and "hi" count as different messages.
     */
    public synchronized boolean hasHistoryWithMessage(String message) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db == null || !db.isOpen()) return false;
            String query = "SELECT COUNT(*) FROM " + TABLE_NAME + " WHERE msg = ? ";
            Cursor cursor = db.rawQuery(query, new String[]{message});
            boolean exists = false;
            if (cursor != null && cursor.moveToFirst()) {
                exists = cursor.getInt(0) > 0;
            }
            if (cursor != null) cursor.close();
            return exists;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * Returns all rows for one date and message type with no ORDER BY, so row order is whatever
     * SQLite produces; null if the database cannot be opened or the query fails.
     */
    public synchronized Cursor getAllHistoryGroupedByDateWise(String date, String messageType) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db == null || !db.isOpen()) return null;
            String query = "SELECT * FROM " + TABLE_NAME + " WHERE date = ? AND " +
                    COLUMN_MESSAGE_TYPE + " = ?";
            return db.rawQuery(query, new String[]{date, messageType});
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Yields one row per distinct DATE(date)/TIME(date) pair, newest first by the raw date text,
     * and SQLite fills the other selected columns from one row of each group. If a stored date is
     * in a format DATE() cannot parse, both group columns are NULL and all such rows fall into a
     * single group.
     */
    public synchronized Cursor getAllHistoryGroupedByDateTime() {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db == null || !db.isOpen()) return null;
            String query = "SELECT *, DATE(date) AS group_date, TIME(date) AS group_time " +
                    "FROM " + TABLE_NAME + " " +
                    "GROUP BY group_date, group_time " +
                    "ORDER BY date DESC";
            return db.rawQuery(query, null);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Returns every message of one type in insertion order, because AUTOINCREMENT ids grow with
     * each insert.
     */
    public synchronized Cursor getAllHistoryByMessageType(String messageType) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db == null || !db.isOpen()) return null;
            String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_MESSAGE_TYPE + " = ? ORDER BY id ASC";
            return db.rawQuery(query, new String[]{messageType});
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Same filter as getAllHistoryGroupedByDateWise, but ordered by id ascending; imageUri is not
     * part of the filter, so rows without an image are returned too.
     */
    public synchronized Cursor getAllHistoryWithImagesByDate(String date, String messageType) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db == null || !db.isOpen()) return null;
            String query = "SELECT * FROM " + TABLE_NAME +
                    " WHERE date = ? AND " + COLUMN_MESSAGE_TYPE + " = ? ORDER BY id ASC";
            return db.rawQuery(query, new String[]{date, messageType});
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Returns the greatest date string for the topic under text ordering. That is the most recent
     * date only if the stored format sorts chronologically. The result is null when the topic has
     * no rows or an error occurs.
     */
    public synchronized String getLatestConversationDate(String topic) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db == null || !db.isOpen()) return null;
            String query = "SELECT date FROM " + TABLE_NAME + " WHERE topic = ? ORDER BY date DESC LIMIT 1";
            Cursor cursor = db.rawQuery(query, new String[]{topic});
            String date = null;
            if (cursor != null && cursor.moveToFirst()) {
                date = cursor.getString(0);
            }
            if (cursor != null) cursor.close();
            return date;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * True when at least one history row carries this topic; errors also give false.
     */
    public synchronized boolean hasConversationWithCharacter(String topic) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db == null || !db.isOpen()) return false;
            String query = "SELECT COUNT(*) FROM " + TABLE_NAME + " WHERE topic = ?";
            Cursor cursor = db.rawQuery(query, new String[]{topic});
            boolean hasHistory = false;
            if (cursor != null && cursor.moveToFirst()) {
                hasHistory = cursor.getInt(0) > 0;
            }
            if (cursor != null) cursor.close();
            return hasHistory;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * True only when the row exists and its imageUri is neither NULL nor empty; a missing id, a
     * NULL column and an empty string all give false.
     */
    public synchronized boolean hasImageUri(int messageId) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db == null || !db.isOpen()) return false;
            Cursor cursor = db.query(TABLE_NAME, new String[]{"imageUri"}, "id = ?",
                    new String[]{String.valueOf(messageId)}, null, null, null);
            boolean hasImageUri = false;
            if (cursor != null && cursor.moveToFirst()) {
                // The projection holds only imageUri, so getColumnIndex finds it at index 0.
                String imageUri = cursor.getString(cursor.getColumnIndex("imageUri"));
                hasImageUri = imageUri != null && !imageUri.isEmpty();
            }
            if (cursor != null) cursor.close();
            return hasImageUri;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * Leaves avatar, characterName and animated NULL. SQLiteDatabase.insert reports failures such
     * as a NOT NULL violation on cname, msg, date or isUser by returning -1, and that value is
     * discarded here.
     */
    public synchronized void addHistory(String cname, String msg, String date, String isUser, String imageUri, String topic, String messageType) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (db == null || !db.isOpen()) return;
            ContentValues values = new ContentValues();
            values.put("cname", cname);
            values.put("msg", msg);
            values.put("date", date);
            values.put("isUser", isUser);
            values.put("imageUri", imageUri);
            values.put("topic", topic);
            values.put(COLUMN_MESSAGE_TYPE, messageType);
            db.insert(TABLE_NAME, null, values);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Same as the shorter overload, with avatar, characterName and the animated list stored as
     * well.
     */
    public synchronized void addHistory(String cname, String msg, String date, String isUser, String imageUri, String topic, String messageType, String avatar, String characterName, List<String> animated) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (db == null || !db.isOpen()) return;
            ContentValues values = new ContentValues();
            values.put("cname", cname);
            values.put("msg", msg);
            values.put("date", date);
            values.put("isUser", isUser);
            values.put("imageUri", imageUri);
            values.put("topic", topic);
            values.put(COLUMN_MESSAGE_TYPE, messageType);
            values.put("avatar", avatar);
            values.put("characterName", characterName);
            // The list is stored as a JSON array string, so a list of two strings becomes a
            // two-element array; a null list is stored as "[]" rather than NULL.
            values.put("animated", new Gson().toJson(animated != null ? animated : new ArrayList<>()));
            db.insert(TABLE_NAME, null, values);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Deletes every history row; with AUTOINCREMENT, later inserts keep counting from the previous
     * highest id, so old ids are not reused.
     */
    public synchronized void clearAllHistory() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (db == null || !db.isOpen()) return;
            db.delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * True only when at least one row had exactly this date; no match and errors both give false.
     */
    public synchronized boolean clearHistoryByDate(String date) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (db == null || !db.isOpen()) return false;
            int rowsDeleted = db.delete(TABLE_NAME, "date = ?", new String[]{date});
            return rowsDeleted > 0;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * True when a row with this id existed and was removed; an unknown id or an error gives false.
     */
    public synchronized boolean deleteHistoryById(int id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (db == null || !db.isOpen()) return false;
            int rowsDeleted = db.delete(TABLE_NAME, "id = ?", new String[]{String.valueOf(id)});
            return rowsDeleted > 0;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * Binds the two literal type values image and video as parameters, so rows of any other type
     * on that date are left out.
     */
    public synchronized Cursor getHistoryByDateAndMediaType(String date) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db == null || !db.isOpen()) return null;
            String query = "SELECT * FROM " + TABLE_NAME +
                    " WHERE date = ? AND (" + COLUMN_MESSAGE_TYPE + " = ? OR " + COLUMN_MESSAGE_TYPE + " = ?)" +
                    " ORDER BY id ASC";
            return db.rawQuery(query, new String[]{date, "image", "video"});
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Picks the newest rows by id for the date and type, newest first. With limit 3 and five
     * matching rows with ids 10 to 14, the cursor yields 14, 13, 12, so callers who need
     * chronological order must read it in reverse.
     */
    public synchronized Cursor getLastMessagesByDate(String date, int limit, String messageType) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db == null || !db.isOpen()) return null;
            String query = "SELECT * FROM " + TABLE_NAME +
                    " WHERE date = ? AND " + COLUMN_MESSAGE_TYPE + " = ? ORDER BY id DESC LIMIT ?";
            return db.rawQuery(query, new String[]{date, messageType, String.valueOf(limit)});
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
}
