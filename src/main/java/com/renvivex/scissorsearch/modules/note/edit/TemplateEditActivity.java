/*
 * Lets the user arrange a list of materials for a template and submit them as one string. initData
 * registers with EventBus, reads the materials from the launching intent and builds the adapter.
 * initView then adds drag, swipe and the footer row, and attaches that adapter to the list, so
 * initData has to run first. While the screen is open, events of type 65 append more materials.
 * The confirm button joins every item's content into one markup string, posts it as an event of
 * type 66 and closes the screen.
 */
package com.renvivex.scissorsearch.modules.note.edit;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.read.adapter.TemplateItemAdapter;
import com.renvivex.scissorsearch.modules.note.edit.bean.MaterialBean;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;
import com.cyvolia.corelib.rv.RecyclerViewDivider;
import com.cyvolia.corelib.utils.GsonUtils;
import com.cyvolia.corelib.utils.dimen.DensityUtils;
import com.cyvolia.corelib.utils.log.KLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TemplateEditActivity extends BaseCommonActivity {

    /**
     * Key for the sparse array of selected materials inside the intent's "value" bundle.
     */
    public static final String MATERIAL_DATA = "materialData";

    @BindView(R.id.layout_rv)
    RecyclerView mLayoutRv;

    @BindView(R.id.btn_confirm)
    AppCompatButton mBtnConfirm;
    /**
     * Starts with the materials from the launching intent and is handed to the adapter as its
     * data.
     */
    private List<MaterialBean> mData;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    /**
     * Delivers drag and swipe gestures on the list rows to the adapter's callback.
     */
    private ItemTouchHelper mItemTouchHelper;
    private TemplateItemAdapter mTemplateAdapter;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar.Builder(this)
                .setTitleText("模板编辑")
                .create();
    }

    @Override
    protected void initData() {
        // The check stops a second register call, which EventBus rejects with an exception, if
        // initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mData = new ArrayList<>();
        // 获取从素材列表中选中的素材数据
        Intent intent = getIntent();
        if(intent != null) {
            Bundle bundle = getIntent().getBundleExtra("value");
            if (bundle != null) {
                // valueAt walks the sparse array in ascending key order, so items with keys 7 and
                // 2 are listed with key 2 first, whatever order they were picked in.
                SparseArray<MaterialBean> data = bundle.getSparseParcelableArray(MATERIAL_DATA);
                for (int i = 0; i < data.size(); i++) {
                    mData.add(data.valueAt(i));
                }
            }
        }
        // Built here, before initView, because initView configures this adapter and attaches it to
        // the list.
        mTemplateAdapter = new TemplateItemAdapter(mData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_edit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        //拖拽回调
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

            }
        };
        // -> 生成一个画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(20);
        paint.setColor(Color.BLACK);
        // ->生成划过回调


        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
            }
        };


        // The callback works on the adapter, and the helper attached to the list turns touch
        // gestures into calls on that callback.
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mTemplateAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mLayoutRv);

        // 添加底部添加素材view
        View footerView = getFooterView(new FooterAddClickListener(this));
        // The footer sits below every data row, so materials added later appear above the "add
        // material" row.
        mTemplateAdapter.addFooterView(footerView, 0);
        // START | END allows a row to be swiped horizontally in either direction.
        mItemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        mTemplateAdapter.enableSwipeItem();
        mTemplateAdapter.setOnItemSwipeListener(onItemSwipeListener);
        // Dragging is tied to the helper created above, so that helper must exist before this
        // call.
        mTemplateAdapter.enableDragItem(mItemTouchHelper);
        mTemplateAdapter.setOnItemDragListener(onItemDragListener);

        // Adds 20dp of space below the last row.
        mLayoutRv.setPadding(0, 0, 0, DensityUtils.dp2px(20));
        // Draws a divider in the divider color between rows of the vertical list.
        mLayoutRv.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, 10,
                ContextCompat.getColor(this, R.color.divider)));
        mLayoutRv.setLayoutManager(new LinearLayoutManager(this));
        mLayoutRv.setAdapter(mTemplateAdapter);

        //点击回调
        mTemplateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the index of the tapped row in the adapter's data.
                Toast.makeText(TemplateEditActivity.this , "点击了：" + position 
                        , Toast.LENGTH_SHORT).show();
            }
        });

    }

    private View getFooterView(View.OnClickListener listener) {
        // Passing the list's parent lets the row's layout params resolve, while false keeps it
        // unattached, because the adapter adds it as a footer.
        View view = getLayoutInflater().inflate(R.layout.item_material_add, (ViewGroup) mLayoutRv.getParent(), false);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * 提交点击事件
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Logs how many rows are about to be submitted, after any drags or swipes.
        KLogger.e("模板条数数：" + mTemplateAdapter.getData().size());
        StringBuffer tempStr = new StringBuffer();
        // 提交之前拼接布局代码
        for (MaterialBean bean : mTemplateAdapter.getData()) {
            // Each item becomes a line break plus four non-breaking spaces and then its content,
            // so contents "A" and "B" give "<br>&nbsp;…A<br>&nbsp;…B". An empty list posts an
            // empty string.
            tempStr.append("<br>&nbsp; &nbsp; &nbsp; &nbsp; " + bean.getContent());
        }
        // The joined text goes out as event type 66 for whichever subscriber handles it, and then
        // the screen closes.
        EventBus.getDefault().post(new EventMsg(66, tempStr.toString()));

        finish();

    }

    @Subscribe
    public void onEventMsg(EventMsg eventMsg) {
        // Type 65 carries a JSON array of materials, which is parsed and appended to the end of
        // the list. All other types are ignored.
        switch (eventMsg.getType()) {
            case 65:
                List<MaterialBean> datas = GsonUtils.parseJsonArrayWithGson(eventMsg.getMsg(), MaterialBean.class);
                mTemplateAdapter.addData(datas);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initData, so this activity stops receiving events after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
