/*
 * Drives the share flows end to end under Robolectric: each test logs a user in, creates content
 * through backend calls, walks the screens to the ShareDialog, taps an entry, and then checks the
 * result in the SocialApi share log, on the clipboard or by querying the backend as the receiving
 * user. The private helpers build on each other: find matches a TextView by text prefix, row
 * climbs from it to the RecyclerView's child, openRow and shareFromList tap rows, sheet waits for
 * the dialog's entries, and choose taps an entry and answers the next started screen. The @After
 * hook clears the WeChat account that one test sets.
 */
package com.renvivex.scissorsearch.modules.share;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolia.corelib.utils.MD5Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvivex.scissorsearch.AppTestCase;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.HomeActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.FriendChooseActivity;
import com.renvivex.scissorsearch.widget.dialog.SendToFriendDialog;
import com.renvivex.scissorsearch.widget.dialog.ShareDialog;
import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.SocialApi;
import com.tsy.sdk.social.share_media.ShareTextImageMedia;
import com.tsy.sdk.social.share_media.ShareWebMedia;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H1: share an article or an annotation to WeChat, Moments and Weibo (through the SDK stand-in),
 * to the bookmate feed, and to chosen friends.
 */
public class ShareTest extends AppTestCase {

    /**
     * Shared password for every account the tests register or log in with; otherUser sends its
     * MD5Utils.md5 hash to the login call, while registerAccount and loginToHome get it as is.
     */
    private static final String PWD = "secret1";

    /**
     * Runs after each test so the WeChat account set in sharesToWeChatMomentsAndWeiboThroughTheSdk
     * does not carry into the next test's shares.
     */
    @After
    public void signOutOfPlatforms() {
        SocialApi.setAccount(PlatformType.WEIXIN, null);
    }

    private static JsonObject reply(String path, String... params) throws Exception {
        // Parses the raw string answered by call as a JSON object; a reply that is not an object
        // throws here.
        return JsonParser.parseString(call(path, params)).getAsJsonObject();
    }

    private static String token() {
        // Read from the application at each call, not cached, so it gives whichever user the app
        // is logged in as at that moment.
        return ScissorSearchApplication.getInstance().getToken();
    }

    /**
     * Adds a text item for the logged-in user, as the add screen would, and answers its id.
     */
    private static String addText(String title) throws Exception {
        // The reply's obj field carries the new item's id as a string.
        return reply("app/yzLogin/article/addArticle", "token", token(), "articleType", "2",
                "title", title, "content", "正文一段").get("obj").getAsString();
    }

    /**
     * A 40x30 picture stored on the server (the WeChat helper's way in), answering its URL.
     */
    private static String picture() throws Exception {
        // Encodes a blank 40x30 RGB image as PNG in memory; the first test checks width 40 and
        // height 30 on the shared thumbnail and image, so these sizes must stay in step with those
        // assertions.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        String id = backend.addDocument(token(), "picture.png", png.toByteArray());
        // Finds the stored document by id in the first page of ten list entries to read its URL,
        // so the picture must be among those ten or the AssertionError below is thrown.
        for (JsonElement item : reply("app/yzLogin/article/getArticleList", "token", token(), "page", "1",
                "count", "10").getAsJsonArray("list")) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject().get("url").getAsString();
            }
        }
        throw new AssertionError("the picture is not listed");
    }

    /**
     * A category of the Collect tab (R.id.tv_text, tv_artical, ...), once it lists the title.
     */
    private static Activity category(HomeActivity home, int category, String title) throws Exception {
        // Tab 0 holds the category buttons; the category click starts a new screen, which next
        // picks up.
        tab(home, 0);
        click(home, category);
        Activity list = next(home);
        // The list fills after the screen opens, so this waits until a TextView starting with the
        // title is in the view tree before answering.
        waitFor(() -> find(list.getWindow().getDecorView(), title) != null);
        return list;
    }

    /**
     * The view under root whose text starts with the given text, or null.
     */
    private static View find(View root, String text) {
        // A prefix match, so a row whose text only begins with the given text also matches.
        return find(root, TextView.class, view -> view.getText().toString().startsWith(text));
    }

    /**
     * The list row that shows the text.
     */
    private static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    private static View row(View root, String text) {
        // Climbs parents up to the direct child of a RecyclerView, which is the row that
        // BaseQuickAdapter gives the click listener; the text must be shown inside a RecyclerView,
        // since a missing view makes view null here.
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Taps the list row that shows the text, once it shows, and answers the screen it opens.
     */
    private static Activity openRow(Activity activity, String text) throws Exception {
        // Waits first because row cannot find text that has not been drawn yet.
        waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        row(activity, text).performClick();
        return next(activity);
    }

    /**
     * Opens the share sheet the activity started, once its entries show.
     */
    private static ShareDialog sheet(Activity from) throws Exception {
        // The share action starts a separate FragmentActivity that hosts the dialog under the tag
        // ShareDialog; waiting for the 书友圈 entry means the dialog's view and entry list are built
        // before anyone taps them.
        FragmentActivity share = (FragmentActivity) next(from);
        ShareDialog sheet = (ShareDialog) share.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        waitFor(() -> find(sheet.getView(), "书友圈") != null);
        return sheet;
    }

    /**
     * Shares the item in the list from its more menu, and answers the sheet.
     */
    private static ShareDialog shareFromList(Activity list, String title) throws Exception {
        // Opens the row's more-actions popup; the short idle lets it show before the latest
        // PopupWindow is read from the application shadow.
        row(list, title).findViewById(R.id.layout_more_action).performClick();
        idle(100);
        PopupWindow more = shadowOf((Application) context()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.tv_share).performClick();
        return sheet(list);
    }

    /**
     * Taps the sheet's entry and answers the screen it started, if any.
     */
    private static Activity choose(ShareDialog sheet, String entry) throws Exception {
        // The host is taken before the tap because the tap finishes it; a screen is answered only
        // if the entry started one, so the 微信 entry answers null in the first test.
        Activity host = sheet.getActivity();
        row(sheet.getView(), entry).performClick();
        idle(100);
        assertTrue("the sheet closes with its screen", host.isFinishing());
        return shadowOf(host).peekNextStartedActivity() == null ? null : next(host);
    }

    private static SocialApi.Share lastShare() {
        // The newest entry in the SocialApi share log; with an empty log, get(-1) throws.
        List<SocialApi.Share> shares = SocialApi.shares();
        return shares.get(shares.size() - 1);
    }

    /**
     * Registers a user, names it and answers its token.
     */
    private static String otherUser(String phone, String nickname) throws Exception {
        // The nickname set here is what the following and friend-choose lists show, and the tests
        // look those rows up by that text.
        registerAccount(phone, PWD);
        String token = reply("app/user/login", "phone", phone, "userPwd", MD5Utils.md5(PWD)).get("obj").getAsString();
        call("app/yzLogin/user/editUserInfo", "token", token, "nickname", nickname);
        return token;
    }

    private static String uid(String token) throws Exception {
        // The user id sits under pagination in the getUserInfo reply; addFriend takes it as
        // otheruid.
        return reply("app/yzLogin/user/getUserInfo", "token", token).getAsJsonObject("pagination").get("id").getAsString();
    }

    @Test
    public void sharesToWeChatMomentsAndWeiboThroughTheSdk() throws Exception {
        HomeActivity home = loginToHome("13100000001", PWD);
        // The crawled article's body embeds the uploaded picture, which the share code takes as
        // thumbnail and image.
        String id = backend.addCrawledArticle(token(), "有图的文章", "<p>正文</p><img src=\"" + picture() + "\">",
                "http://example.com/a");
        Activity list = category(home, R.id.tv_artical, "有图的文章");
        // Every share path below must end with this link, built from the article id with type=0.
        String link = "/emp/app/article/articleShare.html?articleId=" + id + "&type=0";
        // With a WeChat account set, both WeChat entries report completed; Weibo has no account,
        // so its share reports failed.
        SocialApi.setAccount(PlatformType.WEIXIN, Collections.singletonMap("openid", "wx-13100000001"));

        assertNull(choose(shareFromList(list, "有图的文章"), "微信"));
        SocialApi.Share share = lastShare();
        assertEquals(PlatformType.WEIXIN, share.platform);
        assertTrue(share.completed);
        ShareWebMedia web = (ShareWebMedia) share.media;
        assertEquals("有图的文章", web.getTitle());
        assertTrue(web.getWebPageUrl(), web.getWebPageUrl().endsWith(link));
        // 40 is the width written in picture(), tying the thumbnail to the article's embedded
        // image.
        assertEquals("the item's picture is the thumbnail", 40, web.getThumb().getWidth());

        choose(shareFromList(list, "有图的文章"), "朋友圈");
        assertEquals(PlatformType.WEIXIN_CIRCLE, lastShare().platform);
        assertTrue(lastShare().completed);

        // Not signed in to Weibo: the SDK answers failed.
        choose(shareFromList(list, "有图的文章"), "微博");
        share = lastShare();
        assertEquals(PlatformType.SINA_WB, share.platform);
        assertFalse(share.completed);
        String text = ((ShareTextImageMedia) share.media).getText();
        assertTrue(text, text.startsWith("有图的文章\n") && text.endsWith(link));
        // 30 is the height written in picture().
        assertEquals(30, ((ShareTextImageMedia) share.media).getImage().getHeight());

        // The copy-link entry puts the same share link on the system clipboard.
        choose(shareFromList(list, "有图的文章"), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith(link));
    }

    @Test
    public void sharesAnItemFromAnotherUsersBookshelf() throws Exception {
        // The item is created with the other user's token, so this user reaches it only through
        // that user's profile.
        String theirs = otherUser("13100000007", "好友丁");
        String id = reply("app/yzLogin/article/addArticle", "token", theirs, "articleType", "2",
                "title", "他的文", "content", "正文一段").get("obj").getAsString();
        HomeActivity home = loginToHome("13100000006", PWD);
        // After this call the other account shows in the tv_attention list under its nickname.
        call("app/yzLogin/user/addFriend", "token", token(), "otheruid", uid(theirs), "status", "1");

        // My tab -> following -> their profile and bookshelf -> the item's more menu -> share.
        tab(home, 3);
        click(home, R.id.tv_attention);
        Activity following = next(home);
        Activity profile = openRow(following, "好友丁");
        // The profile's bookshelf fills after it opens, so this waits before opening the row's
        // more menu.
        waitFor(() -> find(profile.getWindow().getDecorView(), "他的文") != null);
        choose(shareFromList(profile, "他的文"), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .endsWith("articleShare.html?articleId=" + id + "&type=0"));
    }

    @Test
    public void sendsAnArticleFromTheReaderToTheBookmateFeed() throws Exception {
        HomeActivity home = loginToHome("13100000002", PWD);
        String id = addText("书友圈的文章");
        Activity list = category(home, R.id.tv_text, "书友圈的文章");
        row(list, "书友圈的文章").performClick();
        // The reader starts only after the row's click is handled, so this waits until a started
        // screen is queued before next takes it.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Activity reader = next(list);
        click(reader, R.id.img_share);

        // The 书友圈 entry starts the SendToBookmate screen, which shows the article title and takes
        // a comment.
        Activity send = choose(sheet(reader), "书友圈");
        assertTrue(send instanceof SendToBookmate);
        assertTrue(texts(send.getWindow().getDecorView()).contains("书友圈的文章"));
        type(send, R.id.et_input, "值得一读");
        // tv_right submits the post; a success toast and the screen finishing follow.
        click(send, R.id.tv_right);
        waitForToast("分享成功");
        assertTrue(send.isFinishing());

        // Element 0 is taken as the post just made; its typeid must be the article id and its
        // content the typed comment.
        JsonObject post = reply("app/yzLogin/dynamic/getDynamicList", "token", token(), "page", "1", "count", "10")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(id, post.get("typeid").getAsString());
        assertEquals(0, post.get("type").getAsInt());
        assertEquals("值得一读", post.get("content").getAsString());
    }

    @Test
    public void aShareToAFriendCancelledWhileSendingIsStillSent() throws Exception {
        String friend = otherUser("13100000009", "好友戊");
        HomeActivity home = loginToHome("13100000008", PWD);
        call("app/yzLogin/user/addFriend", "token", token(), "otheruid", uid(friend), "status", "1");
        String id = backend.addCrawledArticle(token(), "给好友的文章", "<p>正文</p>", "http://example.com/b");
        Activity choose = choose(shareFromList(category(home, R.id.tv_artical, "给好友的文章"), "给好友的文章"), "好友");
        waitFor(() -> find(choose.getWindow().getDecorView(), "好友戊") != null);
        row(choose, "好友戊").performClick();
        SendToFriendDialog dialog = dialog(((FragmentActivity) choose).getSupportFragmentManager(), SendToFriendDialog.class);
        // Cancelled at once, before the reply (only the click guard's release runs between).
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        // Runs only the one queued main-looper task, so the reply's callback has not run yet when
        // cancel is tapped.
        ShadowLooper.runMainLooperOneTask();
        dialog.getView().findViewById(R.id.tv_cancel).performClick();
        ((FragmentActivity) choose).getSupportFragmentManager().executePendingTransactions();
        waitForToast("分享成功");
        assertTrue(choose.isFinishing());
        // The friend's newest notice must carry the article id as typeId.
        assertEquals(id, reply("app/yzLogin/notice/getNoticeList", "token", friend, "page", "1", "count", "10")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("typeId").getAsString());
    }

    @Test
    public void sendsAnAnnotationToChosenFriends() throws Exception {
        // Two other accounts, each to be added as a friend and then both chosen in one send.
        String tokenB = otherUser("13100000004", "好友乙");
        String tokenC = otherUser("13100000005", "好友丙");
        HomeActivity home = loginToHome("13100000003", PWD);
        for (String friend : new String[]{tokenB, tokenC}) {
            call("app/yzLogin/user/addFriend", "token", token(), "otheruid", uid(friend), "status", "1");
        }
        String id = addText("带批注的文章");
        // The obj field holds the new annotation's id, which each friend's notice must reference
        // later.
        String postil = reply("app/yzLogin/article/addArticlePostil", "token", token(), "articleId", id,
                "postilId", "h1", "choseContent", "正文", "postilContent", "这句说得好").get("obj").getAsString();

        // Collect -> the item -> its annotations -> the annotation -> share -> friends.
        Activity list = category(home, R.id.tv_text, "带批注的文章");
        row(list, "带批注的文章").performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Activity reader = next(list);
        // layout_annotation opens the item's annotation list, and openRow then opens the single
        // annotation.
        click(reader, R.id.layout_annotation);
        Activity annotations = next(reader);
        Activity annotation = openRow(annotations, "这句说得好");
        waitFor(() -> find(annotation.getWindow().getDecorView(), "这句说得好") != null);
        click(annotation, R.id.img_share);
        // From an annotation, the 好友 entry starts FriendChooseActivity.
        Activity choose = choose(sheet(annotation), "好友");
        assertTrue(choose instanceof FriendChooseActivity);
        waitFor(() -> find(choose.getWindow().getDecorView(), "好友丙") != null);

        // Multiple choice with nobody chosen only goes back to single choice.
        TextView multiple = choose.findViewById(R.id.tv_right);
        // tv_right switches between 多选 and 完成; with nobody picked, the second tap only returns to
        // 多选 and adds no SendToFriendDialog.
        click(choose, R.id.tv_right);
        assertEquals("完成", multiple.getText().toString());
        click(choose, R.id.tv_right);
        assertEquals("多选", multiple.getText().toString());
        assertNull(((FragmentActivity) choose).getSupportFragmentManager().findFragmentByTag("SendToFriendDialog"));

        // Back in multiple choice, both rows are picked and the next tv_right tap opens
        // SendToFriendDialog with one header per chosen friend, hence the count of 2 below.
        click(choose, R.id.tv_right);
        row(choose, "好友乙").performClick();
        row(choose, "好友丙").performClick();
        click(choose, R.id.tv_right);
        SendToFriendDialog dialog = (SendToFriendDialog) ((FragmentActivity) choose).getSupportFragmentManager()
                .findFragmentByTag("SendToFriendDialog");
        assertEquals(2, ((ViewGroup) dialog.getView().findViewById(R.id.layout_headers)).getChildCount());
        ((TextView) dialog.getView().findViewById(R.id.et_idea)).setText("你们看看");
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        waitForToast("分享成功");
        assertTrue(choose.isFinishing());

        for (String friend : new String[]{tokenB, tokenC}) {
            JsonObject notice = reply("app/yzLogin/notice/getNoticeList", "token", friend, "page", "1", "count", "10")
                    .getAsJsonArray("list").get(0).getAsJsonObject();
            // Each friend's newest notice must have type 1, the annotation id as typeId and the
            // typed message as content.
            assertEquals(1, notice.get("type").getAsInt());
            assertEquals(postil, notice.get("typeId").getAsString());
            assertEquals("你们看看", notice.get("content").getAsString());
            // Each friend's request for the shared annotation must answer status 2000.
            assertEquals(2000, reply("app/yzLogin/article/getArticlePostilInfo", "token", friend,
                    "postilId", postil).get("status").getAsInt());
        }
    }
}
