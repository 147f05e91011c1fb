/*
 * Drives the reader screens against the test backend: each test registers accounts and seeds
 * articles, documents, comments and annotations with direct calls, then logs in through the UI and
 * opens items from the collect tab or from other screens. The web view is driven through
 * ShadowWebView: the test fires the client's page callbacks itself, reads the last evaluated
 * JavaScript, answers its callbacks, and calls the page bridge object with JSON shaped as the page
 * sends it. Screens load asynchronously, so helpers poll with await and find list rows by the text
 * they show. Outcomes are checked on screen and again through backend queries.
 */
package com.renvivex.scissorsearch.modules.collect.read;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolia.corelib.utils.MD5Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.renvivex.scissorsearch.AppTestCase;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.common.Constant;
import com.renvivex.scissorsearch.modules.HomeActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.FriendInfoActivity;
import com.renvivex.scissorsearch.modules.collect.bookshelf.bean.CollectItemBean;
import com.renvivex.scissorsearch.modules.collect.read.artical.MyArticalReadActivity;
import com.renvivex.scissorsearch.modules.collect.read.artical.UserArticalReadActivity;
import com.renvivex.scissorsearch.modules.collect.read.artical.web.ArticalJSInterface;
import com.renvivex.scissorsearch.modules.collect.read.document.my.MyDocumentReadActivity;
import com.renvivex.scissorsearch.modules.note.edit.EditActivity;
import com.renvivex.scissorsearch.modules.share.ShareActivity;
import com.renvivex.scissorsearch.widget.dialog.AnnotationPublishDarkDialog;
import com.renvivex.scissorsearch.widget.dialog.AnnotationPublishLightDialog;
import com.renvivex.scissorsearch.widget.dialog.ArticalActionPop;
import com.renvivex.scissorsearch.widget.dialog.CommentPublishDialog;
import com.renvivex.scissorsearch.widget.dialog.LoadingDialog;
import com.renvivex.scissorsearch.widget.dialog.MyArticalMoreDialog;
import com.renvivex.scissorsearch.widget.dialog.TextAnnotationListDialog;
import com.renvivex.scissorsearch.widget.dialog.type.BookshelfTypeDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * R1-R5: reading a collected item, its annotations and comments, documents, and the reader's actions.
 * The screen is tall enough for every row of the short lists to be laid out.
 */
@Config(qualifiers = "h2000dp")
public class ReaderTest extends AppTestCase {

    /**
     * Shared by every account, so a phone registered by account() can later be logged into through
     * loginToHome.
     */
    private static final String PASSWORD = "secret1";

    /**
     * The UI session's token is read after loginToHome; seeding done before login uses the token
     * answered by account() instead.
     */
    private static String token() {
        return ScissorSearchApplication.getInstance().getToken();
    }

    /**
     * The reader passes this base URL into the page's JavaScript, so expected calls are built from
     * it.
     */
    private static String host() {
        return backend.baseUrl();
    }

    /**
     * Registers a user straight with the backend and answers a token of theirs, so that what they
     * have is there before the app shows it (loginToHome then finds the account made).
     */
    private static String account(String phone) throws Exception {
        registerAccount(phone, PASSWORD);
        // The login call takes the MD5 of the password, and its reply's "obj" member is the token.
        return json(call("app/user/login", "phone", phone, "userPwd", MD5Utils.md5(PASSWORD))).get("obj").getAsString();
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static String uid(String token) throws Exception {
        // The user's id sits under "pagination"; tests look for it, quoted, in the following list.
        return json(call("app/yzLogin/user/getUserInfo", "token", token)).getAsJsonObject("pagination")
                .get("id").getAsString();
    }

    /** Waits for the condition while the clock runs on, so that views are laid out and drawn. */
    private static void await(BooleanSupplier condition) {
        waitFor(() -> {
            idle(20);
            return condition.getAsBoolean();
        });
    }

    /** Waits until the activity starts another one and opens it. */
    private static Activity started(Activity from) throws Exception {
        // peekNextStartedActivity leaves the intent in place, so next() can still take it; the
        // wait covers starts that follow a network reply.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** The shown dialog of this class, once it is there. */
    private static <T extends Fragment> T dialog(Activity activity, Class<T> cls) {
        // Polls until the dialog is showing, then looks it up once more for the answer.
        await(() -> shown(activity, cls) != null);
        return shown(activity, cls);
    }

    private static <T extends Fragment> T shown(Activity activity, Class<T> cls) {
        // Running queued tasks first lets pending fragment transactions land; a fragment must be
        // added and have a view, so a dismissed dialog answers null, which tests use to tell it
        // closed.
        idle(0);
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isAdded() && f.getView() != null) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The row of the list whose texts hold text, if it is laid out. */
    private static View findRow(RecyclerView list, String text) {
        // Only laid-out children are searched, and the match is by contains, which is why the
        // class config makes the screen tall.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void tap(View view) {
        view.performClick();
        // Runs the tasks the click posted before the next check.
        idle(0);
    }

    /** The collect list (in the view tree) that holds an item titled so. */
    private static RecyclerView collectList(View root, String title) {
        // Matches the list whose adapter data holds a CollectItemBean with exactly this title,
        // wherever it sits in the view tree.
        return find(root, RecyclerView.class, list -> list.getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream().anyMatch(item ->
                item instanceof CollectItemBean && title.equals(((CollectItemBean) item).getTitle())));
    }

    /** Taps the row of a collect list on the screen titled so. */
    private static void tapItem(Activity screen, String title) {
        View root = screen.getWindow().getDecorView();
        // The adapter's data can be there before its row is laid out, so both are awaited.
        await(() -> collectList(root, title) != null && findRow(collectList(root, title), title) != null);
        tap(findRow(collectList(root, title), title));
    }

    /** Opens the item titled so from the collect tab, as the user taps it. */
    private static Activity openFromCollect(HomeActivity home, String title) throws Exception {
        tab(home, 0);
        tapItem(home, title);
        return started(home);
    }

    /** The row of the list under root whose view textId shows exactly text, once it is shown. */
    private static View row(View root, int listId, int textId, String text) {
        await(() -> findRow(root.findViewById(listId), textId, text) != null);
        return findRow(root.findViewById(listId), textId, text);
    }

    private static View findRow(RecyclerView list, int textId, String text) {
        // Tolerates a list that is not found yet, answering null so row() keeps waiting.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            // Exact equality, unlike the contains match above, keeps a reply row such as
            // "谢谢//@用户8014:沙发" from matching the row "沙发".
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into the dialog's input and taps its button. */
    private static void send(Fragment dialog, String text, int button) {
        ((EditText) dialog.getView().findViewById(R.id.et_comment)).setText(text);
        // The light and dark annotation dialogs and the comment dialog all use et_comment as their
        // input.
        tap(dialog.getView().findViewById(button));
    }

    /** Types into the dialog's input, taps its button and closes the dialog at once, before the reply. */
    private static void sendAndClose(Fragment dialog, String text, int button) {
        ((EditText) dialog.getView().findViewById(R.id.et_comment)).setText(text);
        // Clicked without idling, so the request is still pending when the back press dismisses
        // the dialog; idle(0) then runs both.
        dialog.getView().findViewById(button).performClick();
        ((DialogFragment) dialog).getDialog().onBackPressed();
        idle(0);
    }

    /** The page's bridge object of the reader's web view. */
    private static ArticalJSInterface jsi(Activity reader) {
        // Looks up the object the reader registered under the name "jsi"; tests call its callApp
        // as the page would.
        return (ArticalJSInterface) shadowOf((WebView) reader.findViewById(R.id.webview)).getJavascriptInterface("jsi");
    }

    /**
     * What the page sends when a highlight is tapped: the highlight with the article's annotations
     * written on it (those whose postilId is the highlight's id).
     */
    private static String tappedHighlight(String articleId, String highlightId, String content) throws Exception {
        JsonArray list = new JsonArray();
        for (JsonElement row : json(call("app/yzLogin/article/getArticlePostilList", "token", token(),
                "articleId", articleId, "page", "1", "count", "50")).getAsJsonArray("list")) {
            // Keeps only the annotations written on this highlight, as the page's own tap message
            // would.
            if (highlightId.equals(row.getAsJsonObject().get("postilId").getAsString())) {
                list.add(row);
            }
        }
        JsonObject tap = new JsonObject();
        tap.addProperty("id", highlightId);
        tap.addProperty("articalId", articleId);
        tap.addProperty("content", content);
        // For a highlight with no annotation this builds
        // {"id":"h2","articalId":…,"content":"处处闻啼鸟","size":0,"list":[]}, which makes the reader
        // offer its action popup instead of the list.
        tap.addProperty("size", list.size());
        tap.add("list", list);
        return tap.toString();
    }

    /** Writes an annotation on the article as the token's user; answers its id. */
    private static String annotate(String token, String articleId, String highlightId, String chosen, String text)
            throws Exception {
        // postilId carries the highlight's id and choseContent the marked text; the reply's "obj"
        // is the annotation's id.
        return json(call("app/yzLogin/article/addArticlePostil", "token", token, "articleId", articleId,
                "postilId", highlightId, "choseContent", chosen, "postilContent", text)).get("obj").getAsString();
    }

    /** Opens the reader's list of all annotations and from it the one with this text. */
    private static Activity openAnnotation(Activity reader, String text) throws Exception {
        click(reader, R.id.layout_annotation);
        // Two screens are started in turn: the list of all annotations, then the single one
        // tapped.
        Activity all = started(reader);
        tap(row(all.getWindow().getDecorView(), R.id.layout_rv, R.id.tv_comment_content, text));
        Activity one = started(all);
        // The single screen loads its details after it starts, so it is awaited until its text
        // matches.
        await(() -> text.equals(text(one.getWindow().getDecorView(), R.id.tv_comment_content)));
        return one;
    }

    private static JsonObject detail(String articleId) throws Exception {
        // Details sit under "pagination"; tests read url, iscollect, state and classifyname from
        // it.
        return json(call("app/yzLogin/article/getArticle", "token", token(), "articleId", articleId))
                .getAsJsonObject("pagination");
    }

    /** Lets the web view report its page as loaded. */
    private static ShadowWebView loaded(Activity reader) {
        WebView web = reader.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        // Robolectric loads no page, so the client's start and finish callbacks are fired by hand
        // with the last loaded URL; the reader acts on them.
        shadow.getWebViewClient().onPageStarted(web, shadow.getLastLoadedUrl(), null);
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        idle(0);
        return shadow;
    }

    /** Taps 复制 on a selection in the reader's page, which answers the selected text; answers the clipboard's text. */
    private static String copy(Activity reader, String selected) {
        WebView web = reader.findViewById(R.id.webview);
        // The reader supplies a custom action mode view, whose copy button asks the page for the
        // selection.
        tap(web.startActionMode(null).getCustomView().findViewById(R.id.copy));
        assertEquals("javascript:getSelectedText()", shadowOf(web).getLastEvaluatedJavascript());
        // evaluateJavascript delivers its result JSON-encoded, so the selection is passed as a
        // quoted JSON string; the quotes inside it must survive into the clipboard.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(new JsonPrimitive(selected).toString());
        return ((ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
    }

    @Test
    public void ownArticleShowsItsBodyAndSourcePage() throws Exception {
        String me = account("13800008001");
        // The crawled article is rendered from the bundled page by its id, not loaded from its
        // link.
        String id = backend.addCrawledArticle(me, "春天的文章", "<p>春天来了。</p>", "https://news.example/spring");
        // An item collected by its link is read on its source page.
        String webId = json(call("app/yzLogin/article/addArticle", "token", me, "type", "1", "articleType", "1",
                "content", "https://blog.example/post", "title", "博客", "state", "1")).get("obj").getAsString();
        HomeActivity home = loginToHome("13800008001", PASSWORD);

        Activity reader = openFromCollect(home, "春天的文章");
        assertTrue(reader instanceof MyArticalReadActivity);
        ShadowWebView page = shadowOf((WebView) reader.findViewById(R.id.webview));
        assertEquals("file:///android_asset/artical/index.html", page.getLastLoadedUrl());
        // Starting the page without finishing it shows the loading dialog; loaded() then finishes
        // it and the dialog must be gone.
        page.getWebViewClient().onPageStarted(reader.findViewById(R.id.webview), page.getLastLoadedUrl(), null);
        dialog(reader, LoadingDialog.class);
        loaded(reader);
        // The page gets the item id, the platform word "android", the UI session's token and the
        // backend host, in that order.
        assertEquals("javascript:renderArticle('" + id + "','android','" + token() + "','" + host() + "')",
                page.getLastEvaluatedJavascript());
        assertNull(shown(reader, LoadingDialog.class));
        String shown = texts(reader.getWindow().getDecorView());
        // The title is shown after "标题" and two spaces, and the source's host is shown under it.
        assertTrue(shown, shown.contains("标题  春天的文章") && shown.contains("news.example"));

        click(reader, R.id.tv_sourse);
        // The source link is handed to another app with ACTION_VIEW rather than loaded in the
        // reader.
        Intent source = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, source.getAction());
        assertEquals("https://news.example/spring", source.getDataString());

        reader.finish();
        // The reader is finished first, and the next item is opened from home again.
        Activity web = openFromCollect(home, "博客");
        ShadowWebView webPage = shadowOf((WebView) web.findViewById(R.id.webview));
        assertEquals("https://blog.example/post", webPage.getLastLoadedUrl());
        loaded(web);
        // After the page finishes, the reader loads a javascript: URL that defines window.setInfo,
        // then calls setInfo.
        assertTrue(webPage.getLastLoadedUrl().startsWith("javascript:") && webPage.getLastLoadedUrl().contains("window.setInfo"));
        // setInfo takes the host, token and item id quoted, and the user's id as an unquoted
        // number.
        assertEquals("javascript:setInfo('" + host() + "','" + token() + "','" + webId + "',"
                + ScissorSearchApplication.getInstance().getUserInfo().getId() + ")", webPage.getLastEvaluatedJavascript());
        assertEquals("博客里的\"一句\"", copy(web, "博客里的\"一句\""));
    }

    @Test
    @Config(qualifiers = "h480dp")
    public void switchingBackToTheOriginalReturnsWhereItWasLeft() throws Exception {
        String me = account("13800008011");
        String id = backend.addCrawledArticle(me, "长文", "<p>很长。</p>", "https://news.example/long");
        for (int i = 0; i < 12; i++) {
            call("app/yzLogin/comment/addComment", "token", me, "type", "0", "typeId", id, "content", "评论" + i);
        }
        HomeActivity home = loginToHome("13800008011", PASSWORD);
        Activity reader = openFromCollect(home, "长文");
        // Waiting for the first comment row makes sure the content is laid out before scrolling.
        row(reader.getWindow().getDecorView(), R.id.layout_rv, R.id.tv_content, "评论0");
        NestedScrollView scroll = reader.findViewById(R.id.layout_scroll);
        scroll.scrollTo(0, 300);
        assertEquals(300, scroll.getScrollY());
        click(reader, R.id.btn_float);
        // The first tap asks the page for something through evaluateJavascript; the test answers
        // "0".
        shadowOf((WebView) reader.findViewById(R.id.webview)).getLastEvaluatedJavascriptCallback().onReceiveValue("0");
        scroll.scrollTo(0, 100);
        click(reader, R.id.btn_float);
        // The second tap returns to 300, the position when the first tap was made, not to 100.
        assertEquals(300, scroll.getScrollY());
    }
    @Test
    public void anotherUsersArticleOpensReadOnly() throws Exception {
        String me = account("13800008002");
        String other = account("13800008012");
        String theirs = backend.addCrawledArticle(other, "他人的文章", "<p>秋天到了。</p>", "https://news.example/autumn");
        backend.addDocument(other, "他人的文档.txt", "冬天".getBytes(StandardCharsets.UTF_8));
        String mine = backend.addCrawledArticle(me, "我的文章", "<p>冬天冷。</p>", "https://news.example/winter");
        call("app/yzLogin/comment/addComment", "token", other, "type", "0", "typeId", mine, "content", "写得好");
        HomeActivity home = loginToHome("13800008002", PASSWORD);

        // The commenter's name opens their profile with their bookshelf.
        Activity reader = openFromCollect(home, "我的文章");
        // The commenter's name in the comment row is the part that opens their profile.
        tap(row(reader.getWindow().getDecorView(), R.id.layout_rv, R.id.tv_content, "写得好").findViewById(R.id.tv_nick_name));
        Activity profile = started(reader);
        assertTrue(profile instanceof FriendInfoActivity);
        // Their document needs storage access, which the profile, the screen in use, asks for.
        tapItem(profile, "他人的文档.txt");
        // Robolectric records the permission request as a started activity with the
        // REQUEST_PERMISSIONS action.
        await(() -> shadowOf(profile).getLastRequestedPermission() != null);
        // getNextStartedActivity takes that intent off the queue, so started(profile) below finds
        // the reader rather than it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(profile).getNextStartedActivity().getAction());
        tapItem(profile, "他人的文章");

        Activity theirReader = started(profile);
        assertTrue(theirReader instanceof UserArticalReadActivity);
        // On another user's article the annotation, more and edit controls are hidden.
        assertEquals(View.GONE, theirReader.findViewById(R.id.layout_annotation).getVisibility());
        assertEquals(View.GONE, theirReader.findViewById(R.id.img_more).getVisibility());
        assertEquals(View.GONE, theirReader.findViewById(R.id.img_edit).getVisibility());
        ShadowWebView page = loaded(theirReader);
        // The same render call as for one's own article, carrying the viewer's token.
        assertEquals("javascript:renderArticle('" + theirs + "','android','" + token() + "','" + host() + "')",
                page.getLastEvaluatedJavascript());
        assertTrue(texts(theirReader.getWindow().getDecorView()).contains("标题  他人的文章"));
    }
    @Test
    public void annotatePassageThenListAnnotationsAndOpenOne() throws Exception {
        String me = account("13800008003");
        String id = backend.addCrawledArticle(me, "古诗", "<p>春眠不觉晓，处处闻啼鸟。</p>", "https://poems.example/1");
        HomeActivity home = loginToHome("13800008003", PASSWORD);
        Activity reader = openFromCollect(home, "古诗");
        ShadowWebView page = loaded(reader);

        // Selected text gets the reader's own menu: 复制 copies it, 批注 marks it through the page and asks for the text.
        assertEquals("春眠不觉晓", copy(reader, "春眠不觉晓"));
        ActionMode mode = reader.findViewById(R.id.webview).startActionMode(null);
        tap(mode.getCustomView().findViewById(R.id.annotation));
        // Annotating first asks the page to mark the selection; its callback answer stands in the
        // page's reply about the new highlight.
        assertEquals("javascript:addHighlight()", page.getLastEvaluatedJavascript());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(
                "{\"id\":\"h1\",\"articalId\":\"" + id + "\",\"content\":\"春眠不觉晓\",\"size\":0,\"list\":[]}");
        AnnotationPublishLightDialog publish = dialog(reader, AnnotationPublishLightDialog.class);
        assertEquals("引用:\"春眠不觉晓\"", text(publish.getView(), R.id.tv_origin_text));
        send(publish, "写春天的名句", R.id.img_publish);
        waitForToast("批注成功");
        // The publish dialog closes once the annotation is saved.
        await(() -> shown(reader, AnnotationPublishLightDialog.class) == null);

        // Tapping the marked passage lists the annotations written on it.
        jsi(reader).callApp(tappedHighlight(id, "h1", "春眠不觉晓"));
        TextAnnotationListDialog onPassage = dialog(reader, TextAnnotationListDialog.class);
        row(onPassage.getView(), R.id.layout_recycler, R.id.tv_comment_content, "写春天的名句");
        // Closed before the reply, an annotation is still kept and said so (here and on a new highlight).
        tap(onPassage.getView().findViewById(R.id.imb_add_annotation));
        sendAndClose(dialog(reader, AnnotationPublishDarkDialog.class), "春困", R.id.img_publish);
        waitForToast("批注成功");
        tap(onPassage.getView().findViewById(R.id.imb_close));

        // A highlight with no annotation offers to remove it, which the page does.
        jsi(reader).callApp(tappedHighlight(id, "h2", "处处闻啼鸟"));
        tap(dialog(reader, ArticalActionPop.class).getView().findViewById(R.id.delhighline));
        // Removing goes through the page, with the highlight's id passed to delHighlight.
        assertEquals("javascript:delHighlight('h2')", page.getLastEvaluatedJavascript());
        jsi(reader).callApp(tappedHighlight(id, "h3", "处处闻啼鸟"));
        // A second unannotated highlight shows the popup again; this time its annotate entry opens
        // the light dialog.
        tap(dialog(reader, ArticalActionPop.class).getView().findViewById(R.id.tv_annotation));
        sendAndClose(dialog(reader, AnnotationPublishLightDialog.class), "鸟鸣", R.id.img_publish);
        waitForToast("批注成功");

        Activity one = openAnnotation(reader, "写春天的名句");
        // The single screen quotes the marked text with Chinese quotes after "原文内容: ".
        assertEquals("原文内容: “春眠不觉晓”", text(one.getWindow().getDecorView(), R.id.tv_origin_text));
        // The follow control is hidden when the annotation's author is the reader's own user.
        assertEquals(View.GONE, one.findViewById(R.id.tv_focus).getVisibility());
    }

    @Test
    public void allAnnotationsFromAnAnnotationsComments() throws Exception {
        String me = account("13800008010");
        String id = backend.addCrawledArticle(me, "细雨", "<p>随风潜入夜。</p>", "https://poems.example/3");
        // Two annotations on two highlights; the single screen of one leads to the list holding
        // both.
        annotate(me, id, "h1", "随风", "轻柔");
        annotate(me, id, "h2", "入夜", "无声");
        HomeActivity home = loginToHome("13800008010", PASSWORD);
        Activity one = openAnnotation(openFromCollect(home, "细雨"), "轻柔");
        assertEquals("所有批注", text(one.getWindow().getDecorView(), R.id.tv_right));
        click(one, R.id.tv_right);
        row(started(one).getWindow().getDecorView(), R.id.layout_rv, R.id.tv_comment_content, "无声");
    }

    @Test
    public void commentReplyDeleteAndPraiseOnAnArticle() throws Exception {
        String me = account("13800008004");
        String other = account("13800008014");
        String id = backend.addCrawledArticle(me, "夏天", "<p>夏天热。</p>", "https://news.example/summer");
        call("app/yzLogin/comment/addComment", "token", other, "type", "0", "typeId", id, "content", "沙发");
        HomeActivity home = loginToHome("13800008004", PASSWORD);
        Activity reader = openFromCollect(home, "夏天");
        View screen = reader.getWindow().getDecorView();
        View praise = reader.findViewById(R.id.layout_praise);

        click(reader, R.id.layout_praise);
        // Praise shows a count of "1" and selects the control; a second tap resets it to "赞" and
        // deselects it.
        await(() -> "1".equals(text(praise, R.id.tv_praise)));
        assertTrue(praise.isSelected());
        click(reader, R.id.layout_praise);
        await(() -> "赞".equals(text(praise, R.id.tv_praise)));
        assertFalse(praise.isSelected());

        click(reader, R.id.layout_comment);
        CommentPublishDialog comment = dialog(reader, CommentPublishDialog.class);
        // A comment on the article itself is hinted "发表评论"; a reply is hinted with the author's
        // name.
        assertEquals("发表评论", ((EditText) comment.getView().findViewById(R.id.et_comment)).getHint().toString());
        send(comment, "我的看法", R.id.btn_publish);
        waitForToast("评论成功");
        row(screen, R.id.layout_rv, R.id.tv_content, "我的看法");
        // Closed before the reply, the comment is still listed.
        click(reader, R.id.layout_comment);
        sendAndClose(dialog(reader, CommentPublishDialog.class), "补一句", R.id.btn_publish);
        waitForToast("评论成功");
        row(screen, R.id.layout_rv, R.id.tv_content, "补一句");

        tap(row(screen, R.id.layout_rv, R.id.tv_content, "沙发"));
        CommentPublishDialog reply = dialog(reader, CommentPublishDialog.class);
        // "用户8014" is the name the backend gives the account that wrote "沙发".
        assertEquals("回复用户8014", ((EditText) reply.getView().findViewById(R.id.et_comment)).getHint().toString());
        send(reply, "谢谢", R.id.btn_publish);
        // A reply is listed as its text, then "//@", the replied author's name and the replied
        // comment.
        row(screen, R.id.layout_rv, R.id.tv_content, "谢谢//@用户8014:沙发");

        tap(row(screen, R.id.layout_rv, R.id.tv_content, "沙发").findViewById(R.id.tv_praise));
        await(() -> "1".equals(text(row(screen, R.id.layout_rv, R.id.tv_content, "沙发"), R.id.tv_praise)));
        // Another user's comment shows no delete control, and it keeps its space in the row.
        assertEquals(View.INVISIBLE, row(screen, R.id.layout_rv, R.id.tv_content, "沙发")
                .findViewById(R.id.tv_comment_del).getVisibility());

        tap(row(screen, R.id.layout_rv, R.id.tv_content, "我的看法").findViewById(R.id.tv_comment_del));
        await(() -> findRow(screen.findViewById(R.id.layout_rv), R.id.tv_content, "我的看法") == null);
        // Deleting removes the row and the comment from the backend's list too.
        assertFalse(call("app/yzLogin/comment/commentList", "token", token(), "type", "0", "typeId", id).contains("我的看法"));
    }

    @Test
    public void commentReplyDeleteAndPraiseUnderAnAnnotation() throws Exception {
        String me = account("13800008005");
        String other = account("13800008015");
        String id = backend.addCrawledArticle(me, "秋天", "<p>秋高气爽。</p>", "https://news.example/fall");
        // Comments on an annotation use type "1" with the annotation's id, where article comments
        // use type "0" with the article's id.
        String postil = annotate(other, id, "h1", "秋高气爽", "好词");
        call("app/yzLogin/comment/addComment", "token", other, "type", "1", "typeId", postil, "content", "同意");
        HomeActivity home = loginToHome("13800008005", PASSWORD);
        Activity reader = openFromCollect(home, "秋天");

        // Praised in the list of all annotations, un-praised on its own screen.
        click(reader, R.id.layout_annotation);
        Activity all = started(reader);
        View listed = row(all.getWindow().getDecorView(), R.id.layout_rv, R.id.tv_comment_content, "好词");
        tap(listed.findViewById(R.id.tv_praise));
        await(() -> "1".equals(text(row(all.getWindow().getDecorView(), R.id.layout_rv, R.id.tv_comment_content, "好词"),
                R.id.tv_praise)));
        all.finish();
        Activity one = openAnnotation(reader, "好词");
        View screen = one.getWindow().getDecorView();
        // The praise given in the list carries over to the single screen, and tapping there takes
        // it back.
        assertTrue(one.findViewById(R.id.img_praise).isSelected());
        click(one, R.id.img_praise);
        await(() -> !one.findViewById(R.id.img_praise).isSelected());

        click(one, R.id.tv_new_comment);
        send(dialog(one, CommentPublishDialog.class), "我也觉得", R.id.btn_publish);
        waitForToast("评论成功");
        View mine = row(screen, R.id.recycle_layout, R.id.tv_content, "我也觉得");
        // One's own comment under an annotation shows its delete control.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_comment_del).getVisibility());

        tap(row(screen, R.id.recycle_layout, R.id.tv_content, "同意"));
        send(dialog(one, CommentPublishDialog.class), "是的", R.id.btn_publish);
        row(screen, R.id.recycle_layout, R.id.tv_content, "是的//@用户8015:同意");

        tap(row(screen, R.id.recycle_layout, R.id.tv_content, "同意").findViewById(R.id.tv_praise));
        await(() -> "1".equals(text(row(screen, R.id.recycle_layout, R.id.tv_content, "同意"), R.id.tv_praise)));

        tap(row(screen, R.id.recycle_layout, R.id.tv_content, "我也觉得").findViewById(R.id.tv_comment_del));
        await(() -> findRow(screen.findViewById(R.id.recycle_layout), R.id.tv_content, "我也觉得") == null);
        assertFalse(call("app/yzLogin/comment/commentList", "token", token(), "type", "1", "typeId", postil)
                .contains("我也觉得"));
    }

    @Test
    public void documentDownloadsOnceThenOpensFromItsCachedFile() throws Exception {
        String me = account("13800008006");
        String id = backend.addDocument(me, "读书笔记.txt", "第一章 开始".getBytes(StandardCharsets.UTF_8));
        backend.addDocument(me, "合同", "第一条".getBytes(StandardCharsets.UTF_8));
        HomeActivity home = loginToHome("13800008006", PASSWORD);
        // Granted only after the first tap, so the tap without access can be checked.
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Without storage access the reader asks for it and opens nothing.
        tab(home, 0);
        tapItem(home, "读书笔记.txt");
        await(() -> shadowOf(home).getLastRequestedPermission() != null);
        // The request uses code 10086, and no reader is started alongside it.
        assertEquals(10086, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).peekNextStartedActivity());

        shadowOf(ScissorSearchApplication.getInstance()).grantPermissions(storage);
        // A download cut off earlier left an empty file, which is fetched again.
        File kept = new File(Constant.DOCUMENT_DIR + MD5Utils.md5(detail(id).get("url").getAsString()) + ".txt");
        assertTrue(kept.createNewFile());
        tapItem(home, "读书笔记.txt");
        Activity reader = started(home);
        assertTrue(reader instanceof MyDocumentReadActivity);
        // The empty file is fetched again, so the reader shows the downloaded text.
        await(() -> texts(reader.findViewById(R.id.reader)).equals("第一章 开始"));
        click(reader, R.id.img_back);
        assertTrue(reader.isFinishing());

        // The downloaded file is kept, and the next reading shows it without fetching it again.
        assertEquals("第一章 开始", new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));
        // Overwriting the cached file and seeing the new text on reopening proves the cache is
        // read instead of the network.
        Files.write(kept.toPath(), "第一章 开始（读过）".getBytes(StandardCharsets.UTF_8));
        tapItem(home, "读书笔记.txt");
        Activity again = started(home);
        await(() -> texts(again.findViewById(R.id.reader)).equals("第一章 开始（读过）"));

        // A document whose address has no extension is shown too.
        tapItem(home, "合同");
        Activity plain = started(home);
        // Without an extension the reader shows a text starting "文件：" instead of the content.
        await(() -> texts(plain.findViewById(R.id.reader)).startsWith("文件："));
    }

    @Test
    public void followTheAnnotationsAuthorFromTheReader() throws Exception {
        String me = account("13800008007");
        String other = account("13800008017");
        String id = backend.addCrawledArticle(me, "冬天", "<p>瑞雪兆丰年。</p>", "https://news.example/snow");
        annotate(other, id, "h1", "瑞雪", "吉祥");
        HomeActivity home = loginToHome("13800008007", PASSWORD);
        Activity reader = openFromCollect(home, "冬天");
        Activity one = openAnnotation(reader, "吉祥");
        View follow = one.findViewById(R.id.tv_focus);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // Not yet following, the follow control is visible and selected.
        assertTrue(follow.isSelected());

        click(one, R.id.tv_focus);
        await(() -> "已关注".equals(text(one.getWindow().getDecorView(), R.id.tv_focus)));
        assertFalse(follow.isSelected());
        String following = call("app/yzLogin/user/getFriend", "token", token(), "friendType", "1");
        // The backend's following list holds the author's id, quoted.
        assertTrue(following, following.contains("\"" + uid(other) + "\""));

        // Opened again, the annotation shows its author followed.
        Activity again = openAnnotation(reader, "吉祥");
        assertEquals("已关注", text(again.getWindow().getDecorView(), R.id.tv_focus));
        click(again, R.id.tv_focus);
        await(() -> "关注".equals(text(again.getWindow().getDecorView(), R.id.tv_focus)));
        assertFalse(call("app/yzLogin/user/getFriend", "token", token(), "friendType", "1")
                .contains("\"" + uid(other) + "\""));

        // Deleted for good on another device while the list still shows it: the annotation's
        // details no longer load, and only a new comment can be started.
        click(reader, R.id.layout_annotation);
        Activity all = started(reader);
        View listed = row(all.getWindow().getDecorView(), R.id.layout_rv, R.id.tv_comment_content, "吉祥");
        // deltype "2" deletes the article for good, taking its annotation with it.
        call("app/yzLogin/article/delArticle", "token", token(), "type", "1", "articleId", id, "deltype", "2");
        tap(listed);
        Activity gone = started(all);
        // Each of these buttons does nothing that starts a screen once the details fail to load.
        for (int button : new int[]{R.id.img_praise, R.id.img_share, R.id.tv_focus, R.id.tv_right}) {
            click(gone, button);
            idle(100);
        }
        assertNull(shadowOf(gone).peekNextStartedActivity());
        click(gone, R.id.tv_new_comment);
        dialog(gone, CommentPublishDialog.class);
    }

    @Test
    public void readerItemActions() throws Exception {
        String me = account("13800008008");
        // 诗集 exists but the article is moved into 词集, so the shelf dialog must move it back.
        call("app/yzLogin/article/addClassify", "token", me, "name", "诗集");
        String id = backend.addCrawledArticle(me, "月夜", "<p>床前明月光。</p>", "https://poems.example/2");
        String shelf = json(call("app/yzLogin/article/addClassify", "token", me, "name", "词集")).get("obj").getAsString();
        call("app/yzLogin/article/modifyArticleClassify", "token", me, "articleId", id, "classifyId", shelf);
        HomeActivity home = loginToHome("13800008008", PASSWORD);
        Activity reader = openFromCollect(home, "月夜");

        click(reader, R.id.img_more);
        MyArticalMoreDialog more = dialog(reader, MyArticalMoreDialog.class);
        tap(more.getView().findViewById(R.id.tv_drawable_1));
        // The first entry toggles the item's collect flag, seen on the backend as iscollect 1.
        await(() -> "取消珍藏".equals(text(more.getView(), R.id.tv_drawable_1)));
        tap(more.getView().findViewById(R.id.tv_drawable_2));
        // The second entry changes the state, seen as state 2, and its label then offers to make
        // it public.
        await(() -> "设为公开".equals(text(more.getView(), R.id.tv_drawable_2)));
        assertEquals(1, detail(id).get("iscollect").getAsInt());
        assertEquals(2, detail(id).get("state").getAsInt());
        tap(more.getView().findViewById(R.id.tv_drawable_3));
        Intent edit = shadowOf(reader).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The edit entry starts EditActivity with the item's id under EditActivity.ID.
        assertEquals(id, edit.getStringExtra(EditActivity.ID));

        click(reader, R.id.tv_category);
        BookshelfTypeDialog shelves = dialog(reader, BookshelfTypeDialog.class);
        tap(row(shelves.getView(), R.id.layout_recycler, R.id.tv_type, "诗集"));
        // A shelf added meanwhile redraws the list: the item's own shelf 词集 doesn't take the choice back.
        ((EditText) shelves.getView().findViewById(R.id.et_new_folder)).setText("新集");
        tap(shelves.getView().findViewById(R.id.tv_add));
        row(shelves.getView(), R.id.layout_recycler, R.id.tv_type, "新集");
        // After the new shelf is added and the list is redrawn, the choice made earlier stays on
        // 诗集.
        assertFalse(row(shelves.getView(), R.id.layout_recycler, R.id.tv_type, "词集").isSelected());
        assertTrue(row(shelves.getView(), R.id.layout_recycler, R.id.tv_type, "诗集").isSelected());
        tap(shelves.getView().findViewById(R.id.tv_complete));
        await(() -> shown(reader, BookshelfTypeDialog.class) == null);
        assertEquals("诗集", detail(id).get("classifyname").getAsString());

        click(reader, R.id.img_share);
        Intent share = shadowOf(reader).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the item's id as "shareId" inside the bundle extra "value".
        assertEquals(id, share.getBundleExtra("value").getString("shareId"));

        click(reader, R.id.img_more);
        tap(dialog(reader, MyArticalMoreDialog.class).getView().findViewById(R.id.tv_drawable_4));
        waitForToast("删除成功");
        // The delete entry moves the item to the recycle bin, where the backend lists its title.
        assertTrue(call("app/yzLogin/note/getRecycleBin", "token", token(), "page", "1", "count", "10", "sort", "0")
                .contains("月夜"));
    }

    @Test
    public void openingAGoneItemOrOfflineSaysWhy() throws Exception {
        String me = account("13800008009");
        String id = backend.addCrawledArticle(me, "将删除", "<p>很快就没了。</p>", "https://news.example/gone");
        HomeActivity home = loginToHome("13800008009", PASSWORD);
        tab(home, 0);
        View root = home.getWindow().getDecorView();
        // The row must be on screen before the network is cut, so the tap reaches the item.
        await(() -> collectList(root, "将删除") != null && findRow(collectList(root, "将删除"), "将删除") != null);

        ConnectivityManager network = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the tap shows NET_ERROR; the saved network is restored
        // afterwards.
        shadowOf(network).setActiveNetworkInfo(null);
        tapItem(home, "将删除");
        assertEquals(context().getString(R.string.NET_ERROR), toast());
        shadowOf(network).setActiveNetworkInfo(online);

        // Deleted for good on another device while the list still shows it.
        call("app/yzLogin/article/delArticle", "token", token(), "type", "1", "articleId", id, "deltype", "2");
        tapItem(home, "将删除");
        waitForToast("文章不存在或已删除");
        // The not-found toast is shown and no reader is started.
        assertNull(shadowOf(home).peekNextStartedActivity());
    }
}
