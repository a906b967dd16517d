/*
 * Walks the feedback screens as the first seeded user. It covers the questionnaire form with its
 * length check, type choice and picture grid, and the submit that uploads pictures and posts the
 * feedback. It also covers the records list with its replied and not-replied tabs, its paging and
 * its details screen. Pictures are small solid-colour PNGs written to the cache directory. The
 * picker activity's own started intent is answered with a ClipData of file URIs, and the picker's
 * result is then passed on to the form. What was submitted is checked in the server's seed data,
 * which ScreenTest resets before each test.
 */
package com.caldanor.vista.yn.feedback;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.ScreenTest;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.module.common.activity.PermissionsActivity;
import com.caldanor.vista.yn.module.main.my.questionnaire.activity.FeedBackRecordActivity;
import com.caldanor.vista.yn.module.main.my.questionnaire.activity.FeedBackRecordDetailsActivity;
import com.caldanor.vista.yn.module.main.my.questionnaire.activity.QuestionnaireActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import apistub.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with pictures, my feedback records and their details, as the seeded user zhangwei. */
@Config(qualifiers = "w360dp-h800dp")
public class FeedbackTest extends ScreenTest {

    /**
     * Used for token storage, permission grants and the cache directory that holds the picture
     * files.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void feedbackWithOnePictureThenRecordsAndDetails() throws Exception {
        // Logs in as the first user of the users seed; the records listed later belong to this
        // user.
        UserInfoManager.setUserToken(app, server.login(server.seed("users").getAsJsonArray("users").get(0).getAsJsonObject()));
        // With the camera granted up front, tapping the add tile goes straight to the album,
        // unlike the permission screen in the next test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity form = Robolectric.buildActivity(QuestionnaireActivity.class, new Intent(app, QuestionnaireActivity.class)).setup().get();
        EditText input = form.findViewById(R.id.ed_input);
        // Nine characters, one short of the ten the form requires, so submit only shows a toast.
        input.setText("一二三四五六七八九");
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("评价文字至少十个字", ShadowToast.getTextOfLatestToast());

        String text = "办事大厅的排队叫号屏幕太小，希望换一块大一些的屏幕。";
        input.setText(text);
        // The counter shows the 500 limit first and the current length after it.
        assertEquals("500/" + text.length(), ((TextView) form.findViewById(R.id.tv_count)).getText().toString());
        // Chooses the type that is sent as feedbackType 2 and shown later as 产品.
        form.findViewById(R.id.radbut_cp).performClick();
        File first = picture("first.png", 0xFFCC3333);
        File second = picture("second.png", 0xFF3366CC);
        RecyclerView grid = form.findViewById(R.id.recyclerView);
        // An empty grid has one child, the add tile.
        waitUntil(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        // The add tile starts the picker; the picker in turn starts its own intent, which is
        // answered below with two file URIs.
        Intent album = shadowOf(form).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, album).setup().get();
        Intent picked = new Intent();
        picked.setClipData(new ClipData("pictures", new String[]{"image/png"}, new ClipData.Item(Uri.fromFile(first))));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(second)));
        // Answers the picker's inner request, then hands the picker's result on to the form, as
        // the system would once the picker closes.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, picked);
        shadowOf(form).receiveResult(album, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // settle moves the looper clock so the images finish loading; three children means two
        // pictures plus the add tile.
        settle(() -> grid.getChildCount() == 3 && pic(grid, 0) instanceof BitmapDrawable && pic(grid, 1) instanceof BitmapDrawable);
        screenshot(form, "feedback_form");
        // Removing the first picture leaves only second.png to be uploaded.
        grid.getChildAt(0).findViewById(R.id.pic_close).performClick();
        waitUntil(() -> grid.getChildCount() == 2);

        form.findViewById(R.id.tv_submit).performClick();
        // The uploads and the post run asynchronously, so the test waits for the form to close.
        waitUntil(form::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        JsonArray feedbacks = server.seed("feedback").getAsJsonArray("feedbacks");
        // New feedback is appended at the end of the seed array.
        JsonObject sent = feedbacks.get(feedbacks.size() - 1).getAsJsonObject();
        assertEquals(text, sent.get("feedbackInfo").getAsString());
        assertEquals("2", sent.get("feedbackType").getAsString());
        JsonArray images = sent.getAsJsonArray("imgFileList");
        assertEquals(1, images.size());
        String path = images.get(0).getAsJsonObject().get("filePath").getAsString();
        // The stored path must name the uploaded second.png, and fetching it must return that
        // file's exact bytes.
        assertEquals(server.url("/files/1-second.png"), path);
        try (InputStream in = new URL(path).openStream()) {
            assertArrayEquals(Files.readAllBytes(second.toPath()), readAll(in));
        }

        // Opens on the replied tab, which holds one seeded record.
        Activity records = Robolectric.buildActivity(FeedBackRecordActivity.class, new Intent(app, FeedBackRecordActivity.class)).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        settle(() -> list.getChildCount() == 1);
        assertEquals("已回复", rowText(list, 0, R.id.txt_state));
        list.getChildAt(0).performClick();
        Activity replied = details(records);
        // The reply arrives after the screen opens, so the test waits until it is filled.
        waitUntil(() -> !text(replied, R.id.txt_reply_content).isEmpty());
        assertEquals("您好，自七月起服务大厅周六上午开放两个办理窗口，感谢您的建议。", text(replied, R.id.txt_reply_content));
        assertEquals("业务", text(replied, R.id.txt_advice));

        // The not-replied tab lists the new feedback first and an older seeded one after it.
        records.findViewById(R.id.txt_not_reply).performClick();
        settle(() -> list.getChildCount() == 2 && rowText(list, 0, R.id.txt_content).equals(text));
        assertEquals("优待证申请进度页面有时加载很慢，希望能优化一下。", rowText(list, 1, R.id.txt_content));
        assertEquals("产品", rowText(list, 0, R.id.txt_type));
        screenshot(records, "feedback_records");
        list.getChildAt(0).performClick();
        Activity mine = details(records);
        // The first image view fills once the uploaded picture has been fetched back.
        settle(() -> ((ImageView) mine.findViewById(R.id.iv_feedback01)).getDrawable() instanceof BitmapDrawable);
        assertEquals(text, text(mine, R.id.txt_feedbackcontent));
        assertEquals("产品", text(mine, R.id.txt_advice));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.lin_image).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.lin_image_reply).getVisibility());
        assertEquals("", text(mine, R.id.txt_reply_time)); // no reply, no reply time
        screenshot(mine, "feedback_details");
    }

    @Test
    public void fourPicturesAfterGrantKeepThreeAndFailedUploadsFreeTheForm() throws Exception {
        UserInfoManager.setUserToken(app, server.login(server.seed("users").getAsJsonArray("users").get(0).getAsJsonObject()));
        Activity form = Robolectric.buildActivity(QuestionnaireActivity.class, new Intent(app, QuestionnaireActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.ed_input)).setText("希望县里的服务站也能办理优待证的补办手续。");
        RecyclerView grid = form.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getChildCount() == 1);
        // requestedPermissions is emptied only while the add tile is tapped, then restored before
        // the grant result arrives.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        String[] requested = info.requestedPermissions;
        info.requestedPermissions = new String[0]; // no camera permission yet
        grid.getChildAt(0).performClick();
        Intent ask = shadowOf(form).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        info.requestedPermissions = requested;
        // PERMISSIONS_GRANTED as the result code lets the form go on to the album.
        shadowOf(form).receiveResult(ask, PermissionsActivity.PERMISSIONS_GRANTED, null);
        Intent album = shadowOf(form).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, album).setup().get();
        Intent picked = new Intent();
        // Four pictures are offered, one more than the grid keeps.
        picked.setClipData(new ClipData("pictures", new String[]{"image/png"}, new ClipData.Item(Uri.fromFile(picture("a.png", 0xFFCC3333)))));
        for (String name : new String[]{"b.png", "c.png", "d.png"}) {
            picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(picture(name, 0xFF3366CC))));
        }
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, picked);
        shadowOf(form).receiveResult(album, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(4, grid.getAdapter().getItemCount()); // at most 3 pictures, then the add tile

        TextView submit = form.findViewById(R.id.tv_submit);
        // Every upload now fails; one submit must produce three toasts, the last of them the
        // upload failure.
        server.route("/doc/fileApi/fileUpload", req -> ApiServer.fail("存储空间不足"));
        submit.performClick();
        waitUntil(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());
        // The dialog is closed and submit is clickable again, so the user can retry.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(submit.isClickable());

        // Now the upload-id request fails; its server message becomes the last of three more
        // toasts, six in all.
        server.route("/doc/fileApi/getUploadId", req -> ApiServer.fail("文件过大"));
        submit.performClick();
        waitUntil(() -> ShadowToast.shownToastCount() == 6);
        assertEquals("文件过大", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(submit.isClickable());
    }

    @Test
    public void recordsPageTenAtATimeNewestFirstOnlyMine() throws Exception {
        UserInfoManager.setUserToken(app, server.login(server.seed("users").getAsJsonArray("users").get(0).getAsJsonObject()));
        JsonArray feedbacks = server.seed("feedback").getAsJsonArray("feedbacks");
        // Adds eleven copies of the second seeded feedback with new ids, texts and times, giving
        // twelve not-replied records with the original as the oldest.
        for (int i = 1; i <= 11; i++) {
            JsonObject f = feedbacks.get(1).getAsJsonObject().deepCopy();
            f.addProperty("id", 100 + i);
            f.addProperty("feedbackInfo", "第" + i + "条反馈：希望办事指南写得再详细一些。");
            // Copy i is i minutes after a fixed base time, so copy 11 is the newest.
            f.addProperty("feedbackDate", 1718000000000L + i * 60000L);
            feedbacks.add(f);
        }
        Activity records = Robolectric.buildActivity(FeedBackRecordActivity.class, new Intent(app, FeedBackRecordActivity.class)).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = records.findViewById(R.id.smartRefresh);
        records.findViewById(R.id.txt_not_reply).performClick();
        // the opening refresh has to be over too, or autoLoadMore does nothing
        settle(() -> list.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
        // Newest first: copy 11 heads the first page of ten.
        assertEquals("第11条反馈：希望办事指南写得再详细一些。", rowText(list, 0, R.id.txt_content));
        // The second page brings the two remaining records, twelve in all.
        refresh.autoLoadMore();
        settle(() -> list.getAdapter().getItemCount() == 12);
        // Only laid-out rows exist as children, so the list scrolls to the last item and waits for
        // its holder.
        list.scrollToPosition(11);
        settle(() -> list.findViewHolderForAdapterPosition(11) != null);
        // The last row is the original seeded feedback, the oldest of the twelve.
        assertEquals("优待证申请进度页面有时加载很慢，希望能优化一下。",
                ((TextView) list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.txt_content)).getText().toString());
    }

    private static Drawable pic(RecyclerView grid, int row) {
        // A BitmapDrawable here is what the tests treat as a loaded picture.
        return ((ImageView) grid.getChildAt(row).findViewById(R.id.iv_pic)).getDrawable();
    }

    private Activity details(Activity records) {
        // Takes the next started intent and fails unless it targets the details screen.
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(FeedBackRecordDetailsActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(FeedBackRecordDetailsActivity.class, open).setup().get();
    }

    private File picture(String name, int color) throws Exception {
        File file = new File(app.getCacheDir(), name);
        // 80 by 60 pixels of one colour, PNG-compressed; the colour tells the files apart.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rowText(RecyclerView list, int row, int id) {
        // Works only for rows that are currently laid out as children.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
