/*
 * Bottom-anchored share sheet. initData reads the share fields from the argument bundle, builds
 * the share page URL and lists six share targets, each tagged with a type code. It then loads
 * shareImg as a bitmap with Glide. initView fills the four-column grid only once that load
 * succeeds or falls back to a bundled image, so shareBitmap is set before any target can be
 * tapped. Tapping a target builds the media from the stored fields and acts on its type code: it
 * shares through the social SDK, opens another screen with the original bundle, or copies the
 * link. The dialog then closes.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.bookmate.friend.FriendChooseActivity;
import com.renvivex.scissorsearch.modules.share.MyShareListener;
import com.renvivex.scissorsearch.modules.share.SendToBookmate;
import com.cyvolia.corelib.rv.RecyclerViewDivider;
import com.cyvolia.corelib.rv.adapter.BaseAdapter;
import com.cyvolia.corelib.rv.adapter.BaseViewHolder;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.corelib.utils.log.KLogger;
import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.SocialApi;
import com.tsy.sdk.social.share_media.IShareMedia;
import com.tsy.sdk.social.share_media.ShareTextImageMedia;
import com.tsy.sdk.social.share_media.ShareWebMedia;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends CommonDialog {
    @BindView(R.id.btn_cancel)
    AppCompatButton mBtnCancel;
    @BindView(R.id.recycle_layout)
    RecyclerView mRecycler;
    /**
     * Share targets in grid order; the adapter wraps this list, so its order is the order on
     * screen.
     */
    private List<ImgTextBean> mData;
    private ShareItemAdapter mAdapter;
    private int shareType;
    private int articalType;
    private String shareId;
    /**
     * Built in initData from shareType and shareId, and stays null when no bundle was given. It is
     * the link sent to the SDK targets and the one the copy target copies.
     */
    String shareUrl;
    /**
     * Thumbnail and image for the SDK shares; set by the Glide callbacks before the grid exists.
     */
    Bitmap shareBitmap;
    String shareTitle;
    String shareContent;
    /**
     * Kept whole so the bookmate and friend targets can forward every share argument unchanged.
     */
    Bundle mBundle;
    private String shareImg;
    /**
     * Obtained with the application instance; the activity is passed separately on each share
     * call.
     */
    SocialApi mSocialApi;
    /**
     * Rebuilt on each tap, and the Weibo branch replaces it with text-and-image media.
     */
    IShareMedia shareMedia;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_share;
    }

    @Override
    protected void bindView(View view) {
    }

    @Override
    protected void initData(Bundle bundle) {
        // Without a bundle every share field stays null or zero and shareUrl is not built, but the
        // target list and image load still go ahead.
        if (bundle != null) {
            mBundle = bundle;
            shareType = bundle.getInt("shareType");
            articalType = bundle.getInt("type");
            shareId = bundle.getString("shareId");
            shareTitle = bundle.getString("shareTitle");
            shareContent = bundle.getString("shareContent");
            shareImg = bundle.getString("shareImg");
            // A shareType of 0 means an article, whose page URL carries shareId as articleId plus
            // articalType. For example, shareId "42" with type 3 ends in "?articleId=42&type=3".
            // Any other value links the postil page with shareId as postilId.
            if (shareType == 0) {
                shareUrl = "https://www.share-host.example/emp/app/article/articleShare.html?articleId=" + shareId + "&type=" + articalType;
            } else {
                shareUrl = "https://www.share-host.example/emp/app/article/postilShare.html?postilId=" + shareId;
            }
        }

        mSocialApi = SocialApi.get(ScissorSearchApplication.getInstance());
        mData = new ArrayList<>();
        // The first argument is the code the click handler switches on, and 3 is not used. The
        // label and icon are only displayed.
        mData.add(new ImgTextBean(1, "微信", R.mipmap.icon_wechat_1));
        mData.add(new ImgTextBean(2, "朋友圈", R.mipmap.icon_friend_circle));
        mData.add(new ImgTextBean(4, "微博", R.mipmap.icon_weibo_1));
        mData.add(new ImgTextBean(5, "书友圈", R.mipmap.icon_bookmate));
        mData.add(new ImgTextBean(6, "好友", R.mipmap.icon_friend));
        mData.add(new ImgTextBean(7, "复制链接", R.mipmap.icon_copy));

        KLogger.e("分享图片地址：" + shareImg);


        // The grid is built only inside these callbacks, so nothing is tappable until shareBitmap
        // holds either the loaded image or the fallback.
        Glide.with(getActivity()).load(shareImg).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                shareBitmap = resource;
                initView();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // On failure the bundled placeholder is decoded instead, so the SDK shares get a
                // local image in place of the remote one.
                shareBitmap = readBitMap(getActivity(), R.mipmap.img_temp_1);
                initView();
            }
        });
    }

    @Override
    protected int getAnimation() {
        return R.style.dialog_bottom_up;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @OnClick(R.id.btn_cancel)
    public void onViewClicked() {
        dismiss();
    }


    private void initView() {
        mAdapter = new ShareItemAdapter(getActivity(), mData, R.layout.item_img_text);
        // Four columns, so the six targets sit in a row of four above a row of two.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecycler.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.y61), Color.WHITE));
        mRecycler.setAdapter(mAdapter);
    }


    /**
     * One share target: its dispatch code, caption and icon resource.
     */
    class ImgTextBean {
        private int type;
        private String textDesc;
        private int imgResId;

        public ImgTextBean(int type, String textDesc, int imgResId) {
            this.type = type;
            this.imgResId = imgResId;
            this.textDesc = textDesc;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getImgResId() {
            return imgResId;
        }

        public void setImgResId(int imgResId) {
            this.imgResId = imgResId;
        }

        public String getTextDesc() {
            return textDesc;
        }

        public void setTextDesc(String textDesc) {
            this.textDesc = textDesc;
        }
    }


    /**
     * 分享item适配器
     */
    class ShareItemAdapter extends BaseAdapter<ImgTextBean> {

        public ShareItemAdapter(Context context, List<ImgTextBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        protected void convert(BaseViewHolder holder, final ImgTextBean bean, int position) {
            // Binds caption and icon; the listener captures this row's bean so the tap knows its
            // type code.
            holder.setText(R.id.tv_desc, bean.getTextDesc());
            holder.setImageResource(R.id.img_desc, bean.getImgResId());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Web media is rebuilt on every tap because the Weibo branch overwrites the
                    // shared field. Reusing it would send text-and-image media to WeChat after a
                    // Weibo share.
                    shareMedia = new ShareWebMedia();
                    ((ShareWebMedia) shareMedia).setTitle(shareTitle);
                    ((ShareWebMedia) shareMedia).setDescription(shareContent);
                    ((ShareWebMedia) shareMedia).setWebPageUrl(shareUrl);
                    ((ShareWebMedia) shareMedia).setThumb(shareBitmap);
                    switch (bean.getType()) {
                        case 1: //微信
                            // Each SDK share gets a fresh MyShareListener for its result.
                            mSocialApi.doShare(getActivity(), PlatformType.WEIXIN, shareMedia, new MyShareListener());

                            break;
                        case 2: //微信朋友圈
                            mSocialApi.doShare(getActivity(), PlatformType.WEIXIN_CIRCLE, shareMedia, new MyShareListener());
                            break;
                        case 4: //微博
                            // Weibo takes text and an image instead of a web page. With title "A"
                            // and content "B" the text is "A", a newline, then "B" with the URL
                            // appended directly after it.
                            shareMedia = new ShareTextImageMedia();
                            ((ShareTextImageMedia) shareMedia).setText(shareTitle + "\n" + shareContent + shareUrl);
                            ((ShareTextImageMedia) shareMedia).setImage(shareBitmap);
                            mSocialApi.doShare(getActivity(), PlatformType.SINA_WB, shareMedia, new MyShareListener());
                            break;
                        case 5: //书友圈
                            // Both in-app targets receive the original argument bundle, or null
                            // when none was given.
                            SendToBookmate.startActivity(getActivity(), mBundle);
                            break;
                        case 6: //好友
                            FriendChooseActivity.startActivity(getActivity(), mBundle);
                            break;
                        case 7: //复制链接
                            // Copies only shareUrl, as plain text labelled "simple text copy".
                            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("simple text copy", shareUrl);
                            clipboardManager.setPrimaryClip(clipData);
                            break;
                    }
                    // Runs after every branch, including a code with no case, so any tap closes
                    // the sheet.
                    dismiss();
                }
            });
        }
    }

    /**
     * 读取本地资源的图片
     */
    private Bitmap readBitMap(Context context, int resId) {
        // Decodes a raw resource in RGB_565, two bytes per pixel with no alpha, which is half the
        // memory of ARGB_8888.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        // BitmapFactory returns null when the stream can't be decoded, and that null is what the
        // caller stores.
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        try {
            // Closed after decoding; a failure to close is ignored since the bitmap is already
            // built.
            is.close();
        } catch (IOException ignored) {
        }
        return bitmap;
    }
}
