/*
 * Tests of main's list menu and list operations: opening and closing the menu, new list, rename,
 * delete, delete all items, change list, about, and Back through the list history. Each test
 * starts from the two seeded lists. Dialog answers are posted through AppRunner before the tap
 * that opens the dialog, so each answer runs when the looper idles after the click.
 */
package com.normelor.shopping;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	/**
	 * Tags of the seven views that exist only while the menu is open.
	 */
	private static final String[] MENU = {"2_menu_zaslona", "2_menu_deleteallitems", "2_menu_rename", "2_menu_delete", "2_menu_newlist", "2_menu_change", "2_menu_about"};

	/**
	 * The tag is used as the assert message, so a failure names the view that was wrongly present
	 * or absent.
	 */
	private static void assertMenuOpen(boolean open) {
		for (String tag : MENU)
			assertEquals(tag, open, AppRunner.tagged(tag) != null);
	}

	@Test
	public void menuOpensAndClosesAndEachButtonClosesItFirst() throws Exception {
		AppRunner.start();
		AppRunner.tap("menu_btn");
		assertMenuOpen(true);
		AppRunner.tap("menu_btn");
		assertMenuOpen(false);
		AppRunner.tap("menu_btn");
		// A menu button must close the menu as well as do its action.
		AppRunner.tap("2_menu_zaslona");
		assertMenuOpen(false);
		AppRunner.tap("menu_btn");
		// A one-element array lets the anonymous runnable write a flag the test can read
		// afterwards.
		final boolean[] closedWhenAsked = new boolean[1];
		AppRunner.answer(DialogInterface.BUTTON_NEGATIVE, null);
		// postAtFrontOfQueue puts this check ahead of the dialog answer posted just before, so it
		// runs first. The flag then shows that the menu was already gone when the rename dialog
		// was up.
		new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new Runnable() {
			public void run() {
				closedWhenAsked[0] = AppRunner.tagged("2_menu_zaslona") == null;
			}
		});
		AppRunner.tap("2_menu_rename");
		assertTrue(closedWhenAsked[0]);
	}

	@Test
	public void newListIsAddedAndShownAndABlankNameOrCancelAddsNone() throws Exception {
		AppRunner.start();
		AppRunner.enter("Milk");
		// The name ' Hardware ' is stored trimmed. The new list gets ListID 3 after the two seeded
		// lists, becomes current with no items, and is the latest History row. Titles carry a
		// leading space.
		AppRunner.answer(DialogInterface.BUTTON_POSITIVE, " Hardware ");
		AppRunner.tap("ic_menu_newlistnge");
		assertEquals("3", AppRunner.query("SELECT ListID FROM Lists WHERE ListName = 'Hardware'"));
		assertEquals(" Hardware", AppRunner.text("mnu_tytul"));
		assertEquals(0, AppRunner.items().getChildCount());
		assertEquals("3", AppRunner.query("SELECT List FROM History ORDER BY HistID DESC LIMIT 1"));
		AppRunner.tap("menu_btn");
		// A blank name toasts and adds nothing. Cancel with a typed name also adds nothing, so the
		// count stays at 3.
		AppRunner.answer(DialogInterface.BUTTON_POSITIVE, "  ");
		AppRunner.tap("2_menu_newlist");
		assertEquals("You did not enter a valid name for the list", ShadowToast.getTextOfLatestToast());
		AppRunner.answer(DialogInterface.BUTTON_NEGATIVE, "Garden");
		AppRunner.tap("ic_menu_newlistnge");
		assertEquals("3", AppRunner.query("SELECT COUNT(*) FROM Lists"));
	}

	@Test
	public void renameChangesTheListAndItsTitleAndRefusesABlankName() throws Exception {
		AppRunner.start();
		AppRunner.tap("menu_btn");
		AppRunner.answer(DialogInterface.BUTTON_POSITIVE, "Groceries");
		AppRunner.tap("2_menu_rename");
		assertEquals("Groceries", AppRunner.query("SELECT ListName FROM Lists WHERE ListID = 1"));
		assertEquals(" Groceries", AppRunner.text("mnu_tytul"));
		AppRunner.tap("menu_btn");
		// An empty name is refused with the same toast as a blank one, and the earlier rename
		// stays.
		AppRunner.answer(DialogInterface.BUTTON_POSITIVE, "");
		AppRunner.tap("2_menu_rename");
		assertEquals("You did not enter a valid name for the list", ShadowToast.getTextOfLatestToast());
		assertEquals("Groceries", AppRunner.query("SELECT ListName FROM Lists WHERE ListID = 1"));
	}

	@Test
	public void deleteListRemovesItAllOrOnlyItsItemsAndKeepsTheLastList() throws Exception {
		AppRunner.start();
		// Switch to the To-do List and add an item there, so each delete answer has something to
		// remove.
		AppRunner.pick(1);
		AppRunner.tap("ic_menu_change");
		AppRunner.enter("Call mum");
		AppRunner.tap("menu_btn");
		// Back cancels, so both counts stay unchanged: 2 lists and 1 item.
		AppRunner.answerBack();
		AppRunner.tap("2_menu_delete");
		assertEquals("2|1", AppRunner.query("SELECT (SELECT COUNT(*) FROM Lists) || '|' || (SELECT COUNT(*) FROM Items)"));
		AppRunner.tap("menu_btn");
		// The negative button deletes only the items. Items goes to 0, while the list's
		// AutoComplete row stays.
		AppRunner.answer(DialogInterface.BUTTON_NEGATIVE, null);
		AppRunner.tap("2_menu_delete");
		assertEquals("To-do List's items were deleted.", ShadowToast.getTextOfLatestToast());
		assertEquals("0|1", AppRunner.query("SELECT (SELECT COUNT(*) FROM Items) || '|' || (SELECT COUNT(*) FROM AutoComplete)"));
		AppRunner.enter("Call mum");
		AppRunner.tap("menu_btn");
		// The positive button deletes the list with its items, suggestions and history rows, and
		// the Shopping List becomes current.
		AppRunner.answer(DialogInterface.BUTTON_POSITIVE, null);
		AppRunner.tap("2_menu_delete");
		assertEquals("To-do List was deleted.", ShadowToast.getTextOfLatestToast());
		assertEquals("1|0|0|0", AppRunner.query("SELECT (SELECT COUNT(*) FROM Lists) || '|' || (SELECT COUNT(*) FROM Items) || '|' || (SELECT COUNT(*) FROM AutoComplete) || '|' || (SELECT COUNT(*) FROM History)"));
		assertEquals(" Shopping List", AppRunner.text("mnu_tytul"));
		AppRunner.enter("Milk");
		AppRunner.tap("menu_btn");
		AppRunner.answer(DialogInterface.BUTTON_POSITIVE, null);
		// With one list left, the list is kept and the message beginning 'You cannot delete the
		// list itself' is shown, yet its Milk item is gone (1 list, 0 items).
		AppRunner.tap("2_menu_delete");
		assertTrue(shadowOf(AppRunner.lastDialog()).getMessage().toString().startsWith("You cannot delete the list itself"));
		assertEquals("1|0", AppRunner.query("SELECT (SELECT COUNT(*) FROM Lists) || '|' || (SELECT COUNT(*) FROM Items)"));
	}

	@Test
	public void deleteAllItemsEmptiesTheList() throws Exception {
		AppRunner.start();
		AppRunner.enter("Milk");
		AppRunner.enter("Bread");
		AppRunner.tap("menu_btn");
		AppRunner.answer(DialogInterface.BUTTON_POSITIVE, null);
		// Yes removes every item of the current list, and the toast names the list.
		AppRunner.tap("2_menu_deleteallitems");
		assertEquals("0", AppRunner.query("SELECT COUNT(*) FROM Items"));
		assertEquals(0, AppRunner.items().getChildCount());
		assertEquals("Shopping List's items were deleted.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changeListOffersAllListsWithTheCurrentOneChecked() throws Exception {
		AppRunner.start();
		AppRunner.tap("menu_btn");
		// pick records the checked row before clicking, so checkedItem shows which list the dialog
		// marked as current: 0 while the Shopping List is shown, then 1 after switching to the
		// To-do List.
		AppRunner.pick(1);
		AppRunner.tap("2_menu_change");
		assertArrayEquals(new CharSequence[] {"Shopping List", "To-do List"}, shadowOf(AppRunner.lastDialog()).getItems());
		assertEquals(0, AppRunner.checkedItem);
		assertEquals(" To-do List", AppRunner.text("mnu_tytul"));
		AppRunner.pick(0);
		AppRunner.tap("ic_menu_change");
		assertEquals(1, AppRunner.checkedItem);
		assertEquals(" Shopping List", AppRunner.text("mnu_tytul"));
	}

	@Test
	public void aboutShowsTheCopyright() throws Exception {
		AppRunner.start();
		AppRunner.tap("menu_btn");
		AppRunner.answer(DialogInterface.BUTTON_POSITIVE, null);
		AppRunner.tap("2_menu_about");
		// The dialog title is built from main's app name and version fields joined by one space.
		assertEquals("(c) 2022 Example Software", shadowOf(AppRunner.lastDialog()).getMessage().toString());
		assertEquals(main._appname + " " + main._appversion, shadowOf(AppRunner.lastDialog()).getTitle().toString());
	}

	@Test
	public void backGoesThroughTheHistoryThenCloses() throws Exception {
		main activity = AppRunner.start();
		AppRunner.pick(1);
		AppRunner.tap("ic_menu_change");
		AppRunner.pick(0);
		AppRunner.tap("ic_menu_change");
		// The first Back goes back to the previous list in the history (the To-do List) and warns
		// with a toast instead of closing. The second Back finishes the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppRunner.idle();
		assertEquals(" To-do List", AppRunner.text("mnu_tytul"));
		assertEquals("Pressing Back again will exit.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppRunner.idle();
		assertTrue(activity.isFinishing());
	}
}
