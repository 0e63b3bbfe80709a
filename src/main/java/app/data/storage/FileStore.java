/*
 * Base class for types that keep objects in app-private storage, in two formats. readObject and
 * writeObject use Java serialization on files placed directly in the files directory. readJson and
 * writeJson use Gson on files placed in its "data" subdirectory. Because the two formats use
 * different directories, a name written in one format is not found by the other format's reader.
 * The readers return null when a file is missing or cannot be read, and the writers log failures
 * without rethrowing them.
 */
package app.data.storage;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.util.Scanner;

public abstract class FileStore {

    protected final Context context;

    public FileStore(Context context) {
        this.context = context;
    }

    /**
     * Creates files/data on first use. The mkdirs result is not checked, so a failure shows up
     * later, when the file is opened.
     */
    private File getDataDirectory() {
        File dir = new File(context.getFilesDir(), "data");

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * openFileInput resolves the name in the files directory root, which is where writeObject
     * writes. A missing file is logged at info level. That case, and the error cases, all return
     * null.
     */
    protected Object readObject(String fileName) {
        Object entity = null;
        try {
            FileInputStream fis = context.openFileInput(fileName);
            try {
                ObjectInputStream ois = new ObjectInputStream(fis);
                entity = ois.readObject();

                ois.close();
            } finally {
                fis.close();
            }
        } catch (ClassNotFoundException e) {
            Log.e("BaseManager", e.getMessage(), e);
        } catch (FileNotFoundException e) {
            Log.i("BaseManager", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("BaseManager", e.getMessage(), e);
        }
        return entity;
    }

    /**
     * source and every object it refers to must be Serializable. Otherwise writeObject throws an
     * IOException, which is logged here.
     */
    protected void writeObject(String fileName, Object source) {
        try {
            File file = new File(context.getFilesDir(), fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening the stream truncates any earlier content before anything is written.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(source);

                oos.close();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            Log.i("BaseManager", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("BaseManager", e.getMessage(), e);
        }
    }

    /**
     * A missing file or a zero-length file returns null without opening it. This also keeps
     * parseJson from calling Scanner.next on empty input, which would throw
     * NoSuchElementException.
     */
    protected <T> T readJson(String fileName, Class<T> typeClass) {
        T entity = null;
        try {
            File file = new File(getDataDirectory(), fileName);

            if (file.exists() && file.length() != 0) {
                InputStream inputStream = new FileInputStream(file);
                try {
                    entity = parseJson(inputStream, typeClass);
                } finally {
                    inputStream.close();
                }
            }
        } catch (FileNotFoundException e) {
            Log.e("BaseManager", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("BaseManager", e.getMessage(), e);
        }
        return entity;
    }

    protected <T> T parseJson(InputStream inputStream, Class<T> typeClass) {
        // "\\A" matches only the start of input, so next() returns the whole stream as one token.
        // The stream is closed by the caller.
        Scanner s = new Scanner(inputStream, "UTF-8").useDelimiter("\\A");
        String json = s.next();

        // Malformed JSON throws Gson's unchecked JsonSyntaxException, which the IOException
        // handlers in readJson do not catch.
        return new Gson().fromJson(json, typeClass);
    }

    /**
     * typeClass tells the mapper how to write source, and readJson must later be given a matching
     * class.
     */
    protected void writeJson(String fileName, Object source, Class typeClass) {
        try {
            File file = new File(getDataDirectory(), fileName);
            if (!file.exists()) {
                file.createNewFile();
            }

            // No charset is passed, so the platform default is used. On Android that default is
            // UTF-8, which matches what parseJson reads.
            OutputStreamWriter fileOutputStreamWriter = new OutputStreamWriter(new FileOutputStream(file));
            try {
                String json = new Gson().toJson(source, typeClass);
                fileOutputStreamWriter.write(json);
            } finally {
                fileOutputStreamWriter.close();
            }
        } catch (IOException e) {
            Log.e("BaseManager", e.getMessage(), e);
        }
    }

}
