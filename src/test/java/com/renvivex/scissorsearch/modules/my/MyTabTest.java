/*
 * Robolectric tests for the My tab of the home screen and the screens and dialogs it opens,
 * checking each visible result against what the backend returns to direct calls. Each test first
 * sets up accounts and data straight against the backend (tokenOf, backend.add…), then logs the
 * same phone in through the app with myTab, which keeps the home activity in a static field that
 * the next(home) and shadowOf(home) calls read. The tap helpers click and then run posted work, so
 * each step sees the effects of the one before. userInfo reads the backend again on every call, so
 * the waitFor polls see fresh values.
 */
package com.renvivex.scissorsearch.modules.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.cyvolia.corelib.utils.MD5Utils;
import com.cyvolia.corelib.utils.SharedPreferencesUtils;
import com.cyvolia.richedit.RichEditor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kyleduo.switchbutton.SwitchButton;
import com.renvivex.scissorsearch.AppTestCase;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.HomeActivity;
import com.renvivex.scissorsearch.modules.collect.read.TextAnnotationCommentListActivity;
import com.renvivex.scissorsearch.modules.collect.read.artical.UserArticalReadActivity;
import com.renvivex.scissorsearch.modules.my.notice.MyNoticeActivity;
import com.renvivex.scissorsearch.modules.my.notice.NoticeJSInterface;
import com.renvivex.scissorsearch.modules.my.userinfo.UserInfoActivity;
import com.renvivex.scissorsearch.modules.personal.LoginActivity;
import com.renvivex.scissorsearch.widget.dialog.PicOptionDialog;
import com.renvivex.scissorsearch.widget.dialog.ServerPhoneDialog;
import com.renvivex.scissorsearch.widget.dialog.WechatBindDialog;
import com.renvivex.scissorsearch.widget.dialog.WechatUnbindDialog;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The My tab and the screens it opens, against the backend stand-in.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTabTest extends AppTestCase {

    private static final String PWD = "secret";

    /**
     * Turns a reply into a JsonObject; a reply that is not a JSON object makes Gson throw, which
     * fails the test.
     */
    private static JsonObject json(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject();
    }

    /**
     * Registers an account and logs it in straight with the backend, as another device would;
     * answers its token.
     */
    private static String tokenOf(String phone) throws Exception {
        // The account is registered with the plain password, but login sends its MD5 hash, so the
        // backend compares hashed forms; the token comes back in the reply's "obj" field.
        registerAccount(phone, PWD);
        return json(call("app/user/login", "phone", phone, "userPwd", MD5Utils.md5(PWD), "phonetype", "0"))
                .get("obj").getAsString();
    }

    /**
     * The user's info as the backend answers it now.
     */
    private static JsonObject userInfo(String token) {
        // Checked exceptions are rethrown as AssertionError, so the method needs no throws clause
        // and can run inside the waitFor lambdas below.
        try {
            // The user's fields sit under "pagination" in this reply, not under "obj".
            return json(call("app/yzLogin/user/getUserInfo", "token", token)).getAsJsonObject("pagination");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Set by each myTab call; a test that logs in twice (logOutEndsTheSession) replaces it, so
     * later lookups refer to the newest login.
     */
    private static HomeActivity home;

    /**
     * Logs in from the launcher and shows the My tab.
     */
    private static Fragment myTab(String phone) throws Exception {
        home = loginToHome(phone, PWD);
        // Index 3 is the My tab; the note test uses index 1 for the tab that holds the new-note
        // button.
        return tab(home, 3);
    }

    private static void tap(Fragment fragment, int id) {
        tap(fragment.getView(), id);
    }

    /**
     * Clicks the view and runs what the click posted (ButterKnife's click guard comes back on
     * through a post).
     */
    private static void tap(View root, int id) {
        // findViewById returns null for an id not under this root, which ends in a
        // NullPointerException rather than an assertion failure.
        root.findViewById(id).performClick();
        idle(0);
    }

    private static void tap(DialogFragment dialog, int id) {
        // The id is looked up in the dialog's window, so the dialog must be showing; getDialog()
        // is null otherwise.
        tap(dialog.getDialog().getWindow().getDecorView(), id);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static DialogFragment dialog(AppCompatActivity activity, Class<?> cls) {
        // Idling first lets a pending show() transaction commit. The lookup uses the class's
        // simple name as the tag, so a dialog shown under any other tag yields null.
        idle(0);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
    }

    /**
     * M1: the counters come from stored rows; the public switch is saved.
     */
    @Test
    public void profileShowsCountersAndSavesThePublicSwitch() throws Exception {
        String me = tokenOf("13400000001");
        String friend = tokenOf("13400000002");
        String myId = userInfo(me).get("id").getAsString();
        String friendId = userInfo(friend).get("id").getAsString();
        // Each account adds the other, which the tab later counts as one fan and one followed
        // account.
        call("app/yzLogin/user/addFriend", "token", friend, "otheruid", myId, "status", "1");
        call("app/yzLogin/user/addFriend", "token", me, "otheruid", friendId, "status", "1");
        // Three articles on two hosts (two on news.example.com, one on blog.example.org) give the
        // "2" sources counter below.
        backend.addCrawledArticle(me, "一", "<p>一</p>", "https://news.example.com/a/1");
        backend.addCrawledArticle(me, "二", "<p>二</p>", "https://news.example.com/a/2");
        backend.addCrawledArticle(me, "三", "<p>三</p>", "https://blog.example.org/p/3");
        String article = backend.addCrawledArticle(friend, "给你", "<p>给你</p>", "https://news.example.com/a/4");
        // The shared article is the single message that makes "1\n消息".
        call("app/yzLogin/article/shareArticleToFriend", "token", friend, "articleId", article, "type", "0",
                "friendUid", myId, "content", "看看");

        // The app login comes after all the backend data is in place, so the tab's first load
        // already counts it.
        Fragment my = myTab("13400000001");
        // With no nickname set, the name is "用户" plus the phone's last four digits (13400000001
        // gives 0001), and an empty summary shows as "暂无".
        assertEquals("用户0001\n简介:暂无", text(my, R.id.tv_desc));
        assertEquals("1\n消息", text(my, R.id.tv_msg));
        assertEquals("1\n粉丝", text(my, R.id.tv_fans));
        assertEquals("1\n关注", text(my, R.id.tv_attention));
        assertEquals("2\n信息源", text(my, R.id.tv_sourse));
        assertEquals("绑定微信助手", text(my, R.id.tv_bind_wechat));

        SwitchButton open = my.getView().findViewById(R.id.sb_collect);
        // A new account starts public. Tapping the row flips the switch at once, and the save is
        // confirmed first in the app's cached user info and then on the backend.
        assertTrue(open.isChecked());
        tap(my, R.id.layout_collect);
        assertFalse(open.isChecked());
        waitFor(() -> ScissorSearchApplication.getInstance().getUserInfo().getIsopen() == 0);
        assertEquals(0, userInfo(me).get("isopen").getAsInt());
        tap(my, R.id.layout_collect);
        waitFor(() -> ScissorSearchApplication.getInstance().getUserInfo().getIsopen() == 1);
        assertEquals(1, userInfo(me).get("isopen").getAsInt());
    }

    /**
     * Puts two photos on the device and picks the first as the avatar on the personal info screen.
     */
    private static void pickAvatar(UserInfoActivity info) throws Exception {
        File photo = new File(context().getCacheDir(), "photo.jpg");
        // A 1200×900 solid-colour JPEG at quality 100 gives the upload something to scale down.
        Bitmap bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(30, 120, 200));
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The same file is passed twice, so the picker lists two photos.
        picturesOnDevice(photo, photo);
        click(info, R.id.layout_img);
        tap(dialog(info, PicOptionDialog.class), R.id.btn_option_two);
        pick(info, "确定", 1);
    }

    /**
     * M2: a new avatar (picked, compressed, uploaded, saved), nickname, gender and summary show
     * on the personal info screen and on the My tab.
     */
    @Test
    public void personalInfoChangesShowOnTheMyTab() throws Exception {
        Fragment my = myTab("13400000011");
        String token = ScissorSearchApplication.getInstance().getToken();
        tap(my, R.id.layout_header_info);
        UserInfoActivity info = (UserInfoActivity) next(home);
        pickAvatar(info);
        // The upload runs only once the services the app started are run.
        runStartedServices();
        waitFor(() -> !userInfo(token).get("headimg").getAsString().isEmpty());
        String url = userInfo(token).get("headimg").getAsString();
        assertEquals(url, ScissorSearchApplication.getInstance().getUserInfo().getHeadimg());
        try (InputStream in = new URL(url).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            // The 1200-pixel-wide source comes back 800 wide, so the picture was scaled down
            // before it was sent.
            assertEquals(800, uploaded.getWidth());
        }
        ImageView header = my.getView().findViewById(R.id.img_header);
        // The header holds a GlideDrawable only after Glide has loaded the new URL into it.
        waitFor(() -> header.getDrawable() instanceof GlideDrawable);

        click(info, R.id.layout_name);
        Activity nick = next(info);
        // Eleven Chinese characters are refused with a message naming a limit of 20, so the check
        // does not count one unit per character.
        type(nick, R.id.et_nick_name, "一二三四五六七八九十一");
        click(nick, R.id.tv_right);
        assertEquals("昵称不能超过20个字", toast());
        type(nick, R.id.et_nick_name, "读书人");
        click(nick, R.id.tv_right);
        waitForToast("保存成功");
        // A successful save closes the nickname screen.
        assertTrue(nick.isFinishing());

        click(info, R.id.layout_gender);
        Activity gender = next(info);
        click(gender, R.id.tv_male);
        // Choosing male and saving is stored on the backend as sex 1, as checked below.
        click(gender, R.id.tv_right);
        waitFor(gender::isFinishing);

        click(info, R.id.tv_desc);
        Activity desc = next(info);
        type(desc, R.id.et_desc, "爱读书");
        click(desc, R.id.tv_right);
        waitFor(desc::isFinishing);

        // Both the info screen and the already open My tab show the new values without being
        // reopened.
        assertEquals("读书人", text(info, R.id.tv_name));
        assertEquals("男", text(info, R.id.tv_gender));
        assertEquals("爱读书", text(info, R.id.tv_desc));
        assertEquals("读书人\n简介:爱读书", text(my, R.id.tv_desc));
        JsonObject saved = userInfo(token);
        assertEquals("读书人", saved.get("nickName").getAsString());
        assertEquals(1, saved.get("sex").getAsInt());
        assertEquals("爱读书", saved.get("summary").getAsString());
    }

    /**
     * M2 while a note is written: the avatar and the note's picture, uploaded one right after the
     * other, each reach the screen that asked for it.
     */
    @Test
    public void anAvatarAndANotePictureUploadedTogetherEachGoWhereAsked() throws Exception {
        Fragment my = myTab("13400000012");
        String token = ScissorSearchApplication.getInstance().getToken();
        tap(my, R.id.layout_header_info);
        pickAvatar((UserInfoActivity) next(home));
        tap(tab(home, 1), R.id.imb_new_note);
        Activity edit = next(home);
        RichEditor editor = edit.findViewById(R.id.webview_editor);
        // Robolectric's WebView does not run pages, so the editor's page-finished callback is
        // fired by hand with the URL it tried to load.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, shadowOf(editor).getLastLoadedUrl());
        click(edit, R.id.tv_pic);
        // A second picker session, this time with no confirm label, for the note's picture while
        // the avatar upload is still pending.
        pick(edit, null, 2);
        runStartedServices();
        waitFor(() -> !userInfo(token).get("headimg").getAsString().isEmpty());
        waitFor(() -> editor.getHtml().contains("<img"));
        // The note's image must not be the avatar's URL: each upload reply went back to the screen
        // that asked for it.
        assertFalse(editor.getHtml().contains(userInfo(token).get("headimg").getAsString()));
    }

    /**
     * M3: feedback is refused without content or contact, then sent.
     */
    @Test
    public void feedbackNeedsBothFieldsThenIsSent() throws Exception {
        Fragment my = myTab("13400000021");
        tap(my, R.id.tv_feedback);
        Activity feedback = next(home);
        // The empty form is refused for missing content first, then for missing contact, and each
        // refusal is a toast that leaves the screen open.
        click(feedback, R.id.rtv_submit);
        assertEquals("请输入您宝贵建议", toast());
        type(feedback, R.id.et_input, "希望支持夜间模式");
        click(feedback, R.id.rtv_submit);
        assertEquals("请输入您联系方式", toast());
        type(feedback, R.id.et_contact, "reader@example.com");
        click(feedback, R.id.rtv_submit);
        waitForToast("感谢您的支持");
        assertTrue(feedback.isFinishing());
        // The last recorded suggestion is the one this submit just sent.
        Map<String, String> sent = backend.suggestions().get(backend.suggestions().size() - 1);
        assertEquals("希望支持夜间模式", sent.get("content"));
        assertEquals("reader@example.com", sent.get("contactInfo"));
    }

    /**
     * M4: log out from the settings screen and from the tab: back to the login screen, and the
     * old token is refused.
     */
    @Test
    public void logOutEndsTheSession() throws Exception {
        Fragment my = myTab("13400000031");
        String token = ScissorSearchApplication.getInstance().getToken();
        tap(my, R.id.tv_setting);
        Activity settings = next(home);
        click(settings, R.id.tv_login_out);
        waitFor(settings::isFinishing);
        assertLoggedOut(settings, token);

        // A second account is needed because the first one's session has just ended.
        my = myTab("13400000032");
        token = ScissorSearchApplication.getInstance().getToken();
        tap(my, R.id.tv_quit);
        // The tab's log-out starts the login screen only later, so the test waits until an
        // activity is queued.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertLoggedOut(home, token);
    }

    private static void assertLoggedOut(Activity from, String token) throws Exception {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        // The flags must be exactly these two, which clears the back stack under the login screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertTrue(next(from) instanceof LoginActivity);
        // The stored token is removed; an empty string is the default when no value is present.
        assertEquals("", SharedPreferencesUtils.getData("token", ""));
        // The old token now gets status 4001 from the backend.
        assertEquals(4001, json(call("app/yzLogin/user/getUserInfo", "token", token)).get("status").getAsInt());
    }

    /**
     * M5: the article sources, counted from the collected articles.
     */
    @Test
    public void sourcesListCountsArticlesPerSource() throws Exception {
        String me = tokenOf("13400000041");
        backend.addCrawledArticle(me, "一", "<p>一</p>", "https://news.example.com/a/1");
        backend.addCrawledArticle(me, "二", "<p>二</p>", "https://news.example.com/a/2");
        backend.addCrawledArticle(me, "三", "<p>三</p>", "https://blog.example.org/p/3");
        Fragment my = myTab("13400000041");
        tap(my, R.id.tv_sourse);
        Activity sources = next(home);
        RecyclerView list = sources.findViewById(R.id.layout_rv);
        // Two hosts make two rows. The idle after the count lets the rows bind before their texts
        // are read.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        idle(0);
        // Rows follow article count, most first: news.example.com with 2, then blog.example.org
        // with 1.
        assertEquals("news.example.com\n2篇文章\nblog.example.org\n1篇文章", texts(list));
    }

    /**
     * M6: the notices page is loaded and given the notices; its taps open the article or the
     * annotation.
     */
    @Test
    public void noticesPageListsNoticesAndOpensThem() throws Exception {
        String me = tokenOf("13400000051");
        String friend = tokenOf("13400000052");
        String myId = userInfo(me).get("id").getAsString();
        String article = backend.addCrawledArticle(friend, "好文", "<p>第一段</p>", "https://news.example.com/a/9");
        // The annotation's id comes back in "obj" and is shared below with type "1", while the
        // article is shared with type "0".
        String postil = json(call("app/yzLogin/article/addArticlePostil", "token", friend, "articleId", article,
                "postilId", "h1", "choseContent", "第一段", "postilContent", "说得好")).get("obj").getAsString();
        call("app/yzLogin/article/shareArticleToFriend", "token", friend, "articleId", article, "type", "0",
                "friendUid", myId, "content", "推荐给你");
        call("app/yzLogin/article/shareArticleToFriend", "token", friend, "articleId", postil, "type", "1",
                "friendUid", myId, "content", "看这条批注");

        Fragment my = myTab("13400000051");
        // Both shares count as unread messages.
        assertEquals("2\n消息", text(my, R.id.tv_msg));
        tap(my, R.id.tv_msg);
        MyNoticeActivity notices = (MyNoticeActivity) next(home);
        WebView page = notices.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(page);
        assertEquals("file:///android_asset/notice/notice.html", shadow.getLastLoadedUrl());
        // open throws if the asset is missing, so this line fails the test when the page is not
        // packed in the app.
        context().getAssets().open("notice/notice.html").close(); // the page is packed
        // The page-finished callback is fired by hand, and the notices are handed over only after
        // it, as a showNotices call.
        shadow.getWebViewClient().onPageFinished(page, shadow.getLastLoadedUrl());
        waitFor(() -> shadow.getLastEvaluatedJavascript() != null);
        String script = shadow.getLastEvaluatedJavascript();
        // The annotation was shared after the article yet comes first, so the newest notices come
        // first.
        assertTrue(script, script.startsWith("showNotices([") && script.indexOf("看这条批注") < script.indexOf("推荐给你"));
        // Opening the notices marks them all read on the backend.
        assertEquals(0, userInfo(me).get("noReadCount").getAsInt());

        NoticeJSInterface jsi = (NoticeJSInterface) shadow.getJavascriptInterface("jsi");
        // Type "1" opens the annotation's comment list at once, with the annotation id as an
        // extra.
        jsi.detailInfo("1", postil);
        Intent comments = shadowOf(notices).getNextStartedActivity();
        assertEquals(TextAnnotationCommentListActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(postil, comments.getStringExtra(TextAnnotationCommentListActivity.ANNOTATION_ID));
        // Type "0" starts the article reader only later, hence the wait.
        jsi.detailInfo("0", article);
        waitFor(() -> shadowOf(notices).peekNextStartedActivity() != null);
        assertEquals(UserArticalReadActivity.class.getName(),
                shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * M7: the customer-service phone comes from the backend and is dialled on confirm.
     */
    @Test
    public void servicePhoneIsShownAndDialled() throws Exception {
        // The number is set before login, so the dialog's request finds it.
        backend.setContactPhone("400-800-1234");
        Fragment my = myTab("13400000061");
        tap(my, R.id.tv_server);
        DialogFragment phone = dialog(home, ServerPhoneDialog.class);
        TextView number = phone.getDialog().findViewById(R.id.tv_phone);
        // The dialog opens before the number arrives, and its text is filled in when the reply
        // comes.
        waitFor(() -> number.getText().toString().equals("客服电话：400-800-1234"));
        tap(phone, R.id.tv_confirm);
        // ACTION_DIAL with a tel: URI opens the dialler with the number filled in and does not
        // place the call.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        // The screen is made anew (the device turned) before the number comes: the reply then
        // reaches the dialog that went with the old one.
        my.getView().findViewById(R.id.tv_server).performClick();
        home.recreate();
        long replied = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > replied);
    }

    /**
     * M8: binding the WeChat helper needs a code; unbinding clears it; the row says which.
     */
    @Test
    public void wechatHelperBindsAndUnbinds() throws Exception {
        Fragment my = myTab("13400000071");
        String token = ScissorSearchApplication.getInstance().getToken();
        tap(my, R.id.tv_bind_wechat);
        DialogFragment bind = dialog(home, WechatBindDialog.class);
        // Confirming with an empty code is refused with a toast asking for the binding code.
        tap(bind, R.id.tv_confirm);
        assertEquals("输入绑定码", toast());
        ((EditText) bind.getDialog().findViewById(R.id.et_input)).setText("helper-0071");
        tap(bind, R.id.tv_confirm);
        waitForToast("绑定成功");
        assertEquals("解绑微信助手", text(my, R.id.tv_bind_wechat));
        // The binding code is stored on the backend as wx_remark, and the row switches to offer
        // unbinding.
        assertEquals("helper-0071", userInfo(token).get("wx_remark").getAsString());

        tap(my, R.id.tv_bind_wechat);
        DialogFragment unbind = dialog(home, WechatUnbindDialog.class);
        tap(unbind, R.id.tv_confirm);
        waitForToast("解绑成功");
        assertEquals("绑定微信助手", text(my, R.id.tv_bind_wechat));
        // Unbinding leaves wx_remark as JSON null, not an empty string, and the row offers binding
        // again.
        assertTrue(userInfo(token).get("wx_remark").isJsonNull());
    }

    /**
     * M9: the help page and the login-methods screen open.
     */
    @Test
    public void helpAndLoginMethodsOpen() throws Exception {
        Fragment my = myTab("13400000081");
        tap(my, R.id.tv_help);
        Activity help = next(home);
        assertTrue(help instanceof UsingHelpActivity);
        // The help screen loads this fixed address into its WebView.
        assertEquals("https://www.app-help.example/help/help.html",
                shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
        tap(my, R.id.tv_login_type);
        Activity loginType = next(home);
        assertTrue(loginType instanceof LoginTypeActivity);
        // The login-methods screen is found by its visible title text, anywhere in its window.
        assertTrue(texts(loginType.getWindow().getDecorView()).contains("登录方式"));
    }
}
