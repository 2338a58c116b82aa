/*
 * A plain bean of twelve strings, set one at a time and sent with AddTeacherInfo. Each place, the
 * subject and the school come as an ID paired with a display name. Nothing ties a name to its ID,
 * so a caller that changes one must set the other as well.
 */
package com.king.sysclearning.platform.person.entity;

/**
 * The teacher details sent with AddTeacherInfo.
 */
public class PersonInfoRoleTeacherEntity {
    /**
     * UserID and UserName identify the teacher; both stay null until set.
     */
    private String UserID;
    private String UserName;
    /**
     * Province, city and area each need both halves set; an unset value stays null, not empty.
     */
    private String ProvinceID;
    private String Province;
    private String CityID;
    private String City;
    private String AreaID;
    private String Area;
    private String SubjectID;
    private String Subject;
    /**
     * SchoolID is a string here, while PersonInfoRoleSchoolEntity's ID is an int, so the value
     * must be converted when copied across.
     */
    private String SchoolID;
    private String SchoolName;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(String provinceID) {
        ProvinceID = provinceID;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getAreaID() {
        return AreaID;
    }

    public void setAreaID(String areaID) {
        AreaID = areaID;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(String subjectID) {
        SubjectID = subjectID;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getSchoolID() {
        return SchoolID;
    }

    public void setSchoolID(String schoolID) {
        SchoolID = schoolID;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }
}
