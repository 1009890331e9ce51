/*
 * Event object carrying the posted Comment in its public field comment.
 */
package com.ixretor.whosfan.event2;

import com.ixretor.whosfan.data.content.Comment;

public class CommentPostedEvent {
    public Comment comment;
    public CommentPostedEvent(Comment comment) {
        this.comment = comment;
    }
}
