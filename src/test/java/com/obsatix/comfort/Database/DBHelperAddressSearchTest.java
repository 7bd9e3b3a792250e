/*
 * Checks DBHelper.getAllAddress against a hand-built Address table. Three rows go in; the prefix
 * ORCH must return the two matching raw address strings in name order, and BUGIS must give null.
 */
package com.obsatix.comfort.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.obsatix.comfort.Utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 135 (legacy address search): the bundled address table is searched by name prefix, matches come
 * back ordered by name in their raw form, which the address list reads back; no match gives null.
 */
@RunWith(RobolectricTestRunner.class)
public class DBHelperAddressSearchTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void searchMatchesNamePrefixOrderedByName() {
        // The test creates and fills the Address table itself, through this helper's writable
        // database, before any search.
        DBHelper helper = new DBHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // An FTS4 table. Its name column holds the place name, and its fullAddress column holds
        // the raw JSON that Utility.getAddressFromRaw parses.
        db.execSQL("CREATE VIRTUAL TABLE Address USING fts4(name, fullAddress)");
        // Inserted out of name order, so the ordering check below means something: ORCHARD TOWER
        // goes in before ORCHARD CENTRAL.
        db.execSQL("INSERT INTO Address VALUES (?, ?)", new Object[]{"ORCHARD TOWER",
                "{\"addressString\":\"400 Orchard Road\",\"addressLat\":\"1.307\",\"addressLng\":\"103.829\",\"addressRef\":\"R2\"}"});
        db.execSQL("INSERT INTO Address VALUES (?, ?)", new Object[]{"ORCHARD CENTRAL",
                "{\"addressString\":\"181 Orchard Road\",\"addressLat\":\"1.301\",\"addressLng\":\"103.840\",\"addressRef\":\"R1\"}"});
        // MARINA SQUARE does not start with ORCH and must be left out.
        db.execSQL("INSERT INTO Address VALUES (?, ?)", new Object[]{"MARINA SQUARE",
                "{\"addressString\":\"6 Raffles Boulevard\",\"addressLat\":\"1.291\",\"addressLng\":\"103.857\",\"addressRef\":\"R3\"}"});

        List<String> found = new DBHelper(context).getAllAddress("ORCH", context);

        // Two of the three names start with ORCH.
        assertEquals(2, found.size());
        // ORCHARD CENTRAL sorts before ORCHARD TOWER, so index 0 is the 181 Orchard Road row and
        // index 1 is the row with ref R2.
        assertEquals("181 Orchard Road", Utility.getAddressFromRaw(context, found.get(0)).getAddress());
        assertEquals("R2", Utility.getAddressFromRaw(context, found.get(1)).getAddressRef());
        // When nothing matches, the method returns null, not an empty list.
        assertNull(new DBHelper(context).getAllAddress("BUGIS", context));
    }
}
