/*
 * Covers the settings page and the help and parents pages reached from the person centre, with
 * every test starting a StubServer and signing in the student. openSettings always reaches
 * settings as a user does, through the centre's 设置 row, so the route and the page opening are
 * exercised as well. The user field holds the shared user object returned by signIn, so tests read
 * back what sign out and unbind did to it.
 */
package com.king.sysclearning.platform.person.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.PersonMainActivity;
import com.king.sysclearning.platform.person.PersonTestPages;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.rj.syslearning.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings (cache, background music, version, sign out, Huawei unbind), help and the parents' page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PersonExtraSettingActivityTest {

    private StubServer server;
    /**
     * This is the same object PersonModuleService returns, so changes made by the pages show up
     * here without a reload.
     */
    private PersonUserEntity user;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        user = PersonTestPages.signIn(Store.STUDENT_ID, "26");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private PersonExtraSettingActivity openSettings() {
        PersonMainActivity centre = PersonTestPages.openCentre();
        PersonTestPages.tap(centre, "设置");
        PersonExtraSettingActivity settings = PersonTestPages.next(centre, PersonExtraSettingActivity.class);
        // The extra 500 ms, on top of next's run, lets the page measure the cache and fill its
        // rows.
        Host.run(500);
        return settings;
    }

    @Test
    public void cacheIsMeasuredAndClearedKeepingPersonAndCourse() throws Exception {
        // The files are written before settings opens, so the size the page measures on opening
        // includes them.
        File appDir = PersonModuleService.getInstance().moduleService().getAppDir();
        File downloaded = new File(appDir, "mainlist/book.zip");
        File kept = new File(appDir, "person/temp/face.jpg");
        downloaded.getParentFile().mkdirs();
        kept.getParentFile().mkdirs();
        // 1024 KiB plus 512 KiB makes the 1.5M shown; clearing deletes the file under mainlist and
        // keeps the one under person/temp.
        Files.write(downloaded.toPath(), new byte[1024 * 1024]);
        Files.write(kept.toPath(), new byte[512 * 1024]);

        PersonExtraSettingActivity settings = openSettings();
        assertNotNull(PersonTestPages.find(settings.getWindow().getDecorView(), "1.5M"));
        PersonTestPages.tap(settings, "清除缓存");
        PersonTestPages.tap(PersonTestPages.dialog(), "确定");
        Host.run(1500);
        assertNotNull(PersonTestPages.find(settings.getWindow().getDecorView(), "0.0M"));
        assertFalse(downloaded.exists());
        assertTrue(kept.exists());
    }

    @Test
    public void backgroundMusicSwitchAndVersion() {
        PersonExtraSettingActivity settings = openSettings();
        assertNotNull(PersonTestPages.find(settings.getWindow().getDecorView(), "V 2.8.12"));
        // The label is a plain TextView, so the switch is looked up through the row that contains
        // it.
        View musicRow = (View) PersonTestPages.find(settings.getWindow().getDecorView(), "背景音乐").getParent();
        View musicSwitch = musicRow.findViewById(R.id.ssvIpcOnOff);
        // Each click flips the switch and writes "true" or "false" straight away, so no Host run
        // is needed before reading the value.
        musicSwitch.performClick();
        assertEquals("true", PersonModuleService.getInstance().iStorage().sharePreGet("isBgMusic"));
        musicSwitch.performClick();
        assertEquals("false", PersonModuleService.getInstance().iStorage().sharePreGet("isBgMusic"));
    }

    @Test
    public void signOutClearsTheUser() {
        PersonExtraSettingActivity settings = openSettings();
        // After 确定, sign out sets the user ID to null on the shared object and finishes settings.
        PersonTestPages.tap(settings, "退出登录");
        PersonTestPages.tap(PersonTestPages.dialog(), "确定");
        Host.run(1000);
        assertNull(user.getUserID());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void huaweiAccountIsUnboundWhenOneIsStored() {
        // The Hw fields are set before settings opens, so the page shows the 解绑华为帐号 row.
        user.setHwOpenId("hw-open-id");
        user.setHwBoundPhone(Store.STUDENT_PHONE);
        PersonExtraSettingActivity settings = openSettings();
        PersonTestPages.tap(settings, "解绑华为帐号");
        Host.run(1000);
        assertNull(user.getHwOpenId());
        // After unbinding, the open ID is cleared and the button is made INVISIBLE rather than
        // GONE.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.btn_system_hw_loginout).getVisibility());
    }

    @Test
    public void helpAndParentsPagesLoadTheirAddresses() {
        PersonMainActivity centre = PersonTestPages.openCentre();
        PersonTestPages.tap(centre, "帮助中心");
        // Both pages are opened from the same centre, one after the other, so the centre stays
        // open while each page starts.
        PersonExtraHelpActivity help = PersonTestPages.next(centre, PersonExtraHelpActivity.class);
        assertEquals("http://h5.example/FAQ/helpcenter.html", loadedUrl(help));
        assertEquals("帮助中心", help.getTitle().toString());

        PersonTestPages.tap(centre, "家长沟通");
        PersonExtraUserWxActivity parents = PersonTestPages.next(centre, PersonExtraUserWxActivity.class);
        assertEquals("http://www.rabbitpre.com/mspa/EfijzzNIl?cnl=tlxsvy", loadedUrl(parents));
        assertEquals("家长沟通", parents.getTitle().toString());
    }

    private static String loadedUrl(android.app.Activity page) {
        // Both pages use the same wv_help WebView, so one helper reads the last URL each page
        // loaded.
        return shadowOf((WebView) page.findViewById(R.id.wv_help)).getLastLoadedUrl();
    }
}
