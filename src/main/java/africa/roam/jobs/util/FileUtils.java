/*
 * Reads content URIs: queryFileInfo fills in the type, name and size through the content resolver,
 * and readAsBase64 uses that size to read the whole stream into Base64 text.
 */
package africa.roam.jobs.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;

import app.io.ListStorage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils extends ListStorage {
    public static String readAsBase64(Context context, Uri uri) throws IOException {
        FileInfo info = new FileInfo();
        queryFileInfo(context, uri, info);

        InputStream in = context.getContentResolver().openInputStream(uri);
        // The buffer length is the reported size; when no cursor comes back the size stays 0,
        // nothing is read, and the result is empty.
        byte[] b = new byte[(int) info.size];
        (new DataInputStream(in)).readFully(b);

        // Base64.DEFAULT wraps its output lines, so larger files give text with line breaks.
        String data = Base64.encodeToString(b, Base64.DEFAULT);
        in.close();
        return data;
    }

    public static FileInfo queryFileInfo(Context context, Uri uri, FileInfo info) {
        info.mimeType = context.getContentResolver().getType(uri);
        Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);

        if (returnCursor != null) {
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
            // Only the first row is read, and a missing display name becomes an empty string.
            returnCursor.moveToFirst();
            info.displayName = (returnCursor.getString(nameIndex) != null) ? returnCursor.getString(nameIndex) : "";
            info.size = returnCursor.getLong(sizeIndex);
            returnCursor.close();
        }
        return info;
    }
}
