/*
 * Wraps two Android lookups for a media path. openFile hands the path to whichever app can view
 * it. queryTitle asks MediaStore for the item's title and falls back to the file name when no
 * title can be found.
 */
package com.galvolix.audioconvertes.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.media.util.core.MediaTypes;

/**
 * Adds utility methods used to interact with files via native Android API
 */

public class FileUtils {

	/**
	 * Any failure, such as no app handling the intent, is printed and swallowed, so callers get no
	 * signal.
	 */
	public static void openFile(Context context, String pathname){
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pathname));
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			}else{
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String queryTitle(Context context, String pathname){
		if(TextUtils.isEmpty(pathname)){
			return "";
		}else if(context == null){
			return pathname; // best effort attempt if context is null
		}
		String[] PROJECTION = new String[] {MediaStore.Audio.Media.TITLE};
		// Paths that are not content URIs get type 0. Match types 1, 2 and 3 pick the audio, image
		// and video title column, and any other type keeps the audio column set above.
		int mediaType = MediaTypes.isContentUri(pathname) ? MediaTypes.getUriMatchType(pathname) : 0;
		switch(mediaType){
			case 1:
				PROJECTION = new String[] {MediaStore.Audio.Media.TITLE};
				break;
			case 2:
				PROJECTION = new String[] {MediaStore.Images.Media.TITLE};
				break;
			case 3:
				PROJECTION = new String[] {MediaStore.Video.Media.TITLE};
				break;
			default:
				break;
		}
		Uri uri = null;
		if((uri = MediaTypes.parseUri(pathname)) == null) return MediaTypes.getFileName(pathname);
		Cursor cursor = null;
		String title = null;
		try {
            String selection = MediaStore.MediaColumns.DATA + "=?";
            String[] selectionArgs = {pathname};
            // Rows are matched where the DATA column equals the raw path. Only the first row's
            // title is read, and query errors are ignored so the fallback below applies.
            cursor = context.getContentResolver().query(uri, PROJECTION, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				title = cursor.getString(0);
			}
		} catch (Exception e) {
			// ignored, falls back to the file name
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return TextUtils.isEmpty(title) ? MediaTypes.getFileName(pathname) : title;  // best effort attempt
	}
}
