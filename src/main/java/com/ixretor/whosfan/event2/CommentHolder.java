package com.ixretor.whosfan.event2;

import com.ixretor.whosfan.data.content.Comment;

/**
 * Wraps one Comment in a public mutable field; null is accepted.
 */
public class CommentHolder {
    public Comment comment;
    public CommentHolder(Comment comment) {
        this.comment = comment;
    }
}
