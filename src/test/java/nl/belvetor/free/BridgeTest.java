/*
 * Tests call the JavaScriptInterface that BelvetorActivity registered as "Android" directly, as
 * the page's script would, and check what comes back. A fresh main screen and its bridge are
 * fetched through Host before each test. Some checks build a second JavaScriptInterface on the
 * same activity to tell what persists from what lives only in one object.
 */
package nl.belvetor.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Preferences, words, zoom, dialog and widget refresh, through the bridge object that the main screen registered. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
	BelvetorActivity main;
	JavaScriptInterface bridge;

	@Before
	public void open() {
		main = Host.mainScreen();
		bridge = Host.bridge(main);
	}

	@Test
	public void preferencesAreKeptButJaarAndWaarOnlyInMemory() {
		// A new instance over the same activity still reads dienst and versie, so these are
		// persisted; JAAR and WAAR read as null there, so they live only in the object that set
		// them.
		bridge.setpref("dienst", "1,2,");
		bridge.setpref("JAAR", "2026");
		bridge.setpref("WAAR", "x");
		bridge.setversie("1.63");
		assertEquals("2026", bridge.getpref("JAAR"));
		JavaScriptInterface again = new JavaScriptInterface(main);
		assertEquals("1,2,", again.getpref("dienst"));
		assertEquals("1.63", again.getversie());
		assertNull(again.getpref("JAAR"));
		assertNull(again.getpref("WAAR"));
		// A persisted key that was never stored reads as the empty string, not null.
		assertEquals("", again.getpref("datum"));
	}

	@Test
	public void gettaalGivesTheStoredCodeElseTheLocales() {
		Locale device = Locale.getDefault();
		// The default Locale is JVM-wide, so it is restored in finally to keep other tests from
		// inheriting German or Japanese.
		try {
			Locale.setDefault(Locale.GERMAN);
			assertEquals("49", bridge.gettaal());
			Locale.setDefault(Locale.JAPANESE);
			assertEquals("1", bridge.gettaal());
			bridge.setpref("taal", "351");
			assertEquals("351", bridge.gettaal());
		} finally {
			Locale.setDefault(device);
		}
	}

	@Test
	public void everyLanguageHoldsEveryWordTheCodeReads() {
		String[] words = {"kop", "taal", "input1", "input2a", "input2b", "button", "btnIAP", "tcodes", "meld",
				"komma", "letter1", "letter2", "dtmfout", "widConfig", "widErr23", "iaCancel1", "iaCancel2", "iaThanks"};
		// The language list is the "tcodes" word of language 1: entries separated by ';', each
		// with the code before ':'. A word a language lacks comes back as "***code:word***".
		for (String language : bridge.interpreter("1", "tcodes").split(";")) {
			String taal = language.split(":")[0];
			for (String word : words) {
				assertFalse(taal + ":" + word, bridge.interpreter(taal, word).startsWith("***"));
			}
			assertEquals(12, bridge.getmaanden(taal).split(";").length);
			assertEquals(7, bridge.getweekdagen(taal).length());
			assertTrue(bridge.getcodes(taal).length() >= 4);
			assertEquals(bridge.interpreter(taal, "kop"), bridge.getsettings(taal));
		}
		// An unknown language code gets the same "***" marker, and getmaanden uses it too.
		assertEquals("***31:foo***", bridge.interpreter("31", "foo"));
		assertEquals("***7:Maanden***", bridge.getmaanden("7"));
	}

	@Test
	public void zoomlevelFollowsItsRule() {
		assertEquals(113, bridge.zoomlevel(1080, 1920, 3));
		// 200 dp wide is no more than 200: the pixels stay
		assertEquals(187, bridge.zoomlevel(600, 1000, 3));
		// A density of 0 gives the same result as density 3 for these pixels.
		assertEquals(187, bridge.zoomlevel(600, 1000, 0));
		assertEquals(100, bridge.zoomlevel(100, 100, 1));
	}

	@Test
	public void meldShowsItsTextWithOkOnly() {
		bridge.meld("Message", "Error: letter Q is not allowed!");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Error: letter Q is not allowed!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals("Ok", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		// The dialog is not cancelable, so only Ok closes it.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dismissal is posted to the main looper and only happens once it runs.
		Host.idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void slaapPauses() {
		long start = System.currentTimeMillis();
		bridge.slaap(300);
		assertTrue(System.currentTimeMillis() - start >= 300);
	}

	@Test
	public void updatewidgetRedrawsAPlacedWidget() {
		int id = Host.place(mywidget3x3Provider.class);
		Host.save(bridge, "1,2", "01-01-2026");
		// The provider is named by its class name. IAPWIDG was never set, so the redraw shows the
		// cancellation line in d12.
		bridge.updatewidget("mywidget3x3Provider");
		Host.idle();
		TextView line = Host.widgets().getViewFor(id).findViewById(R.id.d12);
		assertEquals("In-App-Purchase canceled", line.getText().toString());
	}
}
