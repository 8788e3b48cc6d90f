/*
 * Hosts a two-page browser of status media from a fixed folder under external storage, with an
 * image page and a video page. onCreate first sets the static statusDirectory and
 * downloadDirectory paths, which other screens read. It then shows the ad area only when online
 * and requests a native banner ad. The pager adapter gives each page a WaStatusFragment built from
 * statusDirectory and a page index, and the tab listener swaps each custom tab's icon and text
 * color as the selection moves. On API 23 and above it asks for write access to external storage,
 * showing an explanation dialog first when the system says one is due.
 */
package com.video.videodownload.onlilevideodownloader.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ads.WaStatusFragment;
import app.ads.NativeBannerAdListener;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.video.videodownload.onlilevideodownloader.R;

import java.io.File;
import java.util.List;

public class Whatsapp_satus_download extends AppCompatActivity
{
    /**
     * Static so the player screen can compare its who_is extra against it. It is null until this
     * activity's onCreate has run.
     */
    public static String statusDirectory;
    /**
     * Built from the external storage root, the standard Download folder name and the app_name
     * string.
     */
    public static String downloadDirectory;
    public StatusPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout addLayout;
    public FrameLayout frameLayout;

    /**
     * Same binding as the player screen's copy. Asset views are registered and filled from the ad,
     * a null icon is made INVISIBLE, only the first image is shown, and setNativeAd comes last.
     */
    public static void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView)
    {
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.appinstall_headline1));
        unifiedNativeAdView.setImageView(unifiedNativeAdView.findViewById(R.id.appinstall_image));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.appinstall_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.appinstall_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.appinstall_app_icon));

        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());


        if (unifiedNativeAd.getIcon() == null)
        {
            unifiedNativeAdView.getIconView().setVisibility(View.INVISIBLE);
        }
        else
        {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        List<NativeAd.Image> images = unifiedNativeAd.getImages();
        if (images.size() > 0)
        {
            ((ImageView) unifiedNativeAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Assign native ad object to the native view.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.wp_status_act);
        // Both paths are set before the pager exists, because the adapter reads statusDirectory
        // when it builds each fragment.
        statusDirectory = android.os.Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses";

        downloadDirectory = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + getResources().getString(R.string.app_name);


        Toolbar toolbar = findViewById(R.id.toolbarWA_Status);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here because setSupportActionBar was just called
        // with it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_redesing);

        addLayout = findViewById(R.id.add_lay);
        frameLayout = findViewById(R.id.frame);
        boolean isOnline = false;
        try
        {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // Online only when an active network is available and connected. A null network info
            // or an exception leaves isOnline false, which hides the ad area.
            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected())
            {
                isOnline = true;
            }
            else
            {
                isOnline = false;
            }
        }
        catch (Exception e)
        {
            String msg = e.getMessage();
        }
        if (isOnline)
        {
            addLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            addLayout.setVisibility(View.GONE);
        }
        nativeAdLayout = findViewById(R.id.nativeAd);
        // The ad is requested whatever the connectivity result. The listener gets this activity so
        // it can fill the layout when the ad loads.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        nativeBannerAd.setAdListener(new NativeBannerAdListener(Whatsapp_satus_download.this, nativeBannerAd));

        // Request an ad
        nativeBannerAd.loadAd();

        pagerAdapter = new StatusPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        // There are only two pages, so a limit of 2 keeps both fragments alive when switching
        // tabs.
        viewPager.setOffscreenPageLimit(2);

        tabLayout = findViewById(R.id.tabLayoutWAViewPager);
        tabLayout.setupWithViewPager(viewPager);

        // Custom tab views must be set after setupWithViewPager has created the tabs, otherwise
        // getTabAt(0) and getTabAt(1) would not exist.
        tabLayout.getTabAt(0).setCustomView(R.layout.custom_tab);
        tabLayout.getTabAt(1).setCustomView(R.layout.custom_tab);

        // Tab 0 is the first page selected, so only tab 1 gets the unselected icon and black text
        // here. The listener keeps both tabs in step afterwards.
        ImageView videoTabIcon = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.imageselecttab);

        videoTabIcon.setImageResource(R.drawable.unselect);

        final TextView imageTabText = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabtxt);

        final TextView videoTabText = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabtxt);
        // These labels are set on the custom views' own text fields, separate from the titles
        // getPageTitle returns.
        imageTabText.setText("IMAGE");
        videoTabText.setText("VIDEO");
        videoTabText.setTextColor(getResources().getColor(R.color.black));

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
                ImageView iv = tab.getCustomView().findViewById(R.id.imageselecttab);
                iv.setImageResource(R.drawable.unselect);

                TextView textview = tab.getCustomView().findViewById(R.id.tabtxt);
                textview.setTextColor(getResources().getColor(R.color.black));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                ImageView iv = tab.getCustomView().findViewById(R.id.imageselecttab);
                iv.setImageResource(R.drawable.select);

                TextView textview = tab.getCustomView().findViewById(R.id.tabtxt);
                textview.setTextColor(getResources().getColor(R.color.white));
            }
        };
        // Register the tab listener only once
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // Runtime permission checks exist only from API 23; on older versions the install-time
        // grant applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            int hasWriteExtPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteExtPermission != PackageManager.PERMISSION_GRANTED)
            {
                // In the rationale dialog, OK asks again through PermissionRetryListener, while
                // Cancel only dismisses it and leaves the permission ungranted.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Write external storage permission is required.");
                    builder.setTitle("Please grant permission");
                    builder.setPositiveButton("OK",
                            new PermissionRetryListener());
                    builder.setNeutralButton("Cancel", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                else
                {
                    // Request code 111 matches the retry path, so both requests report under one
                    // code.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            111);
                }
            }
        }

    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // Back handling runs first and finishes the activity; the super call's result is then
        // returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * OK handler for the rationale dialog. It repeats the write permission request with this
     * activity and request code 111.
     */
    public class PermissionRetryListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            ActivityCompat.requestPermissions(Whatsapp_satus_download.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    111);
        }
    }

    public class StatusPagerAdapter extends FragmentPagerAdapter
    {

        public StatusPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            // Fixed at two pages; getPageTitle and getItem assume indices 0 and 1 only.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Any index other than 0 is titled Video.
            return position == 0 ? "Image" : "Video";
        }

        @Override
        public Fragment getItem(int position)
        {
            // Both pages read the same statusDirectory. Only the second argument differs: 0 for
            // the first page and 1 for the other.
            if (position == 0)
            {
                return WaStatusFragment.newInstance(statusDirectory, 0);
            }
            else
            {
                return WaStatusFragment.newInstance(statusDirectory, 1);
            }
        }
    }
}
