/*
 * Exercises the collect tab's recycle bin through the app's screens: each test logs in, seeds
 * binned items straight through backend calls, opens the bin and checks its rows, day headers and
 * what the backend lists afterwards. The seeding helpers set the backend clock between adding and
 * deleting, so each item's deletion time is chosen by the test. The other helpers open the bin,
 * render its laid-out rows as one string, and restore or delete for good through a row's popup or
 * through multiple selection. Restore and permanent deletion are told apart by whether the title
 * comes back in the collected list or the note list.
 */
package com.renvivex.scissorsearch.modules.collect.categories.trashcan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.renvivex.scissorsearch.AppTestCase;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.HomeActivity;
import com.renvivex.scissorsearch.widget.dialog.DeleteCompleteDialog;
import com.renvivex.scissorsearch.widget.dialog.MoreActionDialog;
import com.renvivex.scissorsearch.widget.dialog.MultipleTrashcanActionBottomDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TrashcanTest extends AppTestCase {

    /**
     * Reads the session of the user logged in through the UI; every seeding helper runs after
     * loginToHome, so the items belong to that user.
     */
    private static String token() {
        return ScissorSearchApplication.getInstance().getToken();
    }

    /**
     * The add calls answer the new item's id in the "obj" member, which the delete calls below
     * need.
     */
    private static String obj(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().get("obj").getAsString();
    }

    /**
     * Collects a text and moves it to the recycle bin at the given time, as another device would.
     */
    private static void binnedText(String title, String deletedAt) throws Exception {
        String id = obj(call("app/yzLogin/article/addArticle", "token", token(), "articleType", "2",
                "title", title, "content", title + "的正文"));
        // Set after the add and before the delete, so only the deletion carries deletedAt, which
        // is the day the bin shows above the row.
        backend.setNow(deletedAt);
        call("app/yzLogin/article/delArticle", "token", token(), "type", "1", "articleId", id, "deltype", "1");
    }

    /**
     * Writes a note and moves it to the recycle bin at the given time.
     */
    private static void binnedNote(String title, String deletedAt) throws Exception {
        String id = obj(call("app/yzLogin/note/addNote", "token", token(), "title", title, "content", "<p>记下的事</p>"));
        backend.setNow(deletedAt);
        call("app/yzLogin/note/removeNote", "token", token(), "noteId", id);
    }

    /**
     * Collect tab, its "more" menu, then "回收站"; answers the bin once its first page is shown.
     */
    private static TrashcanListActivity openBin(HomeActivity home) throws Exception {
        // Tab 0 is the collect tab; its more button opens the dialog that holds the bin entry.
        click(tab(home, 0), R.id.img_action_more);
        click(dialog(home.getSupportFragmentManager(), MoreActionDialog.class), R.id.tv_trash);
        TrashcanListActivity bin = (TrashcanListActivity) next(home);
        // The adapter's data arrives first; the short idle afterwards lets the rows be laid out
        // before shown() reads the list's children.
        waitFor(() -> rows(bin) > 0);
        idle(100);
        return bin;
    }

    /**
     * Counts the adapter's data, not the laid-out children, so it sees all ten rows of a first
     * page even when some are off screen.
     */
    private static int rows(TrashcanListActivity bin) {
        return ((BaseQuickAdapter<?, ?>) list(bin).getAdapter()).getData().size();
    }

    private static RecyclerView list(TrashcanListActivity bin) {
        return bin.findViewById(R.id.layout_rv);
    }

    /**
     * The titles of the bin's rows, with the day above the first row of each day.
     */
    private static String shown(TrashcanListActivity bin) {
        idle(100);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list(bin).getChildCount(); i++) {
            View row = list(bin).getChildAt(i);
            View day = row.findViewById(R.id.tv_section_time);
            // The day header is visible only on the first row of each day, so three rows over two
            // days read "2024-07-03: 新文 笔记一 2024-07-02: 旧文".
            if (day.getVisibility() == View.VISIBLE) {
                out.append(texts(day)).append(": ");
            }
            out.append(texts(row.findViewById(R.id.tv_title))).append(' ');
        }
        return out.toString().trim();
    }

    private static TrashDetailActivity openDetail(TrashcanListActivity bin, int row) throws Exception {
        // findViewHolderForAdapterPosition answers null for a row that is not laid out, so callers
        // pass rows that are on screen.
        list(bin).findViewHolderForAdapterPosition(row).itemView.performClick();
        TrashDetailActivity detail = (TrashDetailActivity) next(bin);
        RecyclerView parts = detail.findViewById(R.id.layout_rv);
        // The detail screen's list loads after the screen starts; two items mean its content is
        // shown.
        waitFor(() -> parts.getAdapter().getItemCount() == 2);
        idle(100);
        return detail;
    }

    /**
     * Taps "还原" or "彻底删除" in the popup of a row's "more" button.
     */
    private static void popAction(TrashcanListActivity bin, int row, int action) {
        list(bin).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.layout_more_action).performClick();
        idle(100);
        // Robolectric records the last popup window shown, which is the row's action popup opened
        // just above.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(action).performClick();
    }

    /**
     * "多选" from the bin's "more" menu, the given rows tapped, then the bottom bar's action.
     */
    private static void batchAction(TrashcanListActivity bin, int action, int... rows) {
        click(bin, R.id.img_more);
        click(dialog(bin.getSupportFragmentManager(), MoreActionDialog.class), R.id.tv_multiple);
        // Positions are taken after selection mode starts; each tap selects the row instead of
        // opening its detail.
        for (int row : rows) {
            list(bin).findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        click(dialog(bin.getSupportFragmentManager(), MultipleTrashcanActionBottomDialog.class), action);
    }

    /**
     * The titles of the caller's collected items, newest first.
     */
    private static String collected() throws Exception {
        StringBuilder out = new StringBuilder();
        JsonParser.parseString(call("app/yzLogin/article/getArticleList", "token", token()))
                .getAsJsonObject().getAsJsonArray("list")
                .forEach(e -> out.append(e.getAsJsonObject().get("title").getAsString()).append(' '));
        return out.toString().trim();
    }

    @Test
    public void binByDayDetailRestoresAndRemoves() throws Exception {
        HomeActivity home = loginToHome("13700000011", "secret11");
        binnedText("旧文", "2024-07-02 10:00:00");
        binnedNote("笔记一", "2024-07-03 11:00:00");
        binnedText("新文", "2024-07-03 12:00:00");

        TrashcanListActivity bin = openBin(home);
        // Rows come newest deletion first, grouped by day: the two items binned on 07-03 share one
        // header.
        assertEquals("2024-07-03: 新文 笔记一 2024-07-02: 旧文", shown(bin));

        // Row 1 is the note; its detail shows the title, an empty source and the note kind.
        TrashDetailActivity detail = openDetail(bin, 1);
        assertTrue(texts(detail.findViewById(R.id.layout_rv)).startsWith("标题 笔记一\n来源：\n笔记"));
        click(detail, R.id.tv_restore);
        waitForToast("还原成功");
        // A successful restore finishes the detail screen and drops the row from the bin behind
        // it.
        assertTrue(detail.isFinishing());
        assertEquals("2024-07-03: 新文 2024-07-02: 旧文", shown(bin));

        detail = openDetail(bin, 0);
        click(detail, R.id.tv_del_actual);
        click(dialog(detail.getSupportFragmentManager(), DeleteCompleteDialog.class), R.id.tv_confirm);
        waitForToast("删除成功");
        assertEquals("2024-07-02: 旧文", shown(bin));
        // The restored note is back in the note list, while the deleted text and the still-binned
        // 旧文 are absent from the collected list.
        assertTrue(call("app/yzLogin/note/getNoteList", "token", token()).contains("笔记一"));
        assertEquals("", collected());
    }

    @Test
    public void aDayLongerThanTheFirstPageLosesItsFirstRow() throws Exception {
        HomeActivity home = loginToHome("13700000013", "secret13");
        // Eleven items share one deletion time, one more than the first page holds.
        for (int i = 1; i <= 11; i++) {
            binnedText("文" + i, "2024-09-01 09:00:00");
        }
        TrashcanListActivity bin = openBin(home);
        assertEquals(10, rows(bin));
        popAction(bin, 0, R.id.tv_restore);
        waitFor(() -> rows(bin) == 9);
        // After 文11 is restored from row 0, the day header moves onto 文10, the new first row.
        assertTrue(shown(bin).startsWith("2024-09-01: 文10 文9"));
        assertEquals("文11", collected());
    }

    @Test
    public void onePopupOrManySelectedRestoredAndRemoved() throws Exception {
        HomeActivity home = loginToHome("13700000012", "secret12");
        // The clock is set before seeding, so the five items get the same add time as well as the
        // same deletion time.
        backend.setNow("2024-08-01 09:00:00");
        for (String title : new String[]{"甲", "乙", "丙", "丁", "戊"}) {
            binnedText(title, "2024-08-01 09:00:00");
        }
        TrashcanListActivity bin = openBin(home);
        popAction(bin, 0, R.id.tv_restore);
        waitFor(() -> rows(bin) == 4);
        popAction(bin, 0, R.id.tv_del_actual);
        waitFor(() -> rows(bin) == 3);
        // 戊 was restored and 丁 deleted for good, both from row 0, leaving the other three newest
        // first.
        assertEquals("2024-08-01: 丙 乙 甲", shown(bin));

        batchAction(bin, R.id.tv_restore, 0, 1);
        waitFor(() -> rows(bin) == 1);
        assertEquals("2024-08-01: 甲", shown(bin));
        batchAction(bin, R.id.tv_del_actual, 0);
        waitFor(() -> rows(bin) == 0);
        // 戊, 丙 and 乙 were restored; 丁 and 甲 were deleted for good, so neither is listed.
        assertEquals("戊 丙 乙", collected());
    }
}
