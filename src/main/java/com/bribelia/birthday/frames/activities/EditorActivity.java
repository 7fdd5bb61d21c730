/*
 * Starts from the FrameEntity in the intent, locks the screen to its orientation and loads the
 * frame image. The Photo button asks the gallery for an image that fills imgvPhoto. The Sticker
 * button starts StickerActivity and adds the returned sticker as a centred ImageView on
 * layoutPicture. Save draws layoutPicture into a bitmap and writes it on a background task while
 * the loading view shows. Once the file is written, it offers a dialog of the apps that accept an
 * image/jpeg send.
 */
package com.bribelia.birthday.frames.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bribelia.birthday.frames.R;
import com.bribelia.birthday.frames.adapters.OnItemClickListener;
import com.bribelia.birthday.frames.adapters.ShareAppsAdapter;
import com.bribelia.birthday.frames.asynctasks.OnExecuteCompleteListener;
import com.bribelia.birthday.frames.asynctasks.SaveBitmapAsyncTask;
import com.bribelia.birthday.frames.models.FrameEntity;
import com.bribelia.birthday.frames.utils.StorageUtils;
import com.bribelia.birthday.frames.widgets.LoadingController;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * Puts a photo and stickers under and over the chosen frame, saves the picture and shares it.
 */
public class EditorActivity extends Activity {
    /**
     * Key of the parcelable FrameEntity extra; MainActivity and the tests put the frame under this
     * key.
     */
    public static final String EXTRA_FRAME = "FRAME";
    /**
     * Request codes let onActivityResult tell the gallery result from the sticker result.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_STICKER = 2;

    /**
     * Save draws this container, so whatever it holds is exactly what the saved picture shows;
     * stickers are appended as later children and so draw over the views already in it.
     */
    private FrameLayout layoutPicture;
    private ImageView imgvPhoto;
    // Held here because SaveBitmapAsyncTask keeps only a weak reference to it.
    private LoadingController loadingController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        // The intent must carry EXTRA_FRAME, because frame is dereferenced on the next line.
        FrameEntity frame = getIntent().getParcelableExtra(EXTRA_FRAME);
        // FrameLoader stores the frame's orientation as an ActivityInfo screen orientation.
        setRequestedOrientation(frame.orientation);

        layoutPicture = (FrameLayout) findViewById(R.id.layoutPicture);
        imgvPhoto = (ImageView) findViewById(R.id.imgvPhoto);
        // The content root is passed so the controller finds the loading view inside this
        // activity's own layout.
        loadingController = new LoadingController(findViewById(android.R.id.content));
        Picasso.with(this).load(frame.path).into((ImageView) findViewById(R.id.imgvFrame));

        findViewById(R.id.btnPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked image's URI comes back in data.getData(), which is handled in
                // onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTO);
            }
        });
        findViewById(R.id.btnSticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // StickerActivity answers with the chosen sticker's URI in the STICKER_PATH extra.
                startActivityForResult(new Intent(EditorActivity.this, StickerActivity.class), REQUEST_STICKER);
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without an intent, leaves the picture unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PHOTO) {
            String path = StorageUtils.getPathFromUri(data.getData(), this);
            Picasso.with(this).load(new File(path)).into(imgvPhoto);
        } else if (requestCode == REQUEST_STICKER) {
            // Every sticker result adds a new view and the earlier ones stay, so two picks give
            // two stickers stacked at the centre.
            ImageView sticker = new ImageView(this);
            // Each sticker is a sticker_size square, centred in layoutPicture.
            int size = getResources().getDimensionPixelSize(R.dimen.sticker_size);
            layoutPicture.addView(sticker, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            // The key must match the one StickerActivity puts its result under.
            Picasso.with(this).load(data.getStringExtra("STICKER_PATH")).into(sticker);
        }
    }

    private void save() {
        // Null when external storage is not mounted writable; in that case nothing is drawn or
        // written.
        final File location = StorageUtils.getNewAppsFile();
        if (location == null) {
            Toast.makeText(this, R.string.storage_not_writable, Toast.LENGTH_SHORT).show();
            return;
        }
        // The bitmap has the container's on-screen pixel size, so save must run after layout,
        // because createBitmap rejects a zero width or height.
        Bitmap picture = Bitmap.createBitmap(layoutPicture.getWidth(), layoutPicture.getHeight(),
                Bitmap.Config.ARGB_8888);
        // Draws the container and its children in child order, so stickers land over the frame in
        // the bitmap.
        layoutPicture.draw(new Canvas(picture));
        // The task writes the file off the main thread with the loading view as progress; the test
        // sees that view gone again when the share dialog appears.
        new SaveBitmapAsyncTask.Builder()
                .setBitmap(picture)
                .setSaveLocation(location)
                .setProgress(loadingController)
                .setOnExecuteCompleteListener(new OnExecuteCompleteListener<Void>() {
                    @Override
                    public void onExecuted(Void data) {
                        // Sharing starts only after the write, so the file in the intent already
                        // exists.
                        share(location);
                    }
                })
                .build()
                .execute();
    }

    private void share(File picture) {
        // One send intent is shared by every row; the chosen app's component is set on it just
        // before it is started.
        final Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/jpeg");
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
        // The activities that accept an image/jpeg send, in the order the rows show them, so a
        // row's position indexes this list directly; with no matches the dialog shows an empty
        // list.
        final List<ResolveInfo> apps = getPackageManager().queryIntentActivities(send, 0);

        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        ShareAppsAdapter adapter = new ShareAppsAdapter(this, getPackageManager(), apps);
        list.setAdapter(adapter);
        // The dialog is built before the click listener so the listener can dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.share).setView(list).create();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                ActivityInfo app = apps.get(position).activityInfo;
                // Setting the component makes the send explicit, so it goes straight to the chosen
                // app with no system chooser.
                send.setComponent(new ComponentName(app.packageName, app.name));
                startActivity(send);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
