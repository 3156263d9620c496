package com.quatevio.xiaoxin.session;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.login.LoginTest;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import java.util.concurrent.Callable;

/** Chats opened the way a user opens them: log in, then tap the session in the session list. */
public abstract class ChatTestCase extends AppTestCase {
    protected static final String PHONE = "13800000031";
    protected static final String PEER = "xx13900000031";

    protected MainActivity main;
    protected String me;

    /**
     * openSession needs main, and the tests need me, so this must run before either is used.
     */
    protected void login() throws Exception {
        main = launch(MainActivity.class, LoginTest.loginWithPassword(server, PHONE, "secret1"));
        me = server.account(PHONE).accid;
    }

    /** Opens the session shown at this position of the session list. */
    protected MessageActivity openSession(final int position) throws Exception {
        final ListView sessions = main.findViewById(R.id.recycler_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Sessions arrive asynchronously, so this waits until a row exists at this
                // position.
                return sessions.getAdapter().getCount() > position;
            }
        });
        sessions.performItemClick(sessions.getAdapter().getView(position, null, sessions), position, position);
        Intent chat = nextStarted(main, MessageActivity.class);
        return launch(MessageActivity.class, chat);
    }

    /** Waits for the chat to list this many messages and returns the row of the last one. */
    protected static View lastRow(MessageActivity chat, final int count) throws Exception {
        final ListView list = chat.findViewById(R.id.messageListView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == count;
            }
        });
        // getView builds a new row from the adapter item, not the one on screen.
        return list.getAdapter().getView(count - 1, null, list);
    }

    protected static com.netease.nimlib.sdk.msg.model.IMMessage message(MessageActivity chat, int index) {
        ListView list = chat.findViewById(R.id.messageListView);
        // Uses the same indices as lastRow, so count - 1 is the last message.
        return (com.netease.nimlib.sdk.msg.model.IMMessage) list.getAdapter().getItem(index);
    }

    /** Opens the "more" panel and taps the action at this position. */
    protected static void tapAction(MessageActivity chat, int position) {
        // The panel is opened first. Position counts the panel's children from 0.
        click(chat, R.id.buttonMoreFunctionInText);
        android.view.ViewGroup panel = chat.findViewById(R.id.actionsLayout);
        panel.getChildAt(position).performClick();
    }
}
