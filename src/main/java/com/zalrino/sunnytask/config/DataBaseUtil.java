/*
 * Stores a student's homework answers, read records and audio playback positions in an xUtils
 * SQLite database for the module currently entered. getDb reads the current database key from
 * SharedPreferencesUtil, builds a DaoConfig for that key only once and caches it, then asks
 * x.getDb for the DbManager. Each query or write is scoped by the user ID, and often the task ID,
 * read through getStorageSpace from the current entry module's storage. The key and module name
 * must already be saved, as EnterConfig.saveCurrentConfig does, before any of these methods run.
 * Writes replace a row by finding the matching one, deleting it and saving the new one.
 */
package com.zalrino.sunnytask.config;

import android.content.Context;

import com.zalrino.sunnytask.bean.DeloadInfo;
import com.zalrino.sunnytask.bean.HomeworkEntity;
import com.zalrino.sunnytask.bean.MP3Info;
import com.zalrino.sunnytask.bean.Question;
import com.zalrino.sunnytask.bean.ReadRecord;
import com.zalrino.sunnytask.utils.SharedPreferencesUtil;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DataBaseUtil {

    /**
     * Cache of database configs keyed by database key, so each key keeps one DaoConfig for the
     * life of the process; it is a plain static HashMap with no locking.
     */
    private static HashMap<String,DbManager.DaoConfig> dbConfigs = new HashMap<String, DbManager.DaoConfig>();

    /**
     * 根据当前模块名称获取数据库
     */
    private static DbManager getDb() {
        DbManager.DaoConfig config = null;
        //这里通过当前模块名称获取当前数据库名
        String dbKey = SharedPreferencesUtil.getCurrentDbKey();

        if(dbConfigs.containsKey(dbKey)){
            config = dbConfigs.get(dbKey);
        }
        // Covers both a key never seen and a key mapped to null, so the map ends up holding a
        // config for every key looked up.
        if(config  == null){
            config = createDbConfig(dbKey);
            dbConfigs.put(dbKey,config);
        }
        return x.getDb(config);
    }

    private static DbManager.DaoConfig createDbConfig(String dbKey){

        // 设置表创建的监听
        DbManager.TableCreateListener tableCreateListener = new DbManager.TableCreateListener() {
            @Override
            public void onTableCreated(DbManager db, TableEntity<?> table) {

            }
        };

        // 设置数据库更新的监听
        DbManager.DbUpgradeListener upgradeListener = new DbManager.DbUpgradeListener() {

            @Override
            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
            }
        };

        // The database file takes the key as its name inside the folderDb directory, so each
        // module key gets its own file; the version is fixed at 1 and both listeners do nothing.
        return new DbManager.DaoConfig()
                .setDbName(dbKey)
                .setDbVersion(1)
                .setAllowTransaction(true)
                .setDbDir(new File(SharedPreferencesUtil.folderDb()))
                .setTableCreateListener(tableCreateListener)
                .setDbUpgradeListener(upgradeListener)
        ;
    }


    /**
     * A new VisualingCoreExtraService is built on each call from the saved entry module name, so
     * later changes to that name take effect at once; callers read values such as "UserID" and
     * "taskID" through sharePreGet.
     */
    public  static VisualingCoreStorageSpace getStorageSpace(){
        String enterModuleName = SharedPreferencesUtil.getCurrentEnterModuleName();
        VisualingCoreExtraService visualingCoreExtraService = new VisualingCoreExtraService(enterModuleName);

        VisualingCoreStorageSpace storageSpace = visualingCoreExtraService.iStorage();
        return storageSpace;
    }


    public static void deleteAllTask(Context context) {
        DbManager db = getDb();
        try {
            // Both deletes share one try block, so if the homework delete throws, the read records
            // are left in place.
            db.delete(HomeworkEntity.class, WhereBuilder.b("StudentID", "=", getStorageSpace().sharePreGet("UserID")));
            db.delete(ReadRecord.class, WhereBuilder.b("StudentID", "=", getStorageSpace().sharePreGet("UserID")));
        } catch (DbException e) {
            e.printStackTrace();

        }
    }
    public static void deleteTask(Context context, String taskID) {
        DbManager db = getDb();
        try {
            // Removes every homework row of this task for the current user, whatever its question.
            db.delete(HomeworkEntity.class, WhereBuilder.b("TaskID", "=", taskID)
                    .and("StudentID", "=", getStorageSpace().sharePreGet("UserID")));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteTaskQues(Context context, String taskID, List<Question> questions) {
        DbManager db = getDb();
        // Each question gets its own delete and its own try block, so a failure on one question is
        // printed and the loop goes on with the rest.
        for (Question q : questions) {
            String QuestionId = q.getQuestionID();
            try {
                db.delete(HomeworkEntity.class, WhereBuilder.b("TaskID", "=", taskID)
                        .and("StudentID", "=", getStorageSpace().sharePreGet("UserID"))
                        .and("QuestionID", "=", QuestionId));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public static void deleteQue(Context context, String taskID, String QuestionId) {
        DbManager db = getDb();
        try {
            db.delete(HomeworkEntity.class, WhereBuilder.b("TaskID", "=", taskID)
                    .and("StudentID", "=", getStorageSpace().sharePreGet("UserID"))
                    .and("QuestionID", "=", QuestionId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteDeload(Context context) {


    }


    /**
     * The task comes from the stored "taskID", not from an argument; if the query throws, the
     * method returns null.
     */
    public static List<HomeworkEntity> findUnSaveQuestionList(Context context) {
        DbManager db = getDb();
        List<HomeworkEntity> HomeworkEntityList = null;
        try {
            HomeworkEntityList = db.selector(HomeworkEntity.class)
                    .where("TaskID", "=", getStorageSpace().sharePreGet("taskID"))
                    .and("StudentID", "=", getStorageSpace().sharePreGet("UserID"))
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return HomeworkEntityList;
    }

    public static List<ReadRecord> findAllRecordList(Context context, String tesk_id) {
        return null;


    }

    public static List<ReadRecord> findReadRecordList(Context context, String tesk_id, String question_id) {
        return null;

    }

    /**
     * 插入或者更新问题
     */
    public static void insertQuestionBean(Context context, HomeworkEntity questionBean) {
        DbManager db = getDb();
        try {
            // The lookup key is user, stored task and question ID, which are the same values
            // stamped onto the bean below, so a second insert of the same question finds and
            // replaces the first.
            HomeworkEntity tempQuestionBean = db.selector(HomeworkEntity.class)
                    .where("StudentID", "=", getStorageSpace().sharePreGet("UserID"))
                    .and(WhereBuilder.b("TaskID", "=", getStorageSpace().sharePreGet("taskID")))
                    .and(WhereBuilder.b("QuestionID", "=", questionBean.getQuestionID()))
                    .findFirst();
            if (tempQuestionBean != null) {
                db.delete(tempQuestionBean);
            }
            // The bean's own student and task IDs are overwritten, so whatever the caller set
            // there is ignored.
            questionBean.setStudentID(getStorageSpace().sharePreGet("UserID"));
            questionBean.setTaskID(getStorageSpace().sharePreGet("taskID"));
            db.save(questionBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 插入或者更新问题集合
     */
    public static void insertQuestionBeanList(Context context, List<HomeworkEntity> questionBeanList) {
        DbManager db = getDb();
        // A null or empty list skips the loop; each bean is replaced on its own, and a DbException
        // on one does not stop the others.
        for (int i = 0; questionBeanList != null && questionBeanList.size() != 0 && i < questionBeanList.size(); i++) {
            HomeworkEntity questionBean = questionBeanList.get(i);
            try {
                HomeworkEntity tempQuestionBean = db.selector(HomeworkEntity.class)
                        .where("StudentID", "=", getStorageSpace().sharePreGet("UserID"))
                        .and(WhereBuilder.b("TaskID", "=", getStorageSpace().sharePreGet("taskID")))
                        .and(WhereBuilder.b("QuestionID", "=", questionBean.getQuestionID()))
                        .findFirst();
                if (tempQuestionBean != null) {
                    db.delete(tempQuestionBean);
                }
                questionBean.setStudentID(getStorageSpace().sharePreGet("UserID"));
                questionBean.setTaskID(getStorageSpace().sharePreGet("taskID"));
                db.save(questionBean);
            } catch (DbException e) {
                e.printStackTrace();


            }
        }
    }

    /**
     * 插入或者更新读取记录bean
     */

    public static void insertReadRecordBean(Context context, ReadRecord readRecord) {
        DbManager db = getDb();
        try {
            // The match uses the columns StuTaskID and StuID plus the record's own ReadRecordID
            // and QuestionID; unlike the question insert, the record is saved as given, without
            // stamping user or task onto it.
            ReadRecord tempReadRecord = db.selector(ReadRecord.class)
                    .where("StuTaskID", "=", getStorageSpace().sharePreGet("taskID"))
                    .and(WhereBuilder.b("StuID", "=", getStorageSpace().sharePreGet("UserID")))
                    .and(WhereBuilder.b("ReadRecordID", "=", readRecord.getReadRecordID()))
                    .and(WhereBuilder.b("QuestionID", "=", readRecord.getQuestionID()))
                    .findFirst();
            if (tempReadRecord != null) {
                db.delete(tempReadRecord);
            }
            db.save(readRecord);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static DeloadInfo findFiristDeloaInfo(Context context, String tesk_id) {
        return null;

    }

    public static void updateDeloadInfo(Context context, DeloadInfo info) {


    }

    public static void insertMp3Postion(Context context, int postion, String taskID) {
        DbManager db = getDb();
        try {
            // At most one position row is kept per task and user; the old one is deleted before
            // the new one is saved.
            MP3Info tempMp3Info = db.selector(MP3Info.class)
                    .where("taskID", "=", taskID)
                    .and(WhereBuilder.b("studentID", "=", getStorageSpace().sharePreGet("UserID")))
                    .findFirst();
            if (tempMp3Info != null) {
                db.delete(tempMp3Info);
            }
            MP3Info bean = new MP3Info(getStorageSpace().sharePreGet("UserID"), taskID, postion);
            db.save(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the saved position for this task and user, or 0 when there is none or the query
     * throws; after insertMp3Postion(ctx, 3500, "t1"), getLastPostion(ctx, "t1") returns 3500 for
     * the same user.
     */
    public static int getLastPostion(Context context, String taskID) {
        DbManager db = getDb();
        try {
            MP3Info tempMp3Info = db.selector(MP3Info.class)
                    .where("taskID", "=", taskID)
                    .and(WhereBuilder.b("studentID", "=", getStorageSpace().sharePreGet("UserID")))
                    .findFirst();
            if (tempMp3Info != null) {
                return tempMp3Info.getLastPostion();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
