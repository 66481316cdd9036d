package com.galmeto.firstcampro.china;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's part. It starts the stand-in cloud server, launches the launcher
 * activity that the manifest declares (Robolectric has already created the manifest's
 * Application), and prints the texts of the screen's visible views.
 * Run: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        Host.server();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Class<? extends android.app.Activity> activity =
                Class.forName(info.activityInfo.name).asSubclass(android.app.Activity.class);
        Robolectric.buildActivity(activity, launcher).setup();
        System.out.println("== " + info.activityInfo.name + " shows:");
        for (String text : Host.screenTexts()) {
            System.out.println(text);
        }
    }
}
