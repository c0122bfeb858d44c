/*
 * Static helpers for the chat screens: parsing the banner JSON from remote config, clipboard and
 * toast shortcuts, timestamps, picking suggestion prompts from string-array resources, splitting
 * generated suggestion text into lines, and applying a saved language. The language lives in the
 * private "wa_data" preferences under "language". setLocale writes it and returns a context
 * rebuilt for that locale. onAttach reads the value back and goes through setLocale, so it also
 * rewrites the stored value and the process default locale.
 */
package com.galsavel.chatai.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galsavel.chatai.AppResources;
import com.galsavel.chatai.model.BannerModel;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.stream.IntStream;

public class Utils {

    public static void RandomNumberGenerator() {
        Random random = new Random();
        IntStream randomNumbers = random.ints(25, 0, 51); // From 0 to 50 (51 is exclusive)

        Arrays.toString(randomNumbers.toArray());
    }

    public static ArrayList<BannerModel> convertBannerList() {
        String bannerArray = RemoteConfigManager.INSTANCE.getBannerSlider();
        // An empty config string returns an empty list without parsing, and JSON that makes Gson
        // throw is caught below and also gives a new empty list.
        if (bannerArray.isEmpty() ) {
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the generic type ArrayList<BannerModel>, so
        // Gson builds BannerModel elements instead of maps.
        Type listType = new com.google.common.reflect.TypeToken<ArrayList<BannerModel>>() {
        }.getType();
        try{
       return gson.fromJson(bannerArray, listType);
       }catch (Exception e) {
        return new ArrayList<>();
      }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Copied Text" is only the clip's label; the clip's content is the text argument.
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
    }

    public static String getCurrentDateTime() {
        // Gives a year-first, 24-hour timestamp in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date currentDate = new Date();
        return dateFormat.format(currentDate);
    }

    public static String getLanguage(Context context) {
        String language = getPersistedLanguage(context);
        return language;
    }

    private static String getPersistedLanguage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("wa_data", Context.MODE_PRIVATE);
        // When nothing is saved, this falls back to the current default locale's language code;
        // after setLocale has run, that default is the saved language anyway.
        return preferences.getString("language", Locale.getDefault().getLanguage());
    }

    /**
     * Pools all six suggestion arrays, shuffles the pool and takes the first count items, so
     * results mix categories and are capped at the pool size. A count of zero or less gives an
     * empty list, and a string that appears in two arrays can come back twice.
     */
    public static List<String> getRandomItems(Context context, int count) {
        String[] array1 = context.getResources().getStringArray(AppResources.array.travel_suggestions);
        String[] array2 = context.getResources().getStringArray(AppResources.array.education_suggestions);
        String[] array3 = context.getResources().getStringArray(AppResources.array.astrology_suggestions);
        String[] array4 = context.getResources().getStringArray(AppResources.array.social_media_suggestions);
        String[] array5 = context.getResources().getStringArray(AppResources.array.daily_lifestyle_suggestions);
        String[] array6 = context.getResources().getStringArray(AppResources.array.entertainment_suggestions);

        List<String> allItems = new ArrayList<>();
        allItems.addAll(Arrays.asList(array1));
        allItems.addAll(Arrays.asList(array2));
        allItems.addAll(Arrays.asList(array3));
        allItems.addAll(Arrays.asList(array4));
        allItems.addAll(Arrays.asList(array5));
        allItems.addAll(Arrays.asList(array6));

        List<String> randomItems = new ArrayList<>();
        Collections.shuffle(allItems);
        int maxItems = Math.min(count, allItems.size());
        for (int i = 0; i < maxItems; i++) {
            randomItems.add(allItems.get(i));
        }
        return randomItems;
    }

    /**
     * Null, empty and unknown keys all fall back to the travel suggestions, so every input yields
     * some array.
     */
    public static String[] getSuggestionsArray(Context context,String title) {
        String[] array_suggestions = null;
        if (title == null || title.isEmpty()){
            array_suggestions = context.getResources().getStringArray(AppResources.array.travel_suggestions);
        }else{
            switch (title){
                case "travel_suggestions":
                    array_suggestions = context.getResources().getStringArray(AppResources.array.travel_suggestions);
                    break;
                case "education_suggestions":
                    array_suggestions = context.getResources().getStringArray(AppResources.array.education_suggestions);
                    break;
                case "astrology_suggestions":
                    array_suggestions = context.getResources().getStringArray(AppResources.array.astrology_suggestions);
                    break;
                case "social_media_suggestions":
                    array_suggestions = context.getResources().getStringArray(AppResources.array.social_media_suggestions);
                    break;
                case "daily_lifestyle_suggestions":
                    array_suggestions = context.getResources().getStringArray(AppResources.array.daily_lifestyle_suggestions);
                    break;
                case "entertainment_suggestions":
                    array_suggestions = context.getResources().getStringArray(AppResources.array.entertainment_suggestions);
                    break;
                default:
                    array_suggestions = context.getResources().getStringArray(AppResources.array.travel_suggestions);
            }
        }
        return array_suggestions;
    }

    /**
     * Returns a context that carries the saved language; because it goes through setLocale, it
     * also writes the same value back and changes the process default locale.
     */
    public static Context onAttach(Context context) {
        String lang = getPersistedLanguage(context);
        return setLocale(context, lang);
    }

    private static void persistLanguage(Context context, String language) {
        SharedPreferences preferences = context.getSharedPreferences("wa_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("language", language);
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
    }

    /**
     * The value is persisted before the context is rebuilt, so getLanguage sees the new language
     * even if the returned context is discarded.
     */
    public static Context setLocale(Context context, String language) {
        persistLanguage(context, language);
        return updateResources(context, language);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Example: "- Plan a trip\n  - Pack light \nRest" becomes ["Plan a trip", "Pack light",
     * "Rest"]. Trimming comes first, so indented markers are also stripped. Blank lines in the
     * middle stay as empty strings, and null or empty input gives an empty array.
     */
    public static String[] suggestionArray(String input) {
        String[] result = {};
        if (input != null && !input.isEmpty()) {
            // Split the input into lines and strip a leading "- " marker
            result = input.split("\n");
            for (int i = 0; i < result.length; i++) {
                result[i] = result[i].trim();
                if (result[i].startsWith("- ")) {
                    result[i]=result[i].substring(2);
                }
            }
        }
        return result;
    }

    private static Context updateResources(Context context, String language) {
        // Locale.setDefault changes the process-wide default, which also affects
        // getCurrentDateTime and the fallback in getPersistedLanguage.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }
}
