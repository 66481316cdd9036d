/*
 * Drives the FAQ screens from start to end against the fake server that Host provides. The test
 * seeds one account with one camera and reads a common problem. It then files an inquiry with that
 * camera and a generated photo, opens it from the inquiry list, adds a server reply, checks the
 * thread and the attachment, and posts a comment. Each step works on the screen that the previous
 * click started, so the order of calls matters. The reply is added after the list entry is clicked
 * but before the detail screen is built, so the detail loads it along with the question.
 */
package com.galmeto.firstcampro.china.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.person.MultiImageSelectorActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FAQuestionActivityTest {

    /**
     * The common problems, then an inquiry with a photo: it is listed, it opens with the
     * service's reply and its attachment, and a comment joins the thread.
     */
    @Test
    public void askListReadAndComment() throws Exception {
        Host.server().addAccount("faq_old", "faq_old@example.com", "password1");
        Host.server().addCamera("faq_old", "861000000000601", "Barn", null);
        Host.signedIn("faq_old");
        Activity faq = Robolectric.buildActivity(FAQuestionActivity.class).setup().get();

        // The common problems are opened from the FAQ home screen, and the screen started by that
        // click is taken with Host.next.
        faq.findViewById(R.id.rl_common_problems).performClick();
        Activity problems = Host.next(faq);
        Host.waitTimed(() -> Host.texts(problems).contains("如何分享相机"));
        Host.clickText("如何分享相机");
        Activity problem = Host.next(problems);
        assertTrue(Host.texts(problem).contains("在个人中心创建管理员或访客子账号，并选择要分享的相机。"));

        faq.findViewById(R.id.rl_inquiry_upload).performClick();
        Activity upload = Host.next(faq);
        // The camera list arrives later, so each attempt taps the selector and reads the list
        // passed as "StringArrayList" in the started intent. It retries until "Barn" is there.
        // getNextStartedActivity consumes each probe intent, so the tap on the next line starts a
        // fresh one for Host.next.
        Host.waitTimed(() -> {
            upload.findViewById(R.id.rl_select_camera).performClick();
            ArrayList<String> cameras = shadowOf(upload).getNextStartedActivity().getStringArrayListExtra("StringArrayList");
            return cameras != null && cameras.contains("Barn");
        });
        upload.findViewById(R.id.rl_select_camera).performClick();
        Activity picker = Host.next(upload);
        Host.clickText("Barn");
        // Leaving the picker and returning its result hands the chosen camera back to the upload
        // screen.
        picker.findViewById(R.id.back).performClick();
        Host.returnResult(picker, upload);

        // A real 8×8 JPEG on disk gives the upload a file it can read.
        File photo = File.createTempFile("inquiry", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getAbsolutePath());
        // The storage permission is granted before the first slot of the photo list is tapped, and
        // the assertion then expects that tap to start MultiImageSelectorActivity.
        shadowOf(upload.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((RecyclerView) upload.findViewById(R.id.rv_select_photos)).getChildAt(0).findViewById(R.id.v_picture).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's result is fed back as if the user chose one photo: the temp file's path
        // under "SelectList".
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SelectList", photos));
        ((EditText) upload.findViewById(R.id.et_subject)).setText("Lens fogs up");
        ((EditText) upload.findViewById(R.id.et_details)).setText("Every morning the pictures are grey.");
        Thread.sleep(600); // the screen takes no second tap within half a second
        // The header's right button submits the inquiry, and the wait then looks for the
        // submission message anywhere on screen.
        upload.findViewById(R.id.bt_header_right).performClick();
        Host.waitTimed(() -> Host.screenTexts().contains("提交成功"));

        faq.findViewById(R.id.rl_my_inquiry).performClick();
        Activity mine = Host.next(faq);
        Host.waitTimed(() -> Host.texts(mine).contains("Lens fogs up"));
        Host.clickText("Lens fogs up");
        // peekNextStartedActivity reads the inquiry's "Id" extra without consuming the intent, so
        // Host.next on the following line still gets it. The reply must exist before the detail
        // screen loads.
        Host.server().replyToInquiry(Integer.parseInt(shadowOf(mine).peekNextStartedActivity().getStringExtra("Id")), "Please wipe the lens.");
        Activity detail = Host.next(mine);
        RecyclerView thread = detail.findViewById(R.id.ry_reply);
        // The two entries are the question and the server reply added above.
        Host.waitTimed(() -> thread.getAdapter() != null && thread.getAdapter().getItemCount() == 2);
        assertTrue(Host.texts(detail).contains("Every morning the pictures are grey."));
        // The reply sits in the second row, so it is scrolled into view before its text is read.
        thread.scrollToPosition(1);
        assertTrue(Host.texts(detail).contains("Please wipe the lens."));
        detail.findViewById(R.id.bt_attachment).performClick();
        Activity attachment = Host.next(detail);
        GridView files = attachment.findViewById(R.id.gl_picture);
        // One grid entry matches the one photo uploaded, and tapping it must show the large
        // picture view.
        assertEquals(1, files.getCount());
        files.performItemClick(files.getChildAt(0), 0, 0);
        assertTrue(attachment.findViewById(R.id.rl_big_picture).isShown());

        detail.findViewById(R.id.bt_header_right).performClick();
        Activity comment = Host.next(detail);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("Thanks, that helped.");
        comment.findViewById(R.id.bt_confirm).performClick();
        // The comment screen finishes itself on success. Its result is then handed back so the
        // detail reloads, and the thread grows to three entries: question, reply and comment.
        Host.waitTimed(comment::isFinishing);
        Host.returnResult(comment, detail);
        Host.waitTimed(() -> thread.getAdapter().getItemCount() == 3);
        thread.scrollToPosition(2);
        assertTrue(Host.texts(detail).contains("Thanks, that helped."));
    }
}
