/*
 * Checks the profile page in Robolectric against a StubServer: the details shown, editing the
 * name, and a new face picked from the gallery or taken by the camera. openProfile reaches the
 * page by clicking the centre's head image. The two face tests answer the started intent by hand
 * through shadowOf(profile).receiveResult. assertNewFace then waits and checks that the user's
 * image address matches the server profile and that the file stored at its path holds exactly the
 * bytes given.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.PersonMainActivity;
import com.king.sysclearning.platform.person.PersonTestPages;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.rj.syslearning.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile: details shown, the name edited, a new face from the gallery or the camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PersonInfoFragmentTest {

    private StubServer server;
    private PersonUserEntity user;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        user = PersonTestPages.signIn(Store.STUDENT_ID, "26");
        // Name and phone are set locally so the profile has known values to show.
        user.setTrueName(Store.STUDENT_NAME);
        user.setTelePhone(Store.STUDENT_PHONE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private PersonInfoActivity openProfile() {
        PersonMainActivity centre = PersonTestPages.openCentre();
        centre.findViewById(R.id.ivPersonalCenterHead).performClick();
        return PersonTestPages.next(centre, PersonInfoActivity.class);
    }

    @Test
    public void showsTheDetailsAndSavesANewName() {
        PersonInfoActivity profile = openProfile();
        List<String> texts = PersonTestPages.texts(profile.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(Store.STUDENT_NAME) && texts.contains(Store.STUDENT_PHONE));

        // Tapping the row that shows the name opens the name page.
        PersonTestPages.tap(profile, Store.STUDENT_NAME);
        PersonInfoNameActivity name = PersonTestPages.next(profile, PersonInfoNameActivity.class);
        ((EditText) name.findViewById(R.id.et_modify_nickname_input)).setText("小明明");
        PersonTestPages.tap(name, "确定");
        Host.run(1000);
        assertTrue(name.isFinishing());
        // The new name has to reach both the server's user record and the local entity.
        assertEquals("小明明", server.store().user(Store.STUDENT_ID).TrueName);
        assertEquals("小明明", user.getTrueName());
    }

    @Test
    public void newFaceFromTheGalleryIsUploadedAndSaved() throws Exception {
        PersonInfoActivity profile = openProfile();
        PersonTestPages.tap(profile, "头像");
        PersonTestPages.tap(PersonTestPages.dialog(), "从相册选择");
        // The gallery choice starts an activity for a result; the test reads that intent and later
        // answers it.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File picture = new File(profile.getCacheDir(), "picked.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        // The result carries the file Uri as its data, the form a content picker returns.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertNewFace(bytes);
    }

    @Test
    public void newFaceFromTheCameraIsUploadedAndSaved() throws Exception {
        PersonInfoActivity profile = openProfile();
        PersonTestPages.tap(profile, "头像");
        PersonTestPages.tap(PersonTestPages.dialog(), "拍照");
        Intent capture = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // the camera writes its picture to the address it was handed and answers without data
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 4, 5, 6};
        // The page hands the camera a Uri in EXTRA_OUTPUT, and the test writes the picture there
        // through the content resolver.
        try (OutputStream out = profile.getContentResolver().openOutputStream(
                (Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(bytes);
        }
        // The null data means the page has to read the picture from the Uri it handed out.
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK, null);
        assertNewFace(bytes);
    }

    /** the picture was uploaded and its address saved as the user's face */
    private void assertNewFace(byte[] bytes) {
        // The 1500 pause covers both the upload and the profile save.
        Host.run(1500);
        String face = user.getUserImage();
        assertEquals(face, server.store().person.profile(Store.STUDENT_ID).UserImage);
        // The path of the face address is the key the server stored the upload under on FILE_HOST;
        // the bytes must match exactly, so the picture must not be changed on the way.
        assertArrayEquals(bytes, server.store().file(Store.FILE_HOST, Uri.parse(face).getPath()));
    }
}
