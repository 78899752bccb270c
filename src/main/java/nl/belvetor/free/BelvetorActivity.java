package nl.belvetor.free;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import billing.AppStore;

/**
 * Main screen: the settings page from the assets, driven by JavaScriptInterface ("Android") and
 * by this activity's purchase call ("Winkel").
 */
public class BelvetorActivity extends Activity {
	JavaScriptInterface js;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		js = new JavaScriptInterface(this);
		webView.addJavascriptInterface(js, "Android");
		webView.addJavascriptInterface(this, "Winkel");
		webView.loadUrl("file:///android_asset/instellingen.htm");
	}

	/** The page's btnIAP: paid, the widget is stored as bought and every widget size is redrawn. */
	@JavascriptInterface
	public void koopwidget() {
		String taal = js.gettaal();
		if (AppStore.purchase("widget")) {
			js.setpref("IAPWIDG", "YES");
			for (String widget : new String[] {"mywidget2x2Provider", "mywidget3x2Provider", "mywidget3x3Provider", "mywidget4x3Provider"}) {
				js.updatewidget(widget);
			}
			Toast.makeText(this, js.interpreter(taal, "iaThanks"), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, js.interpreter(taal, "iaCancel1"), Toast.LENGTH_LONG).show();
		}
	}
}
