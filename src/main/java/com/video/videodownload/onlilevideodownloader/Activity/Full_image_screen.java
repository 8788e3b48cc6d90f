/*
 * Shows one WAStatus full screen from the extras that start() puts in the intent. onCreate reads
 * the status and the source-folder tag, loads the file into the image view with Glide, starts the
 * native banner load, and wires the buttons. Delete asks for confirmation first and hands the
 * "Yes" case to DeleteFileListener. Share sends the file as a FileProvider content URI through a
 * chooser. Save copies it with StatusDownloader, and that button is shown only when the folder tag
 * matches the status directory.
 */
package com.video.videodownload.onlilevideodownloader.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.ads.DeleteFileListener;
import app.ads.FbFullScreenAdListener;
import app.download.sheet.StatusDownloader;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.video.videodownload.onlilevideodownloader.Model.WAStatus;
import com.video.videodownload.onlilevideodownloader.R;

import java.io.File;

/**
 * Shows one image with delete, share and (for the status folder only) save buttons, and a native
 * banner below.
 */
public class Full_image_screen extends AppCompatActivity
{
    /**
     * Deserialized from the "status" extra in onCreate; the image, share and save paths all read
     * the file from it.
     */
    public WAStatus mediaItem;
    /**
     * Folder tag from the "who" extra; null when the caller put none, which hides the save button.
     */
    public String who;
    public ImageView imageView;
    public Button deleteButton, shareButton, saveButton;
    public FrameLayout adFrame;
    public NativeAdLayout nativeAdLayout;

    /**
     * Opens the screen for the status; "who" is the source folder of the grid it came from.
     */
    public static void start(Context context, WAStatus status, String who, int position)
    {
        Intent intent = new Intent(context, Full_image_screen.class);
        intent.putExtra("status", status);
        intent.putExtra("who", who);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_image_screen);

        // The cast holds only when the caller put a WAStatus under "status", as start() does.
        mediaItem = (WAStatus) getIntent().getSerializableExtra("status");
        who = getIntent().getStringExtra("who");

        imageView = findViewById(R.id.full_image);
        deleteButton = findViewById(R.id.full_image_delete);
        shareButton = findViewById(R.id.full_image_share);
        saveButton = findViewById(R.id.full_image_save);
        adFrame = findViewById(R.id.frame);
        nativeAdLayout = findViewById(R.id.nativeAd);

        // Glide decodes the file off the main thread and sets it into imageView once it is loaded.
        Glide.with(this).load(new File(mediaItem.mFilePath)).into(imageView);

        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        // The listener is attached before loadAd, so no load callback can arrive without it.
        nativeBannerAd.setAdListener(new FbFullScreenAdListener(this, nativeBannerAd));
        nativeBannerAd.loadAd();

        deleteButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // "Yes" deletes the file and closes the screen; "No" only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(Full_image_screen.this);
                builder.setMessage("Are you sure, you want to delete");
                builder.setPositiveButton("Yes", new DeleteFileListener(Full_image_screen.this));
                builder.setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // getUriForFile turns the path into a content URI under this authority. The
                // authority must match a FileProvider the app declares, or the call throws.
                Uri uri = FileProvider.getUriForFile(Full_image_screen.this, "com.video.videodownload.onlilevideodownloader.fileProvider", new File(mediaItem.mFilePath));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share Using"));
            }
        });

        // Saving is offered only for images opened from the status folder.
        if (who != null && who.equalsIgnoreCase(Whatsapp_satus_download.statusDirectory))
        {
            // The match ignores case, and a null "who" takes the hidden branch instead of
            // throwing.
            saveButton.setVisibility(View.VISIBLE);
        }
        else
        {
            saveButton.setVisibility(View.GONE);
        }
        // The listener is set in both cases; a GONE button takes no clicks, so it only fires for
        // the status folder.
        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Copies under the item's current file name into the app's download folder, so
                // saving the same item twice overwrites the same copy.
                new StatusDownloader().saveStatus(mediaItem.getFilePath(), mediaItem.getFileName(), Full_image_screen.this);
            }
        });
    }
}
