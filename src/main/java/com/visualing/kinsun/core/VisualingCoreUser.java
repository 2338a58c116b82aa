/*
 * Exposes the signed-in user's account, name, password, class, school, id, image, phone and type,
 * all as strings.
 */
package com.visualing.kinsun.core;

/**
 * The signed-in user as the framework sees it.
 */
public interface VisualingCoreUser {

    String getAccount();

    String getTrueName();

    String getPassword();

    String getClassCode();

    String getSchoolID();

    /**
     * @return the user's id, or null when nobody is signed in
     */
    String getUserID();

    String getUserImage();

    String getTelePhone();

    String getUserType();
}
