/*
 * Saves a bitmap to a file off the main thread while optionally showing a loading indicator. The
 * Builder collects the bitmap, target file, indicator and completion listener, and build passes
 * them to the private constructor. onPreExecute shows the indicator, doInBackground calls
 * StorageUtils.saveBitmap, and onPostExecute hides the indicator and then notifies the listener
 * with null.
 */
package com.bribelia.birthday.frames.asynctasks;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bribelia.birthday.frames.utils.StorageUtils;
import com.bribelia.birthday.frames.widgets.LoadingController;

import java.io.File;
import java.lang.ref.WeakReference;

public class SaveBitmapAsyncTask extends AsyncTask<Void, Void, Void> {
    public static class Builder {
        private LoadingController progress;
        private Bitmap bitmap;
        private OnExecuteCompleteListener listener;

        public Builder setOnExecuteCompleteListener(OnExecuteCompleteListener<Void> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setProgress(LoadingController progress) {
            this.progress = progress;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setSaveLocation(File location) {
            this.saveLocation = location;
            return this;
        }

        private File saveLocation;

        public SaveBitmapAsyncTask build() {
            return new SaveBitmapAsyncTask(this);
        }
    }

    private File saveLocation;
    private WeakReference<LoadingController> progressRef;
    private Bitmap bitmap;
    private OnExecuteCompleteListener<Void> listener;

    private SaveBitmapAsyncTask(Builder builder) {
        this.saveLocation = builder.saveLocation;
        // The indicator is held weakly so the task does not keep it alive; if no indicator was
        // set, get returns null and the show and hide steps are skipped.
        this.progressRef = new WeakReference<LoadingController>(builder.progress);
        this.bitmap = builder.bitmap;
        this.listener = builder.listener;
    }

    @Override
    protected void onPreExecute() {
        if (progressRef != null) {
            LoadingController loadingController = progressRef.get();
            if (loadingController != null) {
                loadingController.show();
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs on a worker thread; the listener gets no result from this call.
        StorageUtils.saveBitmap(this.bitmap, this.saveLocation);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (progressRef != null) {
            LoadingController loadingController = progressRef.get();
            if (loadingController != null) {
                loadingController.hide();
            }
        }

        if (listener != null) {
            // The listener is held strongly and is called on the main thread after the indicator
            // is hidden.
            listener.onExecuted(null);
        }
    }
}
