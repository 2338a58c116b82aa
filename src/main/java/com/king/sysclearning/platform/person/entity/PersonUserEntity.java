/*
 * Holds the logged-in user's profile as separate key-value entries in the module's storage space.
 * Each getter reads one named key and each setter writes one, so the object caches nothing and
 * every instance sees the latest saved values. clearPersonInfo removes the profile keys and,
 * through clearHwOpenInfo, the Huawei account keys, but leaves the recent-login account in place.
 * Login state and role are derived on demand from the stored user id and user type, and the
 * profile-completion prompt depends on both.
 */
package com.king.sysclearning.platform.person.entity;

import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.visualing.kinsun.core.VisualingCoreUser;

/**
 * 用户个人信息载体
 * 此对象采用 SharePreference 作为存储策略
 */
public class PersonUserEntity implements VisualingCoreUser {

    /**
     * 华为账号信息
     */
    public static final String HwOpenId = "HwOpenId";
    public static final String HwBoundPhone = "HwBoundPhone";

    public static final String userID = "UserID"; //用户编号
    public static final String passWord = "PassWord"; //密码
    public static final String telePhone = "TelePhone"; //手机号
    public static final String userName = "UserName"; //用户名
    public static final String trueName = "TrueName"; //真实姓名
    public static final String userType = "UserType"; //用户类型
    public static final String userImage = "UserImage"; //头像
    public static final String classNum = "ClassNum"; //班级码
    public static final String SchoolID = "SchoolID"; //School
    public static final String ClassName = "ClassName"; //班级名 , 用于显示当前班级名
    public static final String SchoolName = "SchoolName"; // 所在学校
    public static final String Teacher_Class_Num = "teacher_class_num"; //当前教师存在的班级数(涉及到是否跳转创建班级页面还是班级管理页面)
    public static final String InvNum = "InvNum"; //我的金币数
    public static final String NeedImproveSource = "User_NeedImproveSource"; //是否需要完善资源
    public static final String userNum = "UserNum"; //用户号
    public static final String Token = "user_Token"; //登录 Token 信息

    /**
     * This key is not removed by clearPersonInfo, so the last login account survives a logout.
     */
    public static final String RecentLoginAcctount = "RecentLoginAcctount"; //最近一次登录账号

    public String getRecentLoginAcctount() {
        String recentLoginAcctount = iStorage.sharePreGet(RecentLoginAcctount);
        return recentLoginAcctount;
    }

    public void setRecentLoginAcctount(String recentLoginAcctount) {
        this.iStorage.sharePreSave(RecentLoginAcctount,recentLoginAcctount);
    }

    /**
     * Both fields are initialised on construction from the module singleton, so its storage space
     * must be available before any PersonUserEntity is created; every accessor goes through
     * iStorage.
     */
    PersonModuleService mService = PersonModuleService.getInstance();
    VisualingCoreStorageSpace iStorage = mService.iStorage();

    public PersonUserEntity() {
        super();
    }

    //清空用户信息
    public void clearPersonInfo(){
        iStorage.sharePreRemo(userID);
        iStorage.sharePreRemo(telePhone);
        iStorage.sharePreRemo(userName);
        iStorage.sharePreRemo(userNum);
        iStorage.sharePreRemo(passWord);
        iStorage.sharePreRemo(trueName);
        iStorage.sharePreRemo(userImage);
        iStorage.sharePreRemo(classNum);
        iStorage.sharePreRemo(SchoolID);
        iStorage.sharePreRemo(userType);
        iStorage.sharePreRemo(ClassName);
        iStorage.sharePreRemo(SchoolName);
        iStorage.sharePreRemo(Teacher_Class_Num);
        iStorage.sharePreRemo(InvNum);
        iStorage.sharePreRemo(Token);
        iStorage.sharePreRemo(NeedImproveSource);

        clearHwOpenInfo();
    }

    /**
     * Removes only the stored password and keeps the account and all other fields.
     */
    public void clearPassword() {
        iStorage.sharePreRemo(passWord);
    }

    @Override
    public String getAccount() {
        // The local variable shadows the static key, which is why the key is qualified with the
        // class name.
        String userName = iStorage.sharePreGet(PersonUserEntity.userName);
        return userName;
    }
    /**
     * Writes the same userName key that getAccount reads, so account and user name are one stored
     * entry.
     */
    public void setAccount(String userName) {
        iStorage.sharePreSave(PersonUserEntity.userName,userName);
    }

    @Override
    public String getTrueName() {
        String trueName = iStorage.sharePreGet(PersonUserEntity.trueName);
        return trueName;
    }
    public void setTrueName(String trueName) {
        iStorage.sharePreSave(PersonUserEntity.trueName,trueName);
    }

    @Override
    public String getPassword() {
        String psw = iStorage.sharePreGet(passWord);
        return psw;
    }
    public void setPassword(String password) {
        iStorage.sharePreSave(passWord,password);
    }

    @Override
    public String getClassCode() {
        // Uses the same key as getClassId and setClassId, so class code and class id are one
        // stored value.
        String classNum = iStorage.sharePreGet(PersonUserEntity.classNum);
        return classNum;
    }
    public void setClassCode(String classNum) {
        iStorage.sharePreSave(PersonUserEntity.classNum,classNum);
    }

    @Override
    public String getSchoolID() {
        String schoolID = iStorage.sharePreGet(PersonUserEntity.SchoolID);
        return schoolID;
    }
    public void setSchoolID(String schoolID) {
        iStorage.sharePreSave(SchoolID,schoolID);
    }

    @Override
    public String getUserID() {
        String UserID = iStorage.sharePreGet(PersonUserEntity.userID);
        return UserID;
    }
    public void setUserID(String userID) {
        iStorage.sharePreSave(PersonUserEntity.userID,userID);
    }

    public String getUserNum() {
        String UserNum = iStorage.sharePreGet(PersonUserEntity.userNum);
        return UserNum;
    }
    public void setUserNum(String userNum) {
        iStorage.sharePreSave(PersonUserEntity.userNum,userNum);
    }

    @Override
    public String getUserImage() {
        String userImage = iStorage.sharePreGet(PersonUserEntity.userImage);
        return userImage;
    }
    public void setUserImage(String userImage) {
        iStorage.sharePreSave(PersonUserEntity.userImage,userImage);
    }

    @Override
    public String getTelePhone(){
        String telePhone = iStorage.sharePreGet(PersonUserEntity.telePhone);
        return telePhone;
    }
    public void setTelePhone(String telePhone) {
        iStorage.sharePreSave(PersonUserEntity.telePhone,telePhone);
    }

    @Override
    public String getUserType(){
        String userType = iStorage.sharePreGet(PersonUserEntity.userType);
        return userType;
    }
    public void setUserType(String userType) {
        iStorage.sharePreSave(PersonUserEntity.userType,userType);
    }

    public String getInvNum(){
        // The coin count is stored and returned as a string; no number conversion happens here.
        String userType = iStorage.sharePreGet(PersonUserEntity.InvNum);
        return userType;
    }
    public void setInvNum(String InvNum) {
        iStorage.sharePreSave(PersonUserEntity.InvNum,InvNum);
    }

    public String getClassName(){
        String ClassName = iStorage.sharePreGet(PersonUserEntity.ClassName);
        return ClassName;
    }
    public void setClassName(String className) {
        iStorage.sharePreSave(PersonUserEntity.ClassName,className);
    }

    /**
     * Writes the classNum key, overwriting any class code set through setClassCode.
     */
    public void setClassId(String classId){
        iStorage.sharePreSave(PersonUserEntity.classNum,classId);
    }

    public String getClassId(){
        String classNum = iStorage.sharePreGet(PersonUserEntity.classNum);
        return classNum;
    }

    public void setSchoolName(String schoolName){
        iStorage.sharePreSave(PersonUserEntity.SchoolName,schoolName);
    }

    public String getSchoolName(){
        String SchoolName = iStorage.sharePreGet(PersonUserEntity.SchoolName);
        return SchoolName;
    }

    public void setClassListNum(String classListNum){
        iStorage.sharePreSave(PersonUserEntity.Teacher_Class_Num,classListNum);
    }

    /**
     * Returns the raw stored string; PersonMainFunctionHolder treats null, "null" and "0" as
     * having no classes.
     */
    public String getClassListNum(){
        String ClassListNum = iStorage.sharePreGet(PersonUserEntity.Teacher_Class_Num);
        return ClassListNum;
    }

    public String getToken(){
        String Token = iStorage.sharePreGet(PersonUserEntity.Token);
        return Token;
    }
    public void setToken(String token) {
        iStorage.sharePreSave(PersonUserEntity.Token,token);
    }

    public String getNeedImproveSource(){
        String NeedImproveSource = iStorage.sharePreGet(PersonUserEntity.NeedImproveSource);
        return NeedImproveSource;
    }
    public void setNeedImproveSource(String needImproveSource){
        iStorage.sharePreSave(PersonUserEntity.NeedImproveSource,needImproveSource);
    }

    public void setHwOpenId(String hwOpenId) {
        iStorage.sharePreSave(HwOpenId,hwOpenId);
    }
    public String getHwOpenId() {
        String hwOpenId = iStorage.sharePreGet(HwOpenId);
        return hwOpenId;
    }
    public void setHwBoundPhone(String hwBoundPhone) {
        iStorage.sharePreSave(HwBoundPhone,hwBoundPhone);
    }
    public String getHwBoundPhone() {
        String HwBoundPhone = iStorage.sharePreGet(PersonUserEntity.HwBoundPhone);
        return HwBoundPhone;
    }
    /**
     * Can be called on its own to drop the Huawei binding without clearing the rest of the
     * profile; clearPersonInfo also calls it.
     */
    public void clearHwOpenInfo() {
        iStorage.sharePreRemo(HwOpenId);
        iStorage.sharePreRemo(HwBoundPhone);
    }

    /**
     * Guide stands for a user who is not logged in, and UnKnow for a logged-in user whose type
     * matches no known value.
     */
    public enum UserRole{
        Guide,
        UnKnow,
        Teacher,
        Student
    }
    /**
     * Computed fresh from storage on every call, so the role changes as soon as the user id or
     * type is saved or cleared.
     */
    public UserRole getCurrentUserRole(){
        UserRole role;
        if(!userIsLogin()){ //如果未登录, 那么到是引导页
            role = UserRole.Guide;
        }else{
            String userType = getUserType();
            // Example: type "12" gives Teacher, "26" gives Student, and "1", null or any other
            // value gives UnKnow.
            role = "12".equals(userType)?UserRole.Teacher:"26".equals(userType)?UserRole.Student:"1".equals(userType)?UserRole.UnKnow:UserRole.UnKnow;
        }
        return role;
    }

    public boolean userIsLogin(){
        // Login is judged only by a non-empty stored user id; the token is not checked, and
        // emptiness is decided by the module service's isEmpty.
        return !PersonModuleService.getInstance().moduleService().isEmpty(getUserID());
    }

    public boolean currenUserShouldImproveSource() {
        // The Teacher role already implies a logged-in user, because getCurrentUserRole returns
        // Guide otherwise.
        if(getCurrentUserRole() == UserRole.Teacher) {
            // 提示用户完善基本资料
            String needImproveSource = getNeedImproveSource();
            // Only the exact string "true" counts; null, "TRUE" or any other stored value gives
            // false.
            if ("true".equals(needImproveSource)) {
                return true;
            }
        }
        return false;
    }

}
