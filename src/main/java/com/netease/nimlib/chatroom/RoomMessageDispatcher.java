/*
 * Collects incoming messages for one room and hands them to observers in batches, so deliveries
 * are spaced at least about 300 ms apart. receiveMessages posts each list onto a per-room handler,
 * so enqueueing and flushing both run through that handler. The shared lastFlushTime and
 * flushScheduled fields decide whether to flush at once or post flushTask once. Separately,
 * recentUuids keeps a bounded record of uuids for containsUuid checks, and reset clears all of
 * this state.
 */
package com.netease.nimlib.chatroom;

import android.os.Handler;

import com.netease.nimlib.concurrent.handler.HandlerProvider;
import com.netease.nimlib.message.ChatRoomMessageImpl;
import com.netease.nimlib.observer.ObserverNotifier;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RoomMessageDispatcher {
    /**
     * Fetched lazily by obtainHandler; reset sets it to null so the next use fetches it again.
     */
    public Handler handler;
    public final String roomId;
    public Queue<String> recentUuids = new ConcurrentLinkedQueue();
    public List<ChatRoomMessageImpl> pendingMessages = new CopyOnWriteArrayList();
    /**
     * Zero means nothing has been delivered yet, so the first enqueue always flushes at once,
     * because the current time minus 0 exceeds 300.
     */
    public long lastFlushTime = 0;
    /**
     * True while flushTask is posted and has not yet run, which stops a second delayed post within
     * the same window.
     */
    public boolean flushScheduled = false;
    public Runnable flushTask = new Runnable() {
        @Override
        public final void run() {
            RoomMessageDispatcher.this.onFlushTimeout();
        }
    };

    public RoomMessageDispatcher(String str) {
        this.roomId = str;
    }

    /**
     * Copies the pending list before clearing it, so messages added later go into the next batch.
     * An empty copy sends no notification and leaves lastFlushTime unchanged.
     */
    private void flushPending() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.pendingMessages);
        this.pendingMessages.clear();
        if (!arrayList.isEmpty()) {
            ChatRoomDataParser.logReceivedMessages(arrayList);
            ObserverNotifier.notifyObservers(ChatRoomServiceObserver.class.getSimpleName() + "/observeReceiveMessage", arrayList);
            this.lastFlushTime = System.currentTimeMillis();
        }
    }

    private Handler obtainHandler() {
        if (this.handler == null) {
            this.handler = HandlerProvider.getInstance().getHandler("RoomMessage_" + this.roomId);
        }
        return this.handler;
    }

    private void onFlushTimeout() {
        obtainHandler().removeCallbacks(this.flushTask);
        flushPending();
        // Clearing the flag only after the flush lets the next enqueue inside the new window
        // schedule another delayed flush.
        this.flushScheduled = false;
    }

    // delivers at once if the last delivery is at least 300 ms old, otherwise batches until then
    private void enqueueMessages(List list) {
        this.pendingMessages.addAll(list);
        // Example: with the last flush at 1000 and new messages at 1100, the gap is 100, which is
        // under 300, so flushTask is posted to run 300 ms after enqueue, at about 1400.
        if (System.currentTimeMillis() - this.lastFlushTime >= 300) {
            flushPending();
        } else if (!this.flushScheduled) {
            obtainHandler().postDelayed(this.flushTask, 300L);
            this.flushScheduled = true;
        }
    }

    public final boolean containsUuid(String str) {
        return this.recentUuids.contains(str);
    }

    /**
     * Pending messages are dropped without delivery. The callback is removed through obtainHandler
     * before the handler reference is set to null.
     */
    public final void reset() {
        this.recentUuids.clear();
        obtainHandler().removeCallbacks(this.flushTask);
        this.handler = null;
        this.pendingMessages.clear();
        this.lastFlushTime = 0L;
        this.flushScheduled = false;
    }

    /**
     * An empty list is ignored. Otherwise enqueueing runs later on the room handler, in the order
     * the lists were posted.
     */
    public final void receiveMessages(final List<ChatRoomMessageImpl> list) {
        if (list.isEmpty()) {
            return;
        }
        obtainHandler().post(new Runnable() {
            @Override
            public final void run() {
                RoomMessageDispatcher.this.enqueueMessages(list);
            }
        });
    }

    // keeps only the 500 most recent uuids
    public final void recordUuids(final List<ChatRoomMessageImpl> list) {
        if (list.isEmpty()) {
            return;
        }
        for (ChatRoomMessageImpl message : list) {
            // The size is checked before each add, so with 500 uuids stored the oldest is polled
            // first and the size stays at 500. Duplicate uuids are not filtered.
            if (this.recentUuids.size() >= 500) {
                this.recentUuids.poll();
            }
            this.recentUuids.add(message.getUuid());
        }
    }
}
