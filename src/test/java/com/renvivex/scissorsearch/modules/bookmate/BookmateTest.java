/*
 * End-to-end Robolectric tests of the book-friend features: the web feed and its JavaScript
 * bridge, finding and following users, profiles, and matching phone contacts. Each test first
 * seeds the backend directly through call(), as other accounts on other devices would, then logs
 * in through the UI with loginToHome and drives the screens. The assertions check both what the
 * views show and what the backend then lists. The private helpers turn backend replies into values
 * (obj, list, userId) and reach views that appear after asynchronous work (dialog, row, search).
 * The nested Contacts provider answers the app's contact queries with fixed rows and records every
 * cursor it returns.
 */
package com.renvivex.scissorsearch.modules.bookmate;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolia.corelib.utils.MD5Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvivex.scissorsearch.AppTestCase;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.HomeActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.FriendAttentionListActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.FriendFansListActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.FriendInfoActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.FriendSearchActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.contact.ContactConfirmActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.contact.FriendContactActivity;
import com.renvivex.scissorsearch.modules.bookmate.web.BookmateJSIterface;
import com.renvivex.scissorsearch.modules.collect.read.TextAnnotationCommentListActivity;
import com.renvivex.scissorsearch.modules.collect.read.artical.UserArticalReadActivity;
import com.renvivex.scissorsearch.modules.collect.read.bean.ArticalDetailBean;
import com.renvivex.scissorsearch.widget.dialog.BookmateCommentDialog;
import com.renvivex.scissorsearch.widget.dialog.DelCommentDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookmateTest extends AppTestCase {

    /**
     * Registers an account and logs it in straight with the backend, as another device would;
     * answers its token.
     */
    private static String otherUser(String phone) throws Exception {
        // The password is "pw" plus the phone number, so loginToHome can only reuse such an
        // account if it is given that same string.
        registerAccount(phone, "pw" + phone);
        // The login sends the MD5 of the same password registerAccount was given, and obj turns
        // the reply into the token.
        return obj(call("app/user/login", "phone", phone, "userPwd", MD5Utils.md5("pw" + phone), "phonetype", "0"));
    }

    private static String obj(String reply) {
        // Parses the reply as a JSON object and fails the test unless status is 2000. The whole
        // reply is the assertion message, so a refused call shows the server's answer.
        JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
        assertEquals(reply, 2000, json.get("status").getAsInt());
        // The "obj" member holds whatever the call creates or returns: a token for a login, an id
        // for an add or share.
        return json.get("obj").getAsString();
    }

    private static JsonArray list(String reply) {
        // Answers the reply's "list" array without checking its status.
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("list");
    }

    private static String userId(String token) throws Exception {
        // The user's id sits under "pagination" in the user-info reply, not at the top level.
        return JsonParser.parseString(call("app/yzLogin/user/getUserInfo", "token", token)).getAsJsonObject()
                .getAsJsonObject("pagination").get("id").getAsString();
    }

    private static String myToken() {
        // The token the app holds after loginToHome; it differs from the tokens otherUser answers,
        // so backend calls made "as the app user" must use this one.
        return ScissorSearchApplication.getInstance().getToken();
    }

    /**
     * The dialog of the given class the activity shows, its views laid out.
     */
    private static View dialog(FragmentActivity activity, Class<? extends DialogFragment> cls) {
        // Runs pending work first, so the fragment transaction that showed the dialog has
        // completed before the lookup.
        idle(0);
        // The lookup only finds dialogs shown with their class's simple name as the tag; any other
        // tag leaves dialog null and the next line throws.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
        return dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * The list's row at the position, once the list shows it.
     */
    private static View row(Activity activity, int position) {
        // Waits until the adapter holds more items than the position, then forces a 1080x1920
        // measure and layout so the RecyclerView binds view holders for the visible rows.
        RecyclerView list = activity.findViewById(R.id.layout_rv);
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Answers null for a position outside the laid-out area, so a row past the first screenful
        // fails here with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void search(Activity screen, String text) {
        EditText field = screen.findViewById(R.id.et_search);
        // Sets the text and fires the IME search action as the soft keyboard would. idle then lets
        // the screen's handler run before the caller asserts.
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(0);
    }

    /**
     * Every field the page's script reads from {@code variable} (a row the server sent) is in the row.
     */
    private static void assertReads(String html, String variable, JsonObject row) {
        // The pattern is a word boundary, the variable name, a dot and a captured word. For
        // variable "d", a script line containing "d.title" captures "title", while "add.title"
        // does not match because of the boundary.
        Matcher read = Pattern.compile("\\b" + variable + "\\.(\\w+)").matcher(html);
        while (read.find()) {
            // Each captured field name must be a key of the server's row. The matched text, such
            // as "d.uid", is the failure message.
            assertTrue(read.group(), row.has(read.group(1)));
        }
    }

    @Test
    public void feedPageAndItsBridge() throws Exception {
        // The other account writes an article, shares it as a post, annotates it and shares the
        // annotation, then comments on the first post. The feed therefore holds two posts, with
        // the annotation share the newer one.
        String bob = otherUser("13900000101");
        String bobId = userId(bob);
        String article = obj(call("app/yzLogin/article/addArticle", "token", bob, "type", "1",
                "content", "书友的一段文字", "articleType", "2", "title", "好文", "state", "1"));
        String post = obj(call("app/yzLogin/article/shareArticle", "token", bob, "articleId", article,
                "type", "0", "content", "推荐一读"));
        String postil = obj(call("app/yzLogin/article/addArticlePostil", "token", bob, "articleId", article,
                "choseContent", "一段", "postilContent", "说得对", "postilId", "h1"));
        obj(call("app/yzLogin/article/shareArticle", "token", bob, "articleId", postil, "type", "1", "content", ""));
        String bobComment = obj(call("app/yzLogin/comment/addComment", "token", bob, "type", "2",
                "typeId", post, "content", "欢迎评论"));

        // The app's user follows the other account through the backend, so the other account's
        // posts reach this user's feed.
        HomeActivity home = loginToHome("13900000102", "pw0102");
        String me = ScissorSearchApplication.getInstance().getUserInfo().getId();
        obj(call("app/yzLogin/user/addFriend", "token", myToken(), "otheruid", bobId, "status", "1"));

        // The page is loaded, defines what the app calls and calls the app's bridge.
        BookmateWebFragment feed = (BookmateWebFragment) tab(home, 2);
        WebView web = feed.getView().findViewById(R.id.webview);
        ShadowWebView page = shadowOf(web);
        assertEquals("file:///android_asset/circle/syq.html", page.getLastLoadedUrl());
        // Reads the same asset the view loaded. Plain substring checks confirm that the page
        // defines the functions the app evaluates and calls the bridge methods the app exposes.
        String html = new String(context().getAssets().open("circle/syq.html").readAllBytes(), StandardCharsets.UTF_8);
        for (String name : new String[]{"function getInfo(", "function addComment(", "function addReply(",
                "function delDynamic(", ".callDynamicComment(", ".callDynamicReplyClick(", ".callGetUserInfo(",
                ".callGetDynamicInfo("}) {
            assertTrue(name, html.contains(name));
        }
        // A link to another site goes to the browser, not into the view; such a page gets no token.
        page.getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/");
        assertEquals("https://example.com/", shadowOf(home).getNextStartedActivity().getDataString());
        // Finishing an outside page evaluates nothing. Finishing the app's own page evaluates
        // getInfo with the token, nickname, user id and backend base URL, in that order.
        page.getWebViewClient().onPageFinished(web, "https://example.com/");
        assertNull(page.getLastEvaluatedJavascript());
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        assertEquals("javascript:getInfo('" + myToken() + "','用户0102','" + me + "','" + backend.baseUrl() + "')",
                page.getLastEvaluatedJavascript());

        // What the page fetches then: the followed user's posts, newest first, and their comments.
        JsonArray posts = list(call("app/yzLogin/dynamic/getDynamicList", "token", myToken(), "page", "1", "count", "10"));
        JsonObject onPostil = posts.get(0).getAsJsonObject();
        JsonObject onArticle = posts.get(1).getAsJsonObject();
        assertEquals(post, onArticle.get("id").getAsString());
        assertEquals(bobId, onArticle.get("uid").getAsString());
        assertEquals("好文", onArticle.get("title").getAsString());
        JsonObject comment = list(call("app/yzLogin/comment/commentList", "token", myToken(), "type", "2", "typeId", post))
                .get(0).getAsJsonObject();
        assertEquals(bobComment, comment.get("id").getAsString());
        assertEquals(bobId, comment.get("commentUid").getAsString());
        assertEquals("用户0101", comment.get("commentNickName").getAsString());
        // The page's script reads posts through "d" and comments through "c"; every field it reads
        // must exist in the rows the server sent.
        assertReads(html, "d", onArticle);
        assertReads(html, "c", comment);

        // The bridge is registered under the name "jsi", the object the page's script calls into.
        BookmateJSIterface bridge = (BookmateJSIterface) page.getJavascriptInterface("jsi");

        // "评论" on a post: the dialog hands the text back to the page, which sends it.
        bridge.callDynamicComment(post);
        // ShadowWebView records the evaluated script but does not run it. The test therefore sends
        // the comment to the backend itself, as the page's addComment would.
        View write = dialog(home, BookmateCommentDialog.class);
        assertEquals("发表评论", ((EditText) write.findViewById(R.id.et_comment)).getHint().toString());
        ((EditText) write.findViewById(R.id.et_comment)).setText("写得好");
        write.findViewById(R.id.btn_publish).performClick();
        assertEquals("javascript:addComment('" + post + "','写得好')", page.getLastEvaluatedJavascript());
        obj(call("app/yzLogin/comment/addComment", "token", myToken(), "type", "2", "typeId", post, "content", "写得好"));

        // A tap on someone else's comment replies to it.
        bridge.callDynamicReplyClick(post, bobComment, bobId, "用户0101", bobComment);
        View reply = dialog(home, BookmateCommentDialog.class);
        assertEquals("回复用户0101", ((EditText) reply.findViewById(R.id.et_comment)).getHint().toString());
        ((EditText) reply.findViewById(R.id.et_comment)).setText("同意");
        reply.findViewById(R.id.btn_publish).performClick();
        // addReply receives the post id, the text, the comment replied to, that commenter's uid
        // and nickname, in that order.
        assertEquals("javascript:addReply('" + post + "','同意','" + bobComment + "','" + bobId + "','用户0101')",
                page.getLastEvaluatedJavascript());
        // The reply carries commentId and replyUid. The newest comment in the list is then this
        // reply, and its replyNickName names the user replied to.
        String myReply = obj(call("app/yzLogin/comment/addComment", "token", myToken(), "type", "2", "typeId", post,
                "content", "同意", "commentId", bobComment, "replyUid", bobId));
        JsonObject replied = list(call("app/yzLogin/comment/commentList", "token", myToken(), "type", "2", "typeId", post))
                .get(0).getAsJsonObject();
        assertEquals(myReply, replied.get("id").getAsString());
        assertEquals("用户0101", replied.get("replyNickName").getAsString());

        // A tap on one's own reply offers to delete it.
        bridge.callDynamicReplyClick(post, bobComment, me, "用户0102", myReply);
        dialog(home, DelCommentDialog.class).findViewById(R.id.btn_del).performClick();
        assertEquals("javascript:delDynamic('" + post + "','" + myReply + "')", page.getLastEvaluatedJavascript());
        obj(call("app/yzLogin/comment/removeComment", "token", myToken(), "commentId", myReply));
        // After the reply is removed, the other account's comment and the app user's comment
        // remain.
        assertEquals(2, list(call("app/yzLogin/comment/commentList", "token", myToken(), "type", "2", "typeId", post)).size());

        // The poster's name opens their profile; one's own name opens one's own.
        bridge.callGetUserInfo(bobId);
        // A profile opens as FriendInfoActivity with the uid under "otheruid" in the "value"
        // bundle.
        Activity profile = next(home);
        assertTrue(profile instanceof FriendInfoActivity);
        assertEquals(bobId, profile.getIntent().getBundleExtra("value").getString("otheruid"));
        bridge.callGetUserInfo(me);
        Activity mine = next(home);
        // For the app user's own id, "otheruid" is empty and the header shows the user's own
        // nickname and zero fans.
        assertEquals("", mine.getIntent().getBundleExtra("value").getString("otheruid"));
        assertEquals("用户0102", ((TextView) mine.findViewById(R.id.tv_header_nick_name)).getText().toString());
        assertEquals("0\n粉丝", ((TextView) mine.findViewById(R.id.tv_fans)).getText().toString());

        // The card opens the item the post is about: an article in the reader, an annotation with its comments.
        bridge.callGetDynamicInfo(onArticle.get("type").getAsString(), onArticle.get("typeid").getAsString(), bobId);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent reader = shadowOf(home).getNextStartedActivity();
        assertEquals(UserArticalReadActivity.class.getName(), reader.getComponent().getClassName());
        ArticalDetailBean item = reader.getBundleExtra("value").getParcelable("itemData");
        assertEquals(article, item.getId());
        // The annotation post opens the annotation comment list, passing the annotation id under
        // ANNOTATION_ID.
        bridge.callGetDynamicInfo(onPostil.get("type").getAsString(), onPostil.get("typeid").getAsString(), bobId);
        Intent annotation = shadowOf(home).getNextStartedActivity();
        assertEquals(TextAnnotationCommentListActivity.class.getName(), annotation.getComponent().getClassName());
        assertEquals(postil, annotation.getStringExtra(TextAnnotationCommentListActivity.ANNOTATION_ID));
    }

    @Test
    public void findUsersFollowThemAndKeepTheLists() throws Exception {
        // Two accounts besides the app user: one to find by search, one that already follows the
        // app user and so appears as a fan.
        otherUser("13900000201");
        String dave = otherUser("13900000203");
        HomeActivity home = loginToHome("13900000202", "pw0202");
        obj(call("app/yzLogin/user/addFriend", "token", dave, "otheruid",
                ScissorSearchApplication.getInstance().getUserInfo().getId(), "status", "1"));
        View feed = tab(home, 2).getView();

        feed.findViewById(R.id.img_add).performClick();
        Activity find = next(home);
        assertTrue(find instanceof FriendSearchActivity);
        // A blank query is refused with a toast. A query that matches no one shows a single
        // placeholder row.
        search(find, "  ");
        assertEquals("请输入搜索关键字", toast());
        search(find, "没有这个人");
        assertEquals("暂无数据", texts(row(find, 0)));
        search(find, "0201");
        // The placeholder row stays until the reply arrives, so the test waits for it to change
        // before reading the match.
        waitFor(() -> !texts(row(find, 0)).equals("暂无数据"));
        // A found row shows the nickname, the shelf and collection counts, and a follow button.
        assertEquals("用户0201\n书架 0 · 收藏 0\n+关注", texts(row(find, 0)));
        row(find, 0).findViewById(R.id.tv_add_attention).performClick();
        waitFor(() -> texts(row(find, 0)).endsWith("已关注"));
        // Searching for no one again must replace the earlier result with the placeholder.
        search(find, "没有这个人");
        waitFor(() -> texts(row(find, 0)).equals("暂无数据"));

        // A fan followed back from the fans list.
        tab(home, 3).getView().findViewById(R.id.tv_fans).performClick();
        Activity fans = next(home);
        assertTrue(fans instanceof FriendFansListActivity);
        assertTrue(texts(row(fans, 0)).startsWith("用户0203"));
        row(fans, 0).findViewById(R.id.tv_add_attention).performClick();
        waitFor(() -> texts(row(fans, 0)).endsWith("已关注"));

        feed.findViewById(R.id.tv_manage_attention).performClick();
        Activity following = next(home);
        assertTrue(following instanceof FriendAttentionListActivity);
        // The following list shows followed users in the order they were followed.
        assertTrue(texts(row(following, 0)).startsWith("用户0201"));
        assertTrue(texts(row(following, 1)).startsWith("用户0203"));

        // Unfollowed on the profile, gone from the following list.
        row(following, 0).performClick();
        Activity profile = next(following);
        waitFor(() -> profile.findViewById(R.id.tv_cancel_attention).getVisibility() == View.VISIBLE);
        click(profile, R.id.tv_cancel_attention);
        // The following list, still open underneath, drops the unfollowed user without being
        // reopened.
        waitFor(() -> ((RecyclerView) following.findViewById(R.id.layout_rv)).getAdapter().getItemCount() == 1);
        assertTrue(texts(row(following, 0)).startsWith("用户0203"));
        assertEquals(1, list(call("app/yzLogin/user/getFriend", "token", myToken(), "friendType", "1")).size());
        row(following, 0).performClick();
        Activity last = next(following);
        waitFor(() -> last.findViewById(R.id.tv_cancel_attention).getVisibility() == View.VISIBLE);
        click(last, R.id.tv_cancel_attention);
        // Unfollowing the last user leaves only the placeholder row.
        waitFor(() -> texts(row(following, 0)).equals("暂无数据"));
    }

    @Test
    public void profileShowsCountersAndBookshelf() throws Exception {
        String eve = otherUser("13900000301");
        // The profile owner gets one shelf and two items, and a third account follows them. This
        // yields 2 collected, 1 shelf, 0 following and 1 fan.
        obj(call("app/yzLogin/article/addClassify", "token", eve, "name", "小说"));
        obj(call("app/yzLogin/article/addArticle", "token", eve, "type", "1", "content", "正文一",
                "articleType", "2", "title", "第一篇", "state", "1"));
        obj(call("app/yzLogin/article/addArticle", "token", eve, "type", "1", "content", "正文二",
                "articleType", "2", "title", "第二篇", "state", "1"));
        String fan = otherUser("13900000303");
        obj(call("app/yzLogin/user/addFriend", "token", fan, "otheruid", userId(eve), "status", "1"));
        HomeActivity home = loginToHome("13900000302", "pw0302");

        tab(home, 2).getView().findViewById(R.id.img_add).performClick();
        Activity find = next(home);
        search(find, "0301");
        row(find, 0).performClick();
        Activity profile = next(find);
        // Waits for the nickname because the counters fill in with the same reply.
        waitFor(() -> ((TextView) profile.findViewById(R.id.tv_header_nick_name)).getText().length() > 0);
        assertEquals("用户0301", ((TextView) profile.findViewById(R.id.tv_header_nick_name)).getText().toString());
        assertEquals("2\n收藏", ((TextView) profile.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("1\n书架", ((TextView) profile.findViewById(R.id.tv_fans)).getText().toString());
        assertEquals("0\n关注", ((TextView) profile.findViewById(R.id.tv_attention)).getText().toString());
        assertEquals("1\n粉丝", ((TextView) profile.findViewById(R.id.tv_sourse)).getText().toString());

        // The profile's embedded bookshelf shows the shelf's name and the owner's items.
        View shelf = profile.findViewById(R.id.fragment_content);
        waitFor(() -> texts(shelf).contains("小说") && texts(shelf).contains("第二篇"));
        assertTrue(texts(shelf).contains("第一篇"));
    }

    /**
     * The phone's contacts: 张三 has an account, 李四, 1号 and 2号 have none. Keeps the cursors it gave.
     */
    public static class Contacts extends ContentProvider {
        /**
         * Every cursor handed out is kept so the test can check afterwards that the app closed
         * each one.
         */
        static final List<Cursor> given = new ArrayList<>();
        /**
         * Indexed by contact id, so index 0 is never asked for. Contact 1's number has spaces,
         * which the contact list shows removed.
         */
        private static final String[] PHONES = {"", "139 0000 0401", "13900000499", "13900000411", "13900000412"};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes its columns from the projection the app asks for. Rows must
            // therefore have as many values as the projection has columns, two for the contact
            // list and one for a phone lookup.
            MatrixCursor cursor = new MatrixCursor(projection);
            given.add(cursor);
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                cursor.addRow(new Object[]{1L, "张三"});
                cursor.addRow(new Object[]{2L, "李四"});
                cursor.addRow(new Object[]{3L, "1号"});
                cursor.addRow(new Object[]{4L, "2号"});
                return cursor;
            }
            // Any other URI is a phone lookup. The contact id is parsed from the selection text
            // after its first '=', so "contact_id=2" answers "13900000499". A selection without a
            // literal number after '=' makes parseInt throw.
            cursor.addRow(new Object[]{PHONES[Integer.parseInt(selection.substring(selection.indexOf('=') + 1))]});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Answers true so the provider counts as started when Robolectric sets it up.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneContactsMatchedFollowedAndInvited() throws Exception {
        // Only the first contact's number has an account; the others get invite buttons.
        String zhang = userId(otherUser("13900000401"));
        // Registers the provider under the contacts authority, so the app's contact queries reach
        // it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        HomeActivity home = loginToHome("13900000402", "pw0402");

        tab(home, 3).getView().findViewById(R.id.tv_contact).performClick();
        Activity confirm = next(home);
        assertTrue(confirm instanceof ContactConfirmActivity);
        // The confirm screen starts nothing by itself.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        click(confirm, R.id.tv_bind_contact);
        // Without the permission, the first tap only requests READ_CONTACTS. The next line drains
        // whatever that tap started.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(confirm).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(confirm).getNextStartedActivity();
        shadowOf(ScissorSearchApplication.getInstance()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // With the permission granted, the same tap opens the contact list.
        click(confirm, R.id.tv_bind_contact);
        Activity contacts = next(confirm);
        assertTrue(contacts instanceof FriendContactActivity);
        // One contact-list query plus one phone lookup for each of the four contacts gives five
        // cursors.
        assertEquals(5, Contacts.given.size());
        for (Cursor cursor : Contacts.given) {
            assertTrue(cursor.isClosed());
        }

        // Rows are grouped under an initial letter, so the L group comes before Z. An unregistered
        // number offers an invite, while a registered one offers a follow.
        assertEquals("L\n李四\n13900000499\n邀请", texts(row(contacts, 0)));
        assertEquals("Z\n张三\n13900000401\n+关注", texts(row(contacts, 1)));
        row(contacts, 0).findViewById(R.id.tv_add_attention).performClick();
        waitForToast("邀请已发送");
        // The invite reaches the backend with the number as the contact list shows it.
        assertEquals("[13900000499]", backend.invitedPhones().toString());

        // Found again by a search, the "#" group keeps its order.
        type(contacts, R.id.et_search, "号");
        assertEquals("#\n1号\n13900000411\n邀请", texts(row(contacts, 0)));
        // The letters "zs" match one contact by the initials of its name, so the filtered list
        // holds one row.
        type(contacts, R.id.et_search, "zs");
        assertEquals(1, ((RecyclerView) contacts.findViewById(R.id.layout_rv)).getAdapter().getItemCount());
        row(contacts, 0).findViewById(R.id.tv_add_attention).performClick();
        waitFor(() -> texts(row(contacts, 0)).endsWith("已关注"));
        assertEquals(zhang, list(call("app/yzLogin/user/getFriend", "token", myToken(), "friendType", "1"))
                .get(0).getAsJsonObject().get("id").getAsString());
        row(contacts, 0).performClick();
        // Tapping the followed contact's row opens their profile with their user id as "otheruid".
        assertEquals(zhang, next(contacts).getIntent().getBundleExtra("value").getString("otheruid"));
    }
}
