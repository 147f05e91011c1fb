/*
 * Robolectric tests of the Collect tab: shelves and their item lists, sort order, paging, per-item
 * and multi-select actions, category screens, search history, another user's shelf, and collecting
 * a shared link or copied text. Each test registers an account with the fixed password and seeds
 * items and shelves straight through backend calls. It then opens the tab with openCollect and
 * drives it through tap, which always follows a click with idle(20) so pending replies and layout
 * can settle. Results are read both from the views (titles, row, itemMenu, tip) and from the
 * backend (stored, storedField).
 */
package com.renvivex.scissorsearch.modules.collect;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolia.corelib.utils.MD5Utils;
import com.renvivex.scissorsearch.AppTestCase;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.HomeActivity;
import com.renvivex.scissorsearch.modules.collect.bookshelf.mybookshelf.MyBookshelfFragment;
import com.renvivex.scissorsearch.modules.collect.bookshelf.userbookshelf.UserBookshelfFragment;
import com.renvivex.scissorsearch.modules.collect.categories.CategoryAbstractActivity;
import com.renvivex.scissorsearch.modules.collect.search.collect.CollectSearchActivity;
import com.renvivex.scissorsearch.modules.collect.search.collect.CollectSearchResultActivity;
import com.renvivex.scissorsearch.widget.clipcollect.ListenClipboardService;
import com.renvivex.scissorsearch.widget.dialog.DeleteDialog;
import com.renvivex.scissorsearch.widget.dialog.ModifyArticalTitleDialog;
import com.renvivex.scissorsearch.widget.dialog.ModifyBookshelfNameDialog;
import com.renvivex.scissorsearch.widget.dialog.MoreActionDialog;
import com.renvivex.scissorsearch.widget.dialog.MultipleCollectActionBottomDialog;
import com.renvivex.scissorsearch.widget.dialog.collect.CollectArticalDialog;
import com.renvivex.scissorsearch.widget.dialog.folder.ArticalFolderDialog;
import com.renvivex.scissorsearch.widget.dialog.type.BookshelfTypeDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Collect tab: bookshelves and their items, item actions, category screens, search, another
 * user's bookshelf, and collecting a link or copied text.
 * The screen is tall enough to show every row of the lists.
 */
@Config(qualifiers = "h2000dp")
public class CollectTabTest extends AppTestCase {

    /**
     * Every account uses this password, so openCollect can log in with any phone number that
     * account registered.
     */
    private static final String PWD = "secret6";

    // ---- the backend, as another device or the user's earlier sessions left it ----

    /** Registers the phone's account and answers a token of it. */
    private static String account(String phone) throws Exception {
        registerAccount(phone, PWD);
        // The login sends the MD5 of the password, and obj extracts the token from the reply.
        return obj(call("app/user/login", "phone", phone, "userPwd", MD5Utils.md5(PWD)));
    }

    private static String obj(String reply) throws Exception {
        // Takes "obj" as a string without checking the reply's status; a reply lacking it throws
        // JSONException and fails the test.
        return new JSONObject(reply).getString("obj");
    }

    /** Collects a text (its title the text itself) for the token's user and answers its id. */
    private static String addText(String token, String text) throws Exception {
        // The title is the text itself, so list rows and backend listings can be matched by the
        // same string.
        return obj(call("app/yzLogin/article/addArticle", "token", token, "type", "1", "content", text,
                "articleType", "2", "title", text, "state", "1"));
    }

    private static String addShelf(String token, String name) throws Exception {
        return obj(call("app/yzLogin/article/addClassify", "token", token, "name", name));
    }

    /** The titles of the user's items the backend lists, with the given extra params. */
    private static List<String> stored(String token, String... params) throws Exception {
        // A count of 50 puts all of a test's items on one page. The extra params are appended as
        // name/value pairs, so stored(token, "classifyId", id) sends token, count and classifyId.
        List<String> all = new ArrayList<>(Arrays.asList("token", token, "count", "50"));
        all.addAll(Arrays.asList(params));
        JSONArray list = new JSONObject(call("app/yzLogin/article/getArticleList", all.toArray(new String[0])))
                .getJSONArray("list");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            titles.add(list.getJSONObject(i).getString("title"));
        }
        // Titles come back in the backend's list order, which the tests compare with the screen's
        // order.
        return titles;
    }

    /** A field of the user's item with this title, as the backend lists it. */
    private static String storedField(String token, String title, String field) throws Exception {
        JSONArray list = new JSONObject(call("app/yzLogin/article/getArticleList", "token", token, "count", "50"))
                .getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            // The first item with that title wins, and the test fails with an AssertionError if
            // none matches.
            if (title.equals(list.getJSONObject(i).getString("title"))) {
                return list.getJSONObject(i).getString(field);
            }
        }
        throw new AssertionError("no item " + title);
    }

    // ---- the screens ----

    /** Logs in and shows the Collect tab with its first list loaded. */
    private static HomeActivity openCollect(String phone) throws Exception {
        HomeActivity home = loginToHome(phone, PWD);
        // Selecting tab index 0 shows the Collect tab. The pager's adapter is only set once the
        // shelves have loaded, so waiting on it means the first list can be read.
        tab(home, 0);
        MyBookshelfFragment shelves = shelves(home);
        waitFor(() -> shelves.mViewPager.getAdapter() != null);
        return home;
    }

    private static View collectView(HomeActivity home) {
        return tab(home, 0).getView();
    }

    /** The bookshelf tabs the activity hosts (the Collect tab holds them in its own manager). */
    private static MyBookshelfFragment shelves(FragmentActivity activity) {
        // Breadth-first search: each fragment's children are appended to the list being walked,
        // and the loop re-reads its size. Nested fragments are therefore searched after their
        // parents, and the first match is returned.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof MyBookshelfFragment) {
                return (MyBookshelfFragment) all.get(i);
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no bookshelf tabs");
    }

    /** How many sets of bookshelf tabs the manager and the fragments under it hold. */
    private static int shelfSets(FragmentManager manager) {
        int count = 0;
        for (Fragment f : manager.getFragments()) {
            // Recurses into every child manager, so bookshelf tabs nested at any depth are
            // counted.
            count += (f instanceof MyBookshelfFragment ? 1 : 0) + shelfSets(f.getChildFragmentManager());
        }
        return count;
    }

    /** Recreates the screen, as a turn of the device does, and answers the new one. */
    private static <T extends Activity> T turn(T screen) {
        // Reads the shadow's private "controller" field. The recreated activity is a new instance,
        // so the caller must use the returned one from then on.
        ActivityController<T> controller = ReflectionHelpers.getField(shadowOf(screen), "controller");
        return controller.recreate().get();
    }

    /** The item list of the shelf tab shown. */
    private static RecyclerView list(ViewPager pager) {
        // Waits for the adapter, takes the page for the current pager position, then waits until
        // that page has a view before reading its list.
        waitFor(() -> pager.getAdapter() != null);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        waitFor(() -> page.getView() != null);
        return page.getView().findViewById(R.id.recyclerView);
    }

    private static RecyclerView list(FragmentActivity activity) {
        return list(shelves(activity).mViewPager);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only bound children are read, and rows without a title (the empty placeholder, the
        // load-more footer) are skipped. An empty list therefore gives no titles.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** Waits until the list shows the items with these titles, in this order. */
    private static void expectTitles(RecyclerView list, String... expected) {
        List<String> want = Arrays.asList(expected);
        try {
            // Each poll lets 20 ms of work run before comparing, so replies and layout can land
            // between checks.
            waitFor(() -> {
                idle(20);
                return want.equals(titles(list));
            });
        } catch (AssertionError e) {
            // If the wait times out, the titles are compared once more with assertEquals. The
            // failure then shows the wanted and actual titles instead of a bare timeout.
            assertEquals(want, titles(list));
        }
    }

    private static View row(RecyclerView list, int position) {
        // Lets layout run first; a position that is not bound gives a null holder and a
        // NullPointerException.
        idle(20);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle(20);
    }

    private static void tap(View view) {
        view.performClick();
        idle(20);
    }

    /** Opens the row's own menu (the more area) and answers the menu's view. */
    private static View itemMenu(RecyclerView list, int position) {
        tap(row(list, position), R.id.layout_more_action);
        // The row's menu is a PopupWindow, not a fragment, so it is taken from the application's
        // record of the latest popup.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    /** Opens the shelf choice from the row's menu. */
    private static BookshelfTypeDialog shelfChoice(HomeActivity home, RecyclerView list, int position) {
        tap(itemMenu(list, position), R.id.tv_type);
        return dialog(home.getSupportFragmentManager(), BookshelfTypeDialog.class);
    }

    private static boolean shown(FragmentManager manager, Class<?> cls) {
        idle(20);
        // Dialogs are found by their class's simple name used as the fragment tag.
        return manager.findFragmentByTag(cls.getSimpleName()) != null;
    }

    /** Picks "new to old" (7), "old to new" (8) or multi-select in the Collect tab's more menu. */
    private static void moreAction(HomeActivity home, int id) {
        tap(collectView(home), R.id.img_action_more);
        // The more menu is a dialog on the home screen's manager; the tapped id picks the entry.
        tap(dialog(home.getSupportFragmentManager(), MoreActionDialog.class).getView(), id);
    }

    private static void search(Activity screen, String text) {
        EditText input = screen.findViewById(R.id.et_search);
        input.setText(text);
        // Fires the search action as the soft keyboard would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(20);
    }

    /** The floating tip offering the copied text, or null when none is shown. */
    private static View tip(ShadowWindowManagerImpl windows) {
        idle(20);
        // The copied-text tip is added straight to the window manager. Any attached view
        // containing the collect button is taken to be it.
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.btn_collect) != null) {
                return view;
            }
        }
        return null;
    }

    private static String toastShown() {
        // Lets the pending toast be posted before reading it.
        idle(20);
        return toast();
    }

    // ---- C1 ----

    @Test
    public void tabShowsCategoriesAndShelvesWithTheirItemsNewestOrOldestFirst() throws Exception {
        // One shelf and three texts, with the middle text moved onto the shelf. Newest first, the
        // list reads 丙文, 乙文, 甲文, and row 1 shows the shelf's name.
        String token = account("13600000101");
        String shelf = addShelf(token, "读书");
        addText(token, "甲文");
        String b = addText(token, "乙文");
        addText(token, "丙文");
        call("app/yzLogin/article/modifyArticleClassify", "token", token, "articleId", b, "classifyId", shelf);

        HomeActivity home = openCollect("13600000101");
        String buttons = texts(collectView(home).findViewById(R.id.layout_types));
        // The category buttons' texts joined by newlines, in layout order.
        assertEquals("文章\n文字\n图片\n文档\n珍藏\n素材", buttons);
        TabLayout tabs = shelves(home).getView().findViewById(R.id.layout_tab);
        // The first tab is the all-items list, followed by one tab per shelf.
        assertEquals(2, tabs.getTabCount());
        assertEquals("最新", tabs.getTabAt(0).getText());
        assertEquals("读书", tabs.getTabAt(1).getText());
        RecyclerView latest = list(home);
        expectTitles(latest, "丙文", "乙文", "甲文");
        assertEquals("读书", ((TextView) row(latest, 1).findViewById(R.id.tv_type)).getText().toString());

        moreAction(home, R.id.tv_old_to_new);
        expectTitles(latest, "甲文", "乙文", "丙文");
        moreAction(home, R.id.tv_new_to_old);
        expectTitles(latest, "丙文", "乙文", "甲文");

        // the shelf list opens a shelf's tab
        tap(shelves(home).getView(), R.id.imb_tab_more);
        ArticalFolderDialog folders = dialog(shelves(home).getFragmentManager(), ArticalFolderDialog.class);
        RecyclerView rows = folders.getView().findViewById(R.id.recycler_bookshelf);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        tap(row(rows, 1));
        assertEquals(1, tabs.getSelectedTabPosition());
        expectTitles(list(home), "乙文");
    }

    /** On a short screen the second page is asked for when the list is scrolled to its end. */
    @Test
    @Config(qualifiers = "h480dp")
    public void aPageThatFailsOfflineIsAskedForAgainWithATap() throws Exception {
        String token = account("13600000102");
        // Twelve items are more than the first page holds: the first load brings 10, as the next
        // wait shows.
        for (int i = 1; i <= 12; i++) {
            addText(token, "第" + i + "条");
        }
        HomeActivity home = openCollect("13600000102");
        RecyclerView items = list(home);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) items.getAdapter();
        waitFor(() -> adapter.getData().size() == 10);
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        // With no active network, scrolling to position 10 asks for the next page. The footer in
        // that position shows the retry text.
        network.setActiveNetworkInfo(null);
        items.scrollToPosition(10);
        waitFor(() -> "加载失败，点击重试".equals(texts(row(items, 10))));

        // Restoring the saved network info and tapping the footer loads the remaining two. Newest
        // first, positions 10 and 11 hold the second and first items.
        network.setActiveNetworkInfo(online);
        tap(row(items, 10));
        waitFor(() -> adapter.getData().size() == 12);
        items.scrollToPosition(11);
        assertEquals("第2条", ((TextView) row(items, 10).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("第1条", ((TextView) row(items, 11).findViewById(R.id.tv_title)).getText().toString());
    }

    // ---- C2 ----

    @Test
    public void shelvesAreAddedRenamedAndDeletedAndItemsMovedOntoThem() throws Exception {
        String token = account("13600000201");
        addShelf(token, "旧书架");
        addText(token, "待分类");
        addText(token, "另一条");
        HomeActivity home = openCollect("13600000201");
        FragmentManager fm = home.getSupportFragmentManager();
        RecyclerView items = list(home);
        // The list shows the newer item first, so position 1 is the one moved below.
        expectTitles(items, "另一条", "待分类");

        // a new shelf from the item's menu, and the item moved onto it
        BookshelfTypeDialog type = shelfChoice(home, items, 1);
        RecyclerView choices = type.getView().findViewById(R.id.layout_recycler);
        waitFor(() -> choices.getAdapter().getItemCount() == 1);
        ((EditText) type.getView().findViewById(R.id.et_new_folder)).setText("新书架");
        tap(type.getView(), R.id.tv_add);
        waitFor(() -> choices.getAdapter().getItemCount() == 2);
        tap(row(choices, 1));
        tap(type.getView(), R.id.tv_complete);
        waitFor(() -> !shown(fm, BookshelfTypeDialog.class));
        assertEquals("新书架", ((TextView) row(items, 1).findViewById(R.id.tv_type)).getText().toString());
        // Index 1 of the backend's shelves is the one just added, after the existing shelf.
        String newShelf = new JSONObject(call("app/yzLogin/article/getMyClassify", "token", token))
                .getJSONArray("list").getJSONObject(1).getString("id");
        assertEquals(Arrays.asList("待分类"), stored(token, "classifyId", newShelf));

        // rename the old shelf and delete the new one in the shelf editor
        tap(shelves(home).getView(), R.id.imb_tab_more);
        ArticalFolderDialog folders = dialog(shelves(home).getFragmentManager(), ArticalFolderDialog.class);
        RecyclerView rows = folders.getView().findViewById(R.id.recycler_bookshelf);
        // The editor's rows are awaited at three before the test uses rows 1 and 2 for the old and
        // new shelf.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        tap(folders.getView(), R.id.btn_edit);
        tap(row(rows, 1));
        ModifyBookshelfNameDialog rename = dialog(folders.getChildFragmentManager(), ModifyBookshelfNameDialog.class);
        ((EditText) rename.getView().findViewById(R.id.et_title)).setText("改名书架");
        tap(rename.getView(), R.id.tv_confirm);
        waitFor(() -> !shown(folders.getChildFragmentManager(), ModifyBookshelfNameDialog.class));
        assertEquals("改名书架", ((TextView) row(rows, 1).findViewById(R.id.tv_bookshelf_name)).getText().toString());
        // In edit mode, a row's close button deletes that shelf; tapping the row itself opens the
        // rename.
        tap(row(rows, 2), R.id.imb_close);
        assertEquals(2, rows.getAdapter().getItemCount());
        tap(folders.getView(), R.id.btn_edit);
        // Tapping edit again leaves edit mode, and the button reads 编辑 again.
        waitFor(() -> "编辑".equals(((TextView) folders.getView().findViewById(R.id.btn_edit)).getText().toString()));
        JSONArray left = new JSONObject(call("app/yzLogin/article/getMyClassify", "token", token)).getJSONArray("list");
        assertEquals(1, left.length());
        assertEquals("改名书架", left.getJSONObject(0).getString("name"));
        // Deleting a shelf leaves its items in the user's list.
        assertEquals(Arrays.asList("另一条", "待分类"), stored(token));
    }

    @Test
    public void shelfNamesAreCheckedAndAShelfMustBeChosen() throws Exception {
        String token = account("13600000202");
        addShelf(token, "书架一");
        addText(token, "一条");
        HomeActivity home = openCollect("13600000202");
        FragmentManager fm = home.getSupportFragmentManager();
        RecyclerView items = list(home);
        expectTitles(items, "一条");

        BookshelfTypeDialog type = shelfChoice(home, items, 0);
        View add = type.getView().findViewById(R.id.tv_add);
        EditText name = type.getView().findViewById(R.id.et_new_folder);
        // Eleven characters are refused by a toast, and the shelf list is not changed.
        name.setText("一二三四五六七八九十壹");
        tap(add);
        assertEquals("书架名不能超过十个字符", toastShown());
        name.setText("");
        // Clearing the name hides the add button.
        assertEquals(View.GONE, add.getVisibility());
        tap(type.getView(), R.id.tv_complete);
        // Completing without a chosen shelf is refused by a toast. The backend still has the one
        // shelf.
        assertEquals("请选择分类书架", toastShown());
        assertEquals(1, new JSONObject(call("app/yzLogin/article/getMyClassify", "token", token)).getJSONArray("list").length());

        // an empty new name for a shelf is refused by the server: the rename stays open
        type.getDialog().cancel();
        tap(shelves(home).getView(), R.id.imb_tab_more);
        ArticalFolderDialog folders = dialog(shelves(home).getFragmentManager(), ArticalFolderDialog.class);
        RecyclerView rows = folders.getView().findViewById(R.id.recycler_bookshelf);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        tap(folders.getView(), R.id.btn_edit);
        tap(row(rows, 1));
        ModifyBookshelfNameDialog rename = dialog(folders.getChildFragmentManager(), ModifyBookshelfNameDialog.class);
        ((EditText) rename.getView().findViewById(R.id.et_title)).setText("");
        tap(rename.getView(), R.id.tv_confirm);
        // Waits long enough for the server's refusal before checking that the rename is still
        // shown and the name unchanged.
        idle(500);
        assertTrue(shown(folders.getChildFragmentManager(), ModifyBookshelfNameDialog.class));
        assertEquals("书架一", new JSONObject(call("app/yzLogin/article/getMyClassify", "token", token))
                .getJSONArray("list").getJSONObject(0).getString("name"));
    }

    @Test
    public void theShelfChosenStaysChosenWhenANewShelfIsAdded() throws Exception {
        String token = account("13600000204");
        String first = addShelf(token, "甲架");
        String second = addShelf(token, "乙架");
        // The item starts on the first shelf, so the choice opens with row 0 selected.
        call("app/yzLogin/article/modifyArticleClassify", "token", token, "articleId", addText(token, "一条"), "classifyId", first);
        HomeActivity home = openCollect("13600000204");
        RecyclerView items = list(home);
        expectTitles(items, "一条");

        BookshelfTypeDialog type = shelfChoice(home, items, 0);
        RecyclerView choices = type.getView().findViewById(R.id.layout_recycler);
        waitFor(() -> choices.getAdapter().getItemCount() == 2);
        assertTrue(row(choices, 0).isSelected());
        tap(row(choices, 1));
        ((EditText) type.getView().findViewById(R.id.et_new_folder)).setText("丙架");
        tap(type.getView(), R.id.tv_add);
        // Adding a shelf reloads the choice with three rows. The earlier pick of row 1 must
        // survive, so row 0 is not selected again.
        waitFor(() -> choices.getAdapter().getItemCount() == 3);
        assertTrue(!row(choices, 0).isSelected());
        tap(type.getView(), R.id.tv_complete);
        waitFor(() -> !shown(home.getSupportFragmentManager(), BookshelfTypeDialog.class));
        // Completing moves the item onto the second shelf.
        assertEquals(Arrays.asList("一条"), stored(token, "classifyId", second));
    }

    @Test
    public void closingTheScreenWithTheShelfListOpen() throws Exception {
        account("13600000203");
        HomeActivity home = openCollect("13600000203");
        RecyclerView items = list(home);
        // A new account's list shows only the placeholder.
        waitFor(() -> texts(items).contains("暂无数据"));
        tap(shelves(home).getView(), R.id.imb_tab_more);
        ArticalFolderDialog folders = dialog(shelves(home).getFragmentManager(), ArticalFolderDialog.class);
        // The user closes the screen once the items and the shelves are shown.
        RecyclerView rows = folders.getView().findViewById(R.id.recycler_bookshelf);
        waitFor(() -> rows.getAdapter() != null);
        home.finish();
        // Robolectric leaves a finished screen alive: the controller that started it destroys it.
        ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(home), "controller");
        screen.pause().stop().destroy();
        // Lets replies still pending for the destroyed screen arrive; the test only needs the
        // destroy to finish without an exception.
        idle(100);
        assertTrue(home.isDestroyed());
    }

    // ---- C3 ----

    @Test
    public void itemActionsOneAtATime() throws Exception {
        String token = account("13600000301");
        addText(token, "甲");
        addText(token, "乙");
        addText(token, "丙");
        HomeActivity home = openCollect("13600000301");
        FragmentManager fm = home.getSupportFragmentManager();
        RecyclerView items = list(home);
        expectTitles(items, "丙", "乙", "甲");

        // Position 2 holds the oldest item. Making it private shows the marker and gives it state
        // "2" on the backend, and a second tap makes it public again.
        tap(itemMenu(items, 2), R.id.layout_private);
        waitFor(() -> row(items, 2).findViewById(R.id.tv_private).getVisibility() == View.VISIBLE);
        assertEquals("2", storedField(token, "甲", "state"));
        tap(itemMenu(items, 2), R.id.layout_private);
        waitFor(() -> row(items, 2).findViewById(R.id.tv_private).getVisibility() != View.VISIBLE);

        // Putting an item on top moves it first both on screen and in the backend's order.
        tap(itemMenu(items, 2), R.id.tv_top);
        expectTitles(items, "甲", "丙", "乙");
        assertEquals(Arrays.asList("甲", "丙", "乙"), stored(token));

        tap(itemMenu(items, 1), R.id.tv_rename);
        ModifyArticalTitleDialog rename = dialog(fm, ModifyArticalTitleDialog.class);
        ((EditText) rename.getView().findViewById(R.id.et_title)).setText("丙改");
        tap(rename.getView(), R.id.tv_confirm);
        // Renaming position 1 changes only that row's title.
        expectTitles(items, "甲", "丙改", "乙");

        tap(itemMenu(items, 2), R.id.tv_del);
        expectTitles(items, "甲", "丙改");
        assertEquals(Arrays.asList("甲", "丙改"), stored(token));
        // A deleted item leaves the list and is the first entry of the recycle bin.
        JSONArray bin = new JSONObject(call("app/yzLogin/note/getRecycleBin", "token", token, "page", "1",
                "count", "10", "sort", "0")).getJSONArray("list");
        assertEquals("乙", bin.getJSONObject(0).getString("title"));
    }

    @Test
    public void multiSelectActsOnTheChosenItems() throws Exception {
        String token = account("13600000302");
        addText(token, "甲");
        addText(token, "乙");
        addText(token, "丙");
        HomeActivity home = openCollect("13600000302");
        // The multi-select bar and its delete confirmation live under the shelf fragment's
        // managers, not the home screen's.
        FragmentManager fm = shelves(home).getFragmentManager();
        RecyclerView items = list(home);
        expectTitles(items, "丙", "乙", "甲");

        moreAction(home, R.id.tv_multiple);
        View bar = dialog(fm, MultipleCollectActionBottomDialog.class).getView();
        // With nothing chosen, both collect and delete are refused by a toast.
        tap(bar, R.id.tv_action_collect);
        assertEquals("请先选择条目", toastShown());
        tap(bar, R.id.tv_action_del);
        assertEquals("请先选择条目", toastShown());

        // Tapping rows in multi-select mode chooses them instead of opening them.
        tap(row(items, 0));
        tap(row(items, 1));
        assertTrue(row(items, 0).isSelected());
        tap(bar, R.id.tv_action_collect);
        // The bar closes once the action is done.
        waitFor(() -> !shown(fm, MultipleCollectActionBottomDialog.class));
        assertEquals(View.VISIBLE, row(items, 0).findViewById(R.id.img_precious).getVisibility());
        assertEquals(View.VISIBLE, row(items, 1).findViewById(R.id.img_precious).getVisibility());
        assertTrue(row(items, 2).findViewById(R.id.img_precious).getVisibility() != View.VISIBLE);
        // Both chosen items now show the precious icon and appear in the backend's listing for
        // reqtype 5.
        assertEquals(Arrays.asList("丙", "乙"), stored(token, "reqtype", "5"));

        moreAction(home, R.id.tv_multiple);
        tap(row(items, 2));
        tap(dialog(fm, MultipleCollectActionBottomDialog.class).getView(), R.id.tv_action_private);
        waitFor(() -> row(items, 2).findViewById(R.id.tv_private).getVisibility() == View.VISIBLE);
        // After the action the row is no longer chosen, so each multi-select round starts afresh.
        assertTrue(!row(items, 2).isSelected());

        moreAction(home, R.id.tv_multiple);
        tap(row(items, 2));
        tap(dialog(fm, MultipleCollectActionBottomDialog.class).getView(), R.id.tv_action_public);
        waitFor(() -> row(items, 2).findViewById(R.id.tv_private).getVisibility() != View.VISIBLE);

        // three chosen, one unchosen again: only the two still chosen go
        moreAction(home, R.id.tv_multiple);
        tap(row(items, 0));
        tap(row(items, 1));
        tap(row(items, 2));
        tap(row(items, 1));
        // Delete asks for confirmation in a separate dialog before removing the chosen items.
        tap(dialog(fm, MultipleCollectActionBottomDialog.class).getView(), R.id.tv_action_del);
        tap(dialog(shelves(home).getChildFragmentManager(), DeleteDialog.class).getView(), R.id.tv_confirm);
        expectTitles(items, "乙");
        assertEquals(Arrays.asList("乙"), stored(token));
    }

    @Test
    public void multiSelectStartsWithNothingChosenAfterARowsMenu() throws Exception {
        String token = account("13600000303");
        addText(token, "甲");
        addText(token, "乙");
        addText(token, "丙");
        HomeActivity home = openCollect("13600000303");
        RecyclerView items = list(home);
        expectTitles(items, "丙", "乙", "甲");
        // A row's own menu is used first; multi-select opened afterwards must still start with
        // nothing chosen.
        tap(itemMenu(items, 2), R.id.tv_del);
        expectTitles(items, "丙", "乙");

        moreAction(home, R.id.tv_multiple);
        View bar = dialog(shelves(home).getFragmentManager(), MultipleCollectActionBottomDialog.class).getView();
        tap(bar, R.id.tv_action_collect);
        assertEquals("请先选择条目", toastShown());
        tap(row(items, 0));
        tap(row(items, 1));
        tap(bar, R.id.tv_action_del);
        tap(dialog(shelves(home).getChildFragmentManager(), DeleteDialog.class).getView(), R.id.tv_confirm);
        // Deleting both remaining items empties the screen and the backend.
        expectTitles(items);
        assertEquals(Arrays.asList(), stored(token));
    }

    // ---- C4 ----

    @Test
    public void categoryScreensListTheirKindOfItems() throws Exception {
        String token = account("13600000401");
        addText(token, "一段文字");
        // The seeds are a text, a link article, a document, and a text that is also marked
        // precious. The precious text appears on both the 文字 and 珍藏 screens.
        call("app/yzLogin/article/addArticle", "token", token, "type", "1", "content", "https://news.example/a/1",
                "articleType", "1", "title", "链接文章", "state", "1");
        backend.addDocument(token, "报告.pdf", new byte[]{'%', 'P', 'D', 'F'});
        String precious = addText(token, "珍藏的字");
        call("app/yzLogin/article/collectArticle", "token", token, "articleId", precious, "status", "1");
        HomeActivity home = openCollect("13600000401");

        // Each entry is a screen title followed by that screen's titles, newest first, matched by
        // index with the buttons below.
        String[][] screens = {
                {"文章", "链接文章"}, {"文字", "珍藏的字", "一段文字"}, {"文档", "报告.pdf"}, {"珍藏", "珍藏的字"}};
        int[] buttons = {R.id.tv_artical, R.id.tv_text, R.id.tv_document, R.id.tv_precious};
        for (int i = 0; i < buttons.length; i++) {
            tap(collectView(home), buttons[i]);
            CategoryAbstractActivity screen = (CategoryAbstractActivity) next(home);
            assertEquals(screens[i][0], ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
            expectTitles(list(screen), Arrays.copyOfRange(screens[i], 1, screens[i].length));
            // Only the fourth screen, 珍藏, hides its search button.
            assertEquals(i == 3 ? View.GONE : View.VISIBLE, screen.findViewById(R.id.img_search).getVisibility());
        }
    }

    @Test
    public void turnedScreensShowTheirShelvesOnce() throws Exception {
        String token = account("13600000402");
        addText(token, "一段文字");
        // Each screen is turned once its list is shown: a reply that reaches a turned screen's
        // old list finds its views released.
        HomeActivity home = openCollect("13600000402");
        expectTitles(list(home), "一段文字");
        // The old instance must not be used after the turn.
        HomeActivity turned = turn(home);
        waitFor(() -> texts(turned.getWindow().getDecorView()).contains("一段文字"));
        // After recreation exactly one set of bookshelf tabs may exist in the fragment tree.
        assertEquals(1, shelfSets(turned.getSupportFragmentManager()));

        tap(turned.findViewById(R.id.tv_text));
        CategoryAbstractActivity screen = (CategoryAbstractActivity) next(turned);
        expectTitles(list(screen), "一段文字");
        CategoryAbstractActivity turnedScreen = turn(screen);
        waitFor(() -> texts(turnedScreen.getWindow().getDecorView()).contains("一段文字"));
        assertEquals(1, shelfSets(turnedScreen.getSupportFragmentManager()));
    }

    // ---- C5 ----

    @Test
    public void searchFindsItemsAndKeepsItsHistory() throws Exception {
        String token = account("13600000501");
        addText(token, "苹果的故事");
        addText(token, "香蕉的故事");
        addText(token, "橘子");
        HomeActivity home = openCollect("13600000501");

        tap(collectView(home), R.id.img_search);
        Activity search = next(home);
        search(search, "   ");
        // A blank query is refused with a toast and opens no result screen.
        assertEquals("请输入搜索关键字", toastShown());
        assertNull(shadowOf(search).getNextStartedActivity());

        search(search, " 故事 ");
        Activity result = next(search);
        assertTrue(result instanceof CollectSearchResultActivity);
        // The query is trimmed before use, so the result header quotes 故事 without the spaces.
        assertTrue(texts(result.getWindow().getDecorView()).contains("“故事”"));
        RecyclerView found = result.findViewById(R.id.layout_rv);
        expectTitles(found, "香蕉的故事", "苹果的故事");

        // the search screen opened again lists the earlier search; a tap searches it again
        tap(collectView(home), R.id.img_search);
        CollectSearchActivity again = (CollectSearchActivity) next(home);
        // a hardware keyboard's enter: one search, one history row
        type(again, R.id.et_search, "橘子");
        // The key down and key up together must start exactly one search. next consumes it, and
        // the following assertion checks that nothing else started.
        again.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        again.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        next(again);
        assertNull(shadowOf(again).getNextStartedActivity());
        tap(collectView(home), R.id.img_search);
        again = (CollectSearchActivity) next(home);
        RecyclerView history = again.findViewById(R.id.rv_history);
        // The history lists earlier searches in the order they were made.
        assertEquals("故事\n橘子", texts(history));
        tap(row(history, 1));
        expectTitles((RecyclerView) next(again).findViewById(R.id.layout_rv), "橘子");

        // The close button on a history row removes only that entry.
        tap(row(history, 0), R.id.img_close);
        assertEquals("橘子", texts(history));

        // the 文字 screen's search clears only its own history
        tap(collectView(home), R.id.tv_text);
        Activity textScreen = next(home);
        tap(textScreen.findViewById(R.id.img_search));
        // The 文字 screen keeps its own history, apart from the Collect tab's search.
        search(next(textScreen), "香蕉");
        tap(textScreen.findViewById(R.id.img_search));
        Activity textSearch = next(textScreen);
        assertEquals("香蕉", texts(textSearch.findViewById(R.id.rv_history)));
        tap(textSearch.findViewById(R.id.tv_clear));
        tap(collectView(home), R.id.img_search);
        again = (CollectSearchActivity) next(home);
        // Clearing the 文字 screen's history leaves the Collect tab's history unchanged.
        assertEquals("橘子", texts(again.findViewById(R.id.rv_history)));
        tap(again.findViewById(R.id.tv_clear));
        assertEquals("", texts(again.findViewById(R.id.rv_history)));
        tap(collectView(home), R.id.img_search);
        // A cleared history stays empty when the search screen is opened again.
        assertEquals("", texts(next(home).findViewById(R.id.rv_history)));
    }

    // ---- C6 ----

    @Test
    public void anotherUsersBookshelfAndCollectingOneOfTheirItems() throws Exception {
        String theirs = account("13600000601");
        String shelf = addShelf(theirs, "他的书架");
        String shared = addText(theirs, "公开的文");
        String hidden = addText(theirs, "私密的文");
        // State 2 makes the second item private, so the owner's shelf shows only the public one.
        call("app/yzLogin/article/editArticle", "token", theirs, "type", "1", "articleId", hidden, "state", "2");
        call("app/yzLogin/article/modifyArticleClassify", "token", theirs, "articleId", shared, "classifyId", shelf);
        String mine = account("13600000602");
        String theirId = new JSONObject(call("app/yzLogin/user/getUserInfo", "token", theirs))
                .getJSONObject("pagination").getString("id");
        call("app/yzLogin/user/addFriend", "token", mine, "otheruid", theirId, "status", "1");

        HomeActivity home = loginToHome("13600000602", PWD);
        tab(home, 3);
        tap(home.findViewById(R.id.tv_attention));
        Activity following = next(home);
        RecyclerView friends = following.findViewById(R.id.layout_rv);
        // The following list is polled until its single row is bound.
        waitFor(() -> {
            idle(20);
            return friends.getChildCount() == 1;
        });
        tap(row(friends, 0));
        FragmentActivity profile = (FragmentActivity) next(following);
        UserBookshelfFragment shelves = null;
        // The profile's bookshelf fragment is found among the profile's own fragments.
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserBookshelfFragment) {
                shelves = (UserBookshelfFragment) f;
            }
        }
        ViewPager pager = shelves.mViewPager;
        // Two pages: the owner's all-items list and their one shelf, titled by the shelf's name.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("他的书架", pager.getAdapter().getPageTitle(1));
        RecyclerView items = list(pager);
        expectTitles(items, "公开的文");

        tap(itemMenu(items, 0), R.id.tv_collect);
        waitForToast("收藏成功");
        // Collecting another user's item adds it to the app user's own items.
        assertEquals(Arrays.asList("公开的文"), stored(ScissorSearchApplication.getInstance().getToken()));
    }

    // ---- C7 ----

    /**
     * Nothing in the app opens the link dialog (the code has no opener for it): the test opens it over
     * the Collect tab, as its opener would, and follows it from there.
     */
    @Test
    public void collectingALinkSavesAnArticle() throws Exception {
        account("13600000701");
        HomeActivity home = openCollect("13600000701");
        // Another app shares the link; the system opens the activity that takes it.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://news.example/story/7").setPackage(context().getPackageName());
        // The share intent is resolved within the app's package and then made explicit, so open
        // starts the activity that takes shared text.
        share.setClassName(context(), context().getPackageManager().resolveActivity(share, 0).activityInfo.name);
        FragmentActivity receive = (FragmentActivity) open(share);
        View view = dialog(receive.getSupportFragmentManager(), CollectArticalDialog.class).getView();
        assertEquals("https://news.example/story/7", ((TextView) view.findViewById(R.id.tv_url)).getText().toString());
        tap(view, R.id.btn_switch);
        tap(view, R.id.tv_confirm);
        waitForToast("保存成功");
        // Saving shows a toast and finishes the receiving activity.
        assertTrue(receive.isFinishing());

        tap(collectView(home), R.id.tv_artical);
        Activity articles = next(home);
        RecyclerView items = list((FragmentActivity) articles);
        expectTitles(items, "暂无标题");
        // The saved link has no title yet. The row shows the link's host as its source and, after
        // the switch was tapped, the private marker.
        assertEquals("来源:news.example", ((TextView) row(items, 0).findViewById(R.id.tv_source)).getText().toString());
        assertEquals(View.VISIBLE, row(items, 0).findViewById(R.id.tv_private).getVisibility());
    }

    @Test
    public void copiedTextIsOfferedAndCollectedOnceTheWatcherStartsAtBoot() throws Exception {
        account("13600000702");
        HomeActivity home = openCollect("13600000702");
        Context app = context();

        // A boot broadcast must start the clipboard watcher. Robolectric only records the started
        // service, so the test builds and starts it from that intent.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        idle(20);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ListenClipboardService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(ListenClipboardService.class, started).create().startCommand(0, 1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf(
                (WindowManager) app.getSystemService(Context.WINDOW_SERVICE));

        // Without permission to draw over other apps, copied text shows no tip.
        ShadowSettings.setCanDrawOverlays(false);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "不让显示"));
        assertNull(tip(windows));

        ShadowSettings.setCanDrawOverlays(true);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "复制来的一段话"));
        View tip = tip(windows);
        assertEquals("复制来的一段话", ((TextView) tip.findViewById(R.id.pop_view_text)).getText().toString());
        tap(tip, R.id.btn_collect);
        // Tapping collect removes the tip and starts a service. runStartedServices runs it, and it
        // saves the text.
        assertNull(tip(windows));
        runStartedServices();
        waitForToast("保存成功");

        tap(collectView(home), R.id.tv_text);
        RecyclerView items = list((FragmentActivity) next(home));
        expectTitles(items, "暂无标题");
        // The copied text is stored as the item's content, with no title and the private marker
        // shown.
        assertEquals("复制来的一段话", ((TextView) row(items, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, row(items, 0).findViewById(R.id.tv_private).getVisibility());
    }
}
