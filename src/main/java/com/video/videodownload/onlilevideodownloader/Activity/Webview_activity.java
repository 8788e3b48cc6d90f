/*
 * Runs an in-app browser fragment that loads the static url into a WebView and copies each started
 * page's address into the address field. Its download button picks a path from the loaded address.
 * Dailymotion pages go to FetchLinksTask, Vimeo pages show a progress dialog and start
 * UrlLoadThread, and other pages hide the button and start a worker thread chosen by isFullscreen.
 * Results come back through onUrlSelected, onVideoListEmpty and onVideoListReceived, which restore
 * the button, start the download or close the dialog. onAttach injects the presenter and registers
 * this fragment as its repository before any view exists.
 */
package com.video.videodownload.onlilevideodownloader.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ads.FullScreenUrlThread;
import app.ads.NoOpFocusListener;
import app.ads.UrlLoadThread;
import app.ads.UrlTextWatcher;
import app.ads.WebviewChromeClient;
import app.ads.WebviewDownloadSheet;
import app.ads.WebviewUrlThread;
import app.download.presenter.DownloadPresenter;
import app.download.presenter.VimeoListSubscriber;
import app.download.sheet.DialogCloseClickListener;
import app.download.sheet.SheetContext;
import app.video.di.DownloadComponent;
import app.video.listener.DownloadListener;
import app.video.task.FetchLinksTask;
import app.video.task.LinksCallback;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.video.videodownload.onlilevideodownloader.MainActivity;
import com.video.videodownload.onlilevideodownloader.Main_application;
import com.video.videodownload.onlilevideodownloader.R;

import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-app browser, opened by MainActivity.openWebview at the static url, with a download button
 * for the page shown.
 */
public class Webview_activity extends Fragment implements DownloadListener, LinksCallback {
    /**
     * Static and read once in onCreateView, so it must hold the address before the view is
     * created.
     */
    public static String url;
    /**
     * Shown only by the Vimeo branch and closed in onVideoListReceived; because it is static, one
     * dialog is shared by every instance.
     */
    public static ProgressDialog progressDialog;
    public DownloadPresenter downloadPresenter;
    public SharedPreferences sharedPreferences;
    public InterstitialAd interstitialAd;
    public EditText urlEditText;
    public WebView webView;
    public ProgressBar progressBar;
    public FrameLayout fullscreenContainer;
    public View downloadView;
    public DownloadListener downloadListener;
    /**
     * Set to 1 when a page starts loading and to 4 when it finishes.
     */
    public int pageState;
    public boolean checkPending;
    /**
     * Chooses FullScreenUrlThread over WebviewUrlThread when the download button is pressed on an
     * address that is neither Dailymotion nor Vimeo; starts false.
     */
    public Boolean isFullscreen = false;
    /**
     * True from onCreateView until onDestroyView; the Dailymotion sheet gets the value it has at
     * the moment the button is pressed.
     */
    public boolean canShowSheet;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DownloadComponent.Builder builder = new DownloadComponent.Builder();
        // The component is built on the application's appComponent, so it shares the app-wide
        // bindings.
        builder.module = ((Main_application) getActivity().getApplication()).appComponent;
        // Must run before the next line, which dereferences the injected downloadPresenter.
        builder.build().webviewInjector.injectMembers(this);
        // The presenter reports lookup results back to this fragment through its repository field.
        downloadPresenter.repository = this;
        // Takes the interstitial MainActivity holds at attach time; a later change there is not
        // seen here.
        interstitialAd = MainActivity.interstitialAd;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webview_activity, container, false);
        // Set again for each new view, because onDestroyView clears it.
        canShowSheet = true;
        downloadListener = this;
        urlEditText = view.findViewById(R.id.webview_url);
        webView = view.findViewById(R.id.webview);
        progressBar = view.findViewById(R.id.webview_progress);
        fullscreenContainer = view.findViewById(R.id.fullscreen_container);
        downloadView = view.findViewById(R.id.download_view);

        urlEditText.addTextChangedListener(new UrlTextWatcher(this));
        urlEditText.setOnFocusChangeListener(new NoOpFocusListener(this));
        urlEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The typed text is loaded as it stands, and returning true consumes the editor
                // action.
                webView.loadUrl(urlEditText.getText().toString());
                return true;
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets this WebView load every link itself instead of handing it
                // to another app.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String address, Bitmap favicon) {
                super.onPageStarted(view, address, favicon);
                pageState = 1;
                // Keeps the field in step with redirects and link clicks; the text change also
                // fires the UrlTextWatcher added above.
                urlEditText.setText(address);
            }

            @Override
            public void onPageFinished(WebView view, String address) {
                super.onPageFinished(view, address);
                pageState = 4;
            }
        });
        webView.setWebChromeClient(new WebviewChromeClient(this));

        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the address actually loaded, not on the text in the field.
                String address = webView.getUrl();
                // The checks are substring tests in order, so an address containing both
                // "dailymotion" and "vimeo" takes the Dailymotion branch.
                if (address.contains("dailymotion")) {
                    new FetchLinksTask(getContext(), address, false, new WebviewDownloadSheet(Webview_activity.this, canShowSheet)).execute();
                } else if (address.contains("vimeo")) {
                    // The dialog cannot be cancelled, so it stays until onVideoListReceived
                    // dismisses it.
                    progressDialog = new ProgressDialog(getContext());
                    progressDialog.setMessage("Video Loading...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    new UrlLoadThread(Webview_activity.this, address).start();
                } else {
                    // Hidden until the page lookup answers.
                    downloadView.setVisibility(View.GONE);
                    if (isFullscreen) {
                        new FullScreenUrlThread(Webview_activity.this, address).start();
                    } else {
                        new WebviewUrlThread(Webview_activity.this, address).start();
                    }
                }
            }
        });

        // Loaded after both clients are set, so the first page already reports to them.
        webView.loadUrl(url);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared as the view is torn down; the next onCreateView sets it true again.
        canShowSheet = false;
        super.onDestroyView();
    }

    /**
     * Runs on a worker thread; the fetch runs here and its result is delivered on the main thread.
     */
    public void fetchUrl(String address) {
        // The handler is bound to the main looper, so the Executor below runs each command on the
        // main thread whatever thread calls fetchUrl.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        downloadPresenter.model.fetchVimeoVideos(address)
                .observeOn(Schedulers.from(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                }))
                .subscribe(new VimeoListSubscriber(downloadPresenter));
    }

    /**
     * Runs on a worker thread and touches no view: reads the page's og:video link, then answers on
     * the main thread.
     */
    public void processUrl(String address) {
        // Stays null if the request fails or no og:video tag is found, which leads to
        // onVideoListEmpty.
        String link = null;
        try {
            // An error status makes getInputStream throw an IOException, which is caught below
            // with link still null.
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            // No charset is given, so bytes are decoded with the platform default, which is UTF-8
            // on Android.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder page = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                page.append(line).append('\n');
            }
            reader.close();
            // Walks the meta tags in page order and stops at the first og:video one that has
            // content. For example, <meta property="og:video" content="/v.mp4"> yields /v.mp4.
            Matcher tags = Pattern.compile("<meta[^>]*>", Pattern.CASE_INSENSITIVE).matcher(page);
            while (link == null && tags.find()) {
                String tag = tags.group();
                // The quote must follow og:video directly, so tags such as og:video:type are
                // skipped.
                if (tag.contains("\"og:video\"") || tag.contains("'og:video'")) {
                    // content= must be followed directly by a quote, and the value ends at the
                    // first quote of either kind.
                    Matcher content = Pattern.compile("content=[\"']([^\"']*)[\"']").matcher(tag);
                    if (content.find()) {
                        link = content.group(1);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Copied to a final local so the Runnable can capture it.
        final String videoLink = link;
        // Posting to the main looper lets the callbacks touch views, which this worker thread must
        // not do.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoLink != null) {
                    onUrlSelected(videoLink);
                } else {
                    onVideoListEmpty();
                }
            }
        });
    }

    public void onUrlSelected(String link) {
        // A null link from any caller shows a toast and starts nothing.
        if (link == null) {
            Toast.makeText(MainActivity.currentActivity, "No video found", Toast.LENGTH_SHORT).show();
            return;
        }
        // The file is named after the current page title, so a page titled "Clip" saves as
        // "Clip.mp4"; the empty third argument is the thumbnail address.
        downloadPresenter.model.downloadVideo(link, webView.getTitle() + ".mp4", "");
        Toast.makeText(MainActivity.currentActivity, "Download start...", Toast.LENGTH_SHORT).show();
        // Brings back the button that was hidden while the lookup ran.
        onDownloadStarted();
    }

    public void onVideoListEmpty() {
        // Restores the button hidden when the lookup began, then reports the empty result in a
        // bottom sheet.
        downloadView.setVisibility(View.VISIBLE);
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View view = getLayoutInflater().inflate(R.layout.empty_sheet, null, false);
        dialog.setContentView(view);
        view.findViewById(R.id.empty_sheet_close).setOnClickListener(
                new DialogCloseClickListener(new SheetContext(getContext()), dialog, new EmptySheetCallback()));
        dialog.show();
    }

    public void onVideoListReceived() {
        // Guarded because the static dialog is null until a Vimeo lookup creates it, and it may
        // already be closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void onLinksLoaded() {
        onVideoListReceived();
    }

    public void handleLinksWithoutSheet() {
        Toast.makeText(MainActivity.currentActivity, "Video links found, but the quality list cannot open now", Toast.LENGTH_SHORT).show();
    }

    public void onDownloadStarted() {
        downloadView.setVisibility(View.VISIBLE);
    }

    public void onBlankPage() {
        downloadView.setVisibility(View.GONE);
    }

    public void handleBackPress() {
        // Steps back through the page history first; the fragment is popped off the back stack
        // only when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Has no members of its own; an instance fills the callback argument that
     * DialogCloseClickListener takes above.
     */
    public static class EmptySheetCallback implements SheetContext.SheetEmptyCallback {
    }
}
