/*
 * Screen that asks for contact-reading permission before opening FriendContactActivity. On load it
 * goes straight to the contact list if the permission is already held. Otherwise the bind button
 * either opens the list or requests the permission with a rationale message.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend.contact;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.uilib.rwidgethelper.RTextView;

import pub.devrel.easypermissions.EasyPermissions;

public class ContactConfirmActivity extends BaseCommonActivity {

    @BindView(R.id.tv_bind_contact)
    RTextView tvBindContact;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Builds the title bar after the base toolbar setup has run.
        new DefaultNavigationBar.Builder(this)
                .setTitleText("导入手机通讯录")
                .create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_contract;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        KLogger.e("读取联系人权限：" + EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS));
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
            startActivity(FriendContactActivity.class);
        }
    }

    @OnClick(R.id.tv_bind_contact)
    public void onViewClicked() {
        // The click path mirrors initData: open the list if allowed, otherwise ask.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
            startActivity(FriendContactActivity.class);
        } else {
            // 234 is the request code the permission result will carry; the message is the
            // rationale shown to the user.
            EasyPermissions.requestPermissions(this, "需要获取你的联系人",
                    234, Manifest.permission.READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
