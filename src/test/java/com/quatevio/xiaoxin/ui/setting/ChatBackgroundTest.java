package com.quatevio.xiaoxin.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.commonlibrary.factory.data.bean.ViewPictureBean;
import com.quatevio.xiaoxin.commonlibrary.factory.persistence.Wallpaper;
import com.quatevio.xiaoxin.commonlibrary.utils.blankj.SPUtil;
import com.quatevio.xiaoxin.session.SessionHelper;
import com.quatevio.xiaoxin.ui.setting.bgUpdate.ChatBackgroundActivity;
import com.quatevio.xiaoxin.ui.setting.bgUpdate.picture.ViewPictureActivity;
import com.quatevio.xiaoxin.ui.setting.common.CommonActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat wallpaper, chosen once for all chats from settings or for one chat from its menu.
 */
public class ChatBackgroundTest extends SettingScreenTestCase {

    /** Confirms the preview the background screen opened and hands its result back. */
    private static void usePreview(ChatBackgroundActivity background, Intent preview) {
        ViewPictureActivity view = launch(ViewPictureActivity.class, preview);
        click(view, R.id.toolbar_right_function);
        shadowOf(background).receiveResult(preview, shadowOf(view).getResultCode(), shadowOf(view).getResultIntent());
    }

    private MessageActivity openChat() throws Exception {
        SessionHelper.startP2PSession(main.get(), "bob");
        return launch(MessageActivity.class, nextStarted(main.get(), MessageActivity.class));
    }

    @Test
    public void aWallpaperChosenInGeneralSettingsShowsInChats() throws Exception {
        CommonActivity common = launch(CommonActivity.class, tapRow(openSettings(), R.string.label_common, CommonActivity.class));
        ChatBackgroundActivity background = launch(ChatBackgroundActivity.class,
                tapRow(common, R.string.label_setting_chat_background, ChatBackgroundActivity.class));
        final RecyclerView grid = background.findViewById(R.id.recycler);
        // The six built-in wallpapers load asynchronously.
        waitFor(() -> grid.getAdapter().getItemCount() == 6);
        // The grid has no layout under Robolectric until it is measured and laid out. Without
        // that, no view holder exists to click.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        // Position 1 is the wallpaper stored as "bg_wallpaper_002".
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        usePreview(background, nextStarted(background, ViewPictureActivity.class));

        waitForToast(string(R.string.label_config_succeed));
        assertTrue(background.isFinishing());
        // The all-chats choice is kept as JSON under this preference key.
        ViewPictureBean chosen = JSON.parseObject(SPUtil.getInstance().getString("KEY_BACKGROUND_ENTITY"), ViewPictureBean.class);
        assertEquals("bg_wallpaper_002", chosen.getPath());
        View messages = openChat().findViewById(R.id.messageListView);
        assertEquals(R.drawable.bg_wallpaper_002, shadowOf(messages.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aGalleryPhotoChosenFromAChatShowsThereAndACancelledPickChangesNothing() throws Exception {
        openSettings();
        MessageActivity chat = openChat();
        shadowOf(chat).clickMenuItem(R.id.action_chat_background);
        ChatBackgroundActivity background = launch(ChatBackgroundActivity.class, nextStarted(chat, ChatBackgroundActivity.class));

        click(background, R.id.choice_function_view);
        Intent pick = nextStarted(background, PickImageActivity.class);
        // A cancelled pick must not open the preview.
        shadowOf(background).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(background).getNextStartedActivity());

        // Writes one 8×8 PNG into the public pictures folder, so the picker lists exactly one
        // photo, at position 0.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "beach.png"))) {
            Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.CYAN);
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(background, R.id.choice_function_view);
        pick = nextStarted(background, PickImageActivity.class);
        PickImageActivity picker = launch(PickImageActivity.class, pick);
        ListView photos = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        photos.performItemClick(null, 0, 0);
        shadowOf(background).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        usePreview(background, nextStarted(background, ViewPictureActivity.class));

        // A choice made from a chat is stored for that chat's account only, with a picture source
        // and a path to a real file.
        ViewPictureBean chosen = Wallpaper.INSTANCE.getWallpaperConfigByAccountId("bob");
        assertEquals("PICTURE", chosen.getSource());
        assertTrue(new File(chosen.getPath()).isFile());
        final View messages = chat.findViewById(R.id.messageListView);
        // The chat's background changes to the photo asynchronously.
        waitFor(() -> messages.getBackground() instanceof BitmapDrawable);
    }
}
