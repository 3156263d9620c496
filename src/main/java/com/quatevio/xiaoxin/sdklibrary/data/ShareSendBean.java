/*
 * Pairs a message string with a list of conversations; setConversations stores the caller's list
 * itself, so later changes to that list show through the getter.
 */
package com.quatevio.xiaoxin.sdklibrary.data;

import java.util.List;

public class ShareSendBean {
    public List<ConversationBean> conversations;
    public String message;

    public List<ConversationBean> getConversations() {
        return conversations;
    }

    public String getMessage() {
        return message;
    }

    public void setConversations(List<ConversationBean> conversations) {
        this.conversations = conversations;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
