package com.renvivex.scissorsearch.modules.bookmate.contract;

import com.renvivex.scissorsearch.modules.base.IPresenter;
import com.renvivex.scissorsearch.modules.base.IView;
import com.renvivex.scissorsearch.modules.bookmate.bean.BookmateItemBean;
import com.renvivex.scissorsearch.modules.bookmate.bean.CommentBean;
import com.renvivex.scissorsearch.modules.bookmate.bean.PraiseUserBean;

import java.util.List;

/**
 * Pairs the presenter and view interfaces for the bookmate feed.
 */
public interface BookmateContract {
  interface IBookmatePresenter extends IPresenter {

    /**
     * 加载朋友圈列表
     *
     * @param isFirst true-首次加载，false-加载更多
     */
    void loadData(boolean isFirst);

    /**
     * 点赞
     *
     * @param positon 条目
     */
    void addFavort(int positon);

    /**
     * 取消赞
     *
     * @param circleId 朋友圈id
     * @param favortId 取消赞的ids
     */
    void deleteFavort(int circleId, String favortId);

    /**
     * 发表评论
     *
     * @param positon 评论的朋友圈item
     */
    void addComment(int positon);

    /**
     * 删除评论   删除回复
     */
    void deleteComment(int dynamicId, String id);

    /**
     * 删除朋友圈
     */
    void deleteBookmate(String circleId);
  }

  /**
   * View callbacks take list positions, except update2DeleteCircle, which takes an id string, so
   * the view must map that id back to a row itself.
   */
  interface IBookmateView extends IView {

    /**
     * 加载第一页数据
     *
     * @param hasEmpty true-有数据，false-数据为空
     * @param friends
     */
    void loadData(boolean hasEmpty, List<BookmateItemBean> friends);

    /**
     * 新增点赞人信息
     *
     * @param position
     * @param bean
     */
    void update2AddFavorite(int position, PraiseUserBean bean);

    /**
     * 删除赞人信息
     *
     * @param position
     * @param favortId
     */
    void update2DeleteFavort(int position, String favortId);

    /**
     * 新增评论信息
     *
     * @param position
     * @param addItem
     */
    void update2AddComment(int position, CommentBean addItem);

    /**
     * 删除评论信息
     *
     * @param bookmatePos
     * @param id
     */
    void update2DeleteComment(int bookmatePos, String id);

    /**
     * 删除动态信息
     *
     * @param id
     */
    void update2DeleteCircle(String id);
  }
}
