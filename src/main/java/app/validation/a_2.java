/*
 * Null or empty text is rejected. Surrounding spaces are trimmed before the text is matched
 * against Android's email pattern.
 */
package app.validation;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Accepts well-formed email addresses.
 */
public class a_2 {

    public boolean a(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
    }
}
