/*
 * Robolectric tests that drive the notes tab of the home screen end to end against the test
 * backend: data is seeded by calling the backend straight with the user's token, then the UI is
 * worked with clicks, synthetic touch events and drawing. The helpers build on one another: row
 * scrolls a position into view and idles the main looper so its holder exists, noteAction opens a
 * row's popup menu, and touch sends one MotionEvent, advances a frame and draws, which slide and
 * pullToRefresh repeat to act out drags, swipes and pulls. backend.setNow pins the server clock so
 * notes fall on known dates, and restoreDefaults unpins it and turns real view animations back off
 * after each test.
 */
package com.renvivex.scissorsearch.modules.note;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.codbking.widget.DatePickDialog;
import com.cyvolia.richedit.RichEditor;
import com.renvivex.scissorsearch.AppTestCase;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.HomeActivity;
import com.renvivex.scissorsearch.modules.note.edit.EditActivity;
import com.renvivex.scissorsearch.modules.note.edit.MaterialListActivity;
import com.renvivex.scissorsearch.modules.note.edit.TemplateEditActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoteTabTest extends AppTestCase {

    /**
     * Runs after each test, so a pinned backend clock or the real animations that pullToRefresh
     * turns on never carry over into the next test.
     */
    @After
    public void restoreDefaults() {
        backend.setNow(null);
        ShadowView.setUseRealViewAnimations(false);
    }

    /**
     * Every direct backend call in this class passes this token, so seeded notes and texts belong
     * to the user the UI is showing.
     */
    private static String token() {
        return ScissorSearchApplication.getInstance().getToken();
    }

    /** Adds a note straight with the backend, as another device of the user would; answers the reply. */
    private static String addNote(String title, String content) throws Exception {
        return call("app/yzLogin/note/addNote", "token", token(), "title", title, "content", content);
    }

    /** Collects a piece of text straight with the backend; answers the reply. */
    private static String addText(String content) throws Exception {
        // The title is sent empty; todaysReminders expects such a text's row to begin with the
        // placeholder title 暂无标题.
        return call("app/yzLogin/article/addArticle", "token", token(), "type", "1", "content", content,
                "articleType", "2", "title", "", "state", "2");
    }

    private static String id(String reply) {
        // Keeps only the digits of the reply's "obj" string field, e.g. {"code":0,"obj":"42"}
        // gives "42"; (?s) lets .* cross line breaks, and a reply without that field comes back
        // whole.
        return reply.replaceAll("(?s).*\"obj\":\"(\\d+)\".*", "$1");
    }

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    private static int count(RecyclerView list) {
        // Counts the adapter's data, not its items, so footers and the empty view are left out:
        // after load-more the count is 11 while position 11 still exists as the "没有更多数据" footer.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The row at an adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition only asks for a layout; idling the main looper runs it, otherwise the
        // holder lookup below finds nothing for a row off screen.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position) {
        return texts(row(list, position)).trim();
    }

    private static void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        // Idles the main looper so that work the click posts has run before the test checks
        // anything.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the note row's more menu and taps an item of it. */
    private static void noteAction(RecyclerView notes, int position, int item) {
        clickIn(row(notes, position), R.id.layout_more_action);
        // The more menu is a PopupWindow rather than a dialog, so it is taken from the application
        // shadow, and the assertion keeps a stale, closed popup from being tapped.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        clickIn(pop.getContentView(), item);
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // Every event of one gesture shares the down time while its event time is now, as a real
        // finger's events do.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Advancing 16 ms, about one frame, then drawing lets the list's touch helper and
        // animations take their step for this event.
        idle(16);
        draw(view);
    }

    /**
     * Draws the view as the screen does each frame, at the frame's time (the list's touch helper and
     * view animations work in its drawing).
     */
    private static void draw(View view) {
        // Animations and the touch helper read the time from the attach info's drawing time, which
        // nothing sets without a real frame loop, so it is set to now by reflection.
        ReflectionHelpers.setField(ReflectionHelpers.getField(view, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        // The bitmap matches the view's size; a view with zero width or height would make
        // createBitmap throw.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Puts a finger on a row (holding it there first when asked), slides it by dx, dy and lifts
     * it, as a user drags (after a long press) or swipes a row.
     */
    private static void slide(RecyclerView list, int position, float dx, float dy, boolean hold) {
        View row = row(list, position);
        // The finger lands 10 px in from the row's left edge and halfway down it, so it is on this
        // row and not a neighbour.
        float x = row.getLeft() + 10;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        if (hold) {
            // Holding 100 ms past the long-press timeout turns the press into a long press, which
            // starts a drag; without it the moves are read as a swipe.
            idle(ViewConfiguration.getLongPressTimeout() + 100);
        }
        // Ten equal steps, step i going i/10 of the way: for dy = 120 the finger is at +12, +24 …
        // +120, so the motion passes the touch slop and the helper follows it gradually.
        for (int i = 1; i <= 10; i++) {
            touch(list, down, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
        }
        touch(list, down, MotionEvent.ACTION_UP, x + dx, y + dy);
        // Idling and drawing after the lift let the settle animation finish so the adapter shows
        // the drop or the swipe-out.
        idle(1000);
        draw(list);
        idle(1000);
    }

    /**
     * Pulls the list down from its top and lets go, as a user refreshes it; answers once the reply is
     * in. The spinner's animation ends in its drawing, as on a device, for the refresh to start.
     */
    private static void pullToRefresh(SwipeRefreshLayout swipe) {
        // The spinner only moves on under real view animations; restoreDefaults turns them off
        // again.
        ShadowView.setUseRealViewAnimations(true);
        long down = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        // Down at y = 10 and then moves at 50, 90 … 410, a 400 px pull down the middle of the
        // list.
        for (int i = 0; i <= 10; i++) {
            touch(swipe, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 10 + 40 * i);
        }
        touch(swipe, down, MotionEvent.ACTION_UP, x, 410);
        // Each poll advances 50 ms and draws the layout, so the animation that starts the refresh
        // runs, and the loop ends once the layout stops refreshing.
        waitFor(() -> {
            idle(50);
            draw(swipe);
            return !swipe.isRefreshing();
        });
    }

    /** A real JPEG picture in the app's cache, as a camera leaves it. */
    private static File picture() throws Exception {
        // The same file name is used on every call, so two calls give the same file written twice,
        // as in writeANoteWithAPictureThenEditIt.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(5, 5, 0xFF8800);
        // ImageIO.write answers false when no writer handles "jpg", and the assertion stops the
        // test there rather than with an empty file.
        assertTrue(ImageIO.write(image, "jpg", file));
        return file;
    }

    private static DialogFragment dialog(Activity activity) {
        // Answers the first DialogFragment among the activity's support fragments and fails the
        // test when there is none.
        for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return (DialogFragment) f;
            }
        }
        throw new AssertionError("no dialog is shown");
    }

    private static Button button(View root, String text) {
        // Matches the button's whole text exactly.
        return find(root, Button.class, button -> text.equals(button.getText().toString()));
    }

    @Test
    public void notesGroupedByDateSearchedAndLoadedMore() throws Exception {
        HomeActivity home = loginToHome("13500000001", "pw0001");
        backend.setNow("2024-05-01 09:00:00");
        addNote("银杏书签", "<p>秋天的银杏</p>");
        addNote("五一读书", "<p>读完一本</p>");
        backend.setNow("2024-05-02 10:00:00");
        for (int i = 1; i <= 9; i++) {
            addNote("随笔" + i, "<p>第" + i + "篇</p>");
        }

        Fragment tab = tab(home, 1);
        RecyclerView notes = list(tab.getView(), R.id.recyclerView);
        // Eleven notes exist and the first page holds ten: the nine of 2024-05-02, newest first,
        // then the newer note of 2024-05-01.
        waitFor(() -> count(notes) == 10);
        // The first note of each day carries a header of the date and that day's count, here
        // "2024-05-02.9".
        assertEquals("2024-05-02.9\n随笔9\n第9篇", rowText(notes, 0));
        assertEquals("随笔8\n第8篇", rowText(notes, 1));
        assertEquals("2024-05-01.2\n五一读书\n读完一本", rowText(notes, 9));
        // Scrolling to the last adapter item asks for the next page, which adds the eleventh note.
        notes.scrollToPosition(notes.getAdapter().getItemCount() - 1);
        waitFor(() -> count(notes) == 11);
        assertEquals("银杏书签\n秋天的银杏", rowText(notes, 10));
        assertEquals("没有更多数据", rowText(notes, 11));

        clickIn(tab.getView(), R.id.imb_search);
        Activity search = next(home);
        EditText key = search.findViewById(R.id.et_search);
        key.setText("银杏");
        // The search is sent from the keyboard's search action; the search screen has no submit
        // button being pressed.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = next(search);
        RecyclerView found = list(result.getWindow().getDecorView(), R.id.layout_rv);
        waitFor(() -> count(found) == 1);
        assertTrue(rowText(found, 0).startsWith("银杏书签"));
    }

    @Test
    public void anEmptyListRefreshedTwiceStillSaysItIsEmpty() throws Exception {
        HomeActivity home = loginToHome("13500000006", "pw0006");
        String note = id(addNote("旧笔记", "<p>另一台设备上删掉</p>"));
        View tab = tab(home, 1).getView();
        RecyclerView notes = list(tab, R.id.recyclerView);
        waitFor(() -> count(notes) == 1);
        // The note is removed behind the app's back, so only a refresh can show the list empty.
        call("app/yzLogin/note/removeNote", "token", token(), "noteId", note);
        pullToRefresh(tab.findViewById(R.id.layout_swipe));
        waitFor(() -> texts(notes).contains("暂无数据"));
        // The two further refreshes on an already empty list must still leave exactly the empty
        // text.
        pullToRefresh(tab.findViewById(R.id.layout_swipe));
        pullToRefresh(tab.findViewById(R.id.layout_swipe));
        idle(100);
        assertEquals("暂无数据", texts(notes).trim());
    }

    @Test
    public void writeANoteWithAPictureThenEditIt() throws Exception {
        HomeActivity home = loginToHome("13500000002", "pw0002");
        Fragment tab = tab(home, 1);
        RecyclerView notes = list(tab.getView(), R.id.recyclerView);
        clickIn(tab.getView(), R.id.imb_new_note);
        Activity edit = next(home);
        assertTrue(edit instanceof EditActivity);
        click(edit, R.id.tv_save);
        // Saving with no content is refused with a toast and the editor stays open.
        waitForToast("笔记内容不能为空");
        assertFalse(edit.isFinishing());

        RichEditor editor = edit.findViewById(R.id.webview_editor);
        // The editor's WebViewClient is told its page finished, as a loaded WebView would report,
        // so the editor's setup that waits on that runs before typing.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, shadowOf(editor).getLastLoadedUrl());
        type(edit, R.id.et_title, "周末读书");
        picturesOnDevice(picture(), picture());
        click(edit, R.id.tv_pic);
        pick(edit, null, 2);
        // The chosen pictures are uploaded by a started service, run here by hand; afterwards the
        // HTML holds img tags pointing under the backend's upload path.
        runStartedServices();
        waitFor(() -> editor.getHtml().contains("<img src=\"" + backend.baseUrl() + "upload/"));
        String html = editor.getHtml();
        click(edit, R.id.tv_undo);
        // Undo and redo reach the page only as evaluated JavaScript calls.
        assertEquals("RE.undo();", shadowOf(editor).getLastEvaluatedJavascript());
        click(edit, R.id.tv_redo);
        assertEquals("RE.redo();", shadowOf(editor).getLastEvaluatedJavascript());

        // Leaving with unsaved changes asks in a dialog fragment, and confirming saves the note
        // and closes the editor.
        edit.onBackPressed();
        ShadowLooper.idleMainLooper();
        clickIn(dialog(edit).getView(), R.id.tv_confirm);
        waitForToast("保存成功");
        assertTrue(edit.isFinishing());
        waitFor(() -> count(notes) == 1);
        assertTrue(rowText(notes, 0).contains("周末读书"));

        noteAction(notes, 0, R.id.tv_edit);
        Activity again = next(home);
        RichEditor editor2 = again.findViewById(R.id.webview_editor);
        // Reopening the note must bring back exactly the HTML saved before, pictures included.
        waitFor(() -> html.equals(editor2.getHtml()));
        assertEquals("周末读书", ((EditText) again.findViewById(R.id.et_title)).getText().toString());
        type(again, R.id.et_title, "周末读书笔记");
        click(again, R.id.tv_save);
        waitForToast("保存成功");
        waitFor(() -> rowText(notes, 0).contains("周末读书笔记"));
        // Saving an edited note changes it in place; the list still holds one note.
        assertEquals(1, count(notes));
    }

    @Test
    public void composeANoteFromMaterials() throws Exception {
        HomeActivity home = loginToHome("13500000003", "pw0003");
        for (String text : new String[]{"甲段素材", "乙段素材", "丙段素材"}) {
            addText(text);
        }
        Fragment tab = tab(home, 1);
        RecyclerView notes = list(tab.getView(), R.id.recyclerView);
        clickIn(tab.getView(), R.id.imb_new_note);
        Activity edit = next(home);
        click(edit, R.id.tv_folder);
        Activity materials = next(edit);
        assertTrue(materials instanceof MaterialListActivity);
        RecyclerView rows = list(materials.getWindow().getDecorView(), R.id.layout_rv);
        // The three collected texts are all listed before any filtering.
        waitFor(() -> count(rows) == 3);
        click(materials, R.id.tv_confirm);
        assertEquals("请选择素材", toast());
        // Typing filters the list: 乙段 matches one text and 丁段 none.
        type(materials, R.id.et_title, "乙段");
        waitFor(() -> count(rows) == 1);
        type(materials, R.id.et_title, "丁段");
        waitFor(() -> count(rows) == 0);
        // Tapping the search image brings all three back though the field still holds 丁段.
        click(materials, R.id.img_search);
        waitFor(() -> count(rows) == 3);
        // The list is newest first, so rows 0 and 2 are 丙段素材 and 甲段素材, which reach the template in
        // that order.
        row(rows, 0).performClick();
        row(rows, 2).performClick();
        click(materials, R.id.tv_confirm);

        Activity template = next(materials);
        assertTrue(template instanceof TemplateEditActivity);
        RecyclerView parts = list(template.getWindow().getDecorView(), R.id.layout_rv);
        assertEquals("丙段素材", rowText(parts, 0));
        assertEquals("甲段素材", rowText(parts, 1));
        // A long-press drag down by the gap between the two row tops plus 20 px carries row 0 past
        // row 1, swapping the two parts.
        slide(parts, 0, 0, row(parts, 1).getTop() - row(parts, 0).getTop() + 20, true);
        assertEquals("甲段素材", rowText(parts, 0));
        assertEquals("丙段素材", rowText(parts, 1));

        ((ViewGroup) row(parts, 2)).getChildAt(0).performClick();
        Activity more = next(template);
        RecyclerView moreRows = list(more.getWindow().getDecorView(), R.id.layout_rv);
        waitFor(() -> count(moreRows) == 3);
        // Row 1 of the newest-first list is 乙段素材, which is added as the third part.
        row(moreRows, 1).performClick();
        click(more, R.id.tv_confirm);
        assertTrue(more.isFinishing());
        assertEquals(3, count(parts));
        assertEquals("乙段素材", rowText(parts, 2));
        // A sideways swipe of 80% of the list's width removes the part at position 1, 丙段素材,
        // leaving 甲 then 乙.
        slide(parts, 1, parts.getWidth() * 0.8f, 0, false);
        assertEquals(2, count(parts));

        click(template, R.id.btn_confirm);
        assertTrue(template.isFinishing());
        type(edit, R.id.et_title, "素材笔记");
        click(edit, R.id.tv_save);
        waitForToast("保存成功");
        waitFor(() -> count(notes) == 1);
        String note = rowText(notes, 0);
        assertTrue(note, note.matches("(?s).*素材笔记[\\s\u00A0]+甲段素材[\\s\u00A0]+乙段素材"));
    }

    @Test
    public void materialsChosenOnTwoPagesAllGoToTheTemplate() throws Exception {
        HomeActivity home = loginToHome("13500000007", "pw0007");
        for (int i = 1; i <= 12; i++) {
            addText("素材" + i);
        }
        clickIn(tab(home, 1).getView(), R.id.imb_new_note);
        Activity edit = next(home);
        click(edit, R.id.tv_folder);
        Activity materials = next(edit);
        RecyclerView rows = list(materials.getWindow().getDecorView(), R.id.layout_rv);
        // Twelve texts exist and the first page lists ten of them.
        waitFor(() -> count(rows) == 10);
        String first = rowText(rows, 0);
        row(rows, 0).performClick();
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // Load-more brings in the other two, and the first-page choice must survive it.
        waitFor(() -> count(rows) == 12);
        String last = rowText(rows, 11);
        row(rows, 11).performClick();
        click(materials, R.id.tv_confirm);
        RecyclerView parts = list(next(materials).getWindow().getDecorView(), R.id.layout_rv);
        assertEquals(2, count(parts));
        // Each part's text must lie inside the row text of a chosen material; the order of the two
        // parts is not checked.
        assertTrue(first.contains(rowText(parts, 0)) || first.contains(rowText(parts, 1)));
        assertTrue(last.contains(rowText(parts, 0)) || last.contains(rowText(parts, 1)));
    }

    @Test
    public void deleteNotesAndSetAReminder() throws Exception {
        HomeActivity home = loginToHome("13500000004", "pw0004");
        backend.setNow("2024-05-03 07:00:00");
        for (String title : new String[]{"早读", "午读", "晚读"}) {
            addNote(title, "<p>" + title + "记录</p>");
        }
        // The clock is unpinned again so the reminder is set and shown against real time.
        backend.setNow(null);
        RecyclerView notes = list(tab(home, 1).getView(), R.id.recyclerView);
        waitFor(() -> count(notes) == 3);

        // Deleting row 0 removes 晚读, and the date header's count drops from 3 to 2, then to 1
        // after the next delete.
        noteAction(notes, 0, R.id.tv_del);
        waitFor(() -> count(notes) == 2);
        assertEquals("2024-05-03.2\n午读\n午读记录", rowText(notes, 0));
        noteAction(notes, 0, R.id.tv_del);
        waitFor(() -> count(notes) == 1);
        assertEquals("2024-05-03.1\n早读\n早读记录", rowText(notes, 0));

        noteAction(notes, 0, R.id.tv_tip);
        DatePickDialog picker = (DatePickDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        LocalDate day = LocalDate.now().plusDays(1);
        // DatePicker months start at 0 and LocalDate months at 1, so June (6) is passed as 5.
        picker.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getTimePicker().setHour(8);
        picker.getTimePicker().setMinute(30);
        button(picker.getWindow().getDecorView(), "确定").performClick();
        waitForToast("添加成功");

        // Switching to another tab and back reloads the list, which then shows the reminder time.
        tab(home, 0);
        tab(home, 1);
        // LocalDate prints as yyyy-MM-dd, the form the row shows before the time.
        waitFor(() -> rowText(notes, 0).contains(day + " 08:30"));
    }

    @Test
    public void todaysReminders() throws Exception {
        HomeActivity home = loginToHome("13500000005", "pw0005");
        backend.setNow("2024-06-01 06:00:00");
        String read = id(addNote("晨读", "<p>读三章</p>"));
        String text = id(addText("一段私密摘抄"));
        String plan = id(addNote("明日计划", "<p>写周报</p>"));
        // Three reminders: today at 09:00 and 07:30, and one tomorrow, which today's screen must
        // leave out.
        call("app/yzLogin/article/addWarm", "token", token(), "typeId", read, "type", "2", "warmTime", "2024-06-01 09:00");
        call("app/yzLogin/article/addWarm", "token", token(), "typeId", text, "type", "2", "warmTime", "2024-06-01 07:30");
        call("app/yzLogin/article/addWarm", "token", token(), "typeId", plan, "type", "2", "warmTime", "2024-06-02 09:00");

        clickIn(tab(home, 1).getView(), R.id.imb_clock);
        Activity remind = next(home);
        assertTrue(remind instanceof RemindActivity);
        RecyclerView rows = list(remind.getWindow().getDecorView(), R.id.recyclerView);
        // Only today's two reminders are listed, the earlier first.
        waitFor(() -> count(rows) == 2);
        // The text's row shows the placeholder title, its content and labels, its creation time
        // under the pinned clock, and then its reminder time.
        assertEquals("暂无标题\n一段私密摘抄\n私密\n未分类\n来源:\n.2024-06-01 06:00:00\n2024-06-01 07:30",
                rowText(rows, 0));
        String note = rowText(rows, 1);
        assertTrue(note, note.startsWith("晨读\n读三章") && note.endsWith("2024-06-01 09:00"));

        // One call deletes both items, their ids joined by a comma, so a refresh leaves the
        // reminder screen empty.
        call("app/yzLogin/article/delArticle", "token", token(), "articleId", read + "," + text);
        pullToRefresh(remind.findViewById(R.id.layout_swipe));
        assertEquals("暂无数据", texts(rows).trim());
    }
}
