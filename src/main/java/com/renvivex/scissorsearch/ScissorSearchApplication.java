package com.renvivex.scissorsearch;

import android.app.Application;

import com.cyvolia.corelib.app.Configurator;
import com.cyvolia.corelib.ui.ActivityManager;
import com.cyvolia.corelib.utils.SharedPreferencesUtils;
import com.renvivex.scissorsearch.modules.my.bean.UserInfoBean;

import org.litepal.LitePal;

/**
 * The app: configures the corelib and holds the login token and the user's info, both restored
 * from the preferences at start.
 */
public class ScissorSearchApplication extends Application {

    /**
     * The backend the requests go to; the system property of this name points it elsewhere.
     */
    public static final String API_HOST_PROPERTY = "scissorsearch.api.host";
    private static final String API_HOST = "https://server.example/emp/";

    private static ScissorSearchApplication sInstance;

    private String mToken;
    private UserInfoBean mUserInfo;

    public static ScissorSearchApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code reached from the calls below can already use getInstance().
        sInstance = this;
        Configurator.withApplicationContext(this);
        // Read once at start; without the property the built-in host is used.
        Configurator.withApiHost(System.getProperty(API_HOST_PROPERTY, API_HOST));
        // The manager takes its context from the first call, which must be the Application.
        ActivityManager.getInstance(this);
        LitePal.initialize(this);
        // An empty token means nobody is logged in.
        mToken = (String) SharedPreferencesUtils.getData("token", "");
        try {
            // A saved object that cannot be read leaves the user info null, and start-up goes on.
            mUserInfo = (UserInfoBean) SharedPreferencesUtils.getObj("user_info");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getToken() {
        return mToken;
    }

    /**
     * Changes only the copy held in memory; nothing is written to the preferences here.
     */
    public void setToken(String token) {
        mToken = token;
    }

    public UserInfoBean getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        mUserInfo = userInfo;
    }
}
