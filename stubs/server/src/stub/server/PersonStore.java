// Stand-in for the app's back end (its real server can't be had): the person centre's data.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the person endpoints answer from, beside the store's users: each user's profile (invite
 * code, school, class, face), areas (province → city → district), schools by district and teachers'
 * classes (the orders are the pay endpoints', Store#payments). Record classes carry the app's field names.
 * Methods are synchronized on the store, as the store's own are.
 */
public class PersonStore {

    public static final String TEACHER_ID = "1000002";
    public static final String TEACHER_PHONE = "13800000002";
    public static final String TEACHER_NAME = "\u738b\u82b3";                  // 王芳
    public static final String TEACHER_INVITE = "21000002";
    public static final String PROVINCE = "440000";                            // 广东省
    public static final String CITY = "440300";                                // 深圳市
    public static final String DISTRICT = "440305";                            // 南山区
    public static final int SCHOOL_NANSHAN = 1;
    public static final String CLASS_3_1 = "3001";
    public static final String CLASS_3_2 = "3002";

    /** PersonInfoRoleAddressBean. */
    public static class Area {
        public String ID;
        public String CodeName;
        public String ParentID;
    }

    /** PersonInfoRoleSchoolEntity. */
    public static class School {
        public int ID;
        public String SchoolName;
        transient String areaId;
    }

    /** PersonGradeTeacherEntity.ClassInfo. */
    public static class SchoolClass {
        public String ID;
        public String ClassName;
        public String SchoolID;
        transient String teacherId;
    }

    /** What the person centre keeps of a user beside Store.User. */
    public static class Profile {
        public String InvNum;
        public String SchoolID;
        public String SchoolName;
        public String AreaID;
        public String ClassID;
        public String NickName;
        public String UserImage;
    }

    private final Store store;
    public final Map<String, Profile> profiles = new LinkedHashMap<String, Profile>();
    public final List<Area> areas = new ArrayList<Area>();
    public final List<School> schools = new ArrayList<School>();
    public final List<SchoolClass> classes = new ArrayList<SchoolClass>();
    /** files uploaded so far (their addresses are numbered) */
    int uploads;

    PersonStore(Store store) {
        this.store = store;
        addArea(PROVINCE, "\u5e7f\u4e1c\u7701", "0");                        // 广东省
        addArea(CITY, "\u6df1\u5733\u5e02", PROVINCE);                       // 深圳市
        addArea(DISTRICT, "\u5357\u5c71\u533a", CITY);                       // 南山区
        addArea("440304", "\u798f\u7530\u533a", CITY);                       // 福田区
        addArea("110000", "\u5317\u4eac\u5e02", "0");                        // 北京市
        addSchool(SCHOOL_NANSHAN, "\u5357\u5c71\u5b9e\u9a8c\u5b66\u6821", DISTRICT);   // 南山实验学校
        addSchool(2, "\u6df1\u5733\u6e7e\u5b66\u6821", DISTRICT);                      // 深圳湾学校
        addSchool(3, "\u798f\u7530\u5c0f\u5b66", "440304");                            // 福田小学
        store.addUser(TEACHER_ID, TEACHER_PHONE, TEACHER_NAME, "12");
        Profile teacher = profile(TEACHER_ID);
        teacher.InvNum = TEACHER_INVITE;
        teacher.AreaID = DISTRICT;
        teacher.SchoolID = String.valueOf(SCHOOL_NANSHAN);
        teacher.SchoolName = school(SCHOOL_NANSHAN).SchoolName;
        addClass(CLASS_3_1, "\u4e09\u5e74\u7ea71\u73ed", TEACHER_ID);       // 三年级1班
        addClass(CLASS_3_2, "\u4e09\u5e74\u7ea72\u73ed", TEACHER_ID);       // 三年级2班
    }

    public Area addArea(String id, String name, String parentId) {
        synchronized (store) {
            Area a = new Area();
            a.ID = id;
            a.CodeName = name;
            a.ParentID = parentId;
            areas.add(a);
            return a;
        }
    }

    public List<Area> areasUnder(String parentId) {
        synchronized (store) {
            List<Area> out = new ArrayList<Area>();
            for (Area a : areas) if (a.ParentID.equals(parentId)) out.add(a);
            return out;
        }
    }

    public Area area(String id) {
        synchronized (store) {
            for (Area a : areas) if (a.ID.equals(id)) return a;
            return null;
        }
    }

    public School addSchool(int id, String name, String areaId) {
        synchronized (store) {
            School s = new School();
            s.ID = id;
            s.SchoolName = name;
            s.areaId = areaId;
            schools.add(s);
            return s;
        }
    }

    public School school(int id) {
        synchronized (store) {
            for (School s : schools) if (s.ID == id) return s;
            return null;
        }
    }

    public List<School> schoolsIn(String areaId) {
        synchronized (store) {
            List<School> out = new ArrayList<School>();
            for (School s : schools) if (s.areaId.equals(areaId)) out.add(s);
            return out;
        }
    }

    /** A class of the teacher, at the teacher's school. */
    public SchoolClass addClass(String id, String name, String teacherId) {
        synchronized (store) {
            SchoolClass c = new SchoolClass();
            c.ID = id;
            c.ClassName = name;
            c.SchoolID = profile(teacherId).SchoolID;
            c.teacherId = teacherId;
            classes.add(c);
            return c;
        }
    }

    public SchoolClass schoolClass(String id) {
        synchronized (store) {
            for (SchoolClass c : classes) if (c.ID.equals(id)) return c;
            return null;
        }
    }

    public List<SchoolClass> classesOf(String teacherId) {
        synchronized (store) {
            List<SchoolClass> out = new ArrayList<SchoolClass>();
            for (SchoolClass c : classes) if (c.teacherId.equals(teacherId)) out.add(c);
            return out;
        }
    }

    /** The teacher whose invite code this is, or null. */
    public String teacherByInvite(String code) {
        synchronized (store) {
            for (Map.Entry<String, Profile> e : profiles.entrySet()) {
                if (code.equals(e.getValue().InvNum)) return e.getKey();
            }
            return null;
        }
    }

    /** The students in the class, by user ID. */
    public List<String> studentsIn(String classId) {
        synchronized (store) {
            List<String> out = new ArrayList<String>();
            for (Map.Entry<String, Profile> e : profiles.entrySet()) {
                if (classId.equals(e.getValue().ClassID)) out.add(e.getKey());
            }
            return out;
        }
    }

    /** The user's profile, made empty on first use. */
    public Profile profile(String userId) {
        synchronized (store) {
            Profile p = profiles.get(userId);
            if (p == null) {
                p = new Profile();
                profiles.put(userId, p);
            }
            return p;
        }
    }
}
