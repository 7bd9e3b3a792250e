package com.obsatix.comfort.Database;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a prebuilt SQLite file shipped in assets as Address.sqlite. onCreate and onUpgrade are
 * empty, so all tables and rows come only from that copied file, never from code here.
 */
public class DBHelper extends SQLiteOpenHelper {
    public static final String SQL_TAG = "CMA-SQL";

    // The Android's default system path of your application database.
    private static String DB_PATH = "";

    private static String DB_NAME = "Address.sqlite";

    private SQLiteDatabase myDataBase;

    private final Context myContext;

    /**
     * Raising this value makes createDataBase copy the asset over an existing file on the next
     * start. It is compared with the version stored after the last successful copy.
     */
    private static final int DATABASE_VERSION = 15;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.myContext = context;

        DB_PATH = "/data/data/com.obsatix.comfort/databases/";
    }

    /**
     * Returns the address whose lat/lng is nearest by the sum of absolute differences in degrees,
     * not by true distance. For example, 1.30,103.80 against a row at 1.31,103.82 scores 0.01 +
     * 0.02 = 0.03. Returns null when the table is empty or any step throws.
     */
    public AddressLocation getGeoAddress(String lat, String lng, Context context) {
        AddressLocation data = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String selectQuery = "SELECT fullAddress  FROM Address ORDER BY ABS(" + lat + " - lat) + ABS(" + lng
                    + " - lng) ASC";
            Cursor c = db.rawQuery(selectQuery, null);
            if (c.moveToFirst()) {
                String addess = c.getString(0);
                data = Utility.getAddressFromRaw(context, addess);
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.toString();
        }
        return data;

    }

    /**
     * Full-text lookup on name, ordered by name. MATCH needs Address to be a full-text table in
     * the copied file. Returns null, not an empty list, when nothing matches or the query throws.
     */
    public List<String> getAllAddress(String addressKey, Context context) {
        List<String> addressesStr = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String selectQuery1 = null;
            String[] selectArgs1 = null;
            // From API 21 the term gets only a trailing '*' ("ORCH" becomes "ORCH*"). Older
            // versions also get a leading one ("*ORCH*").
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                selectQuery1 = "SELECT  fullAddress FROM Address WHERE name MATCH ?  order by name";
                selectArgs1 = new String[] { addressKey + "*" };
            } else {
                selectQuery1 = "SELECT  fullAddress FROM Address WHERE name MATCH ? order by name";
                selectArgs1 = new String[] { "*" + addressKey + "*" };
            }
            Cursor cursor1 = db.rawQuery(selectQuery1, selectArgs1);
            if (cursor1.moveToFirst()) {
                do {
                    // The list is created only on the first row, so callers must treat null as "no
                    // results".
                    if (addressesStr == null)
                        addressesStr = new ArrayList<String>();
                    addressesStr.add(cursor1.getString(0));
                } while (cursor1.moveToNext());
            }
            cursor1.close();
            db.close();
        } catch (Exception e) {
            return addressesStr;
        }
        return addressesStr;
    }

    /**
     * Same lookup, but with no ordering and always with both a leading and a trailing '*'.
     */
    public List<String> getAllAddress1(String addressKey, Context context) {
        List<String> addressesStr = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String selectQuery1 = "SELECT  fullAddress FROM Address WHERE name MATCH ?";
            Cursor cursor1 = db.rawQuery(selectQuery1, new String[] { "*" + addressKey + "*" });
            if (cursor1.moveToFirst()) {
                do {
                    if (addressesStr == null)
                        addressesStr = new ArrayList<String>();
                    addressesStr.add(cursor1.getString(0));
                } while (cursor1.moveToNext());
            }
            cursor1.close();
            db.close();
        } catch (Exception e) {
            return addressesStr;
        }
        return addressesStr;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {

		// On first run an empty file is created through the helper and then overwritten. An
		// existing file is replaced only when the stored version is below DATABASE_VERSION.
		boolean dbExist = checkDataBase();

		if (dbExist) {
			// database already exists; re-copy it if the bundled version is newer
			 if(SharePreferenceData.getCurrentVersion(myContext) < DATABASE_VERSION)
			 {
				 try {

					 copyDataBase();

				 } catch (IOException e) {

					 throw new Error("Error copying database");
				 }
			 }

		} else {
			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase();
			try {

				copyDataBase();

			} catch (IOException e) {

				throw new Error("Error copying database");
			}
		}

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 *
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		// Presence is tested by opening the file read-only, and any SQLiteException counts as
		// absent. The handle is closed at once, so only the true/false answer is kept.
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {

			// database does't exist yet.
		} finally {

			if (checkDB != null) {

				checkDB.close();

			}

		}

		return checkDB != null ? true : false;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */

	private void copyDataBase() throws IOException {

		InputStream myInput = null;
		OutputStream myOutput = null;
		try {

			// Open your local db as the input stream
			myInput = myContext.getAssets().open(DB_NAME);
			// Path to the just created empty db
			String outFileName = DB_PATH + DB_NAME;
			// Open the empty db as the output stream
			myOutput = new FileOutputStream(outFileName);
			SQLiteDatabase w = this.getReadableDatabase();
			w.close();
			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			// Copies in 1 KB chunks until read returns no more bytes.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
			// The version is stored only after every byte is written. If the copy fails partway,
			// the next createDataBase call copies again.
			SharePreferenceData.putCurrentVersion(myContext, DATABASE_VERSION);
		} catch (Exception ex) {
			throw new IOException(ex);
		} finally {
			if (myInput != null) {
				try {
					myInput.close();
				} catch (IOException ignored) {
				}
			}
			if (myOutput != null) {
				try {
					myOutput.close();
				} catch (IOException ignored) {
				}
			}
		}

	}

	/**
	 * Keeps a separate read-only handle in myDataBase, which close() releases along with the
	 * helper's own connection.
	 */
	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READONLY);

	}

	@Override
	public synchronized void close() {
		if (myDataBase != null) {
			myDataBase.close();
		}

		super.close();
	}


}
