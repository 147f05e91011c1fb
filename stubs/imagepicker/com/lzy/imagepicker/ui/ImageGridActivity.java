// Stand-in for the image picker library (not the real library): a grid of the device's pictures to pick from.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the pictures of MediaStore.Images, newest first, as the shared {@link ImagePicker}
 * settings say: with a limit of 1 a tap picks (and crops first when crop is on), otherwise taps
 * toggle a selection that "完成" returns. The "拍照" cell, or the boolean extra "TAKE", takes a
 * new photo with the camera app. Finishes with ImagePicker.RESULT_CODE_ITEMS and an
 * ArrayList&lt;ImageItem&gt; under ImagePicker.EXTRA_RESULT_ITEMS. Views are built in code.
 */
public class ImageGridActivity extends Activity {

    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PERMISSION = 1002;

    private final List<ImageItem> mImages = new ArrayList<>();
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();
    private ImagePicker mPicker;
    private boolean mTake;
    private Uri mCameraUri;
    private Button mDone;
    private BaseAdapter mAdapter;
    private int mCell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPicker = ImagePicker.getInstance();
        mTake = getIntent().getBooleanExtra("TAKE", false);
        mCell = getResources().getDisplayMetrics().widthPixels / 3;
        showGrid();
        if (savedInstanceState != null) {
            mCameraUri = savedInstanceState.getParcelable("camera_uri");
        }
        String[] missing = missingPermissions();
        if (missing.length > 0) {
            ActivityCompat.requestPermissions(this, missing, REQUEST_PERMISSION);
        } else if (savedInstanceState == null || !mTake) {
            start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera_uri", mCameraUri);
    }

    private String[] missingPermissions() {
        List<String> perms = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms.add("android.permission.READ_MEDIA_IMAGES");
        } else {
            perms.add("android.permission.READ_EXTERNAL_STORAGE");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                perms.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        return missing.toArray(new String[0]);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        if (missingPermissions().length > 0) {
            Toast.makeText(this, "没有访问图片的权限", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            start();
        }
    }

    private void start() {
        if (mTake) {
            takePicture();
        } else {
            loadImages();
        }
    }

    private void loadImages() {
        mImages.clear();
        // This stub lists every picture from MediaStore in one grid. The library's
        // ImageGridActivity also groups the pictures by folder and lets the user switch between
        // folders.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    mImages.add(new ImageItem(path));
                }
            }
            cursor.close();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void showGrid() {
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = new TextView(this);
        title.setText("图片");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        mDone = new Button(this);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelected.isEmpty()) {
                    Toast.makeText(ImageGridActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
                } else {
                    finishWith(mSelected);
                }
            }
        });
        mDone.setVisibility(mPicker.getSelectLimit() > 1 ? View.VISIBLE : View.INVISIBLE);
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mDone);
        updateDone();

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = (ImageItem) mAdapter.getItem(position);
                if (item == null) {
                    takePicture();
                } else if (mPicker.getSelectLimit() <= 1) {
                    pick(item);
                } else {
                    toggle(item);
                }
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void toggle(ImageItem item) {
        if (mSelected.contains(item)) {
            mSelected.remove(item);
        } else if (mSelected.size() >= mPicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + mPicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            mSelected.add(item);
        }
        updateDone();
        mAdapter.notifyDataSetChanged();
    }

    private void updateDone() {
        mDone.setText("完成(" + mSelected.size() + "/" + mPicker.getSelectLimit() + ")");
    }

    /** A single picture: cropped first when crop is on and only one may be picked. */
    private void pick(ImageItem item) {
        if (mPicker.isCrop() && mPicker.getSelectLimit() <= 1) {
            // In this stub the crop screen replaces the grid inside this activity. The library
            // starts a separate crop activity instead.
            showCrop(item);
        } else {
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            finishWith(items);
        }
    }

    private void finishWith(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private void takePicture() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            mCameraUri = null;
        }
        if (mCameraUri == null || intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            if (mTake) {
                finish();
            }
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || mCameraUri == null) {
            return;
        }
        String path = null;
        if (resultCode == RESULT_OK) {
            Cursor cursor = getContentResolver().query(mCameraUri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        if (path == null || !new File(path).isFile()) {
            getContentResolver().delete(mCameraUri, null, null);
            if (mTake) {
                finish();
            }
            return;
        }
        pick(new ImageItem(path));
    }

    /** The crop screen: the picture under the frame, with "取消" and "确定". */
    private void showCrop(final ImageItem item) {
        Bitmap bitmap = decode(item.path, 2048);
        if (bitmap == null) {
            Toast.makeText(this, "图片无法读取", Toast.LENGTH_SHORT).show();
            return;
        }
        final CropImageView crop = new CropImageView(this);
        crop.setBackgroundColor(Color.BLACK);
        crop.setFocusStyle(mPicker.getStyle());
        crop.setFocusSize(mPicker.getFocusWidth(), mPicker.getFocusHeight());
        crop.setImageBitmap(bitmap);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTake) {
                    finish();
                } else {
                    showGrid();
                    loadImages();
                }
            }
        });
        Button sure = new Button(this);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
                File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
                Bitmap cropped = crop.getCropBitmap(mPicker.getOutPutX(), mPicker.getOutPutY(),
                        mPicker.isSaveRectangle());
                try {
                    OutputStream os = new FileOutputStream(out);
                    try {
                        cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
                    } finally {
                        os.close();
                    }
                } catch (IOException e) {
                    Toast.makeText(ImageGridActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<ImageItem> items = new ArrayList<>();
                items.add(new ImageItem(out.getPath()));
                finishWith(items);
            }
        });
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(crop, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons);
        setContentView(root);
    }

    /** Decodes a picture upright with its longer side at most about maxSide pixels. */
    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxSide || options.outHeight / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException ignored) {
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The "拍照" cell (item null) first when the camera is shown, then the pictures. */
    private class GridAdapter extends BaseAdapter {

        private int offset() {
            return mPicker.isShowCamera() ? 1 : 0;
        }

        @Override
        public int getCount() {
            return mImages.size() + offset();
        }

        @Override
        public Object getItem(int position) {
            return position < offset() ? null : mImages.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageItem item = (ImageItem) getItem(position);
            if (item == null) {
                TextView camera = new TextView(ImageGridActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.LTGRAY);
                camera.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCell));
                return camera;
            }
            FrameLayout cell = convertView instanceof FrameLayout ? (FrameLayout) convertView : newCell();
            ImageView image = (ImageView) cell.getChildAt(0);
            // The cell keeps the path: Glide, as the app's loader, owns the ImageView's own tag.
            if (!item.path.equals(cell.getTag())) {
                cell.setTag(item.path);
                if (mPicker.getImageLoader() != null) {
                    mPicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, image, mCell, mCell);
                } else {
                    image.setImageBitmap(decode(item.path, mCell));
                }
            }
            cell.getChildAt(1).setVisibility(mSelected.contains(item) ? View.VISIBLE : View.GONE);
            return cell;
        }

        private FrameLayout newCell() {
            FrameLayout cell = new FrameLayout(ImageGridActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCell));
            ImageView image = new ImageView(ImageGridActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView check = new TextView(ImageGridActivity.this);
            check.setText("✓");
            check.setTextColor(Color.WHITE);
            check.setTextSize(20);
            check.setBackgroundColor(0x8800AA00);
            check.setGravity(Gravity.CENTER);
            cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return cell;
        }
    }
}
