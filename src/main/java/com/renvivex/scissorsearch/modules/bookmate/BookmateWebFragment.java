/*
 * Hosts a web view of friend posts and applies comment, reply and delete actions that arrive as
 * EventMsg events on the default EventBus. initData registers the fragment, and onDestroy
 * unregisters it. In between, each event's type selects which BookmateWebview method to call, and
 * the arguments are read from the event's JSON object. The title-bar clicks behave the same as in
 * BookmateFragment.
 */
package com.renvivex.scissorsearch.modules.bookmate;

import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.base.BaseCommonFragment;
import com.renvivex.scissorsearch.modules.bookmate.friend.FriendAttentionListActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.FriendSearchActivity;
import com.renvivex.scissorsearch.modules.bookmate.web.BookmateWebview;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class BookmateWebFragment extends BaseCommonFragment {
  @BindView(R.id.layout_title) RelativeLayout mLayoutTitle;
  @BindView(R.id.webview) BookmateWebview mWebview;
  @BindView(R.id.img_add) AppCompatImageButton mImgAdd;
  @BindView(R.id.tv_manage_attention) AppCompatTextView mTvManageAttention;

  @Override protected void lazyFetchData() {

  }

  @Override public int getLayoutId() {
    return R.layout.fragment_bookmate_web;
  }

  @Override public void initData() {
    // Registration happens here rather than in onCreate, so events posted before initData runs are
    // not received.
    EventBus.getDefault().register(this);
  }

  @Override public void initViews(View view) {
  }

  @OnClick({ R.id.img_add, R.id.tv_manage_attention }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_add:
        startActivity(FriendSearchActivity.class);
        break;
      case R.id.tv_manage_attention:
        startActivity(FriendAttentionListActivity.class);
        break;
    }
  }

  /**
   * Types 80, 81 and 82 map to addComment, addReply and delMyself; any other type is ignored.
   * Every required key is read before the web view call. So if, for example, type 81 lacks
   * "replyNickname", getString throws JSONException, the stack trace is printed, and addReply is
   * never called with partial data.
   */
  @Subscribe public void onEventMsg(EventMsg bookMessEvent) {
    try {
      switch (bookMessEvent.getType()) {
        case 80:
          JSONObject json = bookMessEvent.getObject();
          String dynamicId = json.getString("dynamicId");
          String content = json.getString("content");
          mWebview.addComment(dynamicId, content);
          break;
        case 81:
          JSONObject jsonO = bookMessEvent.getObject();
          String dynamicIdR = jsonO.getString("dynamicId");
          String content1 = jsonO.getString("content");
          String commentId = jsonO.getString("commentId");
          String replyUid = jsonO.getString("replyUid");
          String replyNickname = jsonO.getString("replyNickname");
          mWebview.addReply(dynamicIdR, content1, commentId, replyUid, replyNickname);
          break;
        case 82:
          JSONObject deleteJ = bookMessEvent.getObject();
          String dynamicId1 = deleteJ.getString("dynamicId");
          String replyId1 = deleteJ.getString("replyId");
          mWebview.delMyself(dynamicId1, replyId1);
          break;
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * The isRegistered check keeps onDestroy from failing when initData never ran and the fragment
   * was never registered.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
