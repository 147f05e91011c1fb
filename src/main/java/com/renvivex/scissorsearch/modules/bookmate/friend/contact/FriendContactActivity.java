/*
 * Reads the device phone book, asks the server which numbers belong to app users, and lists the
 * matches with letter headers, search, follow and invite actions. initData builds the adapter over
 * mData and reads contacts with getContacts. It sends them as JSON to matchFriend, whose callback
 * fills mData and refreshes the list. Typing in the search box runs filterData, which hands the
 * adapter a filtered, sorted list. Row clicks open a profile; button clicks invite an unregistered
 * phone number or follow a registered user.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend.contact;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.FriendInfoActivity;
import com.renvivex.scissorsearch.modules.my.data.UserInfoAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.listener.MyTextWater;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.GsonUtils;
import com.cyvolia.uilib.CustomToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendContactActivity extends BaseCommonActivity {
    @BindView(R.id.et_search)
    AppCompatEditText mEtSearch;
    @BindView(R.id.tv_cancel)
    AppCompatTextView mTvCancel;
    @BindView(R.id.layout_rv)
    RecyclerView mLayoutRv;
    /**
     * Full match list from the server. The adapter is constructed over this same object, which is
     * why adding to it and calling notifyDataSetChanged shows the rows.
     */
    private List<JianshouContactBean> mData;
    private ContactAdapter mAdapter;
    /**
     * Orders rows by their letter, with '@' first and '#' last.
     */
    private PinyinComparator pinyinComparator;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_fans;
    }

    @Override
    protected void initData() {
        mData = new ArrayList<>();
        pinyinComparator = new PinyinComparator();
        mAdapter = new ContactAdapter(mData);

        // Opens the profile only for registered contacts (isregister 1); taps on other rows do
        // nothing.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JianshouContactBean bean = (JianshouContactBean) adapter.getItem(position);
                if(bean.getIsregister()==1) {
                    FriendInfoActivity.startActivity(FriendContactActivity.this, bean.getUserid() + "");
                }
            }
        });
        // The action follows the same flag as the button label: isregister 0 sends an invite to
        // the phone number, and 1 follows the user only while isfriend is 0.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                JianshouContactBean bean = (JianshouContactBean) adapter.getItem(position);
                //0是邀请 1是关注
                if (bean.getIsregister() == 0) {
                    inviteRegister(bean.getPhone());//手机邀请
                } else if (bean.getIsregister() == 1&&bean.getIsfriend()==0) {
                    focusUser(bean, position);
                }
            }
        });

        // The list is attached before contacts are read and sent, so it stays empty until
        // matchFriend's callback fills it.
        mLayoutRv.setLayoutManager(new LinearLayoutManager(this));
        mLayoutRv.setAdapter(mAdapter);

        //匹配通讯录好友
        matchFriend(getContacts());
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Filters on every keystroke, including back to an empty box, which restores the full
        // list.
        mEtSearch.addTextChangedListener(new MyTextWater() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                filterData(s.toString());
            }
        });
    }

    /**
     * Reads every contact's id and name, then runs one phone query per contact. The first number
     * goes on the contact's own bean, and each further number becomes a separate bean with the
     * same name. Spaces are removed from every number. Example: a contact with two numbers yields
     * two entries. A contact with no number is still added, with no phone set. The list is
     * returned as a JSON array for the server.
     */
    private String getContacts() {
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        String[] projection = new String[]{//要得到的字段
                ContactsContract.Contacts._ID,//id
                ContactsContract.Contacts.DISPLAY_NAME,//名字
        };
        //取得电话本中开始一项的光标
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        List<ContactBean> contacts = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ContactBean bean = new ContactBean();

                //取得联系人ID
                Long contactid = cursor.getLong(0);
                //取得联系人名字
                String name = cursor.getString(1);


                //取得联系人信息
                String[] projection2 = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,};
                bean.setName(name);

                // Selects phone rows by the contact's id, taken from column 0 of the outer cursor.
                Cursor phonesCusor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection2,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactid,
                        null, null);
                int phoneNumCount = 0;
                if (phonesCusor != null && phonesCusor.moveToFirst()) {
                    do {
                        String num = phonesCusor.getString(0).replace(" ", "");
                        if (phoneNumCount == 0) {
                            bean.setPhone(num);
                        } else {
                            ContactBean temp = new ContactBean();
                            temp.setName(name);
                            temp.setPhone(num);
                            contacts.add(temp);
                        }
                        phoneNumCount++;
                    } while (phonesCusor.moveToNext());
                }
                if (phonesCusor != null) {
                    phonesCusor.close();
                }
                // Added after the inner loop, so a contact's extra-number entries come before its
                // main entry.
                contacts.add(bean);

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
      return GsonUtils.parseArrayToJson(contacts);
    }

    /**
     * 匹配通讯录好友
     */
    private void matchFriend(String contactStr) {
        // Sends the token, an empty search and the contact JSON. On status 2000 each letter
        // group's users are stamped with the group letter, which the adapter headers and the
        // comparator read. They are then appended to mData in server order. Any other status
        // leaves the list untouched.
        RestClient.builder()
                .url("app/yzLogin/article/getUserInfoByPhone")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("search", "")
                .params("phoneStr", contactStr)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, LetterBean.class);
                        if (responseObj.getStatus() == 2000) {
                            List<LetterBean> list = responseObj.getList();
                            if (list != null) {
                                for (int i = 0; i < list.size(); i++) {
                                    LetterBean bean = list.get(i);
                                    // A group without its user list has no one to add.
                                    if (bean.getUserPhone() == null) {
                                        continue;
                                    }
                                    for (int n = 0; n < bean.getUserPhone().size(); n++) {
                                        JianshouContactBean jianshuBean = bean.getUserPhone().get(n);
                                        jianshuBean.setLetters(bean.getLatter());
                                        mData.add(jianshuBean);
                                    }
                                }
                            }
                            // Refreshes once, after all groups have been added.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }).build().post();
    }

    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     */
    private void filterData(String filterStr) {
        // An empty filter reuses mData itself, so the sort below reorders mData in place;
        // otherwise a new list is built.
        List<JianshouContactBean> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mData;
        } else {
            filterDateList.clear();
            for (JianshouContactBean sortModel : mData) {
                String name = sortModel.getName();
                String phone = sortModel.getPhone();
                // A row matches if its name contains the text, or if its PinyinUtils first-spell
                // string starts with the text as typed, lower-cased or upper-cased. Example: if
                // that string is "ZS", typing zs or ZS both match. Failing that, the phone number
                // is searched for the lower-cased text.
                if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                } else if (phone.indexOf(filterStr.toLowerCase()) != -1) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Replaces the adapter's data with the filtered list, so later adapter positions refer to
        // it.
        mAdapter.setNewData(filterDateList);
    }

    /**
     * 关注用户
     */
    private void focusUser(JianshouContactBean bean, int position) {
        // Sends the user id and the current isfriend value. On status 2000 the flag flips between
        // 0 and 1, with any other value left alone. Only the clicked row, at the position captured
        // when it was clicked, is rebound.
        UserInfoAction.focusOtherUser("" + bean.getUserid(), bean.getIsfriend(), new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                if (responseObj.getStatus() == 2000) {
                    if (bean.getIsfriend() == 0) {
                        bean.setIsfriend(1);//关注成功
                    } else if (bean.getIsfriend() == 1) {
                        bean.setIsfriend(0);//取消关注
                    }
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * 邀请
     */
    private void inviteRegister(String phone) {
        // Posts the token and phone number; a toast confirms only when the response status is
        // 2000, and otherwise nothing is shown.
        RestClient.builder()
                .url("app/yzLogin/article/inviteRegister")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("phone", phone)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                        if (responseObj.getStatus() == 2000) {
                            new CustomToast(FriendContactActivity.this, 0,"邀请已发送").show();
                        }
                    }
                }).build().post();
    }
}
