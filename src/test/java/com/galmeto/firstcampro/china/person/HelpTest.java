/*
 * Opens the common-problems list from the personal centre and follows one question to its answer.
 * Then it opens the help page through the about screen and checks that it lists topics with their
 * answers.
 */
package com.galmeto.firstcampro.china.person;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The common problems with their answers, and the help topics. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void commonProblemOpensItsAnswerAndHelpListsTopics() {
        Host.server().addAccount("helpreader", "helpreader@example.com", "Passw0rd1");
        PersonInfoActivity centre = AccountInfoTest.personalCentre("helpreader");

        centre.findViewById(R.id.faqinfo).performClick();
        Activity faq = Host.next(centre);
        // The list fills after the screen opens, so the test waits for the question text before
        // clicking it.
        Host.waitUntil(() -> Host.texts(faq).contains("如何分享相机"));
        Host.clickText("如何分享相机");
        Activity detail = Host.next(faq);
        assertTrue(Host.texts(detail).contains("在个人中心创建管理员或访客子账号，并选择要分享的相机。"));

        centre.findViewById(R.id.aboutinfo).performClick();
        Activity about = Host.next(centre);
        about.findViewById(R.id.helpinfo).performClick();
        Activity help = Host.next(about);
        // Help topics also appear later; once one shows, the others are checked at once.
        Host.waitUntil(() -> Host.texts(help).contains("如何获取原图"));
        assertTrue(Host.texts(help).contains("如何添加相机"));
        assertTrue(Host.texts(help).contains("在照片详情中点击“原图”，相机会在下次连接时上传原始文件。"));
    }
}
