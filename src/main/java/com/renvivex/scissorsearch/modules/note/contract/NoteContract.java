/*
 * Declares the view/presenter pair for the note list. The presenter fetches notes by type and
 * search text, and the view receives either a page of notes, tagged as refresh or append, or an
 * empty-state signal.
 */
package com.renvivex.scissorsearch.modules.note.contract;

import com.renvivex.scissorsearch.modules.base.IPresenter;
import com.renvivex.scissorsearch.modules.base.IView;
import com.renvivex.scissorsearch.modules.note.bean.NoteBean;

import java.util.List;

public interface NoteContract {

    interface INoteView extends IView {
        void noteData(boolean isRefresh,List<NoteBean> data);
        void emptyData();
    }

    interface INotePresenter extends IPresenter {
        void getNoteData(boolean isRefresh,int noteType, String searchStr);
    }
}
