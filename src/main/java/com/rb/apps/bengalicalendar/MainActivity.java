/*
 * Hosts the calendar's tabbed screen and runs its ad and update-notice logic. onCreate sets up
 * fullscreen, the banner ad, a first interstitial check, a delayed ad task and the tab pager.
 * requestVersionCheck sends a Volley string request whose listeners receive this activity.
 * handleVersionResponse parses the returned JSON and compares its version with the one saved in
 * shared preferences. It then either shows a popup for this package through decodeJSON or falls
 * back to loading an interstitial, while loadInterstitial, showInterstitial and resetAdFlags move
 * the static AppState flags and counters in a fixed order.
 */
package com.rb.apps.bengalicalendar;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.rb.apps.bengalicalendar.model.UpdateNotice;
import com.rb.apps.bengalicalendar.ui.PopupAnimations;
import com.rb.apps.bengalicalendar.receiever.ConnectivityReceiver;
import com.rb.apps.bengalicalendar.common.AppContext;
import com.rb.apps.bengalicalendar.common.AppState;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import libs.mjn.prettydialog.PrettyDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity {

    ViewPager viewPager;
    TabPagerAdapter pagerAdapter;

    private Uri devPageUri;
    private Intent devPageIntent;
    private SlidingTabLayout tabs;

    /**
     * Five slots, but onCreate fills only indices 0 to 3, so index 4 stays null.
     */
    private String[] tabTitles = new String[5];
    /**
     * Passed unchanged to TabPagerAdapter in onCreate.
     */
    private int tabIndex=4;

    /**
     * Delay in seconds; scheduleAdLoad multiplies it by 1000, so 30 becomes a 30000 ms postDelayed
     * delay.
     */
    private int iADLoadDelay = 30;

    /**
     * onCreate assigns drawables to indices 0 to 3 only; index 4 stays null.
     */
    private Drawable[] tabDrawables = new Drawable[5];
    private AdView mAdView;

    /**
     * Assigned in onCreate only after checkIAD and scheduleAdLoad have been called;
     * readVersionFromDisk returns null if it runs before then.
     */
    SharedPreferences prefs;

    /**
     * Starts an interstitial load once AppState reports its limit reached; any exception from
     * AppState or the load is printed and dropped, so onCreate carries on.
     */
    final void checkIAD() {
        try {
            if (AppState.hasReachedLimit()) {
                loadInterstitial();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    final void checkBanner() {
        // isLoaded is asked of the most recently created InterstitialAd; while that ad has not
        // finished loading, no dialog is shown.
        if (mInterstitialAd.isLoaded()) {
            // The dialog is called with true once the total count reaches thirdLimit.
            // createBannerDialog itself decides the Cancel button from currentValue alone.
            if (AppState.getTotalCount() >= AppState.thirdLimit) {
                createBannerDialog(true);
            } else {
                createBannerDialog(false);
            }
        }
    }

    /**
     * commit writes synchronously, so the new version is already stored when decodeJSON reads it
     * back for its log line.
     */
    private void saveVersionToDisk(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("version", value);

        editor.commit();
    }

    /**
     * Walks every entry of the allApps array and acts only on those whose package equals this
     * app's. Each match builds an UpdateNotice, shows it and saves versionStr. Returns true once
     * any match reached showPopup, even if the popup itself failed, because showPopup swallows its
     * own errors. With two matching entries, two popups are shown and the version is saved twice.
     */
    private boolean decodeJSON( JSONArray jArray, String versionStr) {
        boolean shownDialog = false;
        for (int i = 0; i < jArray.length(); i++) {
            try {
                JSONObject json = jArray.getJSONObject(i);

                if (json.getString("package").equals(getPackageName())) {
                    // required fields; a missing one skips this entry
                    json.getString("type");
                    json.getString("imageurl");
                    // showOk and showClose are optional: a missing or non-boolean value is ignored
                    // here and does not skip the entry.
                    try {
                        json.getBoolean("showOk");
                    } catch (Exception ex) {

                    }
                    try {
                        json.getBoolean("showClose");
                    } catch (Exception ex) {

                    }
                    UpdateNotice update = new UpdateNotice(json);
                    shownDialog = true;
                    showPopup(update);
                    saveVersionToDisk(versionStr);
                    System.out.println("After write " + readVersionFromDisk());
                    shownDialog = true;
                } else {
                    System.out.println("==> else "+json.getString("package") +"\t "+ getPackageName());
                }
                // Every key of every entry is logged, matching or not; an error here lands in the
                // outer catch after any popup was already shown.
                Iterator<String> iter = json.keys();
                while (iter.hasNext()) {
                    String key = iter.next();

                    System.out.println("==> \t key "+key+"\t"+json.getString(key));

                }
            } catch (Exception e) { e.printStackTrace();}
        }

        return shownDialog;
    }

    /**
     * AppContext statics are set before the static PopupAnimations call. A failure is logged and
     * not rethrown, so decodeJSON still counts the popup as shown.
     */
    private void showPopup( UpdateNotice update) {
        try {
            AppContext.activity=this;
            AppContext.context = getApplicationContext();
            PopupAnimations.showPopup(update);
        }
        catch (Exception e) {
            System.out.println("==>#Exception while showing popupmanager");
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no version is stored or when reading fails for any reason, including prefs
     * not yet assigned; handleVersionResponse then treats the server version as new.
     */
    private String readVersionFromDisk() {
        String value=null;
        try {
            value = prefs.getString("version" , null);
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * Volley's three-argument StringRequest issues a GET to the URL in R.string.url; both
     * listeners are built with this activity.
     */
    private com.android.volley.toolbox.StringRequest requestGeminiVersion() {
        String remoteUrl = getString( R.string.url);

        com.android.volley.toolbox.StringRequest jsObjRequest = new com.android.volley.toolbox.StringRequest( remoteUrl, new StringResultListener(this), new ErrorToastListener(this));

        return jsObjRequest;
    }

    /**
     * Must run after setContentView because the AdView comes from the layout; onCreate wraps it in
     * try, so a failure only loses the banner. Requests from the registered test devices receive
     * test ads.
     */
    private void loadBannerAd() {
        mAdView = (AdView) findViewById(R.id.adView);

		AdRequest.Builder builder=new AdRequest.Builder();
        builder.addTestDevice("0DBF917F37E0951CD18AF27F986818B2");
		builder.addTestDevice("A104539FC0E9244AFD9EE501DBFEBD42");
		builder.addTestDevice("B37BF88A8349CFBE8F98AF7B3024E8EF");
		builder.addTestDevice("5B180310CF483A1E070C58CCFFEFB84E");

		mAdView.loadAd(builder.build());
    }

    private ProgressDialog loadingDialog = null;

    private void loadInterstitial() {
        // AppState.secondFlag marks a load in flight, so repeated calls while one is pending, or while
        // offline, do nothing. It is cleared again in showInterstitial and resetAdFlags.
        if (isOnline() && !AppState.secondFlag) {
            AppState.secondFlag = true;
            AppState.dateChanged = true;
                loadingDialog = new ProgressDialog(this);
                loadingDialog.setTitle("Loading Ad");
                loadingDialog.setMessage("Please a moment loading the Advertaisement (Touch outside to Dismiss)");
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setCanceledOnTouchOutside(true);

            AdRequest.Builder builder=new AdRequest.Builder();
			builder.addTestDevice("0DBF917F37E0951CD18AF27F986818B2");
			builder.addTestDevice("A104539FC0E9244AFD9EE501DBFEBD42");
			builder.addTestDevice("B37BF88A8349CFBE8F98AF7B3024E8EF");
			builder.addTestDevice("5B180310CF483A1E070C58CCFFEFB84E");

			AdRequest adRequest=builder.build();

			// mInterstitialAd is replaced on every load. checkBanner and showInterstitial act on
			// whichever instance was created last, and they fail if none exists yet.
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(getString(R.string.ibanner_id));
			mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new InterstitialAdListener(this));
        }
    }

    /**
     * Called from showInterstitial after the ad is shown and fourthFlag may have been set;
     * exceptions are printed and leave the remaining fields as they were.
     */
    final void resetAdFlags() {
        try {
            AppState.secondFlag = false;
            // If currentValue equals firstLimit it becomes targetValue, otherwise thirdLimit. When fourthFlag is false,
            // currentValue always ends as targetValue, whatever this line chose.
            AppState.currentValue=(AppState.currentValue==AppState.firstLimit) ? AppState.targetValue : AppState.thirdLimit;
            // Runs after currentValue was computed, because that line reads the old targetValue
            // this one may overwrite. For example, with firstLimit 3, thirdLimit 10, targetValue 5
            // and currentValue 3: with fourthFlag true, currentValue becomes 5 and targetValue
            // becomes 10; with fourthFlag false, currentValue ends as 5 and targetValue stays 5.
            AppState.targetValue=  AppState.fourthFlag ? AppState.thirdLimit : AppState.targetValue ;
            if (!AppState.fourthFlag) {
                AppState.currentValue = AppState.targetValue;
            }
            // On the first reset, fifthFlag is only set. Counters are reset only on later resets.
            if (AppState.fifthFlag ) {
                AppState.markInitialized();
                AppState.resetCounters();
            } else { // first time
                AppState.fifthFlag = true;
            }
        } catch (Exception ee) {

            ee.printStackTrace();
        }
    }

    /**
     * A failure in show, including when no InterstitialAd has been created yet, skips every flag
     * change below and resetAdFlags.
     */
    final void showInterstitial() {

        try {
            System.out.println("==> showIAd fired");
            mInterstitialAd.show();
            // fourthFlag is set only when currentValue differs from firstLimit before the reset. That choice
            // feeds the targetValue update in resetAdFlags.
            if (AppState.currentValue != AppState.firstLimit) {
                AppState.fourthFlag = true;
            }
            AppState.secondFlag = false;
            resetAdFlags();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The JSON must hold root with allApps, version, mflag and packages. A missing key raises
     * JSONException, which is printed and ends the method with no popup and no ad.
     */
    void handleVersionResponse(String response) {
        try {
            response.getBytes(Charset.forName("UTF-8"));
            try {
                // re-decode text that was read as ISO-8859-1 as UTF-8
                String reversed = new String(response.getBytes("ISO-8859-1"), "UTF-8");
                response = reversed;
            } catch (UnsupportedEncodingException ex) {

            }
            System.out.println("==> JSON String from URL " + response);
            boolean bShowedDialog = false;

            JSONObject ob = new JSONObject(response);

            JSONArray json2 = ob.getJSONObject("root").getJSONArray("allApps");
            String versionStr = ob.getJSONObject("root").getString("version");
            String prvVer = readVersionFromDisk();
            String mStr = ob.getJSONObject("root").getString("mflag");
            JSONArray jArray = ob.getJSONObject("root").getJSONArray("packages");
            // The TreeSet drops duplicate names and gives the membership test used for the
            // mandatory case.
            Set<String> validPackages = new TreeSet<>();
            for (int i = 0; i < jArray.length(); i++) {
                validPackages.add(jArray.getString(i));
            }
            // A stored version equal to the server's means the notice was already seen, and only a
            // mandatory flag for a listed package shows it again. A null stored version, as on
            // first run, takes the else branch.
            if (prvVer != null && prvVer.equals(versionStr)) {
                // toUpperCase makes the mflag match case-insensitive, so true, True and TRUE all
                // count as mandatory.
                if (mStr.toUpperCase().equals("TRUE") && validPackages.contains(getPackageName())) {// mandatory update
                    decodeJSON(json2, versionStr);
                    System.out.println("==> Have this version But Mandatory Flag ");
                    return;
                }
                // skip showing popup
                System.out.println("==> Have this version so skipping \t" + prvVer + "\t" + "ver" + versionStr);
                // Hides any popup PopupAnimations may be showing before the interstitial check.
                PopupAnimations.hidePopup();
                try {
                    // fifthFlag is set before loading, so the first pass without it counts once.
                    if (AppState.hasReachedLimit() || !AppState.fifthFlag) {
                        AppState.fifthFlag = true;
                        loadInterstitial();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // For a new or unknown version an interstitial is considered only when decodeJSON
                // reported no popup, so the two are not shown together.
                bShowedDialog = decodeJSON(json2, versionStr);
                try {
                    if (!bShowedDialog) {
                        if (AppState.hasReachedLimit() || !AppState.fifthFlag) {
                            AppState.fifthFlag = true;
                            loadInterstitial();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException ex) { ex.printStackTrace(); }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android rejects it once content
        // has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Loaded once here into the public static typeface field.
        typeface=Typeface.createFromAsset(getAssets(),
                "fonts/ramabhadra.ttf");

        setContentView(R.layout.activity_main);
        tabDrawables[0]=getResources().getDrawable(R.drawable.swastik);
        tabDrawables[1]=getResources().getDrawable(R.drawable.kalash);
        tabDrawables[2]=getResources().getDrawable(R.drawable.rashiwheel);
        tabDrawables[3]=getResources().getDrawable(R.drawable.lantern);
        try {
            loadBannerAd();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // checkIAD runs at once, while scheduleAdLoad only queues a task for iADLoadDelay seconds
        // later.
        checkIAD();
        scheduleAdLoad(iADLoadDelay);

        tabTitles[0] =getResources().getString(R.string.calTitle);
        tabTitles[1] =getResources().getString(R.string.festTitle);
        // Index 2 gets a literal title and index 3 one from resources, so the array order differs
        // from the line order.
        tabTitles[3] =getResources().getString(R.string.rashiphalalu);
        tabTitles[2] = "Quote";
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),getApplicationContext(),this.tabTitles,this.tabIndex);

        // Mode 0 is MODE_PRIVATE.
        prefs = getSharedPreferences(AppState.prefsName,0);
        viewPager= (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        tabs = (SlidingTabLayout)findViewById(R.id.tabs);
        tabs.setCustomTabView(R.layout.custom_tabview,R.id.tabtext);
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabColorizer(new TabColorProvider(this));

        // The colorizer and listener are configured before setViewPager binds the tabs to the
        // pager.
        tabs.setOnPageChangeListener(new TabPageChangeListener(this));

        tabs.setViewPager(viewPager);

        showUpdateReminder();

    }

    /**
     * new Handler() binds to the calling thread's Looper, so when called from onCreate the task
     * runs on the main thread; postDelayed takes milliseconds, hence the multiplication by 1000.
     */
    private void scheduleAdLoad(int delaySeconds) {

        (new android.os.Handler()).postDelayed(new ActivityTaskRunnable(this), delaySeconds * 1000);
    }

    /**
     * Shows a non-cancelable update prompt only in one fixed month of one fixed year, read from
     * the device calendar; at any other time nothing happens. Yes goes to ExitClickListener and No
     * to CancelClickListener.
     */
    private void showUpdateReminder() {

        if(Calendar.getInstance().get(Calendar.MONTH)==11 && Calendar.getInstance().get(Calendar.YEAR) == 2021) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle("Bengali Calendar 2022");
            builder.setMessage("Please Update This Calendar App, "+
                    "in playstore it is there as 'Bengali Calendar 2022'. Thank You").setCancelable(false).setPositiveButton("Yes", new ExitClickListener(this)).setNegativeButton("No", new CancelClickListener(this));
            AlertDialog alert11 = builder.create();
            alert11.show();

        }
    }

    /**
     * Stays null until onCreate has run at least once.
     */
    public static Typeface typeface;


    /**
     * Any exception from ConnectivityReceiver counts as offline.
     */
    public boolean isOnline() {
        boolean op=false;
        try {
            op=ConnectivityReceiver.isConnected();
        } catch(Exception ex) {}
        return op;
    }

    /**
     * Replaced by each loadInterstitial call that passes its online and in-flight checks; null
     * until the first such call.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Replaced on every createBannerDialog call.
     */
    PrettyDialog pDialog2;
    /**
     * Builds and shows the ad notice; errors while building or showing are printed and dropped.
     */
    private void createBannerDialog(boolean showOk) {
        try {
            // the Cancel button is offered unless the counter sits at D or E
            boolean bshowOk=false;
            // Cancel is offered only when currentValue is neither firstLimit nor secondLimit. The okay button is
            // always added.
            if (AppState.currentValue!= AppState.firstLimit && AppState.currentValue!=AppState.secondLimit) {

                bshowOk=true;
            }


            pDialog2 = new PrettyDialog(this);
            pDialog2.setTitle(getResources().getString(R.string.adTitle));
            pDialog2.setMessage(getResources().getString(R.string.loadingAd));

            pDialog2.setIcon(R.drawable.megaphone, R.color.pdlg_color_green, new ActivityNoOpDialogListener(this));

            if (bshowOk) {
                pDialog2.addButton("Cancel",
                        Integer.valueOf(R.color.pdlg_color_white),
                        Integer.valueOf(R.color.pdlg_color_gray),
                        new UpdateOkDialogListener(this));
            }

            // The okay button, wired to UpdateRetryDialogListener, appears whether or not Cancel
            // was added.
            pDialog2.addButton(getResources().getString(R.string.okay),
                    Integer.valueOf(R.color.pdlg_color_white),
                    Integer.valueOf(R.color.pdlg_color_green),
                    new UpdateRetryDialogListener(this));

            // Back and outside touches cannot close the dialog, so it closes through one of its
            // buttons and then reaches UpdateDismissListener.
            pDialog2.setCancelable(false);
            pDialog2.setCanceledOnTouchOutside(false);
            pDialog2.setOnDismissListener(new UpdateDismissListener(this));

            pDialog2.show();



        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed here with no action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * firstFlag is set before the dialog is built, so it stays set even if building throws; such
     * errors are swallowed silently. Positive goes to CancelDialogCallback and neutral to
     * ConfirmDialogCallback, while negative has no callback attached here.
     */
    public void showRateDialog() {
        try {
            AppState.firstFlag = true;

            MaterialDialog.Builder builder= new MaterialDialog.Builder(this);
            builder.iconRes(R.drawable.icon);
            builder.limitIconToDefaultSize();
            builder.title("Please Rate Us");
            // The content string resource is formatted with the single argument true.
            builder.content(R.string.useGoogleLocationServicesPrompt, new Object[]{true});
            builder.positiveText(R.string.rateus);
            builder.positiveColor(getResources().getColor(R.color.colorbutton));
            builder.neutralText(R.string.more);
            builder.negativeText(R.string.disagree);
            builder.negativeColor(getResources().getColor(R.color.colorDarkRed));
            builder.onPositive(new CancelDialogCallback(this));
            builder.onNeutral(new ConfirmDialogCallback(this));
            builder.show();
        } catch(Exception e) {
        }

    }
    /**
     * Opens the Play Store app through the market scheme and falls back to the web store page when
     * no app handles that scheme.
     */
    final void rateApp() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // keep the store page out of this app's back stack
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(goToMarket);
        } catch (android.content.ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        // The rated flag and timestamp are saved only when online, whether or not the store
        // actually opened.
        if (isOnline()) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(AppState.ratedPrefsKey, true);
            // Date.toString stores the time as text in the device's default time zone.
            editor.putString(AppState.ratedWhenKey, new Date().toString());
            editor.commit();
        }

    }

    /**
     * The URI and intent are kept in fields; the fallback intent is built without the task flags.
     */
    final void openDeveloperPage() {
        devPageUri = Uri.parse("http://play.google.com/store/apps/developer?id=Sample+Studio");
        devPageIntent = new Intent(Intent.ACTION_VIEW, devPageUri);
        devPageIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(devPageIntent);
        } catch (ActivityNotFoundException e ) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/developer?id=Sample+Studio")));
        }
    }

    /**
     * Sets the AppContext statics as showPopup does, then builds a new RequestQueue on each call.
     */
    final void requestVersionCheck() {
        AppContext.activity = this;
        AppContext.context = getApplicationContext();
        com.android.volley.RequestQueue ob= com.android.volley.toolbox.Volley.newRequestQueue(this);
        com.android.volley.Request request = requestGeminiVersion();
        // request.setShouldCache(false) is applied before queueing.
        request.setShouldCache(false);
        // With caching turned off, Volley goes to the network instead of answering from a cached
        // copy, so a changed remote version is seen.
        ob.add(request);

    }

}
