package com.renvivex.scissorsearch.modules.collect;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.corelib.ui.dialog.OnDialogDismissListener;
import com.cyvolia.corelib.utils.UriUtils;
import com.renvivex.scissorsearch.widget.dialog.collect.CollectArticalDialog;
import com.renvivex.scissorsearch.widget.dialog.collect.CollectGalleryDialog;

/**
 * Receives what another app shares: a link opens the collect-link dialog, pictures the collect
 * pictures dialog; the screen closes with the dialog.
 */
public class ReceiveShareActivity extends AppCompatActivity implements OnDialogDismissListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is re-created, the fragment manager restores the dialog from the first
        // run, so returning here avoids showing a second one.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        Bundle args = new Bundle();
        CommonDialog dialog;
        // ACTION_SEND_MULTIPLE is checked before the MIME type, so several shared images still
        // take this branch with all their Uris.
        if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
            args.putParcelableArrayList(CollectGalleryDialog.GALLERY_MULTIPLE_PATH,
                    intent.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM));
            dialog = new CollectGalleryDialog();
        } else if (intent.getType() != null && intent.getType().startsWith("image/")) {
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            // The dialog receives a file path resolved from the content Uri, not the Uri itself.
            args.putString(CollectGalleryDialog.GALLERY_PATH, UriUtils.getRealPathFromUri(this, uri));
            dialog = new CollectGalleryDialog();
        } else {
            // A share with no EXTRA_TEXT puts a null url into the arguments.
            args.putString("url", intent.getStringExtra(Intent.EXTRA_TEXT));
            dialog = new CollectArticalDialog();
        }
        dialog.setArguments(args);
        // Listening for the dismiss lets closing the dialog also finish this otherwise empty
        // screen.
        dialog.setOnDialogDismissListener(this);
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onDismiss() {
        finish();
    }
}
