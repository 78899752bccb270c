/*
 * Connects the JavaScript of a WebView page to the Android side. The page can read translated
 * interface text, store and read settings, get a zoom percentage, show a message dialog and
 * trigger home-screen widget updates. The constructor loads all translations once into an
 * in-memory map whose keys have the form "<language code>:<name>". The text getters all resolve
 * through interpreter. Settings go to one private SharedPreferences file, except the keys JAAR and
 * WAAR, which setpref and getpref keep only in fields of this object. gettaal picks the language
 * code, and the page then passes that code back into the text getters.
 */
package nl.belvetor.free;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;

public class JavaScriptInterface {

	/**
	 * This is the name of the SharedPreferences file used by setpref, setversie, getversie and
	 * getpref. Changing it points them at an empty file, so earlier stored values would no longer
	 * be read.
	 */
	public final static String PREFS_NAME = "belvetor";
	/**
	 * The field is static, so the context is shared by every instance. Each new instance replaces
	 * it, and the last one constructed decides which context all of them use for preferences,
	 * toasts, broadcasts and dialogs.
	 */
	static Context mContext;
	/**
	 * This stays null until the first preference read or write, which then opens the file and
	 * keeps it for later calls.
	 */
	SharedPreferences settings;
	/**
	 * The editor is created once on the first write and then reused by setpref and setversie, each
	 * of which commits after its put.
	 */
	SharedPreferences.Editor editor;
	/**
	 * These values are held in memory only, for the lifetime of this object. setpref and getpref
	 * route the keys "JAAR" and "WAAR" here instead of to the preferences file.
	 */
	String JAAR, WAAR;
	Intent serviceIntent;
	/**
	 * This is the translation table, keyed "<language code>:<name>", for example "1:kop". It is
	 * filled once in the constructor and only read afterwards, by interpreter.
	 */
	HashMap<String, String> woordenschat = new HashMap<String, String>();

	/** Instantiate the interface and set the context */
	public JavaScriptInterface(Context context) {
		// Because mContext is static, this assignment also changes the context seen by any
		// instance created earlier.
		mContext = context;
		// The table is filled before the constructor returns, so every bridge call made on this
		// object finds all entries already in place.
		vul_woordenschat();
	}

	/**
	 * Each language is written as one block. The local variable taal holds the block's code, and
	 * each key is taal + ":" + name. For example, the Dutch block sets "31:kop". The blocks use
	 * different codes, so no put overwrites an entry from another block. A new language needs a
	 * block with the full set of names and a mapping in gettaal. If a name is left out,
	 * interpreter returns its *** marker for that language.
	 */
	void vul_woordenschat() {	

		// -----------------------------------------------
		// diverse talen
		// -----------------------------------------------

		String taal = "31"; 		woordenschat.put(taal + ":appnaam", 		"Belvetor" );
		// The Dutch block uses code "31", set on the line above. It holds eleven words for zero to
		// ten, separated by semicolons, so splitting on ';' gives the word for n at index n.
		woordenschat.put(taal + ":Getal", "nul;een;twee;drie;vier;vijf;zes;zeven;acht;negen;tien");
		// These are twelve month names separated by semicolons, January first, so after splitting,
		// index 0 is January and index 11 is December. getmaanden returns this string unchanged.
		woordenschat.put(taal + ":Maanden", "januari;februari;maart;april;mei;juni;juli;augustus;september;oktober;november;december");
		// This string has one character per weekday, Monday first, with no separator; the English
		// "MTWTFSS" shows the order. getweekdagen returns it.
		woordenschat.put(taal + ":dagen", "MDWDVZZ");
		// This is a list of code:name pairs joined by semicolons, naming each supported language
		// in this block's language. The codes are the same ones gettaal can return and the same
		// prefixes used as block keys.
		woordenschat.put(taal + ":tcodes", "1:Engels;31:Nederlands;49:Duits;351:Portugees;34:Spaans;33:Frans;48:Pools");
		// -----------------------------------------------
		woordenschat.put(taal + ":kop", "Instellingen / Widget"); 
		woordenschat.put(taal + ":taal", 			"Taal" );
		woordenschat.put(taal + ":valdoos", 		"belvetor" );
		// The letters in this example scheme come from this block's strCodes, so the two should be
		// kept in step when either is edited.
		woordenschat.put(taal + ":input1", 		"schema [bv.: O,O,M,M,N,N,X,X,X,X]" );
		woordenschat.put(taal + ":link", 			"Zo maak je zelf een schema" );
		woordenschat.put(taal + ":input2a", 		"referentiedatum schema" );
		woordenschat.put(taal + ":input2b", 		"(kijk naar de eerste letter in \"schema\", die dienst deed je op deze datum)" );
		woordenschat.put(taal + ":button", 		"Opslaan" );
		woordenschat.put(taal + ":btnIAP", 		"Koop Widget (inapp purchase)" );
		woordenschat.put(taal + ":ploegen", 		"ploegen" );
		// These five letters have no separator. getcodes returns them, and the example in input1
		// uses letters from this set: O, M, N and X.
		woordenschat.put(taal + ":strCodes", 		"OMNDX" );
		// This is the file name of the help page for this language. It is looked up through
		// interpreter like any other text.
		woordenschat.put(taal + ":webpage", 		"uitleg.htm" );

		woordenschat.put(taal + ":dtmfout", 		"Ongeldige referentiedatum, pas de datum aan.");
		woordenschat.put(taal + ":meld", 			"Bericht");
		woordenschat.put(taal + ":komma", 			"Fout: diensten zijn niet niet door een komma gescheiden!");
		// letter1 ends with a space and letter2 starts with one. Joining letter1, a letter and
		// letter2 therefore reads as one sentence, for example "Error: letter Q is not allowed!"
		// in English.
		woordenschat.put(taal + ":letter1", 		"Fout: letter ");
		woordenschat.put(taal + ":letter2", 		" niet toegestaan!");
		woordenschat.put(taal + ":widConfig", 		"Start eerst de belvetor app om uw schema in te stellen");
		woordenschat.put(taal + ":widErr23", 		"Widget is ondersteund vanaf Android 2.3");

		woordenschat.put(taal + ":widErrIAP", 		"Koop de widget via Belvetor Instellingen");

		// -----------------------------------------------

		woordenschat.put(taal + ":wnTitel", 		"Wat is nieuw in versie 1.63.00" );
		// The \n escapes split the text into separate lines, one per item, when it is displayed.
		woordenschat.put(taal + ":wnMessage",  	"- Ondersteuning nieuwste Android API\n- Ondersteuning Google Services\n- Naleven Google policies\nMaar nog altijd dezelfde vertrouwde gebruikersomgeving." );
		woordenschat.put(taal + ":wnYes",			"Koop Nu" );
		woordenschat.put(taal + ":wnNo", 			"Ok" );

		// -----------------------------------------------

		woordenschat.put(taal + ":iaMessage", 		"De widget wordt als In-app purchase aangeboden, bij de Pro versie is de widget standaard inbegrepen. Door op de knop 'Koop Widget' te drukken wordt de widget aangeschaft. LET OP: De Google Play Store heeft geen refund optie voor In-app Purchases.");
		woordenschat.put(taal + ":iaBtnInapp", 	"Koop Widget" );
		woordenschat.put(taal + ":iaBtnPro", 		"Koop Pro versie" );
		woordenschat.put(taal + ":iaNoConfig", 	"Start eerst de belvetor app om uw schema in te stellen voor het starten van de widget");
		woordenschat.put(taal + ":iaCancel1", 		"In-App-Purchase geannuleerd");
		woordenschat.put(taal + ":iaCancel2", 		"Bedankt voor het testen");
		woordenschat.put(taal + ":iaThanks", 		"Widget is gekocht, bedankt voor de aankoop.");
		woordenschat.put(taal + ":iaBought", 		"Widget is al aangeschaft, er zijn geen kosten berekend.");
		woordenschat.put(taal + ":iaOops", 		"Oeps, er ging iets mis. Kan netwerk gerelateerd zijn");
		// -----------------------------------------------

		woordenschat.put(taal + ":ckTitle",			"naleving van EU cookie regelgeving" );
		woordenschat.put(taal + ":ckMessage",  	"De advertenties gebruiken apparaat-ID's om content en advertenties te personaliseren en om functies voor social media te bieden. Onze advertentie-partner deelt deze ID's en andere informatie ook met derden voor social media, adverteren en analyse" );
		woordenschat.put(taal + ":ckAccept",		"Accepteer" );
		woordenschat.put(taal + ":ckReject", 		"Afwijzen" );

		// -----------------------------------------------
		taal = "33"; 		woordenschat.put(taal + ":appnaam", 		"Liste d'équipe" );
		// The French block uses code "33", set on the line above, and fills the same names as the
		// Dutch block.
		woordenschat.put(taal + ":Getal", "zéro;un;deux;trois;quatre;cinq;six;sept;huit;neuf;dix");
		woordenschat.put(taal + ":Maanden", "Janvier;Février;Mars;Avril;Mai;Juin;Juillet;Août;Septembre;Octobre;Novembre;Décembre");
		woordenschat.put(taal + ":dagen", "LMMJVSD");
		woordenschat.put(taal + ":tcodes", "1:Anglais;31:Néerlandais;49:Allemand;351:Portugais;34:Espagnole;33:Francais;48:Polonais");
		// -----------------------------------------------
		woordenschat.put(taal + ":kop", "Réglages / Widget"); 
		woordenschat.put(taal + ":taal", 			"Langue" );
		woordenschat.put(taal + ":valdoos", 		"liste d'équipe" );
		woordenschat.put(taal + ":input1", 		"système [par exemple: P,P,T,T,N,N,X,X,X,X]" );
		woordenschat.put(taal + ":link", 			"Comment construire votre propre régime" );
		woordenschat.put(taal + ":input2a", 		"date de référence pour le régime" );
		woordenschat.put(taal + ":input2b", 		"(Prenez la première lettre \"regime\", le changement a commencé à cette date)" );
		woordenschat.put(taal + ":button", 		"Sauver" );
		woordenschat.put(taal + ":btnIAP", 		"Acheter Widget (inapp achat)" );
		woordenschat.put(taal + ":ploegen", 		"équipes" );
		// The French example scheme in input1 uses P, T, N and X, all of which are in this set.
		woordenschat.put(taal + ":strCodes", 		"PTNJX" );
		woordenschat.put(taal + ":webpage", 		"reglages.htm" );

		woordenschat.put(taal + ":dtmfout", 		"Invalid date de référence, modifier la date.");
		woordenschat.put(taal + ":meld", 			"Message");
		woordenschat.put(taal + ":komma", 			"Erreur: les équipes ne sont pas séparés par une virgule!");
		woordenschat.put(taal + ":letter1", 		"Erreur: lettre ");
		woordenschat.put(taal + ":letter2", 		" n'est pas autorisé!");
		woordenschat.put(taal + ":widConfig", 		"Exécutez le fichier application de définir votre horaire");
		woordenschat.put(taal + ":widErr23", 		"Widget est pris en charge dans Android 2.3");

		woordenschat.put(taal + ":widErrIAP", 		"Acheter le widget avec des Réglages de liste d'équipe");

		// -----------------------------------------------

		woordenschat.put(taal + ":wnTitel", 		"Quoi de neuf dans la version 1.63.0" );
		woordenschat.put(taal + ":wnMessage",  	"- Prise en charge de la dernière API Android\n- Prise en charge des services Google\n- Respecter les politiques de Google\nMais toujours le même environnement utilisateur familier." );
		woordenschat.put(taal + ":wnYes",			"Acheter" );
		woordenschat.put(taal + ":wnNo", 			"D'Accord" );

		// The leading \n puts a blank line before the text wherever the string is displayed.
		woordenschat.put(taal + ":iaMessage", 		"\nLe widget n'est temporairement pas proposé en tant qu'achat intégré.");
		woordenschat.put(taal + ":iaBtnInapp", 	"Retour" );
		woordenschat.put(taal + ":iaBtnPro", 		"Acheter la version Pro" );
		woordenschat.put(taal + ":iaNoConfig", 	"Exécuterl'application de la liste d'abord définir votre horaire avant executer le widget");
		woordenschat.put(taal + ":iaCancel1", 		"In-App Purchase annulé");
		woordenschat.put(taal + ":iaCancel2", 		"Merci pour le test");
		woordenschat.put(taal + ":iaThanks", 		"Widget est acheté, grâce à l'achat.");
		woordenschat.put(taal + ":iaBought", 		"Widget a été acheté, il n'y a pas de coûts calculés.");
		woordenschat.put(taal + ":iaOops", 		"Oups, quelque chose s'est mal passé. Peut-être lié au réseau");
		// -----------------------------------------------

		woordenschat.put(taal + ":ckTitle",			"Les règles de conformité à \"cookies\" de l'UE" );
		woordenschat.put(taal + ":ckMessage",  	"Les annonces utilisent les ID de périphériques pour personnaliser le contenu et les annonces, et pour fournir des fonctionnalités pour les médias sociaux. Notre partenaire publicitaire partage également ces identifiants et autres informations avec des tiers pour les médias sociaux, la publicité et l'analyse" );
		woordenschat.put(taal + ":ckAccept",		"Accepter" );
		woordenschat.put(taal + ":ckReject", 		"Rejeter" );

		// -----------------------------------------------

		taal = "34"; 		woordenschat.put(taal + ":appnaam", 		"Tiempo de trabajo por turnos" );
		// The Spanish block uses code "34", set on the line above, and follows the same layout:
		// semicolon lists for numbers and months, and seven weekday letters starting Monday.
		woordenschat.put(taal + ":Getal", "cero;uno;dos;tres;cuatro;cinco;seis;siete;ocho;nueve;diez");
		woordenschat.put(taal + ":Maanden", "enero;febrero;marzo;abril;mayo;junio;julio;agosto;septiembre;octubre;noviembre;diciembre");
		woordenschat.put(taal + ":dagen", "LMMJVSD");
		woordenschat.put(taal + ":tcodes", "1:Inglés;31:Holandesa;49:Alemana;351:Portugués;34:Español;33:Francés;48:Polaco");
		// -----------------------------------------------
		woordenschat.put(taal + ":kop", 			"Configuración / Widget"); 
		woordenschat.put(taal + ":taal", 			"idioma" );
		woordenschat.put(taal + ":valdoos", 		"tiempo de trabajo por turnos" );
		woordenschat.put(taal + ":input1", 		"esquema [por ejemplo, M,M,T,T,N,N,X,X,X,X]" );
		woordenschat.put(taal + ":link", 			"¿Cómo construir su propio esquema" );
		woordenschat.put(taal + ":input2a", 		"fecha de referencia para el esquema" );
		woordenschat.put(taal + ":input2b", 		"(Tome la primera letra de \"esquema\", el cambio comenzó en esta fecha)" );
		woordenschat.put(taal + ":button", 		"almacenar" );
		woordenschat.put(taal + ":btnIAP", 		"Comprar Widget (compra inapp)" );
		woordenschat.put(taal + ":ploegen", 		"cambios" );
		// This set contains the M, T, N and X used in the Spanish example scheme above.
		woordenschat.put(taal + ":strCodes", 		"MTNDX" );
		woordenschat.put(taal + ":webpage", 		"manualespanol.htm" );

		woordenschat.put(taal + ":dtmfout", 		"Fecha de referencia no válida, cambiar la fecha.");
		woordenschat.put(taal + ":meld", 			"Mensaje");
		woordenschat.put(taal + ":komma", 			"Error: los tiempos no están separados por una coma!");
		woordenschat.put(taal + ":letter1", 		"Error: letra ");
		woordenschat.put(taal + ":letter2", 		" no está permitido!");
		woordenschat.put(taal + ":widConfig", 		"Ejecutar la aplicación lista para establecer su horario");
		woordenschat.put(taal + ":widErr23", 		"Widget es compatible con Android 2.3");

		woordenschat.put(taal + ":widErrIAP", 		"Comprar el widget con el Configuración Turnos");

		// -----------------------------------------------

		woordenschat.put(taal + ":wnTitel", 		"¿Qué hay de nuevo en la versión 1.63.0?" );
		woordenschat.put(taal + ":wnMessage",  	"- Admite la última API de Android\n- Soporte de servicios de Google\n- Cumplir con las políticas de Google\nPero sigue siendo el mismo entorno de usuario familiar." );
		woordenschat.put(taal + ":wnYes",			"Compre ahora" );
		woordenschat.put(taal + ":wnNo", 			"Ok" );

		woordenschat.put(taal + ":iaMessage", 		"El widget no se ofrece temporalmente como una compra desde la aplicación.");
		woordenschat.put(taal + ":iaBtnInapp", 	"Atrás" );
		woordenschat.put(taal + ":iaBtnPro", 		"Compra la versión Pro" );
		woordenschat.put(taal + ":iaNoConfig", 	"Ejecutar la aplicación roster primero para establecer su horario, antes de comenzar el widget");
		woordenschat.put(taal + ":iaCancel1", 		"In-App-Compra cancelado");
		woordenschat.put(taal + ":iaCancel2", 		"Gracias por pruebas");
		woordenschat.put(taal + ":iaThanks", 		"Widget se compra, gracias por la compra.");
		woordenschat.put(taal + ":iaBought", 		"Widget ha sido comprado, no hay costos calculados.");
		woordenschat.put(taal + ":iaOops", 		"Huy! Algo salió mal. Podría estar relacionado con la red");
		// -----------------------------------------------

		woordenschat.put(taal + ":ckTitle",			"Regulaciones de cumplimiento de \"cookies\" de la UE");
		woordenschat.put(taal + ":ckMessage",  	"Los anuncios utilizan ID de dispositivos para personalizar contenido y anuncios, y para proporcionar características de los medios de comunicación social. Nuestro socio publicitario también comparte estas identificaciones y otra información con terceros para medios de comunicación social, publicidad y análisis.");
		woordenschat.put(taal + ":ckAccept",		"Aceptar" );
		woordenschat.put(taal + ":ckReject", 		"Rechazar" );	

		// -----------------------------------------------
		taal = "48"; 		woordenschat.put(taal + ":appnaam", 		"Rozklad zmian" );
		woordenschat.put(taal + ":Getal", "zero;jeden;dwa;trzy;cztery;piec;szesc;siedem;osiem;dziewiec;dziesiec");
		woordenschat.put(taal + ":Maanden", "styczen;luty;marzec;kwiecien;maj;czerwiec;lipiec;sierpien;wrzesien;pazdziernik;listopad;grudzien");
		woordenschat.put(taal + ":dagen", "PWSCPSN");
		woordenschat.put(taal + ":tcodes", "1:Angielski;31:Holenderska;49:Niemiecki;351:Portugalski;34:Hiszpanski;33: Francuski;48:Polski");
		// -----------------------------------------------
		woordenschat.put(taal + ":kop", 			"Ustawienia / Widget"); 
		woordenschat.put(taal + ":taal", 			"Jezyk" );
		woordenschat.put(taal + ":valdoos", 		"Rozklad zmian" );
		woordenschat.put(taal + ":input1", 		"rozklad [np.: R,R,P,P,N,N,X,X,X,X]" );
		woordenschat.put(taal + ":link", 			"Zrob sam rozklad" );
		// Unlike the other blocks, this label includes a sample date in day/month/year order.
		woordenschat.put(taal + ":input2a", 		"data rozkladu [np.: 31/08/2012]" );
		woordenschat.put(taal + ":input2b", 		"(Patrz na pirwsza litere w \"rozklad\",ktora byla w ten dzien)" );
		woordenschat.put(taal + ":button", 		"Zatwierdz" );
		woordenschat.put(taal + ":btnIAP", 		"Kup Widget (zakup inapp)" );
		woordenschat.put(taal + ":ploegen", 		"zmiany" );
		woordenschat.put(taal + ":strCodes", 		"RPNDX" );
		woordenschat.put(taal + ":webpage", 		"wyjasnienie.htm" );

		woordenschat.put(taal + ":dtmfout", 		"Nieprawid\u0142owa data odniesienia, edytowa\u0107 dat\u0119.");
		woordenschat.put(taal + ":meld", 			"Wiadomo\u015b\u0107");
		woordenschat.put(taal + ":komma", 			"B\u0142\u0105d: rozklad nie s\u0105 oddzielone przecinkiem!");
		woordenschat.put(taal + ":letter1", 		"B\u0142\u0105d: litera ");
		woordenschat.put(taal + ":letter2", 		" nie jest dozwolone!");
		woordenschat.put(taal + ":widConfig", 		"Uruchom aplikacj\u0119 roster, aby ustawi\u0107 harmonogram");
		woordenschat.put(taal + ":widErr23", 		"Wid\u017cet jest obs\u0142ugiwana w Androida 2.3");

		woordenschat.put(taal + ":widErrIAP", 		"Kup widget za pomoc\u0105 Ustawienia wykazu obowi\u0105zk\u00f3w");

		// -----------------------------------------------

		woordenschat.put(taal + ":wnTitel", 		"Co nowego w wersji 1.63.0?" );
		woordenschat.put(taal + ":wnMessage",  	"- Obs\u0142uga najnowszego interfejsu API systemu Android\n- Wsparcie us\u0142ug Google\n- Przestrzegaj zasad Google\nAle wci\u0105\u017c to samo, znane \u015brodowisko u\u017cytkownika." );
		woordenschat.put(taal + ":wnYes",			"Kup teraz" );
		woordenschat.put(taal + ":wnNo", 			"Ok" );

		woordenschat.put(taal + ":iaMessage", 		"Wid\u017cet tymczasowo nie jest oferowany jako zakup w aplikacji.");
		woordenschat.put(taal + ":iaBtnInapp", 	"Z powrotem" );
		woordenschat.put(taal + ":iaBtnPro", 		"Kup wersji Pro" );
		woordenschat.put(taal + ":iaNoConfig", 	"Uruchom aplikacje roster najpierw ustalic harmonogram na rozpoczecie widget");
		woordenschat.put(taal + ":iaCancel1", 		"In-App-Skup anulowane");
		woordenschat.put(taal + ":iaCancel2", 		"Dzi\u0119ki za badania");
		woordenschat.put(taal + ":iaThanks", 		"Wid\u017cet jest zakupiony, dzi\u0119ki za zakup.");
		woordenschat.put(taal + ":iaBought", 		"Widzet zostal zakupiony, nie istnieja zadne koszty obliczone.");
		woordenschat.put(taal + ":iaOops", 		"Ups! Co\u015b posz\u0142o nie tak. Mo\u017ce mie\u0107 to zwi\u0105zek z sieci\u0105");
		// -----------------------------------------------

		woordenschat.put(taal + ":ckTitle",			"EU\u2019s cookie compliance regulations");
		woordenschat.put(taal + ":ckMessage",  	"Reklamy uzywac identyfikator\u00f3w urzadzen do personalizowania tresci i reklam oraz zapewnienie mozliwosci dla medi\u00f3w spolecznych. Nasz partner reklamowy podziela te identyfikatory i inne informacje stronom trzecim na social media, reklamy i analizy.");
		woordenschat.put(taal + ":ckAccept",		"Akceptowac" );
		woordenschat.put(taal + ":ckReject", 		"Odrzuc" );

		// -----------------------------------------------	
		taal = "49"; 		woordenschat.put(taal + ":appnaam", 		"Dienstplan" );
		// The German block uses code "49", set on the line above, and has the same names and list
		// formats as the other blocks.
		woordenschat.put(taal + ":Getal", "null;eins;zwei;drei;vier;fünf;sechs;sieben;acht;neun;zehn");
		woordenschat.put(taal + ":Maanden", "Januar;Februar;März;April;Mai;Juni;Juli;August;September;Oktober;November;Dezember");
		woordenschat.put(taal + ":dagen", "MDMDFSS");
		woordenschat.put(taal + ":tcodes", "1:Englisch;31:Holländisch;49:Deutsch;351:Portugiesisch;34:Spanisch;33:Französisch;48:Polnisch");
		// -----------------------------------------------
		woordenschat.put(taal + ":kop", 			"Einstellungen / Widget"); 
		woordenschat.put(taal + ":taal", 			"Sprache" );
		woordenschat.put(taal + ":valdoos", 		"Dienstplan" );
		woordenschat.put(taal + ":input1", 		"Schema [zB F,F,S,S,N,N,X,X,X,X]" );
		woordenschat.put(taal + ":link", 			"Wie Sie Ihr eigenes Dienstplan herstellen" );
		woordenschat.put(taal + ":input2a", 		"Stichtag für die Regelung" );
		woordenschat.put(taal + ":input2b", 		"(Nehmen Sie die ersten Buchstaben in \"Schicht\", die Schicht ist zu diesem Zeitpunkt gestartet)" );
		woordenschat.put(taal + ":button", 		"Speichern" );
		woordenschat.put(taal + ":btnIAP", 		"Kauf Widget (inapp ankauf)" );
		woordenschat.put(taal + ":ploegen", 		"Schicht" );
		woordenschat.put(taal + ":strCodes", 		"FSNTX" );
		woordenschat.put(taal + ":webpage", 		"handbuch.htm" );

		woordenschat.put(taal + ":dtmfout", 		"Ungültige Stichtag ändern Sie das Datum.");
		woordenschat.put(taal + ":meld", 			"Nachricht");
		woordenschat.put(taal + ":komma", 			"Fehler: Dienste werden nicht durch ein Komma getrennt!");
		woordenschat.put(taal + ":letter1", 		"Fehler: Buchstabe ");
		woordenschat.put(taal + ":letter2", 		" ist nicht erlaubt!");
		woordenschat.put(taal + ":widConfig", 		"Führen Sie den Dienstplan App auf Ihrem Zeitplan");
		woordenschat.put(taal + ":widErr23", 		"Widget in Android 2.3 unterstützt");

		woordenschat.put(taal + ":widErrIAP", 		"Kaufen Sie das Widget mit Dienstplan-Einstellungen");

		// -----------------------------------------------

		woordenschat.put(taal + ":wnTitel", 		"Was ist neu in Version 1.63.0?" );
		woordenschat.put(taal + ":wnMessage",  	"- Unterstützt die neueste Android-API\n- Unterstützen Sie Google-Dienste\n- Halten Sie sich an die Google-Richtlinien\nAber immer noch die gleiche vertraute Benutzerumgebung." );
		woordenschat.put(taal + ":wnYes",			"Jetzt kaufen" );
		woordenschat.put(taal + ":wnNo", 			"Ok" );

		woordenschat.put(taal + ":iaMessage", 		"Das Widget wird vorübergehend nicht als In-App-Kauf angeboten.");
		woordenschat.put(taal + ":iaBtnInapp", 	"Der Rücken" );
		woordenschat.put(taal + ":iaBtnPro", 		"Kauf Pro-Version" );
		woordenschat.put(taal + ":iaNoConfig", 	"Bevor starten des widgets, erstens das app starten und Dienstplan eingeben");
		woordenschat.put(taal + ":iaCancel1", 		"In-App-Purchase abgesagt");
		woordenschat.put(taal + ":iaCancel2", 		"Vielen Dank für die Prüfung");
		woordenschat.put(taal + ":iaThanks", 		"Widget ist für den Kauf erworben, danke.");
		woordenschat.put(taal + ":iaBought", 		"Widget ist gekauft, keine weiteren Kosten.");
		woordenschat.put(taal + ":iaOops", 		"Hoppla! Etwas ist schiefgelaufen. Könnte netzwerkbezogen sein");
		// -----------------------------------------------

		woordenschat.put(taal + ":ckTitle",			"EU\u2019s cookie compliance Vorschriften" );
		woordenschat.put(taal + ":ckMessage",  	"Die Inserate verwenden Geräte-IDs, um Inhalte und Anzeigen zu personalisieren und um Funktionen für Social Media bereitzustellen. Unsere Werbepartner teilt auch diese IDs und andere Daten an Dritte für den sozialen Medien, Werbung und Analyse" );
		woordenschat.put(taal + ":ckAccept",		"Akzeptieren" );
		woordenschat.put(taal + ":ckReject", 		"Zurückweisen" );

		// -----------------------------------------------
		taal = "351"; 		woordenschat.put(taal + ":appnaam", 		"Horário de trabalho por turnos" );
		// The Portuguese block uses code "351", set on the line above. Its strCodes happens to
		// match the Spanish one.
		woordenschat.put(taal + ":Getal", "zero;um;dois;três;quatro;cinco;seis;sete;oito;nove;dez");
		woordenschat.put(taal + ":Maanden", "janeiro;fevereiro;março;abril;maio;junho;julho;agosto;setembro;outubro;novembro;dezembro");
		woordenschat.put(taal + ":dagen", "STQQSSD");
		woordenschat.put(taal + ":tcodes", "1:Inglês;31:Holandês;49:Alemão;351:Português;34:Espanhol;33:Francês;48:Polonês");
		// -----------------------------------------------
		woordenschat.put(taal + ":kop", 			"Configurações / Widget"); 
		woordenschat.put(taal + ":taal", 			"Idioma" );
		woordenschat.put(taal + ":valdoos", 		"horário de trabalho por turnos" );
		woordenschat.put(taal + ":input1", 		"regime [por exemplo, M,M,T,T,N,N,X,X,X,X]" );
		woordenschat.put(taal + ":link", 			"Como construir seu próprio esquema" );
		woordenschat.put(taal + ":input2a", 		"data de referência para o regime" );
		woordenschat.put(taal + ":input2b", 		"(Tomar a primeira letra de \"esquema\", a mudança começou nesta data)" );
		woordenschat.put(taal + ":button", 		"salvar" );
		woordenschat.put(taal + ":btnIAP", 		"Comprar Widget (compra inapp)" );
		woordenschat.put(taal + ":ploegen", 		"mudanças" );
		woordenschat.put(taal + ":strCodes", 		"MTNDX" );
		woordenschat.put(taal + ":webpage", 		"manualdeportugues.htm" );

		woordenschat.put(taal + ":dtmfout", 		"Data de referência inválido, mudar a data.");
		woordenschat.put(taal + ":meld", 			"Mensagem");
		woordenschat.put(taal + ":komma", 			"Erro: os horário não são separados por uma vírgula!");
		woordenschat.put(taal + ":letter1", 		"Erro: letra ");
		woordenschat.put(taal + ":letter2", 		" não é permitido!");
		woordenschat.put(taal + ":widConfig", 		"Execute o aplicativo de lista para definir o seu horário");
		woordenschat.put(taal + ":widErr23", 		"Widget é suportado no Android 2.3");

		woordenschat.put(taal + ":widErrIAP", 		"Compre o widget usando Configurações Turnos");

		// -----------------------------------------------

		woordenschat.put(taal + ":wnTitel", 		"O que há de novo na versão 1.63.0?" );
		woordenschat.put(taal + ":wnMessage",  	"- Suporte à API Android mais recente\n- Suporte aos serviços Google\n- Cumpra as políticas do Google\nMas ainda é o mesmo ambiente de utilizador familiar." );
		woordenschat.put(taal + ":wnYes",			"comprar agora" );
		woordenschat.put(taal + ":wnNo", 			"Ok" );

		woordenschat.put(taal + ":iaMessage", 		"O widget não é oferecido temporariamente como uma compra no aplicativo.");
		woordenschat.put(taal + ":iaBtnInapp", 	"De volta" );
		woordenschat.put(taal + ":iaBtnPro", 		"Comprar versão Pro" );
		woordenschat.put(taal + ":iaNoConfig", 	"Executar o app roster primeiro a definir o seu horário para iniciar o widget");
		woordenschat.put(taal + ":iaCancel1", 		"In-App-Compra cancelada");
		woordenschat.put(taal + ":iaCancel2", 		"Obrigado por testes");
		woordenschat.put(taal + ":iaThanks", 		"Widget é comprado, graças à compra.");
		woordenschat.put(taal + ":iaBought", 		"Widget foi comprado, não existem custos calculados.");
		woordenschat.put(taal + ":iaOops", 		"OOps, algo deu errado. Pode estar relacionado à rede");
		// -----------------------------------------------

		woordenschat.put(taal + ":ckTitle",			"Normas de conformidade do \"cookies\" da UE" );
		woordenschat.put(taal + ":ckMessage",  	"Os anúncios usam IDs de dispositivos para personalizar conteúdos e anúncios, e para fornecer recursos para a mídia social. O nosso parceiro de publicidade também compartilha dessas IDs e outras informações com terceiros para mídia social, publicidade e análise" );
		woordenschat.put(taal + ":ckAccept",		"Aceitar" );
		woordenschat.put(taal + ":ckReject", 		"Rejeitar" );

		// -----------------------------------------------
		taal = "1"; 		woordenschat.put(taal + ":appnaam", 		"Duty roster" );
		// The English block uses code "1". gettaal returns this code for any device language it
		// does not map, so these strings are the default text.
		woordenschat.put(taal + ":Getal", "zero;one;two;three;four;five;six;seven;eight;nine;ten");
		woordenschat.put(taal + ":Maanden", "January;February;March;April;May;June;July;August;September;October;November;December");
		woordenschat.put(taal + ":dagen", "MTWTFSS");
		woordenschat.put(taal + ":tcodes", "1:English;31:Dutch;49:German;351:Portugese;34:Spanish;33:French;48:Polish");
		// -----------------------------------------------
		woordenschat.put(taal + ":kop", 			"Settings / Widget"); 
		woordenschat.put(taal + ":taal", 			"Language" );
		woordenschat.put(taal + ":valdoos", 		"duty roster" );
		woordenschat.put(taal + ":input1", 		"scheme [eg.: E,E,L,L,N,N,X,X,X,X]" );
		woordenschat.put(taal + ":link", 			"How to build your own scheme" );
		woordenschat.put(taal + ":input2a", 		"reference date for scheme" );
		woordenschat.put(taal + ":input2b", 		"(Take the first letter in \"scheme\", the shift started on this date)" );
		woordenschat.put(taal + ":button", 		"Save" );
		woordenschat.put(taal + ":btnIAP", 		"Buy Widget (inapp purchase)" );
		woordenschat.put(taal + ":ploegen", 		"shifts" );
		// The English example scheme in input1 uses E, L, N and X, all of which are in this set.
		woordenschat.put(taal + ":strCodes", 		"ELNDX" );
		woordenschat.put(taal + ":webpage", 		"manual.htm" );

		woordenschat.put(taal + ":dtmfout", 		"Invalid reference date, change the date.");
		woordenschat.put(taal + ":meld", 			"Message");
		woordenschat.put(taal + ":komma", 			"Error: duties are not separated by commas!");
		woordenschat.put(taal + ":letter1", 		"Error: letter ");
		woordenschat.put(taal + ":letter2", 		" is not allowed!");
		woordenschat.put(taal + ":widConfig", 		"Run the roster app to set your schedule");
		woordenschat.put(taal + ":widErr23", 		"Widget is supported as of Android 2.3");

		woordenschat.put(taal + ":widErrIAP", 		"Buy the widget using Duty Roster Settings");

		// -----------------------------------------------

		woordenschat.put(taal + ":wnTitel", 		"What's new in version 1.63.0" );
		woordenschat.put(taal + ":wnMessage",  	"- Support latest Android API\n- Support Google Services\n- Comply with Google policies\nBut still the same familiar user interface." );
		woordenschat.put(taal + ":wnYes",			"Buy now" );
		woordenschat.put(taal + ":wnNo", 			"Ok" );

		woordenschat.put(taal + ":iaMessage", 		"The widget is offered as In-app purchase, in the Pro version the widget is included, by pressing the 'Buy Widget' button the widget is purchased. NOTE:.. The Google Play Store has no refund option for In-App Purchases.");
		woordenschat.put(taal + ":iaBtnInapp", 	"Buy Widget" );
		woordenschat.put(taal + ":iaBtnPro", 		"Buy Pro version" );
		woordenschat.put(taal + ":iaNoConfig", 	"Run the roster app first to set your schedule before starting the widget");
		woordenschat.put(taal + ":iaCancel1", 		"In-App-Purchase canceled");
		woordenschat.put(taal + ":iaCancel2", 		"Thanks for testing");
		woordenschat.put(taal + ":iaThanks", 		"Widget is purchased, thanks for the purchase.");
		woordenschat.put(taal + ":iaBought", 		"Widget is already purchased, no further costs.");
		woordenschat.put(taal + ":iaOops", 		"Oops, something went wrong. Could be network related");
		// -----------------------------------------------

		woordenschat.put(taal + ":ckTitle",			"EU\u2019s cookie compliance regulations" );
		woordenschat.put(taal + ":ckMessage",  	"The ads uses device-IDs to personalize content and ads, and to provide features for social media. Our advertising partner also shares these IDs and other information with third parties for social media, advertising and analysis." );
		woordenschat.put(taal + ":ckAccept",		"Accept" );
		woordenschat.put(taal + ":ckReject", 		"Reject" );

	}
	// -----------------------------------------------

	@JavascriptInterface
	public void updatewidget(String widgetname) {

		// The toast shows fixed text and does not depend on the argument.
		Toast.makeText(mContext, "updatewidget", Toast.LENGTH_LONG).show();

		// These are the defaults: if none of the names below matches, the 4x3 provider and its
		// resource are used.
		Intent intent = new Intent(mContext, mywidget4x3Provider.class);
		int[] wids = { R.xml.mywidget4x3 };

		// The branches test for substrings, and the first match wins. For example,
		// "nl.belvetor.free.mywidget3x2Provider" selects the 3x2 provider. A null widgetname
		// throws NullPointerException here.
		if (widgetname.contains("mywidget2x2Provider")) {  
			intent = new Intent(mContext, mywidget2x2Provider.class);
			wids[0] = R.xml.mywidget2x2;
		} else if (widgetname.contains("mywidget3x2Provider")) {
			intent = new Intent(mContext, mywidget3x2Provider.class);
			wids[0] = R.xml.mywidget3x2;
		} else if (widgetname.contains("mywidget3x3Provider")) { 
			intent = new Intent(mContext, mywidget3x3Provider.class);
			wids[0] = R.xml.mywidget3x3;
		} else if (widgetname.contains("mywidget4x3Provider")) { 
			intent = new Intent(mContext, mywidget4x3Provider.class);
			wids[0] = R.xml.mywidget4x3;
		}
		// The explicit intent names the provider class picked above, so the update action is
		// delivered only to that receiver.
		intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		// The extra holds the one-element array chosen above, which contains the XML resource id
		// for the selected size.
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, wids);
		mContext.sendBroadcast(intent);

	}

	// -----------------------------------------------

	@JavascriptInterface
	public void setpref(String key, String waarde) {
		// The keys "JAAR" and "WAAR" never reach the preferences file. They are lost when this
		// object is discarded. A null key throws NullPointerException at this line.
		if (key.equals("JAAR")) {
			JAAR = waarde;
			return;
		} else if (key.equals("WAAR")) {
			WAAR = waarde;
			return;
		}				
		/** stel waarde in */
		if (settings == null) {			
			// Settings and editor are created on first use, then reused by setpref and setversie.
			settings = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		// The same editor is kept across calls. Each call puts one key and commits it straight
		// away, so no uncommitted changes wait between calls.
		if (editor == null) {			
			editor = settings.edit();
		}
		// Any key other than JAAR or WAAR is written as a string under that exact name, including
		// "taal", which gettaal reads back.
		editor.putString(key, waarde);
		// commit writes synchronously on the calling thread. The value is on disk when the method
		// returns.
		editor.commit();
	}
	// -----------------------------------------------

	@JavascriptInterface
	public void setversie(String waarde) {
		/** stel waarde in */
		if (settings == null) {			
			// The file is opened lazily, in the same way as in setpref. Both methods share the
			// settings and editor fields.
			settings = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		if (editor == null) {			
			editor = settings.edit();
		}
		// This is stored under "VERSIE", the key getversie reads. setpref("VERSIE", v) would write
		// the same entry.
		editor.putString("VERSIE", waarde);
		editor.commit();
	}
	// -----------------------------------------------

	@JavascriptInterface
	public String getversie() {
		/** lees waarde */
		if (settings == null) {			
			// The first read opens the file if no earlier call has done so.
			settings = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		// If nothing was ever stored under "VERSIE", this returns an empty string, not null.
		return settings.getString("VERSIE", "");
	}
	// -----------------------------------------------

	@JavascriptInterface
	public String getpref(String key) {
		/** lees waarde */
		if (key.equals("JAAR")) {
			// This returns null if setpref has not set JAAR on this object, unlike keys held in
			// the file, which default to "".
			return JAAR;
		} else if (key.equals("WAAR")) {
			return WAAR;
		}
		// Reading does not create the editor. Only setpref and setversie do.
		if (settings == null) {			
			settings = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		// If the key was never stored, this returns an empty string.
		return settings.getString(key, "");
	}
	// -----------------------------------------------

	@JavascriptInterface
	public String gettaal() {
		/** lees waarde */
		String huidigeTaal = getpref("taal");
		// An empty string means the user has stored no language choice. The code derived below is
		// not saved, so each call derives it again until setpref("taal", ...) stores one.
		if (huidigeTaal.length() == 0){

			// getLanguage gives the lowercase language part of the default locale, for example
			// "de" for German settings.
			String language = Locale.getDefault().getLanguage();
			// This starts with "31" for Dutch and "1" for everything else. The lines below then
			// overwrite it for the other supported languages. For example, "de" first becomes "1"
			// and then "49", while "it" stays "1".
			huidigeTaal = (language.contentEquals("nl")) ? "31" : "1"; // engels
			if (language.contentEquals("fr")) huidigeTaal = "33";
			if (language.contentEquals("es")) huidigeTaal = "34";
			if (language.contentEquals("pl")) huidigeTaal = "48";
			if (language.contentEquals("de")) huidigeTaal = "49";
			if (language.contentEquals("pt")) huidigeTaal = "351";
		}
		return huidigeTaal;
	}
	// -----------------------------------------------

	@JavascriptInterface
	public String getmaanden(String huidigeTaal) {
		// getmaanden, getweekdagen, getcodes and getsettings each call interpreter with a fixed
		// name. A code that has no block gives the *** marker instead of text.
		return interpreter(huidigeTaal, "Maanden");
	}
	// -----------------------------------------------

	@JavascriptInterface
	public String getweekdagen(String huidigeTaal) {
		return interpreter(huidigeTaal, "dagen");
	}
	// -----------------------------------------------

	@JavascriptInterface
	public String getcodes(String huidigeTaal) {
		return interpreter(huidigeTaal, "strCodes");
	}
	// ----------------------------------------------

	@JavascriptInterface
	public String getsettings(String huidigeTaal) {
		return interpreter(huidigeTaal, "kop");
	}
	// ----------------------------------------------

	@JavascriptInterface
	public void slaap(long tijdInMiliSecs) {		

		// This blocks the calling thread for the given number of milliseconds. A negative value
		// makes Thread.sleep throw IllegalArgumentException. An interrupt prints the stack trace
		// and returns early.
		try {
			Thread.sleep(tijdInMiliSecs);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	// -----------------------------------------------

	@JavascriptInterface
	public String interpreter(String huidigeTaal, String info) {
		/** verwijs taalcode:info */
		String wrd="***" + huidigeTaal + ":" + info + "***";
		// The marker built above is returned when no entry exists. For example, interpreter("7",
		// "kop") returns "***7:kop***", and a null code gives "***null:kop***". The page can tell
		// that text is missing without a null check.
		if (woordenschat.containsKey(huidigeTaal + ":" + info)) {
			wrd = woordenschat.get(huidigeTaal + ":" + info);
		}

		return wrd;

	}
	// -----------------------------------------------

	@JavascriptInterface
	public int zoomlevel(float breedte, float hoogte, float density) {
		// This works out a zoom percentage. For example, with breedte 720, hoogte 1280 and density
		// 2, the width in dp is 360, which is above 200, so the sizes become 360 and 640. That
		// gives min(round(112.5)=113, round(119.85)=120) = 113, and max(113, 100) leaves 113.
		float maxBreedte = 200;
		float preferredHoogte = 534;

		// With density 0, the division is skipped and the raw pixel sizes are used, which avoids
		// dividing by zero.
		if (density != 0) {
			float breedteDp = breedte / density; // pixels naar density pixels
			// Both sizes are converted to dp only when the width in dp is above 200. Otherwise the
			// raw pixel values stay. For example, breedte 300 at density 2 is 150 dp, so 300 and
			// the raw height are used.
			if (breedteDp > maxBreedte) {
				hoogte = hoogte / density;
				// After this point, the width is measured against 320 and the height against 534.
				// The smaller ratio as a percentage is rounded and then raised to at least 100, so
				// the result is never below 100.
				breedte = breedteDp;
			}
		}

		// Bepaal de corrigerende proportie factor
		return Math.max(Math.min(Math.round(breedte / 320 * 100), Math.round(hoogte / preferredHoogte * 100)), 100);

	}       
	// -----------------------------------------------

	@JavascriptInterface
	public void meld(String titel, String bericht) {
		// The dialog is built from the shared static context. Showing it depends on that context
		// being able to host a window.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		builder.setTitle(titel);
		builder.setMessage(bericht);
		// The button label is fixed as "Ok" and is not translated through interpreter.
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		// Back presses and outside taps do not close the dialog. The Ok button is the only way to
		// dismiss it.
		builder.setCancelable(false);
		AlertDialog alert = builder.create();
		alert.show();

	}  

}
// =============================================
