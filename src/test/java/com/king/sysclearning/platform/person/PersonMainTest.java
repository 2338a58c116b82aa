/*
 * Checks the person centre's header and menu for different roles against a StubServer whose
 * PersonStore holds a teacher with an invite code, plus users that tests add. Each test signs in
 * through PersonTestPages.signIn, which only sets the ID and type on the shared user, then opens
 * the centre by route so the centre loads the server's details. Sharing is checked through
 * ShareSDK.getShared: a test compares its size before and after a tap, so entries from earlier
 * tests do not matter.
 */
package com.king.sysclearning.platform.person;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.app.ui.AppLoginPhoneActivity;
import com.king.sysclearning.platform.person.entity.PersonExtraSettingEntity;
import com.rj.syslearning.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import stub.server.PersonStore;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The person centre: header and menu by role, from the stored user merged with the server's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PersonMainTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void teacherSeesServerDetailsAndRecommendsTheApp() {
        // The teacher is signed in with type "12"; the name and the invite code come from the
        // server, not from the stored user.
        PersonTestPages.signIn(PersonStore.TEACHER_ID, "12");
        PersonMainActivity centre = PersonTestPages.openCentre();
        List<String> texts = PersonTestPages.texts(centre.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(PersonStore.TEACHER_NAME));
        // The invite line must match exactly, including the full-width colon and the (长按复制)
        // suffix, because texts compares whole strings.
        assertTrue(texts.toString(), texts.contains("邀请码：" + PersonStore.TEACHER_INVITE + "(长按复制)"));

        // The count is taken before the taps, so the entry at index before is the one this share
        // added.
        int before = ShareSDK.getShared().size();
        PersonTestPages.tap(centre, "推荐给好友");
        // The recommend row opens a dialog of platforms, and tapping 微信 in it records one share.
        PersonTestPages.tap(PersonTestPages.dialog(), "微信");
        assertEquals(before + 1, ShareSDK.getShared().size());
        Platform.ShareParams shared = ShareSDK.getShared().get(before);
        assertEquals("Wechat", shared.getPlatform());
        assertEquals("<同步学>一款与课本配套的APP", shared.getTitle());
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.rj.syslearning", shared.getUrl());
    }

    @Test
    public void menusFollowTheRole() {
        // With no user at all, the menu has five rows and no 我的订单.
        assertEquals(Arrays.asList("推荐给好友", "切换教材", "帮助中心", "家长沟通", "设置"), menuOf(null, null));
        // The user is added to the server first, so the centre finds type "1" for this ID on the
        // server.
        server.store().addUser("1000003", "13800000003", null, "1");
        assertEquals(Arrays.asList("推荐给好友", "切换教材", "我的订单", "帮助中心", "家长沟通", "设置"), menuOf("1000003", "1"));
        assertEquals(Arrays.asList("推荐给好友", "班级管理", "学习报告", "切换教材", "我的订单", "帮助中心", "家长沟通", "设置"),
                menuOf(PersonStore.TEACHER_ID, "26"));
        assertEquals(Arrays.asList("推荐给好友", "我的班级", "切换教材", "我的订单", "帮助中心", "家长沟通", "设置"),
                menuOf(stub.server.Store.STUDENT_ID, "26"));
    }

    /** the menu the centre shows for the user; the user type the server knows wins */
    private static List<String> menuOf(String userId, String userType) {
        PersonTestPages.signIn(userId, userType);
        PersonMainActivity centre = PersonTestPages.openCentre();
        RecyclerView menu = (RecyclerView) centre.findViewById(R.id.lvPersonalCenterContent);
        // The adapter also holds items that are not menu rows; only PersonExtraSettingEntity items
        // are menu rows, and each holds its title as a string resource ID.
        PersonBaseViewAdapter adapter = (PersonBaseViewAdapter) menu.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof PersonExtraSettingEntity) {
                titles.add(centre.getString(((PersonExtraSettingEntity) adapter.getItem(i)).getTitle()));
            }
        }
        // The centre is finished before returning, so it is no longer open when the next menuOf
        // call routes to a new centre.
        centre.finish();
        return titles;
    }

    @Test
    public void teacherWithoutClassesGetsTheGuideInsteadOfTheInvite() {
        // This teacher has a name but no classes, so the header shows 创建班级 in place of the invite
        // code.
        server.store().addUser("1000004", "13800000004", "李老师", "12");
        PersonTestPages.signIn("1000004", "12");
        PersonMainActivity centre = PersonTestPages.openCentre();
        assertNotNull(PersonTestPages.find(centre.getWindow().getDecorView(), "创建班级"));
        int before = ShareSDK.getShared().size();
        // For this teacher, 邀请学生 shows a guide ending in 我知道了, and the unchanged count proves
        // nothing was shared.
        PersonTestPages.tap(centre, "邀请学生");
        assertNotNull(PersonTestPages.find(centre.getWindow().getDecorView(), "我知道了"));
        assertEquals(before, ShareSDK.getShared().size());
    }

    @Test
    public void guestTapsGoToSignIn() {
        // A guest tapping the avatar is sent to phone sign-in rather than to a profile page.
        PersonTestPages.signIn(null, null);
        PersonMainActivity centre = PersonTestPages.openCentre();
        centre.findViewById(R.id.ivPersonalCenterHead).performClick();
        Intent next = Host.nextStarted(centre, 5000);
        assertEquals(AppLoginPhoneActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void longPressCopiesTheInviteNumber() {
        PersonTestPages.signIn(PersonStore.TEACHER_ID, "12");
        PersonMainActivity centre = PersonTestPages.openCentre();
        // A long press on the invite line puts only the bare invite code on the clipboard, without
        // the label or the (长按复制) suffix.
        centre.findViewById(R.id.tvPersonalInviteNum).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) centre.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PersonStore.TEACHER_INVITE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
