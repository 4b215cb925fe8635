/*
 * Drives the app under Robolectric against a stub server whose store is reset before each test,
 * covering a user's own questions and the flow of asking a course's teacher with photos. Each test
 * reaches its screen through MeTab or askTheCourseTeacher, then uses TestServer.waitFor so network
 * results can land before it asserts on views or on rows in the server's store. The row helper
 * lays a RecyclerView out at a fixed size so its view holders exist. pick does not run the photo
 * picker; it answers the picker's launch intent with a chosen result. Tests that pass through the
 * course screen keep it in the course field so the after-hook can end it, and every test ends by
 * stopping the download service through MeTab.quit.
 */
package com.talrivel.shanda.me;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.CourseDetailActivity;
import com.talrivel.shanda.activity.MainActivity;
import com.talrivel.shanda.activity.MyQuestionActivity;
import com.talrivel.shanda.activity.PutQuestionActivity;
import com.talrivel.shanda.activity.QuestionDetailActivity;
import com.talrivel.shanda.activity.SubmitOrderActivity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ME-16 to ME-19: my questions, a question's answers, commenting and liking; asking a course's
 * teacher with photos (at most four, the photo permission asked for).
 */
@RunWith(RobolectricTestRunner.class)
public class MeQuestionsTest {

    /**
     * Started anew for each test; the counts and texts asserted below come from its seed rows.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Reset after start so comments, likes and questions added by an earlier test do not
        // change the counts asserted here.
        server.store.reset();
    }

    /** The course screen that asking went through; it leaves the event bus when ended. */
    private CourseDetailActivity course;

    /**
     * The course screen is ended only here, by running it through pause, stop and destroy by hand.
     * If this step is skipped, the screen stays registered on the event bus into later tests.
     */
    @After
    public void quit() {
        if (course != null) {
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnPause(course);
            instrumentation.callActivityOnStop(course);
            instrumentation.callActivityOnDestroy(course);
            TestServer.waitFor(() -> true);
        }
        // Runs even when no course screen was opened, so the next test binds the download service
        // afresh.
        MeTab.quit();
    }

    /**
     * findViewById gives null for an id that is not in the tree, so a wrong id fails here with a
     * NullPointerException rather than a failed assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row's view, laid out. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView makes view holders only when laid out, so the list is measured and laid
        // out at exactly 480 by 4000 pixels. The tall height lets every row of these short lists
        // fit, so a later position still has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Throws NullPointerException for a position past the item count or one that did not fit
        // in the layout.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Seed user 1 has two questions. Opening the second shows three detail rows: the question at
     * row 0, then the answers. The comment count and like label are read from the page, not from a
     * row.
     */
    @Test
    public void myQuestionShowsItsAnswersAndTakesALikeAndAComment() {
        MyQuestionActivity mine = MeTab.open(1, R.id.me_my_question);
        RecyclerView list = mine.findViewById(R.id.me_list_recycler);
        // The question list fills asynchronously; asserting before it reaches two rows would read
        // an empty adapter.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("小学语文说课稿怎么写才能拿高分?", text(row(list, 0), R.id.question_content));
        assertEquals("20.0", text(row(list, 0), R.id.question_price));

        Route.click(row(list, 1));
        // Route.next gives the activity that the tap on the second row started, which is that
        // question's detail screen.
        QuestionDetailActivity detail = Route.next(mine);
        View page = detail.getWindow().getDecorView();
        RecyclerView rows = detail.findViewById(R.id.question_detail_recyclerView);
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("教育学和心理学应该先复习哪一科?", text(row(rows, 0), R.id.question_content));
        assertEquals("陈老师", text(row(rows, 1), R.id.question_userName));
        assertEquals("2", text(page, R.id.question_detail_commentNum));
        assertEquals("点赞 1", text(page, R.id.question_detail_islike));

        Route.click(detail.findViewById(R.id.question_detail_like));
        // The like raises the count from 1 to 2 and turns 点赞 into 已点赞. Waiting on the exact text
        // checks both changes at once.
        TestServer.waitFor(() -> "已点赞 2".equals(text(page, R.id.question_detail_islike)));

        Route.click(detail.findViewById(R.id.question_detail_comment));
        // The comment button opens an AlertDialog whose custom view is the EditText typed into on
        // the next step.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("谢谢老师!");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both changes are awaited together: the count goes from 2 to 3 and the list grows from 3
        // to 4 rows, with the new comment landing last, at position 3.
        TestServer.waitFor(() -> "3".equals(text(page, R.id.question_detail_commentNum)) && rows.getAdapter().getItemCount() == 4);
        assertEquals("谢谢老师!", text(row(rows, 3), R.id.question_content));
    }

    /** From the launcher: enrol in the free course 201 and tap the player's 提问 (its teacher charges). */
    private PutQuestionActivity askTheCourseTeacher() {
        // Stored before launching, as MeTab.show does, so the app runs as seed user 1.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
        MainActivity main = Route.home();
        // Clears the activities started during launch, so the next started activity read later is
        // the one the featured-row tap opens.
        shadowOf(main).clearNextStartedActivities();
        RecyclerView featured = Route.tab(main, R.id.main_one_lin).getView().findViewById(R.id.rec_course_selected);
        // The adapter is checked for null first, because the featured list may have none until its
        // data arrives.
        TestServer.waitFor(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > 0);
        Route.click(row(featured, 0));
        // Kept in the field so the after-hook ends it.
        course = Route.next(main);
        // An empty course name means the details have not loaded yet, so the signup button is
        // tapped only after it fills.
        TestServer.waitFor(() -> text(course.getWindow().getDecorView(), R.id.course_detail_course_name).length() > 0);
        Route.click(course.findViewById(R.id.course_detail_signup_now_rl));
        // Enrolment must finish before asking; the bottom label reads 已报名 once it has.
        TestServer.waitFor(() -> "已报名".equals(text(course.getWindow().getDecorView(), R.id.course_detail_bottom_signup_tv)));
        // answerBtn is a private field of the player view, read by reflection. It must be visible
        // for the enrolled user before it is tapped.
        TextView ask = ReflectionHelpers.getField(course.findViewById(R.id.detail_player), "answerBtn");
        assertEquals(View.VISIBLE, ask.getVisibility());
        Route.click(ask);
        PutQuestionActivity question = Route.next(course);
        // Waiting for the course's classification (小学语文) ensures the question screen has loaded
        // before the test describes and submits.
        TestServer.waitFor(() -> "小学语文".equals(text(question.getWindow().getDecorView(), R.id.put_question_classification)));
        return question;
    }

    /**
     * Picks photos in the photo picker that the add button opens (storage and camera allowed): the
     * photos that it comes back with. Returns how the picker was opened.
     */
    private static Intent pick(Activity ask, String... paths) {
        // Granted first, so the add button opens the picker directly instead of prompting. The
        // prompt path is covered by thePhotoPermissionPromptOpensThePickerOrTellsTheRefusal.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Route.click(ask.findViewById(R.id.put_question_open_photo));
        Intent picker = shadowOf(ask).getNextStartedActivity();
        // The picker is never run; its launch intent is only checked for the picker class and then
        // answered.
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        for (String path : paths) {
            // Paths are resolved under the app cache directory, and the files need not exist.
            // aPhotoThatCannotBeReadIsToldAndTheQuestionGoesWithoutIt relies on this for
            // missing.jpg.
            picked.add(new File(RuntimeEnvironment.getApplication().getCacheDir(), path).getPath());
        }
        // Replies RESULT_OK with the chosen paths under EXTRA_SELECTED_IMAGES, as if the user had
        // picked them.
        shadowOf(ask).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", picked));
        return picker;
    }

    /**
     * Two readable three-byte photos are written to the cache, and the paid question opens an
     * order screen priced 20.0. The stored question keeps both photos as upload paths, showing the
     * uploads finished before the question was saved.
     */
    @Test
    public void photosAreUploadedFirstAndThePaidQuestionWaitsForItsOrder() throws Exception {
        for (String name : new String[]{"board1.jpg", "board2.jpg"}) {
            Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), name).toPath(), new byte[]{1, 2, 3});
        }
        PutQuestionActivity ask = askTheCourseTeacher();
        ((EditText) ask.findViewById(R.id.put_question_describe)).setText("这两版板书哪个好?");
        pick(ask, "board1.jpg", "board2.jpg");
        Route.click(ask.findViewById(R.id.put_question_btn));
        SubmitOrderActivity order = Route.next(ask);
        TestServer.waitFor(() -> "20.0".equals(text(order.getWindow().getDecorView(), R.id.commodity_price_2)));
        JsonObject question = server.store.find("course_questions", "content", "这两版板书哪个好?");
        // The question is already stored while its order is only opened, never paid, and its
        // status is 0.
        assertEquals(0, question.get("status").getAsInt());
        // imgs is a single comma-separated string. Both entries must be server upload paths rather
        // than the local cache paths.
        String[] imgs = question.get("imgs").getAsString().split(",");
        assertEquals(2, imgs.length);
        assertTrue(imgs[0].contains("/uploads/") && imgs[1].contains("/uploads/"));
    }

    /**
     * chalk.jpg exists but missing.jpg is never written, so submitting fails while reading the
     * photos. A toast shows, and nothing is stored until the bad photo is removed.
     */
    @Test
    public void aPhotoThatCannotBeReadIsToldAndTheQuestionGoesWithoutIt() throws Exception {
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "chalk.jpg").toPath(), new byte[]{1, 2, 3});
        PutQuestionActivity ask = askTheCourseTeacher();
        ((EditText) ask.findViewById(R.id.put_question_describe)).setText("看不到的图片");
        pick(ask, "chalk.jpg", "missing.jpg");
        Route.click(ask.findViewById(R.id.put_question_btn));
        TestServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片出错了~"));
        // The failed read stops the submission before any question reaches the server.
        assertNull(server.store.find("course_questions", "content", "看不到的图片"));

        // the bad photo taken away, 提交 again posts with the other
        Route.click(row(ask.findViewById(R.id.put_question_imgSet), 1).findViewById(cn.bingoogolapple.photopicker.R.id.iv_item_nine_photo_flag));
        Route.click(ask.findViewById(R.id.put_question_btn));
        Route.next(ask);
        // Only chalk.jpg is left, so imgs splits into exactly one entry.
        assertEquals(1, server.store.find("course_questions", "content", "看不到的图片").get("imgs").getAsString().split(",").length);
    }

    /**
     * After two photos and a preview that returns the same list, the next picker launch must carry
     * a maximum of 4 together with the current selection. The picker's reply of four paths then
     * fills the layout to four.
     */
    @Test
    public void afterAPreviewThePickerStillLeavesRoomForFourPhotosInAll() {
        PutQuestionActivity ask = askTheCourseTeacher();
        pick(ask, "a.jpg", "b.jpg");
        // Tapping a photo already shown opens the preview rather than the picker; its intent
        // carries the current selection.
        Route.click(row(ask.findViewById(R.id.put_question_imgSet), 0));
        Intent preview = shadowOf(ask).getNextStartedActivity();
        ArrayList<String> shown = preview.getStringArrayListExtra("EXTRA_SELECTED_IMAGES");
        // Returns the preview's list unchanged; after this the picker must still be allowed four
        // photos in all.
        shadowOf(ask).receiveResult(preview, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", shown));

        Intent picker = pick(ask, "a.jpg", "b.jpg", "c.jpg", "d.jpg");
        // 4 is the total limit, not 4 minus the two already chosen, because the current selection
        // goes along to the picker as already selected.
        assertEquals(4, picker.getIntExtra("EXTRA_MAX_CHOOSE_COUNT", 0));
        assertEquals(shown, picker.getStringArrayListExtra("EXTRA_SELECTED_IMAGES"));
        // The picker's reply replaces the selection rather than being added to it: a and b,
        // followed by a, b, c and d, gives four photos, not six.
        assertEquals(4, ((BGASortableNinePhotoLayout) ask.findViewById(R.id.put_question_imgSet)).getItemCount());
    }

    /**
     * With no permission granted, the add button requests it. A denial shows the refusal toast,
     * and a later grant delivered to onRequestPermissionsResult starts the picker.
     */
    @Test
    public void thePhotoPermissionPromptOpensThePickerOrTellsTheRefusal() {
        PutQuestionActivity ask = askTheCourseTeacher();
        Route.click(ask.findViewById(R.id.put_question_open_photo));
        ShadowActivity.PermissionsRequest prompt = shadowOf(ask).getLastRequestedPermission();
        // Two results are passed, one for each of the two permissions in the request.
        ask.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了修改头像所需要的相关权限!", ShadowToast.getTextOfLatestToast());

        Route.click(ask.findViewById(R.id.put_question_open_photo));
        // Cleared after the second tap, so the picker intent read below can only come from the
        // granted result.
        shadowOf(ask).clearNextStartedActivities();
        // Granted in the shadow application as well, so any check of the permissions inside the
        // callback also sees them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(prompt.requestedPermissions);
        ask.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(BGAPhotoPickerActivity.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());
    }
}
