package com.renvivex.scissorsearch;

import android.Manifest;
import android.app.Activity;
import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolia.corelib.ui.ActivityManager;
import com.cyvolia.corelib.utils.MD5Utils;
import com.renvivex.scissorsearch.modules.HomeActivity;
import com.renvivex.scissorsearch.modules.collect.read.ReaderHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, started once per test class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() {
        // Port 0 lets the system pick a free port. The property is set before any test launches
        // the app, so the app talks to this backend.
        backend = Backend.start(0);
        System.setProperty(ScissorSearchApplication.API_HOST_PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Singletons that outlive a test: the activity manager and the reader helper keep the
     * Application or context of a call, and the screens of a test stay subscribed to
     * the event bus. The next test gets new ones.
     */
    @After
    public void forgetSingletons() throws Exception {
        // These field names must match the library classes, or getDeclaredField throws. set(null,
        // …) only works on static fields.
        forget(ActivityManager.class, "mInstance");
        forget(ReaderHelper.class, "mInstance");
        forget(ReaderHelper.class, "mContext");
        forget(EventBus.class, "defaultInstance");
    }

    private static void forget(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Opens the manifest's launcher activity, as the system does on start.
     */
    protected static Activity launch() throws ClassNotFoundException {
        // This is null when the manifest has no launcher activity, and open() then throws.
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    protected static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so its views exist on
        // return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Opens the activity that the given one started last.
     */
    protected static Activity next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity consumes the intent, so calling next() again does not reopen the
        // same screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity was started", intent != null);
        return open(intent);
    }

    /**
     * Runs the main looper until the condition holds, while the replies of the backend arrive.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s of wall time. Each round drains the main looper, then sleeps 20 ms
        // so the backend's replies on other threads can be posted.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle(long millis) {
        // Advances the paused looper's clock by millis and runs the tasks that fall due within it.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    protected static void click(Fragment fragment, int id) {
        // Throws if the fragment has no view yet.
        fragment.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The dialog of the given class (CommonDialog tags it with its class name), once its view is
     * there.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T dialog(FragmentManager manager, Class<T> cls) {
        waitFor(() -> {
            // Advances the clock 20 ms each round, so a delayed show can run. The wait ends only
            // once the view exists, not merely when the fragment is added.
            idle(20);
            Fragment f = manager.findFragmentByTag(cls.getSimpleName());
            return f != null && f.getView() != null;
        });
        return (T) manager.findFragmentByTag(cls.getSimpleName());
    }

    /**
     * The text of the latest toast, plain or with a custom view, or null when none was shown.
     */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        // A custom-view toast's text comes from its views; a plain toast's from the shadow.
        return view == null ? ShadowToast.getTextOfLatestToast() : texts(view);
    }

    /**
     * Waits for a toast with the given text, and takes it.
     */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
        // Seen: a later wait for the same text needs a new toast.
        ShadowToast.reset();
    }

    /**
     * Every text shown in the view and its children, one per line.
     */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Visibility is checked on the TextView only, so the walk still descends into hidden
        // groups.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped. Lines are joined with "\n" with no trailing newline, and
            // the result is "" when nothing is shown.
            if (text.length() > 0) {
                out.append(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String child = texts(group.getChildAt(i));
                if (!child.isEmpty()) {
                    out.append(out.length() > 0 ? "\n" : "").append(child);
                }
            }
        }
        return out.toString();
    }

    /**
     * Logs in from the launcher with a new account and answers the home screen, once the user's
     * info has arrived.
     */
    protected static HomeActivity loginToHome(String phone, String password) throws Exception {
        registerAccount(phone, password);
        ScissorSearchApplication app = ScissorSearchApplication.getInstance();
        // A logout earlier in the test leaves the last token and user in memory.
        String oldToken = app.getToken();
        // The waits below compare against these, so values left from an earlier login do not
        // count.
        Object oldUser = app.getUserInfo();
        Activity login = launch();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_psw, password);
        click(login, R.id.btn_login);
        waitFor(() -> app.getToken().length() > 0 && !app.getToken().equals(oldToken));
        // Services the login started run here; the next wait needs a user object other than the
        // old one.
        runStartedServices();
        waitFor(() -> app.getUserInfo() != null && app.getUserInfo() != oldUser);
        // Advances the clock 1.1 s, so tasks delayed up to then run before next() looks for the
        // started activity.
        idle(1100);
        return (HomeActivity) next(login);
    }

    /**
     * Shows the home screen's tab and answers its fragment.
     */
    protected static Fragment tab(HomeActivity home, int index) {
        ViewPager pager = home.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /**
     * Runs the intent services the app started, as the system would: one service of a class
     * handles all the intents queued for it.
     */
    @SuppressWarnings("unchecked")
    protected static void runStartedServices() throws ClassNotFoundException {
        Map<Class<?>, IntentService> running = new HashMap<>();
        Intent intent;
        // The queue is polled until empty, so services started while handling are run too. Intents
        // for other services are consumed and dropped.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(cls)) {
                if (!running.containsKey(cls)) {
                    // One instance per class, created with its first intent. get() alone does not
                    // call the service's onCreate.
                    running.put(cls, Robolectric.buildIntentService((Class<? extends IntentService>) cls, intent).get());
                }
                // onHandleIntent runs here on the test thread, synchronously, one intent after
                // another.
                ReflectionHelpers.callInstanceMethod(running.get(cls), "onHandleIntent", ClassParameter.from(Intent.class, intent));
            }
        }
    }

    /**
     * The first view of the type under root (root included) that passes the test, or null.
     */
    protected static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        // Depth-first, root before children; the first match wins.
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Saves copies of the pictures into the device's media store, where the picker lists them,
     * and lets the app read them, as a user allows it.
     */
    protected static void picturesOnDevice(File... pictures) throws Exception {
        ContentResolver store = context().getContentResolver();
        for (File picture : pictures) {
            ContentValues values = new ContentValues();
            // Every copy is recorded as JPEG, whatever the file holds.
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            try (OutputStream out = store.openOutputStream(store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))) {
                Files.copy(picture.toPath(), out);
            }
        }
        // The permission is granted after the pictures are stored.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /**
     * In the picker that the screen opened, taps the grid's cells (the first is 拍照), then the
     * button whose text starts with confirm, if one is given; the picker's result then goes back
     * to the screen, as the system hands it.
     */
    protected static void pick(Activity screen, String confirm, int... cells) throws Exception {
        Activity picker = next(screen);
        // The picker's first GridView; later ones are ignored.
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class, view -> true);
        for (int cell : cells) {
            // getChildAt counts laid-out children, so only cells on screen can be tapped. The
            // index serves as both position and id.
            grid.performItemClick(grid.getChildAt(cell), cell, cell);
        }
        if (confirm != null) {
            // Lets the taps update the button before it is searched for by prefix. If no button
            // matches, find returns null and the click throws.
            ShadowLooper.idleMainLooper();
            find(picker.getWindow().getDecorView(), Button.class,
                    button -> button.getText().toString().startsWith(confirm)).performClick();
        }
        // The taps or the confirm must have made the picker finish itself.
        assertTrue(picker.isFinishing());
        // The result is handed back by hand, since nothing here delivers it to the screen.
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /**
     * Registers an account straight with the backend, as another device would.
     */
    protected static void registerAccount(String phone, String password) throws Exception {
        // A code is requested first, so the backend holds the one that register checks below.
        call("app/user/getCode", "phone", phone, "type", "0");
        call("app/user/register", "phone", phone, "userPwd", MD5Utils.md5(password), "yzcode", backend.smsCode(phone));
    }

    /**
     * Posts a form to the backend and answers the reply's text.
     */
    protected static String call(String path, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        // params come as name, value pairs; an odd count throws. Only values are encoded:
        // ("phone", "1 2") gives "phone=1+2".
        for (int i = 0; i < params.length; i += 2) {
            form.append(i > 0 ? "&" : "").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        // path is appended as is, with no slash added between.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        // getInputStream sends the form and throws on an error status, so callers only ever see a
        // successful reply.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
