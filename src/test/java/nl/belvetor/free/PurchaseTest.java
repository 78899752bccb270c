/*
 * Presses the page's purchase button by calling koopwidget on the object registered as "Winkel".
 * AppStore's answer is static, so it is put back to unpaid after every test; otherwise a paid
 * answer would carry into later tests.
 */
package nl.belvetor.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import billing.AppStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The page's btnIAP, through the purchase call that the main screen registered. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own main screen and bridge.
	 */
	final BelvetorActivity main = Host.mainScreen();
	final JavaScriptInterface bridge = Host.bridge(main);

	void buy() {
		((BelvetorActivity) shadowOf(Host.page(main)).getJavascriptInterface("Winkel")).koopwidget();
		// Lets the widget redraws that the purchase triggers run before the checks.
		Host.idle();
	}

	@After
	public void storeAnswersUnpaidAgain() {
		AppStore.answerPaid(false);
	}

	@Test
	public void unpaidStoresNothing() {
		buy();
		assertEquals("", bridge.getpref("IAPWIDG"));
		assertEquals("In-App-Purchase canceled", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidStoresTheWidgetAndRedrawsItAsACalendar() {
		// The cycle is saved before the widget is placed, so its first draw already has data.
		Host.save(bridge, "1,2", "01-03-2026");
		int id = Host.place(mywidget2x2Provider.class);
		View widget = Host.widgets().getViewFor(id);
		assertEquals("In-App-Purchase canceled", ((TextView) widget.findViewById(R.id.d12)).getText().toString());
		AppStore.answerPaid(true);
		buy();
		assertEquals("YES", bridge.getpref("IAPWIDG"));
		assertEquals("Widget is purchased, thanks for the purchase.", ShadowToast.getTextOfLatestToast());
		// button1 only appears once the widget is bought and drawn as a calendar.
		assertNotNull(Host.widgets().getViewFor(id).findViewById(R.id.button1));
	}
}
