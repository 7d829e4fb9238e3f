/*
 * Checks a first start on a clean install: main creates the five tables at version 4, seeds two
 * lists, shows the first list with no items, and toasts that the database was created.
 */
package com.normelor.shopping;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void freshInstallCreatesTheDatabaseAndShowsTheFirstList() throws Exception {
		AppRunner.start();
		// Only the five named tables are counted, so any other table in sqlite_master does not
		// change the result.
		assertEquals("5", AppRunner.query("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name IN ('Lists', 'Items', 'Settings', 'AutoComplete', 'History')"));
		assertEquals("4", AppRunner.query("SELECT SettingData FROM Settings WHERE SettingName = 'DBVersion'"));
		assertEquals("Shopping List|To-do List", AppRunner.query("SELECT group_concat(ListName, '|') FROM Lists"));
		// The title shows the list name after a leading space.
		assertEquals(" Shopping List", AppRunner.text("mnu_tytul"));
		assertEquals("0 item", main.mostCurrent._listtitlelabel.getText());
		assertEquals("New database created.", ShadowToast.getTextOfLatestToast());
	}
}
