/*
 * Stores a single notification text in the app-private file fivefoodnotification.txt and reads it
 * back; both methods log failures instead of throwing.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class NotificationStorage {
	public static void writeNotificationFile(String data, Context context) {
		OutputStreamWriter outputStreamWriter = null;
		try {
			// MODE_PRIVATE replaces any earlier content, so only the latest written string is
			// kept.
			outputStreamWriter = new OutputStreamWriter(context.openFileOutput(
					"fivefoodnotification.txt", Context.MODE_PRIVATE));
			outputStreamWriter.write(data);
			outputStreamWriter.close();
		} catch (Exception e) {
		  CommonUtils.logException(e);
		}
		finally {
			// This second close covers the path where write threw before the close in the try
			// block ran.
			try {
				if(outputStreamWriter != null)
					outputStreamWriter.close();
			} catch (Exception e) {
			  CommonUtils.logException(e);
			}
		}
	}

	public static String readNotificationFile(Context context) {
		StringBuilder ret = new StringBuilder();
		FileInputStream inputStream = null;
		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		try {
			// A missing file throws here, is logged, and the method returns an empty string.
			inputStream = context.openFileInput("fivefoodnotification.txt");
			if (inputStream != null) {
				inputStreamReader = new InputStreamReader(inputStream);
				bufferedReader = new BufferedReader(inputStreamReader);
				String line = "";
				while ((line = bufferedReader.readLine()) != null) {
					// Lines are joined without separators, so stored text "a\nb" reads back as
					// "ab".
					ret.append(line);
				}

				inputStream.close();
				inputStreamReader.close();
				bufferedReader.close();

			}
		} catch (Exception e) {
		  CommonUtils.logException(e);
		} finally {
			// Each stream is closed in its own try, so a failure on one does not skip the others.
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (Exception e) {
			  CommonUtils.logException(e);
			}
			try {
				if (inputStreamReader != null)
					inputStreamReader.close();
			} catch (Exception e) {
			  CommonUtils.logException(e);
			}
			try {
				if (bufferedReader != null)
					bufferedReader.close();
			} catch (Exception e) {
			  CommonUtils.logException(e);
			}
		}

		return ret.toString();
	}
}
