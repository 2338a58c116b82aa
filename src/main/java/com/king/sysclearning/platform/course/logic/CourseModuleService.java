/*
 * Keeps the user's chosen textbook across sessions. Choosing a course builds a digital book,
 * registers it as the current book, refreshes the main list service, and stores the book as JSON
 * in shared preferences. Startup reads the JSON back and registers it again. A logged-in user's
 * book is stored under a key prefixed with the user ID, and the guide key is used otherwise.
 */
package com.king.sysclearning.platform.course.logic;

import com.google.gson.Gson;
import com.king.sysclearning.platform.course.entity.CourseCategoryEntity;
import com.king.sysclearning.platform.course.entity.CourseDigitalBook;
import com.king.sysclearning.platform.course.entity.CourseEntity;
import com.king.sysclearning.platform.support.PlatformBaseExtraService;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;
import com.visualing.kinsun.ui.core.service.VisualingCoreModuleManager;

public class CourseModuleService extends PlatformBaseExtraService{
	private static final String USER_BOOK_SERVICE_INFO = "user_book_service_info";
	private static final String GUIDE_BOOK_SERVICE_INFO = "guide_book_service_info";
	private static final String CURRENT_APPID = "current_appid";
	private static final String APP_CONTENT_CATEGORY = "app_content_category";
	/**
	 * Created lazily on first getInstance and then reused, so every caller shares the one module
	 * instance named "course".
	 */
	static CourseModuleService mCourseModuleService;
	private CourseModuleService(){
		super("course");
	}
	public static CourseModuleService getInstance() {
		if(mCourseModuleService==null){
			mCourseModuleService=new CourseModuleService();
		}
		return mCourseModuleService;
	}
	/**
	 * Stores the value in the resource's module address registry under a fixed key. The matching
	 * getter reads it back from the same key.
	 */
	public void initCurrentAppid(String currentCategory){
		iResource().regeditModuleIpAddress(CURRENT_APPID,currentCategory);
	}
	public String getCurrentAppid(){
		return iResource().getModuleIpAddress(CURRENT_APPID);
	}

	public void initAppContentCategory(String appCategoryId){
		iResource().regeditModuleIpAddress(APP_CONTENT_CATEGORY,appCategoryId);
	}
	public String getAppContentCategory(){
		return iResource().getModuleIpAddress(APP_CONTENT_CATEGORY);
	}
	/**
	 * The guide entry is always removed first. With a user ID, the user's own entry is removed as
	 * well, for example "42_user_book_service_info". With no user ID, the guide key is removed a
	 * second time.
	 */
	public void clearCourseInfo() {
		clearUnLoginCourseInfo();
		if(iUser()!=null&&!moduleService().isEmpty(iUser().getUserID())){
			iStorage().sharePreRemo(iUser().getUserID() + "_" + USER_BOOK_SERVICE_INFO);
		}else {
			iStorage().sharePreRemo(GUIDE_BOOK_SERVICE_INFO);
		}
		resetDigitalBook();
	}

	/**
	 * Registers null only when a book is currently registered, which leaves no current book.
	 */
	private void resetDigitalBook(){
		if(moduleService().iDigitalBooks()!=null){
			VisualingCoreModuleManager.getModuleManager().regeditDigitalBook(null);
		}
	}

	public void clearUnLoginCourseInfo() {
		iStorage().sharePreRemo(GUIDE_BOOK_SERVICE_INFO);
	}

	/**
	 * When nothing is stored, no book is registered and any book already registered stays as it
	 * is.
	 */
	@Override public void initModuleService() {
		String bookSeriData = null;
		if(iUser()!=null&&!moduleService().isEmpty(iUser().getUserID())){
			bookSeriData = iStorage().sharePreGet(iUser().getUserID() + "_" + USER_BOOK_SERVICE_INFO);
		}else {
			bookSeriData = iStorage().sharePreGet(GUIDE_BOOK_SERVICE_INFO);
		}
		if(!moduleService().isEmpty(bookSeriData)) {
			CourseDigitalBook courseDigitalBook = new Gson().fromJson(bookSeriData,CourseDigitalBook.class);
			VisualingCoreModuleManager.getModuleManager().regeditDigitalBook(courseDigitalBook);
		}
	}

	@Override public void destroyModuleService() {
	}

	/**
	 * The book is registered before MainlistModuleService.initModuleService runs and before the
	 * JSON is saved.
	 */
	public void updateUserCourseInfo(String classifyID, String classifyName,CourseCategoryEntity currentCategoryEntity,CourseEntity currentItem){
		CourseDigitalBook book=new CourseDigitalBook();
		book.setDigitalClassifyID(classifyID);
		book.setDigitalClassifyName(classifyName);
		book.setDigitalBookAppId(currentCategoryEntity.ID);
		book.setDigitalBookAppName(currentCategoryEntity.VersionName);
		book.setDigitalBookAppVersion(currentCategoryEntity.VersionID);
		book.setDigitalBookIpAddress(currentCategoryEntity.url);
		book.setDigitalBookID(currentItem.getBookID());
		// Joins grade and volume text with no separator, so for example "Grade3" and "Vol1" give
		// "Grade3Vol1".
		book.setDigitalBookName(currentItem.getJuniorGrade()+currentItem.getTeachingBooks());
		book.setCourseCover(currentItem.getCourseCover());
		book.setSubjectID(currentItem.getSubjectID());
		book.setCourseCategory(currentItem.getCourseCategory());
		// Runs after the setters above, so its values win wherever the two write the same field.
		currentItem.copyDomainToDigitalBook(book);
		VisualingCoreModuleManager.getModuleManager().regeditDigitalBook(book);
		MainlistModuleService.getInstance().initModuleService();
		String bookSeriData = new Gson().toJson(book);
		if(iUser()!=null&&!moduleService().isEmpty(iUser().getUserID())){
			iStorage().sharePreSave(iUser().getUserID() + "_" + USER_BOOK_SERVICE_INFO, bookSeriData);
		}else {
			iStorage().sharePreSave(GUIDE_BOOK_SERVICE_INFO, bookSeriData);
		}
	}
}
