/*
 * Builds the settings screen: it inflates the layout, sizes a spacer from the stored screen height
 * and requests a Google native ad for the frmexit container. It also wires the feedback, share and
 * rate entries to intents. SettingsNativeAdListener receives a loaded ad for adContainer, and
 * SettingsAdFailListener collapses that container if the load fails. All views are looked up once
 * in onCreateView and kept in public fields.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.video.videodownload.onlilevideodownloader.Activity.Launch_screen;
import com.video.videodownload.onlilevideodownloader.MainActivity;
import com.video.videodownload.onlilevideodownloader.R;

public class SettingsFragment extends Fragment {
    public SettingsFragment(){
        super();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = layoutInflater.inflate(R.layout.setting_fragment, viewGroup, false);
        this.rateUsView = rootView.findViewById(R.id.rateus);
        this.shareView = rootView.findViewById(R.id.shareapp);
        this.feedbackView = rootView.findViewById(R.id.feedback);
        this.nativeAdLayout = rootView.findViewById(R.id.nativeAd1);
        this.adContainer = rootView.findViewById(R.id.frmexit);
        this.spaceView = rootView.findViewById(R.id.space);
        // The spacer's existing LayoutParams are reused, so only its height and width change.
        ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
        // Spacer height is a fifth of the screen height stored by Launch_screen, e.g. 1920 px
        // gives 384 px.
        layoutParams.height = Launch_screen.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spaceView.setLayoutParams(layoutParams);
        // The ad request goes out each time the view is created, and both listeners receive the
        // same adContainer.
        AdLoader adLoader = new AdLoader.Builder(MainActivity.currentActivity, "ca-app-pub-3940256099942544/2247696110").forUnifiedNativeAd(new SettingsNativeAdListener(this, MainActivity.currentActivity, adContainer)).withAdListener(new SettingsAdFailListener(this, adContainer)).build();
        adLoader.loadAd(new AdRequest.Builder().build());
        this.feedbackView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SENDTO with mailto data makes only email apps offer to handle the intent, with
                // subject and body prefilled.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.putExtra("android.intent.extra.SUBJECT", "Subject of email");
                intent.putExtra("android.intent.extra.TEXT", "Body of email");
                intent.setData(Uri.parse("mailto:feedback@mail.example"));
                // FLAG_ACTIVITY_NEW_TASK starts the mail app in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        this.shareView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The TEXT extra set here is later replaced with the text built in the
                // StringBuilder, because putExtra with the same key overwrites the earlier value.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", "Install this App \n https://play.google.com/store/apps/details?id=com.example.superfastvideodownloader");
                intent.putExtra("android.intent.extra.SUBJECT", "video downloader from vidmaster");
                intent.putExtra("android.intent.extra.TITLE", requireContext().getString(R.string.app_name));
                intent.setType("text/plain");
                StringBuilder sb = new StringBuilder();
                sb.append("I found a great app : video downloader from vidmaster .it can download all video free and fast. check out ..now  ");
                sb.append("https://play.google.com/store/apps/details?id=");
                sb.append("com.video.videodownload.onlilevideodownloader");
                sb.append("\n\n");
                intent.putExtra("android.intent.extra.TEXT", sb.toString());
                // Wrapping the intent in a chooser makes the system show the app picker every time
                // instead of using a remembered default.
                startActivity(Intent.createChooser(intent, "Share"));
            }
        });
        this.rateUsView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web URL is the default and is kept when the store app is missing.
                String url = "https://play.google.com/store/apps/details?id=com.example.superfastvideodownloader";
                try {
                    // getPackageInfo throws when com.android.vending is not installed; the empty
                    // catch then leaves the web URL in place, and otherwise the market: scheme URI
                    // is used.
                    MainActivity.currentActivity.getPackageManager().getPackageInfo("com.android.vending", 0);
                    url = "market://details?id=com.example.superfastvideodownloader";
                } catch (Exception ignored) {
                }
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            }
        });
        return rootView;
    }

    public TextView shareView;
    public TextView feedbackView;
    public TextView rateUsView;
    public NativeAdLayout nativeAdLayout;
    public FrameLayout adContainer;
    public Space spaceView;

}
