/*
 * Screen helpers used for sharing and for closing the keyboard. A result view can be drawn to a
 * white-backed bitmap with getBitmapFromView. That bitmap can then be stored as a PNG in the
 * shared images collection with getImageUri, which returns the Uri of the new entry.
 */
package utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Keyboard and share-image helpers of the screens.
 */
public final class KeyboardUtils {
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token with no flags, so the view must be attached to a window.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Draws the view as it is shown now onto a white bitmap. */
    public static Bitmap getBitmapFromView(View view) {
        // The view must already be laid out. A width or height of zero makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap starts transparent, so filling it white first keeps transparent
        // parts of the view white in the shared image.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Saves the bitmap as a PNG to the shared images and gives its address. */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // Only the MIME type is set, so any name or other details are left to the media store.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // try-with-resources closes the stream even when compress fails, so the image is complete
        // once this block exits.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // The quality value of 100 has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Wrapping the exception as unchecked keeps the method signature free of IOException
            // for its callers.
            throw new IllegalStateException(e);
        }
        return uri;
    }
}
