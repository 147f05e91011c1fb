/*
 * Full-screen rich-text editor for creating a new note or editing an existing note or collected
 * article. It is launched through startActivity with an optional id and edit type. With an id, it
 * loads the title and HTML body from the article detail request; without one, the content stays
 * blank. Picked images go to UploadImgService and are inserted when an EventBus message of type 9
 * arrives, while other EventBus types trigger a save, a close or a text insertion. Saving picks
 * add, note edit or article edit from the id and type, and a 2000 status shows a toast, posts
 * event 64 and closes the screen.
 */
package com.renvivex.scissorsearch.modules.note.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.bookshelf.data.CollectAction;
import com.renvivex.scissorsearch.modules.collect.read.bean.ArticalDetailBean;
import com.renvivex.scissorsearch.modules.collect.read.data.ArticalAction;
import com.renvivex.scissorsearch.modules.note.data.NoteAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.service.UploadImgService;
import com.renvivex.scissorsearch.widget.dialog.SaveDialog;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.dimen.DensityUtils;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.corelib.utils.statusbar.StatusBarUtils;
import com.cyvolia.richedit.RichEditor;
import com.cyvolia.uilib.CustomToast;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditActivity extends BaseCommonActivity {

    //编辑模式：笔记
    public static final int TYPE_NOTE = 0x01;
    //编辑模式：文章
    public static final int TYPE_ARTICAL = 0x02;

    @BindView(R.id.et_title)
    AppCompatEditText mEtTitle;
    @BindView(R.id.img_close)
    AppCompatImageView mImgClose;
    @BindView(R.id.tv_pic)
    AppCompatTextView mTvPic;
    @BindView(R.id.tv_camera)
    AppCompatTextView mTvCamera;
    @BindView(R.id.tv_folder)
    AppCompatTextView mTvFolder;
    @BindView(R.id.tv_undo)
    AppCompatTextView mTvUndo;
    @BindView(R.id.tv_redo)
    AppCompatTextView mTvRedo;
    @BindView(R.id.tv_save)
    AppCompatTextView mTvSave;
    /**
     * WebView-based editor whose HTML is the body that gets saved; an empty getHtml is treated as
     * nothing to keep.
     */
    @BindView(R.id.webview_editor)
    RichEditor mEditor;

    //笔记Id
    public static final String ID = "id";
    //编辑模式：文章？笔记？
    public static final String EDIT_TYPE = "editType";

    /**
     * Null or empty means a new note: no content is loaded, and saving calls noteAdd.
     */
    private String mId;
    /**
     * Defaults to 0, which matches neither TYPE_NOTE nor TYPE_ARTICAL; with an id and this value,
     * saving sends no request.
     */
    private int mEditType=0;
    private StringBuilder mContent;
    /**
     * Created on first need and reused for later close attempts.
     */
    private SaveDialog mSaveDialog;

    @Override
    protected void setStatusBar() {
        int color = ContextCompat.getColor(this, R.color.header_color);
        StatusBarUtils.setColor(this, color);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_artical_edit;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so onMsgEvent only fires while the screen
        // exists.
        EventBus.getDefault().register(this);
        if(getIntent()!=null){
            mId = getIntent().getStringExtra(ID);
            // A missing extra gives 0, the neutral type.
            mEditType = getIntent().getIntExtra(EDIT_TYPE,0);
        }
        mContent=new StringBuilder();
        // The picker is a shared singleton, so these settings also reach other screens that use it
        // until they are changed; the limit of 1 is why onActivityResult reads only the first
        // item.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setSelectLimit(1);
        imagePicker.setCrop(false);

        // Only an existing id triggers a load, and the fields are filled asynchronously when the
        // response arrives.
        if(!TextUtils.isEmpty(mId)){
            getEditContent(mId);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        int paddingPx = getResources().getDimensionPixelSize(R.dimen.x41);
        int editPadding = DensityUtils.px2dp(paddingPx);
        // The bottom padding is eight times the side padding, leaving room below the text; with an
        // editPadding of 20, the bottom is 160.
        mEditor.setPadding(editPadding,editPadding,editPadding,8*editPadding);
        mEditor.setEditorFontSize(16);
        mEditor.setEditorFontColor(ContextCompat.getColor(this,R.color.text_black_3));
        mEditor.setPlaceholder("写点什么...");
    }

    @OnClick({R.id.img_close, R.id.tv_pic, R.id.tv_camera, R.id.tv_folder, R.id.tv_undo, R.id.tv_redo, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                beforeFinish();
                break;
            case R.id.tv_pic:
                // Both picture sources use request code 100, which onActivityResult checks before
                // uploading.
                Intent picture = new Intent(EditActivity.this, ImageGridActivity.class);
                startActivityForResult(picture, 100);
                break;
            case R.id.tv_camera:
                Intent camera = new Intent(EditActivity.this, ImageGridActivity.class);
                // The TAKE extra makes ImageGridActivity start with the camera; the result comes
                // back the same way as from the gallery.
                camera.putExtra("TAKE", true);
                startActivityForResult(camera, 100);
                break;
            case R.id.tv_folder:
                // Opens material selection; chosen items go on to a template editor, not back to
                // this screen.
                startActivity(MaterialListActivity.class);
                break;
            case R.id.tv_undo:
                mEditor.undo();
                break;
            case R.id.tv_redo:
                mEditor.redo();
                break;
            case R.id.tv_save:
                saveEditContent();
                break;
        }
    }

    /**
     * 功能:处理Eventbus事件
     */
    @Subscribe
    public void onMsgEvent(EventMsg event) {
        KLogger.e("编辑："+event.getType());
        switch (event.getType()) {
            // Type 9 carries the image address in getMsg and matches the code given to
            // UploadImgService; the editor is focused first when needed, so the image goes in at a
            // cursor.
            case 9:
                if(mEditor.isFocused()){
                    mEditor.insertImage(event.getMsg(), "img");
                }else{
                    mEditor.focusEditor();
                    mEditor.insertImage(event.getMsg(), "img");
                }
                break;
            // Type 10 runs the same save as the save button; type 11 closes without saving.
            case 10:
                saveEditContent();
                break;
            case 11:
                finish();
                break;
            // Type 66 inserts plain text, focusing first so the text lands inside the editor.
            case 66:
                mEditor.focusEditor();
                KLogger.e("插入文本"+event.getMsg());
                mEditor.insertText(event.getMsg());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code, so any result other than picked
        // items, such as a cancel, is ignored.
        switch (resultCode) {
            case ImagePicker.RESULT_CODE_ITEMS:
                KLogger.e("data" + (data == null) + ",resquestCode" + requestCode);
                if (data != null && requestCode == 100) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images != null){
                        KLogger.e("选择图片数量：" + images.size());
                        // Only the first image is used, matching the selection limit of 1; the 9
                        // matches the event type that onMsgEvent treats as an image to insert.
                        UploadImgService.startUploadImg(this, images.get(0).path,9);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        beforeFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void beforeFinish(){
        //退出编辑，内容不为空时弹框询问是否保存
        if (TextUtils.isEmpty(mEditor.getHtml())) {
            finish();
        } else {
            if (mSaveDialog == null) {
                mSaveDialog = new SaveDialog();
            }
            mSaveDialog.show(getSupportFragmentManager());
        }
    }

    private void saveEditContent(){
        // Chooses the request: no id means add, and with an id the edit type picks an article or
        // note update. Every branch sends its response to handleEditSave.
        if(TextUtils.isEmpty(mId)){
            NoteAction.noteAdd(mEtTitle.getText().toString(), mEditor.getHtml(), new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    handleEditSave(response);
                }
            });
        }else{
            if(mEditType==TYPE_ARTICAL){
                CollectAction.collectModify(mId, mEtTitle.getText().toString(), mEditor.getHtml(), new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        handleEditSave(response);
                    }
                });
            }else if(mEditType==TYPE_NOTE){
                NoteAction.noteModify(mId, mEtTitle.getText().toString(), mEditor.getHtml(), new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        handleEditSave(response);
                    }
                });
            }
        }
    }

    private void getEditContent(String id){
        // The article detail request serves both notes and articles; a further argument is passed
        // as null.
        ArticalAction.articalDetail(id, new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseObj = ResponseUtils.getResult(response, ArticalDetailBean.class, Object.class);
                // Any status other than 2000 leaves the editor blank and shows no message.
                if(responseObj.getStatus()== 2000){
                    // getPagination holds the parsed ArticalDetailBean because that class was
                    // passed to getResult.
                    ArticalDetailBean bean= (ArticalDetailBean) responseObj.getPagination();
                    KLogger.e("文章类容："+bean.getContent());
                    mContent.append(bean.getContent());
                    mEtTitle.setText(bean.getTitle());
                    // setHtml replaces the body rather than appending to it, so a repeated load
                    // does not duplicate content.
                    mEditor.setHtml(bean.getContent());
                }
            }
        },null);
    }

    private void handleEditSave(String response){
        // Only the status and message are needed here, so the payload type is left as Object.
        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
        if (responseObj.getStatus() == 2000) {
            new CustomToast(EditActivity.this, R.drawable.icon_gou, "保存成功")
                    .show(1000);
            // Posts event 64 so any subscriber can react to the save before this screen closes.
            EventBus.getDefault().post(new EventMsg(64));
            finish();
        } else {
            // On failure the screen stays open and shows the server message, so the user can try
            // again.
            new CustomToast(this, 0, responseObj.getMsg())
                    .show();
        }
    }

    /**
     * 功能：用于启动编辑笔记Activity
     */
    public static void startActivity(Context context, String id, int editType) {
        // A null id opens a blank new note; editType only matters when an id is given.
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(EDIT_TYPE,editType);
        context.startActivity(intent);
    }
}
