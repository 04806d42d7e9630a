/*
 * Abstracts a query that returns an Android Cursor for a content Uri.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface CursorProvider {
    public Cursor query(Uri uri);
}
