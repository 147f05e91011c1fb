/*
 * Static helpers that send note requests to the server. Each one builds a POST through RestClient,
 * attaches the current login token from the application instance plus the note fields, and hands
 * the raw response string to the caller's ISuccess. No error or failure callback is attached, so
 * the caller only hears back through ISuccess.
 */
package com.renvivex.scissorsearch.modules.note.data;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;

public class NoteAction {

    //功能:获取单条笔记详情
    public static void noteDetail(String noteId,ISuccess iSuccess){
        // Posts the token and note id to getNoteInfoById, and passes the response string unparsed
        // to iSuccess.
        RestClient.builder()
                .url("app/yzLogin/note/getNoteInfoById")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("noteId",noteId)
                .success(iSuccess)
                .build().post();
    }

    //功能:获取笔记内容
    public static void noteContent(String noteId,ISuccess iSuccess){
        // Sends the same request as noteDetail, with the same endpoint and parameters, so the two
        // differ only in name.
        RestClient.builder()
                .url("app/yzLogin/note/getNoteInfoById")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("noteId",noteId)
                .success(iSuccess)
                .build()
                .post();
    }

    /**
     * Creates a note from a title and an HTML body with no note id; empty strings are posted as
     * they are.
     */
    public static void noteAdd(String title,String content,ISuccess iSuccess){
        RestClient.builder()
                .url("app/yzLogin/note/addNote")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("title",title)
                .params("content",content)
                .success(iSuccess)
                .build()
                .post();
    }

    /**
     * Both title and content are always sent, so callers pass the full current values of the note
     * with this id, not only the parts that changed.
     */
    public static void noteModify(String noteId,String title,String content,ISuccess iSuccess){
        RestClient.builder()
                .url("app/yzLogin/note/editNoteInfo")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("noteId",noteId)
                .params("title",title)
                .params("content",content)
                .success(iSuccess)
                .build()
                .post();
    }

    //功能:删除笔记
    public static void noteDel(String noteId,ISuccess iSuccess){
        // Removes the note by id through removeNote; what to refresh afterwards is left to the
        // caller's iSuccess.
        RestClient.builder()
                .url("app/yzLogin/note/removeNote")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("noteId",noteId)
                .success(iSuccess)
                .build().post();
    }
}
