/*
 * Drives the gallery screens end to end against the test backend and checks both what the screens
 * show and what the backend stores. Pictures are made as real JPEG files and reach the backend
 * through the upload service or through the picker. The backend's clock, set just before
 * uploading, decides which date group a picture joins, and pictureCount reads that group's total
 * back. The helpers chain in order: openGallery, then currentList or openDay, then tapPictures and
 * the dialogs. A picture tap only selects the picture after the detail screen's right button has
 * switched on selection; otherwise the tap opens the picture full screen.
 */
package com.renvivex.scissorsearch.modules.collect.categories.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;

import com.renvivex.scissorsearch.AppTestCase;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.HomeActivity;
import com.renvivex.scissorsearch.modules.collect.read.ImageActivity;
import com.renvivex.scissorsearch.service.UploadMultipleImgService;
import com.renvivex.scissorsearch.widget.dialog.ModifyBookshelfNameDialog;
import com.renvivex.scissorsearch.widget.dialog.PicOptionDialog;
import com.renvivex.scissorsearch.widget.dialog.MultipleGalleryActionBottomDialog;
import com.renvivex.scissorsearch.widget.dialog.folder.GalleryFolderDialog;
import com.renvivex.scissorsearch.widget.dialog.type.GalleryTypeDialog;
import com.cyvolia.uilib.PinchImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics runs real drawing and JPEG compression, so the files hold real image data and
 * the zoom test sees a real image matrix.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest extends AppTestCase {

    /**
     * Each test gets a fresh folder for its picture files, including the empty file used as a
     * damaged picture.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A JPEG file as a camera would leave it, w x h pixels in one colour.
     */
    private File jpeg(int w, int h, int color) throws Exception {
        // A solid bitmap of the requested size; the tests vary the size, for example 2400x1800
        // against 300x200, to give pictures of different shapes.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        // newFile creates an empty file with a unique name. If nothing were written it would stay
        // at zero bytes, which is how the damaged picture further down is made.
        File file = folder.newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90. The try-with-resources block closes the stream before the path is handed
            // to the app.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Uploads pictures through the app's upload service while the backend's clock says {@code now},
     * and waits until the gallery has them.
     */
    private void upload(String now, File... files) throws Exception {
        // The clock must be set before the service runs, because the backend stamps each picture
        // with this time.
        backend.setNow(now);
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getPath());
        }
        UploadMultipleImgService.startUploadImg(context(), paths);
        // Starting the service only puts it in line; running the started services is what performs
        // the upload inside the test.
        runStartedServices();
        // Keeps the date part: "2024-03-01 10:00:00" becomes "2024-03-01".
        String day = now.substring(0, 10);
        // This compares the day's total with this batch alone, so the day must hold no earlier
        // pictures. The tests meet this by giving each upload call its own day.
        waitFor(() -> pictureCount(day) == files.length);
    }

    private static int pictureCount(String day) {
        try {
            // Reads the total from the pagination block rather than counting the returned items,
            // so the answer does not depend on page size.
            String reply = call("app/yzLogin/image/getImageListByTime", "token",
                    ScissorSearchApplication.getInstance().getToken(), "createtime", day);
            return JsonParser.parseString(reply).getAsJsonObject()
                    .getAsJsonObject("pagination").get("total").getAsInt();
        } catch (Exception e) {
            // Wrapping the checked exception lets this run inside a waitFor lambda and fail the
            // test directly.
            throw new AssertionError(e);
        }
    }

    private static GalleryTabActivity openGallery(HomeActivity home) throws Exception {
        // The pictures entry sits on the home screen's first tab. Waiting for the pager adapter
        // ensures the tabs have been built before any caller reads them.
        click(tab(home, 0), R.id.tv_imgs);
        GalleryTabActivity gallery = (GalleryTabActivity) next(home);
        waitFor(() -> ((ViewPager) gallery.findViewById(R.id.layout_viewpager)).getAdapter() != null);
        return gallery;
    }

    /**
     * The list of the gallery's current tab, once it has rows.
     */
    private static RecyclerView currentList(GalleryTabActivity gallery) {
        ViewPager pager = gallery.findViewById(R.id.layout_viewpager);
        // Looks up the fragment of the selected tab by its pager position.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // Waits for both the fragment's view and at least one row of data. Callers need bound rows
        // before they read texts or click a row.
        waitFor(() -> page.getView() != null && rows(page.getView().findViewById(R.id.recyclerView)) > 0);
        // The short idle lets layout bind view holders, so findViewHolderForAdapterPosition
        // returns one rather than null.
        idle(100);
        return page.getView().findViewById(R.id.recyclerView);
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data list, not the laid-out children, so rows off screen count too.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Opens the date group in the given row of the gallery's current tab and waits for its pictures.
     */
    private static GalleryDetailActivity openDay(GalleryTabActivity gallery, int row, int pictures) throws Exception {
        // The row is an adapter position, and date groups are listed newest first: after uploads
        // on 03-01 and 03-05, row 0 is 03-05 and row 1 is 03-01.
        currentList(gallery).findViewHolderForAdapterPosition(row).itemView.performClick();
        GalleryDetailActivity detail = (GalleryDetailActivity) next(gallery);
        // Waits until the grid holds exactly the expected number of pictures, so later taps
        // address loaded cells.
        waitFor(() -> rows(detail.findViewById(R.id.layout_rv)) == pictures);
        idle(100);
        return detail;
    }

    /**
     * Taps the picture cells at the given positions of a date group.
     */
    private static void tapPictures(GalleryDetailActivity detail, int... positions) {
        RecyclerView grid = detail.findViewById(R.id.layout_rv);
        for (int position : positions) {
            // Each position must already be laid out, or the view holder lookup returns null.
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        // Gives selection changes time to settle before the caller acts on the chosen set.
        idle(100);
    }

    /**
     * In the type dialog, once it lists its one type, chooses it and completes the move.
     */
    private static void chooseTheOnlyType(GalleryTypeDialog types) {
        RecyclerView typeList = types.getView().findViewById(R.id.layout_recycler);
        // Assumes exactly one type exists, so position 0 is the only possible choice.
        waitFor(() -> typeList.getAdapter().getItemCount() == 1);
        idle(100);
        typeList.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(types, R.id.tv_complete);
        // The move is treated as done only once the dialog has been removed from its fragment
        // manager.
        waitFor(() -> !types.isAdded());
    }

    /**
     * Picks pictures at the given cells of the picker, for each batch in turn, and runs the uploads.
     */
    private static void pickBatches(GalleryTabActivity gallery, int[]... batches) throws Exception {
        for (int[] cells : batches) {
            // Each batch goes through the upload button, the second option of the picture dialog
            // and the picker's confirm button. The tests number cells from 1.
            click(gallery, R.id.tv_update_img);
            click(dialog(gallery.getSupportFragmentManager(), PicOptionDialog.class), R.id.btn_option_two);
            pick(gallery, "完成", cells);
        }
        // Services are run once, after every batch has been picked, so batches started one after
        // another are handled by the same run.
        runStartedServices();
    }

    @Test
    public void picturesByDateOneDayAndFullScreenZoom() throws Exception {
        HomeActivity home = loginToHome("13700000001", "secret1");
        // Two pictures land on 03-01 and one on 03-05, giving two date groups.
        upload("2024-03-01 10:00:00", jpeg(2400, 1800, Color.RED), jpeg(300, 200, Color.GREEN));
        upload("2024-03-05 09:30:00", jpeg(200, 300, Color.BLUE));

        GalleryTabActivity gallery = openGallery(home);
        RecyclerView days = currentList(gallery);
        // Each group row contributes two lines, its date and a second label, newest group first.
        assertEquals("2024-03-05\n更多\n2024-03-01\n更多", texts(days));
        // The second child is the 03-01 row, which shows a thumbnail for each of its two pictures.
        assertEquals(2, ((ViewGroup) days.getChildAt(1).findViewById(R.id.layout_imgs)).getChildCount());

        GalleryDetailActivity detail = openDay(gallery, 1, 2);
        assertEquals("2024-03-01", texts(detail.findViewById(R.id.tv_title)));
        assertEquals("2024-03-01", texts(detail.findViewById(R.id.tv_section_time)));
        tapPictures(detail, 0);
        Activity image = next(detail);
        assertTrue(image instanceof ImageActivity);
        PinchImageView pinch = image.findViewById(R.id.pinch_img);
        waitFor(() -> pinch.getDrawable() != null);
        // Compares horizontal scale before and after the gesture; fingers moving apart must
        // enlarge the picture.
        float before = scale(pinch);
        pinch(pinch);
        assertTrue(scale(pinch) > before);
    }

    @Test
    public void typeAddedPicturesMovedThenTypeRenamedAndDeleted() throws Exception {
        HomeActivity home = loginToHome("13700000002", "secret2");
        upload("2024-04-02 08:00:00", jpeg(100, 100, Color.RED), jpeg(100, 100, Color.GREEN), jpeg(100, 100, Color.BLUE));
        GalleryTabActivity gallery = openGallery(home);
        GalleryDetailActivity detail = openDay(gallery, 0, 3);
        // Switches the detail screen into selection mode; without it the taps below would open
        // pictures instead.
        click(detail, R.id.tv_right);
        tapPictures(detail, 0, 2);
        click(dialog(detail.getSupportFragmentManager(), MultipleGalleryActionBottomDialog.class), R.id.tv_action_type);

        GalleryTypeDialog types = dialog(detail.getSupportFragmentManager(), GalleryTypeDialog.class);
        ((EditText) types.getView().findViewById(R.id.et_new_folder)).setText("风景");
        // Adds the new type, which is then the dialog's single entry, as chooseTheOnlyType
        // requires.
        click(types, R.id.tv_add);
        chooseTheOnlyType(types);
        // Both screens are closed and the gallery reopened so its tabs are rebuilt from the
        // backend.
        detail.finish();
        gallery.finish();

        gallery = openGallery(home);
        TabLayout tabs = gallery.findViewById(R.id.layout_tab);
        assertEquals("风景", tabs.getTabAt(1).getText());
        ((ViewPager) gallery.findViewById(R.id.layout_viewpager)).setCurrentItem(1);
        RecyclerView days = currentList(gallery);
        // Both moved pictures show up under the new type's tab.
        assertEquals(2, ((ViewGroup) days.getChildAt(0).findViewById(R.id.layout_imgs)).getChildCount());

        click(gallery, R.id.imb_tab_more);
        GalleryFolderDialog folders = dialog(gallery.getSupportFragmentManager(), GalleryFolderDialog.class);
        RecyclerView folderList = folders.getView().findViewById(R.id.recycler_bookshelf);
        // Two entries: the fixed first entry and the new type.
        waitFor(() -> folderList.getAdapter() != null && folderList.getAdapter().getItemCount() == 2);
        idle(100);
        click(folders, R.id.btn_edit);
        // In edit mode, tapping a row opens the rename dialog inside the folder dialog's own child
        // fragment manager.
        folderList.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(100);
        ModifyBookshelfNameDialog rename = dialog(folders.getChildFragmentManager(), ModifyBookshelfNameDialog.class);
        ((EditText) rename.getView().findViewById(R.id.et_title)).setText("山水");
        click(rename, R.id.tv_confirm);
        waitFor(() -> !rename.isAdded());
        idle(100);
        assertEquals("最新\n山水", texts(folderList));

        // Still in edit mode, the row's close button deletes the type. Pressing edit again leaves
        // edit mode, confirmed by the button's label.
        folderList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imb_close).performClick();
        click(folders, R.id.btn_edit);
        waitFor(() -> "编辑".equals(texts(folders.getView().findViewById(R.id.btn_edit))));
        click(folders, R.id.img_close);
        gallery.finish();
        // With the type deleted, the reopened gallery has one tab.
        assertEquals(1, ((TabLayout) openGallery(home).findViewById(R.id.layout_tab)).getTabCount());
    }

    @Test
    public void picturesMovedToATypeAreNoLongerChosen() throws Exception {
        HomeActivity home = loginToHome("13700000005", "secret5");
        // The type is created straight on the backend, so the type dialog lists exactly one type.
        call("app/yzLogin/image/addImageType", "token", ScissorSearchApplication.getInstance().getToken(), "name", "风景");
        upload("2024-07-01 08:00:00", jpeg(100, 100, Color.RED), jpeg(100, 100, Color.GREEN), jpeg(100, 100, Color.BLUE));
        GalleryDetailActivity detail = openDay(openGallery(home), 0, 3);
        FragmentManager fm = detail.getSupportFragmentManager();
        click(detail, R.id.tv_right);
        tapPictures(detail, 0, 2);
        click(dialog(fm, MultipleGalleryActionBottomDialog.class), R.id.tv_action_type);
        chooseTheOnlyType(dialog(fm, GalleryTypeDialog.class));

        click(detail, R.id.tv_right);
        // Position 1 is the one picture not moved. If the two moved pictures were still chosen,
        // the delete would remove three pictures.
        tapPictures(detail, 1);
        click(dialog(fm, MultipleGalleryActionBottomDialog.class), R.id.tv_action_del);
        waitFor(() -> pictureCount("2024-07-01") < 3);
        // Waiting for the count to drop below 3 and then demanding exactly 2 catches a delete of
        // more than the one picture.
        assertEquals(2, pictureCount("2024-07-01"));
    }

    @Test
    public void picturesUploadedFromThePickerThenDeleted() throws Exception {
        HomeActivity home = loginToHome("13700000003", "secret3");
        // Picker uploads use the backend clock too, so it must be set before picking.
        backend.setNow("2024-05-06 12:00:00");
        GalleryTabActivity gallery = openGallery(home);
        picturesOnDevice(jpeg(3000, 2000, Color.RED), jpeg(640, 480, Color.BLUE));
        pickBatches(gallery, new int[]{1, 2});

        RecyclerView days = currentList(gallery);
        assertEquals("2024-05-06\n更多", texts(days));
        GalleryDetailActivity detail = openDay(gallery, 0, 2);
        click(detail, R.id.tv_right);
        tapPictures(detail, 1);
        click(dialog(detail.getSupportFragmentManager(), MultipleGalleryActionBottomDialog.class), R.id.tv_action_del);
        // The grid shrinks to one cell, and the backend agrees.
        waitFor(() -> rows(detail.findViewById(R.id.layout_rv)) == 1);
        assertEquals(1, pictureCount("2024-05-06"));
    }

    /**
     * Two batches picked one right after the other go up on the same service; a damaged picture
     * in a batch is told and the others still go up.
     */
    @Test
    public void batchesPickedTogetherAllGoUpButADamagedPicture() throws Exception {
        HomeActivity home = loginToHome("13700000005", "secret5");
        backend.setNow("2024-05-07 12:00:00");
        GalleryTabActivity gallery = openGallery(home);
        picturesOnDevice(jpeg(200, 100, Color.RED), jpeg(200, 100, Color.GREEN), jpeg(200, 100, Color.BLUE),
                jpeg(100, 200, Color.RED));
        pickBatches(gallery, new int[]{1, 2}, new int[]{3, 4});
        // Both batches of two have reached the backend: four pictures.
        waitFor(() -> pictureCount("2024-05-07") == 4);

        // A zero-byte file added to the device cannot be decoded. It is the fifth cell picked
        // next.
        picturesOnDevice(folder.newFile());
        pickBatches(gallery, new int[]{1, 2, 3, 4, 5});
        waitForToast("图片压缩失败");
        // Of the five pictures picked, only the four readable ones go up, so the total rises from
        // 4 to 8.
        waitFor(() -> pictureCount("2024-05-07") == 8);
    }

    @Test
    public void emptySelectionsAndLongTypeNamesAreRefused() throws Exception {
        HomeActivity home = loginToHome("13700000004", "secret4");
        upload("2024-06-01 08:00:00", jpeg(100, 100, Color.RED));
        GalleryDetailActivity detail = openDay(openGallery(home), 0, 1);
        // Selection mode is on but nothing is chosen yet, so both actions must be refused.
        click(detail, R.id.tv_right);
        MultipleGalleryActionBottomDialog bar = dialog(detail.getSupportFragmentManager(), MultipleGalleryActionBottomDialog.class);
        click(bar, R.id.tv_action_del);
        assertEquals("选择条目", toast());
        // Clearing recorded toasts ensures the second check cannot pass on the toast left by the
        // first.
        ShadowToast.reset();
        click(bar, R.id.tv_action_type);
        assertEquals("选择条目", toast());

        tapPictures(detail, 0);
        click(bar, R.id.tv_action_type);
        GalleryTypeDialog types = dialog(detail.getSupportFragmentManager(), GalleryTypeDialog.class);
        // Completing without choosing a type is refused.
        click(types, R.id.tv_complete);
        assertEquals("请选择分类书架", toast());
        ((EditText) types.getView().findViewById(R.id.et_new_folder)).setText("一二三四五六七八九十一");
        click(types, R.id.tv_add);
        assertEquals("书架名不能超过十个字符", toast());
        // After all the refusals, the single picture is still stored.
        assertEquals(1, pictureCount("2024-06-01"));
    }

    private static float scale(PinchImageView view) {
        float[] values = new float[9];
        // The matrix comes back as nine values in row order; MSCALE_X picks the horizontal scale.
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Two fingers on the picture moving apart.
     */
    private static void pinch(PinchImageView view) {
        long t = SystemClock.uptimeMillis();
        // Encodes pointer index 1 in the action, marking the second finger as the one going down
        // or up.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        view.dispatchTouchEvent(touch(view, t, MotionEvent.ACTION_DOWN, 50, 1));
        view.dispatchTouchEvent(touch(view, t, MotionEvent.ACTION_POINTER_DOWN | second, 50, 2));
        // Fingers start 50 px either side of the centre and move out in steps to 90, 130, 170, 210
        // and 250 px, widening the gap from 100 to 500 px. Each event is 20 ms after the one
        // before it.
        for (int d = 90; d <= 250; d += 40) {
            view.dispatchTouchEvent(touch(view, t += 20, MotionEvent.ACTION_MOVE, d, 2));
        }
        view.dispatchTouchEvent(touch(view, t += 20, MotionEvent.ACTION_POINTER_UP | second, 250, 2));
        // The last event reuses the final time plus 20 without storing it, and lifts the remaining
        // finger.
        view.dispatchTouchEvent(touch(view, t + 20, MotionEvent.ACTION_UP, 250, 1));
    }

    /**
     * A touch of the given fingers, d px left and right of the view's centre.
     */
    private static MotionEvent touch(View view, long time, int action, float d, int fingers) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Finger 0 sits d px left of the centre and finger 1 d px right, on the same height.
            // Pointer ids equal their indices.
            coords[i].x = view.getWidth() / 2f + (i == 0 ? -d : d);
            coords[i].y = view.getHeight() / 2f;
        }
        // Both timestamps are the given time. After the coordinates come zero meta and button
        // state, precision 1 on both axes, and zero device, edge flags, source and flags.
        return MotionEvent.obtain(time, time, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
