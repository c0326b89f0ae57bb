/*
 * Hosts one web page in a WebView inside a toolbar activity. The page comes from a bundled asset
 * named by the launching intent, from restored WebView state, or from a URL in string resources.
 * Two inner clients share the activity's fields. The Chrome client answers web geolocation prompts
 * against runtime location permissions and parks the callback until onRequestPermissionsResult
 * replies. The view client tracks currentUrl and loading for the refresh item and retry dialog,
 * and sends link clicks through handleUri, which routes special schemes to other apps by intent
 * and decides whether ordinary links load in place or open in a browser.
 */
package com.ixlerel.dev19481.app132687;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixlerel.dev19481.app132687.ads.AdUnits;

import java.lang.reflect.InvocationTargetException;

public class Custompage_1579579389_aa9881b6be extends AndromoActivity {
    /**
     * Both location permissions are requested together under request code 1, the only code
     * onRequestPermissionsResult handles itself.
     */
    private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    private static ThemeHelper themeHelper = new ThemeHelper();
    /**
     * Set in onCreate and set to null by onRenderProcessGone after destroy, so every later use
     * checks it for null first.
     */
    WebView webView;
    MenuItem refreshItem;
    /**
     * The last non-blank URL a page started loading. The refresh action reloads it, and
     * showRetryDialog uses it to tell main-page errors from other failures.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; showRetryDialog only opens its dialog while this is true.
     */
    private boolean resumed;
    /**
     * -1 means not yet resolved; onCreate asks ThemeResolver only in that case.
     */
    int themeId = -1;
    private int lastRequestCode = -1;
    /**
     * When true, handleUri opens non-internal links in an external browser and skips its own
     * sms/smsto branch.
     */
    private boolean useExternalHandling = true;
    /**
     * Set by onPageStarted and cleared by onPageFinished, so a menu built during a load can start
     * the spinner at once.
     */
    private boolean loading = false;
    /**
     * Gates both the WebView geolocation setting and prompt handling; while false, every origin
     * that asks is denied.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Together with pendingGeoOrigin, holds a geolocation request while a rationale dialog or
     * system prompt is open; onRequestPermissionsResult answers it and clears both.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    @Override
    protected boolean isParentReachable() {
        return themeHelper.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage_1579579389_aa9881b6be_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.themeId == -1)
            this.themeId = ThemeResolver.getThemeId(this);
        setToolbarTitle(R.string.Custompage_1579579389_aa9881b6be_activity_title);
        // The CookieSyncManager instance must exist before onPause, onResume and onPageFinished
        // call getInstance on it.
        CookieSyncManager.createInstance(this);
        this.webView = ((WebView)findViewById(R.id.webView1));
        // Clients are attached before any load so that the first page's callbacks already reach
        // them.
        this.webView.setWebChromeClient(new ChromeClient());
        if (this.geolocationEnabled)
            this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.setWebViewClient(new WebClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name, so package a.b gives /data/data/a.b/databases/.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // From Lollipop on, mixed content runs in compatibility mode and third-party cookies are
        // accepted for this WebView; older versions keep their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // zoomEnabled drives four settings at once, while on-screen zoom buttons stay hidden, so
        // pinch zoom works without them.
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // A download is handed to another app as a view intent with the server's MIME type; if no
        // activity matches, the URL goes to the browser through FeatureFlags.
        this.webView.setDownloadListener(new DownloadListener() {
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Custompage_1579579389_aa9881b6be.this.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    FeatureFlags.openInBrowser(Custompage_1579579389_aa9881b6be.this.webView.getContext(), url);
                }
            }
        });
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null)
            navigationPage = intent.getStringExtra("com.ixlerel.dev19481.app132687.NAVIGATION_PAGE");
        if ((navigationPage != null) && (!navigationPage.equals(""))) {
            String url = "file:///android_asset/Custompage_1579579389_aa9881b6be" + navigationPage;
            this.webView.loadUrl(url);
        } else if (savedInstanceState != null)
            this.webView.restoreState(savedInstanceState);
        else
            this.webView.loadUrl(getString(R.string.Custompage_1579579389_aa9881b6be_webview_content));
        // The content ad is loaded into contentAdLayout after the page is set up; onDelayedAdLoad
        // repeats the same call.
        AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdUnits.CONTENT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After a renderer crash webView is null and no page state is saved, so recreation falls
        // back to the extra or the default URL.
        if (this.webView != null)
            this.webView.saveState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a parked callback and origin is handled here; any other result
        // goes to the superclass. The callback is invoked with retain false, so the WebView does
        // not keep the decision for later prompts.
        if ((requestCode == 1) && (this.pendingGeoCallback != null) && (this.pendingGeoOrigin != null)) {
            boolean granted = false;
            if (grantResults.length > 0) {
                // Granted only if every entry is PERMISSION_GRANTED. An empty array counts as
                // denied, and the first other entry stops the loop, so {0, -1} gives false.
                int length = grantResults.length;
                for (int j = 0; j < length; j++) {
                    if (grantResults[j] == PackageManager.PERMISSION_GRANTED)
                        granted = true;
                    else {
                        granted = false;
                        break;
                    }
                }
            }
            this.pendingGeoCallback.invoke(this.pendingGeoOrigin, granted, false);
            // Clearing both fields makes a later code-1 result go to the superclass instead of
            // answering a callback twice.
            this.pendingGeoCallback = null;
            this.pendingGeoOrigin = null;
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Swaps the refresh icon for an indeterminate ProgressBar; does nothing until the options menu
     * has been created.
     */
    protected final void startRefreshAnimation() {
        if (this.refreshItem != null)
            MenuItemCompat.setActionView(this.refreshItem, new ProgressBar(this));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the WebView's history before leaving the activity, unless the WebView
        // is gone after its renderer died.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView != null) && (this.webView.canGoBack())) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * refreshItem is kept so WebClient can start and stop the spinner; if a load is already under
     * way, the spinner shows at once.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.loading)
            startRefreshAnimation();

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Refresh reloads currentUrl when known rather than calling reload, because after a load error
     * the WebView shows about:blank and reload would only reload that blank page.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            if (this.webView != null)
                if (this.currentUrl != null)
                    this.webView.loadUrl(this.currentUrl);
                else
                    this.webView.reload();
        } else
            return super.onOptionsItemSelected(item);
        return true;
    }

    /**
     * Pauses the WebView by reflection, stops cookie syncing and clears resumed, so no retry
     * dialog opens while the activity is in the background.
     */
    public void onPause() {
        super.onPause();
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Mirrors onPause: resumes the WebView, restarts cookie syncing and allows retry dialogs
     * again.
     */
    public void onResume() {
        super.onResume();
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdUnits.CONTENT);
    }

    // Invokes a no-argument WebView method by reflection, ignoring failures.
    private void callWebViewMethod(String method) {
        // Nothing happens when the renderer crash has already dropped the WebView.
        if (this.webView != null)
            try {
                WebView.class.getMethod(method).invoke(this.webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e1) {
            } catch (InvocationTargetException e2) {
            }
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    final class ChromeClient extends WebChromeClient {
        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Each time a database exceeds its quota the limit becomes twice the estimated size,
            // so an estimate of 5 MB grants 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2L);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Three outcomes: with the feature off the origin is denied; with both permissions
            // held it is allowed; otherwise the callback is parked and permission is asked for.
            if (Custompage_1579579389_aa9881b6be.this.geolocationEnabled)
                if ((ContextCompat.checkSelfPermission(Custompage_1579579389_aa9881b6be.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(Custompage_1579579389_aa9881b6be.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    callback.invoke(origin, true, false);
                } else {
                    Custompage_1579579389_aa9881b6be.this.pendingGeoCallback = callback;
                    Custompage_1579579389_aa9881b6be.this.pendingGeoOrigin = origin;
                    // The system request goes out directly only when neither permission calls for
                    // a rationale; otherwise the explanation dialog comes first.
                    if ((!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1579579389_aa9881b6be.this, Manifest.permission.ACCESS_FINE_LOCATION)) && (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1579579389_aa9881b6be.this, Manifest.permission.ACCESS_COARSE_LOCATION))) {
                        ActivityCompat.requestPermissions(Custompage_1579579389_aa9881b6be.this, Custompage_1579579389_aa9881b6be.locationPermissions, 1);
                    } else {
                        String message = Custompage_1579579389_aa9881b6be.this.getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dialog, int id)
                            {
                                // Positive goes on to the system request and negative denies
                                // the pending origin.
                                switch (id) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage_1579579389_aa9881b6be.this, Custompage_1579579389_aa9881b6be.locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        Custompage_1579579389_aa9881b6be.this.pendingGeoCallback.invoke(Custompage_1579579389_aa9881b6be.this.pendingGeoOrigin, false, false);
                                }
                            }
                        };
                        // Cancelling the dialog, by Back or a touch outside, denies the origin
                        // just as the negative button does.
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            public final void onCancel(DialogInterface dialog)
                            {
                                Custompage_1579579389_aa9881b6be.this.pendingGeoCallback.invoke(Custompage_1579579389_aa9881b6be.this.pendingGeoOrigin, false, false);
                            }
                        };
                        // Both buttons share one listener, which tells them apart by the button
                        // id.
                        AlertDialog.Builder b = new AlertDialog.Builder(Custompage_1579579389_aa9881b6be.this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener);
                        b.setOnCancelListener(cancelListener);
                        b.create().show();
                    }
                }
            else
                callback.invoke(origin, false, false);
        }
    }

    final class WebClient extends WebViewClient {
        /**
         * The last URL handleUri or its launchers dealt with; a later navigation to about:blank
         * uses it to redo that step.
         */
        String lastUrl = "";

        WebClient() {
        }

        public final void onLoadResource(WebView view, String url) {
        }

        /**
         * The dead WebView is destroyed and dropped, and returning true tells the system the crash
         * was handled so the app process is not killed.
         */
        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (Custompage_1579579389_aa9881b6be.this.webView != null) {
                Custompage_1579579389_aa9881b6be.this.webView.destroy();
                Custompage_1579579389_aa9881b6be.this.webView = null;
            }
            return true;
        }

        private void showRetryDialog(WebView view, String failingUrl) {
            // Only failures of the main URL react; other failing URLs are ignored. The page is
            // blanked even when no dialog follows because the activity is paused or finishing.
            if ((Custompage_1579579389_aa9881b6be.this.currentUrl != null) && (Custompage_1579579389_aa9881b6be.this.currentUrl.equals(failingUrl))) {
                view.loadUrl("about:blank");
                if ((!Custompage_1579579389_aa9881b6be.this.resumed) || (Custompage_1579579389_aa9881b6be.this.isFinishing()))
                    return;
                AlertDialog.Builder builder = new AlertDialog.Builder(Custompage_1579579389_aa9881b6be.this);
                builder.setTitle("No Internet connection");
                builder.setMessage("Please check your connection and try again.");
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        // Retry reloads currentUrl, which stayed on the failed page because
                        // onPageStarted ignores about:blank.
                        if (Custompage_1579579389_aa9881b6be.this.currentUrl != null)
                            view.loadUrl(Custompage_1579579389_aa9881b6be.this.currentUrl);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        }

        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is never recorded, so currentUrl keeps pointing at the real page after
            // an error blanks the view.
            if (!url.equals("about:blank"))
                Custompage_1579579389_aa9881b6be.this.currentUrl = url;
            Custompage_1579579389_aa9881b6be.this.loading = true;
            Custompage_1579579389_aa9881b6be.this.startRefreshAnimation();
        }

        public final void onPageFinished(WebView view, String url) {
            Custompage_1579579389_aa9881b6be.this.loading = false;
            if (Custompage_1579579389_aa9881b6be.this.refreshItem != null)
                MenuItemCompat.setActionView(Custompage_1579579389_aa9881b6be.this.refreshItem, null);
            // Cookies are flushed to storage after every finished page.
            CookieSyncManager.getInstance().sync();
            // Once the blank error page has finished, the back list is emptied, so Back after a
            // failed load does not step through earlier pages.
            if (url.equals("about:blank"))
                view.clearHistory();
        }

        @SuppressWarnings("deprecation")
        public final void onReceivedError(WebView view, int errorCode, String errorDescription, String failingUrl) {
            showRetryDialog(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showRetryDialog(view, request.getUrl().toString());
        }

        @SuppressWarnings("deprecation")
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed without loading anything, and lastUrl takes that
            // value.
            if ((url != null) && (!url.equals("")))
                return handleUri(view, Uri.parse(url));
            this.lastUrl = url;
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload passes the request URI straight to handleUri.
            return handleUri(view, request.getUrl());
        }

        /**
         * Records data as lastUrl before launching. On any exception it shows the errorResId toast
         * unless the id is 0, and returns false; handleUri ignores the result and returns true
         * either way, so the WebView never loads these schemes.
         */
        private boolean launchIntent(String action, Uri data, int errorResId) {
            this.lastUrl = data.toString();
            try {
                Intent intent = new Intent(action, data);
                Custompage_1579579389_aa9881b6be.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorResId != 0)
                    Toast.makeText(Custompage_1579579389_aa9881b6be.this.getApplicationContext(), errorResId, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Like launchIntent, but the intent comes from FeatureFlags.createIntent for the given
         * scheme, and failure always shows the no-app toast.
         */
        private boolean launchIntentForScheme(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = FeatureFlags.createIntent(uri, scheme);
                Custompage_1579579389_aa9881b6be.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(Custompage_1579579389_aa9881b6be.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        // Returns true when the URI was handled outside the WebView, false to let the WebView load it.
        private boolean handleUri(WebView webView, Uri uri) {
            // Checks run in a fixed order: action URIs, then specific schemes, then external
            // handling, then the asset and about:blank cases, and finally an ordinary in-place
            // load.
            String scheme = uri.getScheme();
            String uriString = uri.toString();
            if (UriChecks.isActionUri(uri)) {
                if (!FeatureFlags.openUri(Custompage_1579579389_aa9881b6be.this, uri))
                    Toast.makeText(Custompage_1579579389_aa9881b6be.this.getApplicationContext(), Custompage_1579579389_aa9881b6be.this.getString(R.string.failed_to_open_url, UriChecks.getDisplayName(uri)), Toast.LENGTH_SHORT).show();
                this.lastUrl = uri.toString();
                return true;
            }
            // tel links go through UriChecks.toDialUri and open with ACTION_DIAL, which shows the
            // number in the dialer rather than calling it.
            if ("tel".equals(scheme)) {
                Uri copy = UriBuilder.build(UriChecks.toDialUri(uri), 5432);
                launchIntent(Intent.ACTION_DIAL, copy, R.string.dialer_not_available);
                return true;
            }
            // sms and smsto reach this branch only with external handling off; with it on they
            // fall through to the external browser path.
            if ((!Custompage_1579579389_aa9881b6be.this.useExternalHandling) && (("sms".equals(scheme)) || (("smsto".equals(scheme)))))
            {
                Uri copy = UriBuilder.build(uri, 5432);
                launchIntentForScheme(copy, scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                Uri copy = UriBuilder.build(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, copy, R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                Uri copy = UriBuilder.build(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, copy, R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                Uri copy = UriBuilder.build(uri, 5432);
                launchIntent(Intent.ACTION_VIEW, copy, R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                Uri copy = UriBuilder.build(uri, 5383);
                launchIntent(Intent.ACTION_VIEW, copy, R.string.no_app_found_to_open_url);
                return true;
            }
            // With external handling on, internal URIs load in place and return false, and every
            // other URI is rebuilt by toExternal and opened in a browser. A missing browser only
            // shows a toast and still returns true.
            if (Custompage_1579579389_aa9881b6be.this.useExternalHandling) {
                String copyUrl = null;
                Uri copy = null;
                try {
                    if (UriChecks.isInternalUri(uri)) {
                        this.lastUrl = uriString;
                        return false;
                    }
                    copy = UriBuilder.toExternal(uri);
                    copyUrl = copy.toString();
                    try {
                        FeatureFlags.openInBrowser(webView.getContext(), copyUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Custompage_1579579389_aa9881b6be.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastUrl = copyUrl;
                    return true;
                } catch (Exception e) {
                }
                // Reached only when the try block threw. The toast names the formatted display
                // name for an internal URI, the rebuilt copy if one was made, or else the original
                // URI; the link is consumed in every case.
                if (UriChecks.isInternalUri(uri)) {
                    Toast.makeText(Custompage_1579579389_aa9881b6be.this.getApplicationContext(), Custompage_1579579389_aa9881b6be.this.getString(R.string.failed_to_open_url, UriChecks.formatForDisplay(UriChecks.getDisplayName(uri))), Toast.LENGTH_SHORT).show();
                    this.lastUrl = uriString;
                } else if (copy != null) {
                    Toast.makeText(Custompage_1579579389_aa9881b6be.this.getApplicationContext(), Custompage_1579579389_aa9881b6be.this.getString(R.string.failed_to_open_url, UriChecks.getDisplayName(copy)), Toast.LENGTH_SHORT).show();
                    this.lastUrl = copyUrl;
                } else {
                    Toast.makeText(Custompage_1579579389_aa9881b6be.this.getApplicationContext(), Custompage_1579579389_aa9881b6be.this.getString(R.string.failed_to_open_url, UriChecks.getDisplayName(uri)), Toast.LENGTH_SHORT).show();
                    this.lastUrl = uriString;
                }
                return true;
            }
            // From here on external handling is off; the WebView's own asset directory URL loads
            // in place.
            if ("file:///android_asset/webkit/".equals(uriString))
                return false;
            // A navigation to about:blank repeats the step before it. If lastUrl had one of the
            // listed schemes it is dispatched through handleUri again, so after a mailto link the
            // mail intent is relaunched; otherwise lastUrl is loaded in the WebView.
            if ("about:blank".equalsIgnoreCase(uriString)) {
                Uri lastUri = Uri.parse(this.lastUrl);
                boolean specialScheme = false;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    if (("andromo".equals(lastScheme)) || ("tel".equals(lastScheme)) || ("mailto".equals(lastScheme)) || ("geo".equals(lastScheme)) || ("market".equals(lastScheme)) || ("vnd.youtube".equals(lastScheme)) || ("sms".equals(lastScheme)) || ("smsto".equals(lastScheme)))
                        specialScheme = true;
                }
                if (specialScheme)
                    handleUri(webView, lastUri);
                else
                    webView.loadUrl(this.lastUrl);
                return true;
            }
            // An ordinary link is recorded and left for the WebView to load.
            this.lastUrl = uriString;
            return false;
        }
    }
}
