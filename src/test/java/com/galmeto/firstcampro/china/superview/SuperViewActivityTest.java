package com.galmeto.firstcampro.china.superview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.R;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SuperViewActivityTest {

    @Test
    public void browse() throws Exception {
        long hour = 3600L * 1000;
        long now = System.currentTimeMillis();
        Host.mediaFile("861000000000801", "IMG_0001.jpg", now - 3 * hour);
        Host.mediaFile("861000000000801", "IMG_0002.jpg", now - 2 * hour);
        Host.mediaFile("861000000000801", "VID_0003.mp4", now - hour);
        Host.server().addAccount("gallery_old", "gallery_old@example.com", "password1");
        Host.server().addCamera("gallery_old", "861000000000801", "Ridge", null);
        Host.signedIn("gallery_old");
        Intent start = new Intent().putExtra("CameraSonAloneMap", new HashMap<String, Boolean>()).putExtra("manu", "manu");
        ActivityController<SuperViewActivity> screen = Robolectric.buildActivity(SuperViewActivity.class, start).setup();
        Activity gallery = screen.get();
        RecyclerView grid = gallery.findViewById(R.id.ry_pictrue);
        Host.waitTimed(() -> grid.findViewById(R.id.iv_image) != null);
        assertTrue(Host.texts(gallery).containsAll(java.util.Arrays.asList("照片：2", "视频：1")));

        grid.getChildAt(2).performClick();
        Activity detail = Host.next(gallery);
        screen.pause().stop();
        assertEquals("IMG_0002.jpg", Host.server().media("gallery_old").keySet().toArray()[1]);
        detail.findViewById(R.id.ll_favourite).performClick();
        Host.waitTimed(() -> Boolean.TRUE.equals(Host.server().media("gallery_old").get("IMG_0002.jpg").get("like")));

        detail.findViewById(R.id.ll_tag).performClick();
        Activity tags = Host.next(detail);
        tags.findViewById(R.id.bt_add_tag).performClick();
        ((EditText) Host.shown(R.id.widget_et_input)).setText("Deer");
        Host.click(R.id.widget_bt_ok);
        Host.waitTimed(() -> Host.texts(tags).contains("Deer"));
        tags.findViewById(R.id.bt_header_left).performClick();
        Host.returnResult(tags, detail);
        Host.waitTimed(() -> !((java.util.List<?>) Host.server().media("gallery_old").get("IMG_0002.jpg").get("labels")).isEmpty());

        detail.findViewById(R.id.ll_more).performClick();
        Host.click(R.id.ll_more_share);
        Host.clickText(detail.getString(R.string.ssdk_email));
        Host.waitTimed(() -> shadowOf(detail.getApplication()).peekNextStartedActivity() != null);
        Intent share = shadowOf(detail.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("IMG_0002.jpg"));

        detail.findViewById(R.id.ll_delete).performClick();
        Host.click(R.id.widget_bt_ok);
        Host.waitTimed(() -> !Host.server().media("gallery_old").containsKey("IMG_0002.jpg"));
        detail.findViewById(R.id.bt_header_left).performClick();
        Host.returnResult(detail, gallery);
        screen.restart().start().resume();
        Host.waitTimed(() -> Host.texts(gallery).contains("照片：1"));
    }
}
