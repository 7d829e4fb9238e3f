/*
 * Tests of item editing on main's screen: adding with Done or the OK button, refusing blank text,
 * per-list autocomplete suggestions, editing by tap, ticking, and deleting by long press after a
 * confirmation dialog. Each test starts the app afresh with the Shopping List (ListID 1) current,
 * acts through AppRunner as a user would, and then checks both the database and the views.
 */
package com.normelor.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ItemsTest {
	/**
	 * items() alternates a CheckBox and a label for each item, so item n's label is child 2n+1;
	 * the second item's label is child 3.
	 */
	private static TextView label(int index) {
		return (TextView) AppRunner.items().getChildAt(2 * index + 1);
	}

	@Test
	public void enterAddsAnItemAndABlankOneIsRefused() throws Exception {
		AppRunner.start();
		AppRunner.enter("Milk");
		assertEquals("Milk", AppRunner.query("SELECT group_concat(Description) FROM Items WHERE List = 1"));
		assertTrue(AppRunner.items().getChildAt(0) instanceof CheckBox);
		assertEquals("Milk", label(0).getText().toString());
		assertEquals("1 item", main.mostCurrent._listtitlelabel.getText());
		assertEquals("", AppRunner.editor().getText().toString());
		// Two spaces count as blank, so a toast is shown and the row count stays at 1.
		AppRunner.enter("  ");
		assertEquals("Cannot add a blank item", ShadowToast.getTextOfLatestToast());
		assertEquals("1", AppRunner.query("SELECT COUNT(*) FROM Items"));
	}

	@Test
	public void okButtonAddsTheItemAndHidesTheKeyboard() throws Exception {
		AppRunner.start();
		InputMethodManager keyboard = (InputMethodManager) main.mostCurrent.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown first, so the last assert proves that tapping OK hid it rather
		// than that it was never shown.
		keyboard.showSoftInput(AppRunner.editor(), 0);
		AppRunner.editor().setText("Bread");
		AppRunner.tap("ok_menu");
		assertEquals("Bread", AppRunner.query("SELECT Description FROM Items WHERE List = 1"));
		assertEquals("Bread", label(0).getText().toString());
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}

	@Test
	public void suggestionsAreStoredOnceAndOfferedOnlyInTheirList() throws Exception {
		AppRunner.start();
		AppRunner.enter("Milk");
		// Entering Milk twice stores a single AutoComplete row for list 1, and the adapter offers
		// only that one suggestion.
		AppRunner.enter("Milk");
		assertEquals("1", AppRunner.query("SELECT COUNT(*) FROM AutoComplete WHERE ACText = 'Milk' AND List = 1"));
		assertEquals(1, AppRunner.editor().getAdapter().getCount());
		assertEquals("Milk", AppRunner.editor().getAdapter().getItem(0));
		// pick posts its click before the dialog exists. The tap opens the list dialog, then its
		// idle runs the posted pick of row 1, the To-do List, which has no suggestions.
		AppRunner.pick(1);
		AppRunner.tap("ic_menu_change");
		assertEquals(" To-do List", AppRunner.text("mnu_tytul"));
		assertEquals(0, AppRunner.editor().getAdapter().getCount());
	}

	@Test
	public void tappingAnItemEditsIt() throws Exception {
		AppRunner.start();
		AppRunner.enter("Milk");
		// Tapping the label loads its text into the editor. The next Enter then replaces that item
		// instead of adding one, as the single value in group_concat shows.
		label(0).performClick();
		assertEquals("Milk", AppRunner.editor().getText().toString());
		AppRunner.enter("Soy milk");
		assertEquals("Soy milk", AppRunner.query("SELECT group_concat(Description) FROM Items"));
		assertEquals("Soy milk", label(0).getText().toString());
	}

	@Test
	public void tickIsStoredAndShownAgain() throws Exception {
		AppRunner.start();
		AppRunner.enter("Milk");
		AppRunner.items().getChildAt(0).performClick();
		assertEquals("1", AppRunner.query("SELECT Ticked FROM Items"));
		// Rebuilding the list from the database proves the tick was stored, not just left on the
		// CheckBox.
		main._showlist(1);
		assertTrue(((CheckBox) AppRunner.items().getChildAt(0)).isChecked());
		AppRunner.items().getChildAt(0).performClick();
		assertEquals("0", AppRunner.query("SELECT Ticked FROM Items"));
	}

	@Test
	public void longPressAsksAndDeletesOnYesOnly() throws Exception {
		AppRunner.start();
		AppRunner.enter("Milk");
		// The Back answer is queued before the long press so that it dismisses the dialog the
		// press opens, and the item must survive it.
		AppRunner.answerBack();
		label(0).performLongClick();
		assertEquals("Do you want to delete the item 'Milk'?", shadowOf(AppRunner.lastDialog()).getMessage().toString());
		assertEquals("1", AppRunner.query("SELECT COUNT(*) FROM Items"));
		// Yes on the second dialog removes the row and both views of the item.
		AppRunner.answer(DialogInterface.BUTTON_POSITIVE, null);
		label(0).performLongClick();
		assertEquals("0", AppRunner.query("SELECT COUNT(*) FROM Items"));
		assertEquals(0, AppRunner.items().getChildCount());
	}
}
