/*
 * Gson model for one page of an augur's comments. The "data" array maps to the comment list, and
 * "lookans_count" maps to the free-view count that CommentListFragment shows and counts down.
 */
package com.dormelin.ixdarix.v3.ui.augur.detail;

import com.google.gson.annotations.SerializedName;
import com.dormelin.ixdarix.v3.data.Comment;

import java.util.List;

public class CommentList {
    @SerializedName("data")
    private List<Comment> commentList;
    @SerializedName("lookans_count")
    private int freeViewCount;

    public List<Comment> getCommentList() {
        return commentList;
    }

    public int getFreeViewCount() {
        return freeViewCount;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public void setFreeViewCount(int freeViewCount) {
        this.freeViewCount = freeViewCount;
    }
}
