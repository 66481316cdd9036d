package com.galmeto.firstcampro.china.superview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuperViewFragmentTest {

    static final long DAY = 86400000L;

    /** The user's home screen on the photos tab, once the first page has arrived. */
    static MainActivity photosTab(String user) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, Host.signedIn(user)).setup().get();
        home.findViewById(R.id.main_tab_group).findViewById(R.id.superview).performClick();
        Host.waitUntil(() -> home.findViewById(R.id.total) != null
                && ((TextView) home.findViewById(R.id.total)).getText().length() > 0);
        return home;
    }

    /** Waits until the list shows these day groups ("day:number of items"). */
    static void awaitShown(MainActivity home, String... groups) {
        List<String> expected = Arrays.asList(groups);
        try {
            Host.waitUntil(() -> expected.equals(shown(home)));
        } catch (AssertionError e) {
            assertEquals(expected, shown(home));
        }
    }

    /** The day groups the list shows, each as "day:number of items". */
    static List<String> shown(MainActivity home) {
        RecyclerView list = home.findViewById(R.id.pics);
        List<String> groups = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View day = holder == null ? null : holder.itemView.findViewById(R.id.date);
            if (day != null) {
                RecyclerView cells = holder.itemView.findViewById(R.id.photos);
                groups.add(((TextView) day).getText() + ":" + cells.getAdapter().getItemCount());
            }
        }
        return groups;
    }

    static String total(MainActivity home) {
        return ((TextView) home.findViewById(R.id.total)).getText().toString();
    }

    @Test
    public void showsMediaOfBothCamerasGroupedByDay() {
        long now = System.currentTimeMillis();
        Host.mediaFile("861100000000001", "a1.jpg", now - 2 * DAY);
        Host.mediaFile("861100000000001", "a2.mp4", now - DAY);
        Host.mediaFile("861100000000002", "b1.jpg", now - DAY);
        Host.server().addAccount("sv_all", "sv_all@example.com", "secret1");
        Host.server().addCamera("sv_all", "861100000000001", "Field A", null);
        Host.server().addCamera("sv_all", "861100000000002", "Field B", null);

        MainActivity home = photosTab("sv_all");

        awaitShown(home, DateUtils.getLastDate(-1) + ":2", DateUtils.getLastDate(-2) + ":1");
    }
}
