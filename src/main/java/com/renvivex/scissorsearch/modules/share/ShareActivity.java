package com.renvivex.scissorsearch.modules.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.cyvolia.corelib.ui.dialog.OnDialogDismissListener;
import com.renvivex.scissorsearch.widget.dialog.ShareDialog;
import com.tsy.sdk.social.SocialApi;

/**
 * Hosts the share sheet (ShareDialog) over the screen that shares, and closes with it. What is
 * shared comes in the bundle under "value": shareType (0 article, 1 annotation), type (the
 * article's kind, 0 original, 1 material), shareId, shareTitle, shareContent and shareImg.
 */
public class ShareActivity extends AppCompatActivity implements OnDialogDismissListener {

    /**
     * The tag under which the sheet is found again after the screen is recreated.
     */
    private static final String DIALOG_TAG = ShareDialog.class.getSimpleName();

    /**
     * Shares an article (or note, or document) of the given kind.
     */
    public static void startActivity(Context context, String id, int type, String title, String content, String imgUrl) {
        Bundle bundle = new Bundle();
        // shareType 0 picks the article branch, and type passes the article's kind through
        // unchanged.
        bundle.putInt("shareType", 0);
        bundle.putInt("type", type);
        bundle.putString("shareId", id);
        bundle.putString("shareTitle", title);
        bundle.putString("shareContent", content);
        // Only articles carry an image; the annotation bundle has no shareImg key.
        bundle.putString("shareImg", imgUrl);
        start(context, bundle);
    }

    /**
     * Shares an annotation.
     */
    public static void startActivity(Context context, String id, String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putInt("shareType", 1);
        // Annotations always go out with type 0.
        bundle.putInt("type", 0);
        bundle.putString("shareId", id);
        bundle.putString("shareTitle", title);
        bundle.putString("shareContent", content);
        start(context, bundle);
    }

    private static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ShareActivity.class);
        // The share data is nested under "value", and onCreate reads it back with
        // getBundleExtra("value").
        intent.putExtra("value", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment shown = getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
        if (shown instanceof ShareDialog) {
            // Recreated with the sheet still up: only the listener needs setting again.
            ((ShareDialog) shown).setOnDialogDismissListener(this);
            return;
        }
        Bundle bundle = getIntent().getBundleExtra("value");
        // shareId is the only key checked. A null title or content still opens the sheet.
        if (bundle == null || bundle.getString("shareId") == null) {
            Toast.makeText(this, "没有可分享的内容", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ShareDialog dialog = new ShareDialog();
        // The whole bundle becomes the dialog's arguments, so ShareDialog reads the same keys the
        // starters write.
        dialog.setArguments(bundle);
        dialog.setOnDialogDismissListener(this);
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onDismiss() {
        // The sheet is also dismissed when the screen is recreated, and then it comes back.
        if (!isChangingConfigurations()) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of screens started while sharing are passed on to SocialApi as well as to the
        // default handling.
        SocialApi.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
