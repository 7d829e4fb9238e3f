/*
 * Tests that the SQLite file outlives a restart and that a version-1 file is migrated when main
 * starts. The first test closes the activity fully and starts again. The second test writes an old
 * schema by hand before the first start.
 */
package com.normelor.shopping;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	@Test
	public void secondStartReopensTheDatabase() throws Exception {
		AppRunner.start();
		AppRunner.enter("Milk");
		AppRunner.controller.pause().stop().destroy();
		// Counting the toasts here lets the last assert prove that the second start shows none, so
		// it reopened the file rather than creating a new one.
		int toasts = ShadowToast.shownToastCount();
		AppRunner.start();
		// Two lists are the seeded ones. items() holds a CheckBox and a label for each item, so a
		// child count of 2 means one item.
		assertEquals("2", AppRunner.query("SELECT COUNT(*) FROM Lists"));
		assertEquals("Milk", AppRunner.query("SELECT Description FROM Items"));
		assertEquals(1, AppRunner.items().getChildCount() / 2);
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void version1DatabaseIsUpgradedTo4() throws Exception {
		// The test writes the file under the name and folder that the start below is expected to
		// open, so main finds a version-1 database.
		File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "listassist.db");
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		old.execSQL("CREATE TABLE Lists (ListID INTEGER PRIMARY KEY, ListName TEXT, SysList INTEGER)");
		old.execSQL("CREATE TABLE Items (ItemID INTEGER PRIMARY KEY, List INTEGER, Description TEXT)");
		old.execSQL("CREATE TABLE Settings (SettingName TEXT PRIMARY KEY, SettingData TEXT)");
		old.execSQL("CREATE TABLE AutoComplete (ACText TEXT, List INTEGER)");
		old.execSQL("INSERT INTO Lists VALUES (1, 'Shopping List', 1), (2, 'To-do List', 1)");
		old.execSQL("INSERT INTO Items (List, Description) VALUES (2, 'Call mum')");
		old.execSQL("INSERT INTO AutoComplete VALUES ('Call mum', 2), ('Milk', 1)");
		old.execSQL("INSERT INTO Settings VALUES ('DBVersion', '1'), ('LastListID', '2')");
		old.close();
		AppRunner.start();
		// Expected after the upgrade: AutoComplete rows numbered by LogID in their row order, a
		// History row for the last list (LastListID 2), Ticked defaulting to 0 on the old item,
		// and DBVersion 4. The title then shows that list.
		assertEquals("1:Call mum|2:Milk", AppRunner.query("SELECT group_concat(LogID || ':' || ACText, '|') FROM AutoComplete WHERE List IN (1, 2)"));
		assertEquals("2", AppRunner.query("SELECT group_concat(List) FROM History"));
		assertEquals("0", AppRunner.query("SELECT Ticked FROM Items"));
		assertEquals("4", AppRunner.query("SELECT SettingData FROM Settings WHERE SettingName = 'DBVersion'"));
		assertEquals("Database updated.", ShadowToast.getTextOfLatestToast());
		assertEquals(" To-do List", AppRunner.text("mnu_tytul"));
	}
}
