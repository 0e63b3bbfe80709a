/*
 * Saves and loads lists as UTF-8 JSON files in the app's private files directory. Gson is given
 * the caller's Type so the element classes survive generic erasure. A read error or parse error
 * gives an empty list, and a write IOException is only logged.
 */
package app.io;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps lists as JSON files in the app's files directory.
 */
public class ListStorage {

    /**
     * Returns an empty list when the file is missing or unreadable.
     */
    public static <T> List<T> readList(Context context, String fileName, Type listType) {
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                List<T> list = new Gson().fromJson(reader, listType);
                // Gson yields null for an empty file, which falls through to the empty list below.
                if (list != null) {
                    return list;
                }
            } catch (IOException | RuntimeException e) {
                Log.e("ListStorage", "Cannot read " + fileName, e);
            }
        }
        return new ArrayList<>();
    }

    public static void writeList(Context context, String fileName, List<?> list, Type listType) {
        File file = new File(context.getFilesDir(), fileName);
        // FileOutputStream truncates an existing file, so each write replaces the whole stored
        // list.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            new Gson().toJson(list, listType, writer);
        } catch (IOException e) {
            Log.e("ListStorage", "Cannot write " + fileName, e);
        }
    }
}
