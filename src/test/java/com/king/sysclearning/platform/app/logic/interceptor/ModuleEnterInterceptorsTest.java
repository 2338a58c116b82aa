/*
 * Runs the module-entry interceptors directly, as ARouter would, and checks which routes each lets
 * through and where a refused user is sent. refuses builds a Postcard from a path, counts the
 * callback's onContinue and onInterrupt calls, and requires exactly one of them. Sign-in state and
 * the chosen book are set through MainlistGridScreen before each call, and routedTo reports the
 * route a refusal opened.
 */
package com.king.sysclearning.platform.app.logic.interceptor;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.king.sysclearning.platform.app.ui.AppLoginPhoneActivity;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.rj.syslearning.host.Host;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;
import com.visualing.kinsun.ui.core.VisualingCoreInterceptor;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The interceptors on the module routes the grid opens: who they let on and where they send the others.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleEnterInterceptorsTest {

    /** runs the interceptor on the route as ARouter does; true when it refuses */
    private static boolean refuses(VisualingCoreInterceptor interceptor, String path) {
        interceptor.init(VisualingCoreApplication.getInstance());
        // Slot 0 counts onContinue calls and slot 1 counts onInterrupt calls; an array lets the
        // anonymous callback change them.
        final int[] outcome = new int[2];
        // The group is the first path segment: "/speak/SpeakEnterActivity".split("/") gives "",
        // "speak", "SpeakEnterActivity", so the group is "speak".
        interceptor.process(new Postcard(path, path.split("/")[1]), new InterceptorCallback() {
            @Override
            public void onContinue(Postcard postcard) {
                outcome[0]++;
            }

            @Override
            public void onInterrupt(Throwable exception) {
                outcome[1]++;
            }
        });
        // a refusal opens its page on the main thread
        Host.run(100);
        // Exactly one callback must fire; neither, or both, fails the test.
        assertEquals(1, outcome[0] + outcome[1]);
        return outcome[1] == 1;
    }

    @Test
    public void guestIsSentToSignInExceptForPointRead() {
        assertTrue(refuses(new CommonEnterInterceptor(), "/studyfilm/StudyfilmMainActivity"));
        // A guest refused by CommonEnterInterceptor has AppLoginPhoneActivity started from the
        // application context.
        assertEquals(AppLoginPhoneActivity.class.getName(),
                shadowOf(VisualingCoreApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(refuses(new RoleVerifyInterceptor(), "/funnydub/FunnydubEnterActivity"));
        // PointreadEnterInterceptor continues for a guest, unlike the other two interceptors.
        assertFalse(refuses(new PointreadEnterInterceptor(), "/pointread/PointreadEnterActivity"));
    }

    @Test
    public void userWithoutBookIsSentToCourseChoice() {
        MainlistGridScreen.signIn("26");
        // Clearing the course info leaves a signed-in student with no book chosen.
        CourseModuleService.getInstance().clearCourseInfo();
        assertTrue(refuses(new CommonEnterInterceptor(), "/workbook/WorkbookMainActivity"));
        assertTrue(MainlistGridScreen.routedTo("/course/CourseMainActivity"));
    }

    @Test
    public void unknownRoleIsSentToRoleChoice() {
        // User type "1" with a book is refused by SpeakEnterInterceptor, but
        // CommonEnterInterceptor still lets it into the assign53 route.
        MainlistGridScreen.signIn("1");
        MainlistGridScreen.chooseBook(new Store(), Store.BOOK_PEP_3A);
        assertTrue(refuses(new SpeakEnterInterceptor(), "/speak/SpeakEnterActivity"));
        assertTrue(MainlistGridScreen.routedTo("/person/PersonInfo"));
        assertFalse(refuses(new CommonEnterInterceptor(), "/assign53/Assign53EnterActivity"));
    }

    @Test
    public void studentWithBookGoesOn() {
        MainlistGridScreen.signIn("26");
        MainlistGridScreen.chooseBook(new Store(), Store.BOOK_PEP_3A);
        assertFalse(refuses(new SpeakEnterInterceptor(), "/speak/SpeakEnterActivity"));
        assertFalse(refuses(new RoleVerifyInterceptor(), "/funnydub/DubmatchEnterActivity"));
        // an interceptor lets other routes by
        assertFalse(refuses(new RoleVerifyInterceptor(), "/listen/ListenEverActivity"));
    }
}
