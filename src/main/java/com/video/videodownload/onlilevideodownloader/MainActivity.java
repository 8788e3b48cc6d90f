/*
 * Main screen of the app, which hosts a fragment container. onCreate wires the bottom bar, the
 * shortcut tiles and the URL field to listener objects. It also asks for storage permission, loads
 * an interstitial ad and, only when a network is connected, two native ads. The static
 * fragmentManager lets openWebview be called from other classes to swap the container to a web
 * view fragment. Back presses first leave the download, history, settings or web view fragments.
 * At the root, a back press leads through the interstitial, or straight on, to Thankyou_act.
 * Permission results drive a denial counter and two dialogs, and onResume re-runs the check while
 * pendingPermissionCheck is set.
 */
package com.video.videodownload.onlilevideodownloader;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Preconditions;
import app.ui.OpenDailymotionListener;
import app.ui.WhatsappStatusListener;
import app.ui.DownloadTabListener;
import app.ui.SearchActionListener;
import app.ui.PermissionDialogListener;
import app.ui.AppSettingsListener;
import app.ui.TopNativeAdListener;
import app.ui.BottomNativeAdListener;
import app.ui.BottomNavListener;
import app.ui.OpenFacebookListener;
import app.ui.OpenInstagramListener;
import app.ui.VimeoClickListener;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.video.videodownload.onlilevideodownloader.Activity.Launch_screen;
import com.video.videodownload.onlilevideodownloader.Activity.Thankyou_act;
import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, so each onCreate replaces the instance an earlier MainActivity created;
     * onBackPressed and the ad listener both read it.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Assigned in onCreate; openWebview dereferences it, so it throws if called before any
     * MainActivity has been created.
     */
    public static FragmentManager fragmentManager;
    public LinearLayout exitLayout;
    public Space exitSpace, mainSpace;
    public BottomSheetDialog exitDialog;
    public NativeAd nativeAdBottom, nativeAdTop;
    public NativeAdLayout nativeAdLayout, exitNativeAdLayout;
    public FrameLayout exitFrame, mainFrame;
    public LinearLayout facebookLayout, instagramLayout, vimeoLayout, dailymotionLayout, whatsappLayout, downloadsLayout;
    public EditText urlEditText;
    public BottomNavigationView bottomNavigation;
    public RelativeLayout exitAddLayout, addLayout;
    public LinearLayout bottomLayout;
    /**
     * Set to true in onCreate, alongside currentActivity being set to the created activity.
     */
    public static boolean appActive;
    public static Activity currentActivity;
    /**
     * Counts permission results where a rationale should be shown: the 2nd shows the Allow/Deny
     * dialog, the 3rd returns without one, and Allow resets it to 1.
     */
    public int permissionDenyCount = 0;
    /**
     * When true, the next onResume clears it and runs the storage permission check again.
     */
    public boolean pendingPermissionCheck = false;
    /**
     * Kept so that a second "go to settings" dialog is not stacked while one is already showing.
     */
    public AlertDialog settingsDialog;

    /**
     * Each of the three tags that is found triggers one popBackStack, so up to three entries are
     * popped before the web view fragment replaces the container.
     */
    public static void openWebview(String url) {
        Fragment downloadFragment = fragmentManager.findFragmentByTag("Downloade_activity");
        if (downloadFragment != null) {
            fragmentManager.popBackStack();
        }
        Fragment settingFragment = fragmentManager.findFragmentByTag("Setting_replace");
        if (settingFragment != null) {
            fragmentManager.popBackStack();
        }
        Fragment historyFragment = fragmentManager.findFragmentByTag("History_replace");
        if (historyFragment != null) {
            fragmentManager.popBackStack();
        }
        Webview_activity webviewFragment = new Webview_activity();
        // The URL travels through a static field, not fragment arguments, so each call overwrites
        // the value that every Webview_activity instance sees.
        Webview_activity.url = url;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The same name is used as tag and back stack entry, which lets onBackPressed find the
        // fragment by tag and undo this replace with popBackStack.
        transaction.replace(R.id.frame_container, webviewFragment, "Webview_activity");
        transaction.addToBackStack("Webview_activity");
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        Fragment frag_download = getSupportFragmentManager().findFragmentByTag("Downloade_activity");
        Fragment hist_frag = getSupportFragmentManager().findFragmentByTag("History_replace");
        Fragment setting_frag = getSupportFragmentManager().findFragmentByTag("Setting_replace");
        Fragment webview_back = getSupportFragmentManager().findFragmentByTag("Webview_activity");
        // Runs before the branches, so every back press resets the bottom bar to home; selecting
        // an item this way fires the navigation listener as a tap would.
        if (bottomNavigation.getSelectedItemId() != R.id.home) {
            bottomNavigation.setSelectedItemId(R.id.home);
        }
        // The checks run in a fixed order of download, history, settings and then web view, and
        // only the first match acts, popping a single entry.
        if (frag_download != null) {
            getSupportFragmentManager().popBackStack();
        } else if (hist_frag != null) {
            getSupportFragmentManager().popBackStack();
        } else if (setting_frag != null) {
            getSupportFragmentManager().popBackStack();
        } else if (webview_back != null) {
            ((Webview_activity) webview_back).handleBackPress();


        } else {

            // At the root level, a back press starts the exit flow: it shows a loader dialog, then
            // the interstitial ad, or goes straight to the thank-you screen.
            final Dialog adsDialog = new Dialog(this);
            adsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            adsDialog.setContentView(R.layout.ads_show_dialog);
            adsDialog.setCancelable(true);
            ImageView loader = adsDialog.findViewById(R.id.loading);


            Preconditions.checkNotNull(this, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            // Load the loader animation into the dialog's image view
            Glide.with(this).load(R.drawable.loaderforads).placeholder(R.drawable.loaderforads).centerCrop().into(loader);


            // The ad is shown only if it has loaded. The dialog stays up for 2000 ms, and the
            // loaded state is checked again when the delay ends. If the ad is no longer loaded
            // then, the dialog closes and the activity stays open.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                adsDialog.show();
                // The Handler is created on the main thread, where onBackPressed runs, so the
                // delayed dismiss and show also run on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adsDialog.dismiss();
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            // Closing the shown ad fires onAdClosed, which opens Thankyou_act and
                            // finishes this activity.
                            interstitialAd.show();
                        }
                    }
                }, 2000);
            } else {
                // With no loaded ad, the exit goes straight to the thank-you screen and this
                // activity finishes.
                startActivity(new Intent(MainActivity.this, Thankyou_act.class));
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_main);

        facebookLayout = findViewById(R.id.facebook);
        instagramLayout = findViewById(R.id.instagram);
        vimeoLayout = findViewById(R.id.vimeo);
        dailymotionLayout = findViewById(R.id.dailymotion);
        whatsappLayout = findViewById(R.id.whatsapp);
        urlEditText = findViewById(R.id.edittext_url);
        downloadsLayout = findViewById(R.id.downloads);
        bottomNavigation = findViewById(R.id.bottomnavigation);
        addLayout = findViewById(R.id.add_lay);
        nativeAdLayout = findViewById(R.id.nativeAd);
        mainFrame = findViewById(R.id.frmmain);
        // Stored before the click listeners are attached, so openWebview has a manager by the time
        // any tile can be tapped.
        fragmentManager = getSupportFragmentManager();
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavListener(this));
        facebookLayout.setOnClickListener(new OpenFacebookListener(this));
        instagramLayout.setOnClickListener(new OpenInstagramListener(this));
        vimeoLayout.setOnClickListener(new VimeoClickListener(this));
        dailymotionLayout.setOnClickListener(new OpenDailymotionListener(this));
        whatsappLayout.setOnClickListener(new WhatsappStatusListener(this));
        downloadsLayout.setOnClickListener(new DownloadTabListener(this));
        urlEditText.setOnEditorActionListener(new SearchActionListener(this));
        // The request made here returns through onRequestPermissionsResult with request code 1.
        checkStoragePermission();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_google));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Only onAdClosed adds behaviour; the other callbacks just call super.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                startActivity(new Intent(MainActivity.this, Thankyou_act.class));
                finish();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });


        appActive = true;
        currentActivity = MainActivity.this;

        // Exit bottom sheet views can be looked up as soon as setContentView returns; its ad
        // container is shown or hidden together with the main one below.
        exitDialog = new BottomSheetDialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setCancelable(true);
        exitDialog.setContentView(R.layout.customview_exit);
        exitAddLayout = exitDialog.findViewById(R.id.add_lay);
        exitNativeAdLayout = exitDialog.findViewById(R.id.nativeAd1);
        exitFrame = exitDialog.findViewById(R.id.frmexit);


        exitSpace = exitDialog.findViewById(R.id.space);
        ViewGroup.LayoutParams bottomParams2 = exitSpace.getLayoutParams();
        // Integer division by 5 truncates, e.g. a screenHeight of 1999 gives 399 px; the same
        // height is used for the main screen's space.
        bottomParams2.height = Launch_screen.screenHeight / 5;
        bottomParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        exitSpace.setLayoutParams(bottomParams2);


        mainSpace = findViewById(R.id.space);
        ViewGroup.LayoutParams bottomParams = mainSpace.getLayoutParams();
        bottomParams.height = Launch_screen.screenHeight / 5;
        bottomParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mainSpace.setLayoutParams(bottomParams);

        // Stays false if the connectivity lookup throws, which hides both ad containers.
        boolean internetAvailable = false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Counts as online only when an active network exists and is both available and
            // connected.
            internetAvailable = activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            e.getMessage();
        }
        // Offline hides both ad containers and skips the native ad loads. Online shows both
        // containers and starts two loads whose listeners receive this activity.
        if (!internetAvailable) {
            exitAddLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
        } else {
            exitAddLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.VISIBLE);
            nativeAdTop = new NativeAd(MainActivity.this, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
            nativeAdTop.setAdListener(new TopNativeAdListener(this));
            nativeAdTop.loadAd();

            nativeAdBottom = new NativeAd(MainActivity.this, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
            nativeAdBottom.setAdListener(new BottomNativeAdListener(this));
            nativeAdBottom.loadAd();


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, the code used both by checkStoragePermission and by the
        // Allow button.
        switch (requestCode) {

            case 1: {
                // An empty grantResults, as with an interrupted request, skips all handling.
                if (grantResults.length > 0) {
                    for (String permission : permissions) {
                        // A true rationale means the user denied without choosing not to be asked
                        // again. A false one means either the permission is granted or further
                        // prompts are blocked, so the else branch checks the grant itself.
                        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                        if (showRationale) {
                            // Example: the first denial makes the count 1 with no dialog, the
                            // second makes it 2 and shows the dialog, and the third makes it 3 and
                            // returns. After Allow, the count restarts at 1, so the next denial
                            // shows the dialog again.
                            permissionDenyCount++;
                            if (permissionDenyCount == 2 || permissionDenyCount == 3) {
                                if (permissionDenyCount == 3) {
                                    return;
                                }
                                // Alert dialog parameters: message, cancelable, positive and negative buttons
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setMessage("Need to allow permission for access Media and downloads.");
                                builder.setCancelable(false);

                                builder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.cancel();
                                        // Only the write permission is requested again, still with
                                        // code 1, so the answer re-enters this method.
                                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                        permissionDenyCount = 1;
                                        pendingPermissionCheck = false;
                                    }
                                });

                                builder.setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Deny closes the activity.
                                        finish();
                                    }
                                });

                                Dialog dialog = builder.create();
                                if (dialog.isShowing()) {

                                } else {
                                    dialog.show();
                                    dialog.setCancelable(false);
                                }

                            }
                            // One denial is counted per result, however many permissions it holds.
                            break;

                        } else {
                            // With no rationale and no grant, the system will no longer prompt, so
                            // the user is sent toward the app's settings. The settingsDialog guard
                            // keeps later loop passes from opening another dialog.
                            int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
                            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                if (settingsDialog == null || !settingsDialog.isShowing()) {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                    builder.setMessage("You must allow Video to access photos, media and files on your device from Settings");
                                    AppSettingsListener settingsListener = new AppSettingsListener(this);
                                    builder.setPositiveButton("Go to Settings", settingsListener);
                                    PermissionDialogListener dialoglistener = new PermissionDialogListener(MainActivity.this);
                                    builder.setNegativeButton("Cancel", dialoglistener);
                                    settingsDialog = builder.create();
                                    settingsDialog.show();
                                    settingsDialog.setCancelable(false);
                                }
                            }
                        }
                    }
                }
                break;
            }


            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before checking, so one resume triggers at most one round of checks.
        if (pendingPermissionCheck) {

            pendingPermissionCheck = false;
            if (!checkStoragePermission()) {
                checkStoragePermission();
            }
        }
    }

    public boolean checkStoragePermission() {
        // Below API 23, permissions are granted at install time, so the method returns true
        // without asking.
        if (Build.VERSION.SDK_INT >= 23) {
            // Both write and read access must be granted for a true result.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;

            } else {
                // Returns false at once because the user's answer arrives later through
                // onRequestPermissionsResult with code 1.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        return true;

    }


}
