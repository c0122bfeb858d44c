/*
 * Keeps a SQLite copy of the character list and turns its rows back into CharacterModel objects.
 * syncCharacters replaces the whole table in one transaction, and getAllCharacters reads every row
 * back, decoding the topics and animated lists from the JSON text that sync wrote. Each method
 * locks the MyDBHelper instance, the same lock ImageGeneratorManager takes, so a read through
 * these managers cannot interleave with a sync.
 */
package com.galsavel.chatai.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsavel.chatai.model.CharacterModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Local cache of the character list in MyDBHelper's characters table. Rows are keyed by the
 * server's character id, so anything stored against that id (such as the unlocked ids in
 * SharedPrefs) still matches after a sync.
 */
public class CharacterManager {
    /**
     * The TypeToken keeps the List<String> generic type, which a plain class literal would lose,
     * so Gson decodes each column into strings.
     */
    private static final Type STRING_LIST = new TypeToken<List<String>>() {}.getType();
    private final MyDBHelper dbHelper;
    private final Gson gson = new Gson();

    public CharacterManager(MyDBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public boolean hasCharacters() {
        synchronized (dbHelper) {
            try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                    "SELECT COUNT(*) FROM " + MyDBHelper.CHARACTERS_TABLE_NAME, null)) {
                // COUNT(*) always yields one row. A count of 0 gives false, and any query error is
                // caught and also reported as false.
                return cursor.moveToFirst() && cursor.getInt(0) > 0;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /** Characters in the order the last sync stored them. */
    public List<CharacterModel> getAllCharacters() {
        List<CharacterModel> characters = new ArrayList<>();
        synchronized (dbHelper) {
            try (Cursor cursor = dbHelper.getReadableDatabase().query(MyDBHelper.CHARACTERS_TABLE_NAME,
                    null, null, null, null, null, "id ASC")) {
                while (cursor.moveToNext()) {
                    characters.add(new CharacterModel(
                            text(cursor, MyDBHelper.COLUMN_CHARACTER_ID),
                            text(cursor, MyDBHelper.COLUMN_CHARACTER_NAME_COL),
                            text(cursor, MyDBHelper.COLUMN_CHARACTER_DESCRIPTION),
                            text(cursor, MyDBHelper.COLUMN_CHARACTER_QUESTION),
                            text(cursor, MyDBHelper.COLUMN_CHARACTER_PICTURE),
                            list(cursor, MyDBHelper.COLUMN_CHARACTER_TOPICS),
                            list(cursor, MyDBHelper.COLUMN_CHARACTER_ANIMATED)));
                }
            } catch (Exception e) {
                // Errors are swallowed: the returned list holds the rows built before the failure,
                // or is empty.
                e.getMessage();
            }
        }
        return characters;
    }

    /**
     * Makes the table hold exactly the given characters, in their order: characters the server
     * no longer lists are removed, the others are rewritten under their own character id.
     */
    public void syncCharacters(List<CharacterModel> characters) {
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                // Clearing the table first drops characters absent from the new list; an empty
                // list leaves the table empty.
                db.delete(MyDBHelper.CHARACTERS_TABLE_NAME, null, null);
                for (CharacterModel character : characters) {
                    ContentValues values = new ContentValues();
                    values.put(MyDBHelper.COLUMN_CHARACTER_ID, character.getId());
                    values.put(MyDBHelper.COLUMN_CHARACTER_NAME_COL, character.getName());
                    values.put(MyDBHelper.COLUMN_CHARACTER_DESCRIPTION, character.getDescription());
                    values.put(MyDBHelper.COLUMN_CHARACTER_QUESTION, character.getQuestion());
                    values.put(MyDBHelper.COLUMN_CHARACTER_PICTURE, character.getPicture());
                    values.put(MyDBHelper.COLUMN_CHARACTER_TOPICS, gson.toJson(character.getTopics()));
                    values.put(MyDBHelper.COLUMN_CHARACTER_ANIMATED, gson.toJson(character.getAnimated()));
                    // With CONFLICT_REPLACE, a row that clashes with a unique key already inserted
                    // in this loop replaces that row instead of failing.
                    db.insertWithOnConflict(MyDBHelper.CHARACTERS_TABLE_NAME, null, values,
                            SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
            } finally {
                // endTransaction commits only if setTransactionSuccessful was reached. If any
                // insert threw, the delete is rolled back too and the previous characters stay.
                db.endTransaction();
            }
        }
    }

    private static String text(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        return value != null ? value : "";
    }

    private List<String> list(Cursor cursor, String column) {
        // Gson returns null for a NULL column, which becomes an empty list. Text that is not a
        // JSON string array throws, which ends the read in getAllCharacters.
        List<String> value = gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow(column)), STRING_LIST);
        return value != null ? value : new ArrayList<>();
    }
}
