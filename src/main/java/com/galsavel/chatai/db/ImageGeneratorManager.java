/*
 * Reads the cached image-generator groups back as ImageGenerator2 objects, decoding each row's
 * styles from JSON with Gson. hasImageGenerators lets callers check whether the cache holds
 * anything before reading it. Both methods lock the MyDBHelper instance.
 */
package com.galsavel.chatai.db;

import android.database.Cursor;

import com.galsavel.chatai.model.ImageGenerator2;
import com.galsavel.chatai.model.ImageGeneratorItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the image-generator groups cached in MyDBHelper's image_generators table; each row holds
 * a group name and its styles as a JSON array.
 */
public class ImageGeneratorManager {
    private static final Type ITEM_LIST = new TypeToken<List<ImageGeneratorItem>>() {}.getType();
    private final MyDBHelper dbHelper;
    private final Gson gson = new Gson();

    public ImageGeneratorManager(MyDBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public boolean hasImageGenerators() {
        synchronized (dbHelper) {
            try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                    "SELECT COUNT(*) FROM " + MyDBHelper.IMAGE_GENERATORS_TABLE_NAME, null)) {
                // An empty table or any query error gives false.
                return cursor.moveToFirst() && cursor.getInt(0) > 0;
            } catch (Exception e) {
                return false;
            }
        }
    }

    public List<ImageGenerator2> getAllImageGenerators() {
        List<ImageGenerator2> generators = new ArrayList<>();
        synchronized (dbHelper) {
            try (Cursor cursor = dbHelper.getReadableDatabase().query(MyDBHelper.IMAGE_GENERATORS_TABLE_NAME,
                    null, null, null, null, null, "id ASC")) {
                while (cursor.moveToNext()) {
                    // A NULL styles column decodes to null and becomes an empty list below;
                    // malformed JSON throws and is caught after the loop.
                    List<ImageGeneratorItem> stylish = gson.fromJson(cursor.getString(
                            cursor.getColumnIndexOrThrow(MyDBHelper.COLUMN_IMAGE_GENERATOR_STYLISH)), ITEM_LIST);
                    generators.add(new ImageGenerator2(
                            cursor.getString(cursor.getColumnIndexOrThrow(MyDBHelper.COLUMN_IMAGE_GENERATOR_NAME)),
                            stylish != null ? stylish : new ArrayList<>()));
                }
            } catch (Exception e) {
                // Failures are swallowed, so callers get only the groups decoded before the error.
                e.getMessage();
            }
        }
        return generators;
    }
}
