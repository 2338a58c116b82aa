// Stand-in for the app's back end (its real server can't be had): the person centre's endpoints and pages.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** PersonConstant endpoints and the H5 pages the person centre opens, answered from the store. */
class PersonApi {
    private final Store store;
    private final PersonStore person;

    PersonApi(Store store) {
        this.store = store;
        this.person = store.person;
    }

    void register(StubServer.Routes routes) {
        String h = Store.APP_HOST;
        routes.add("POST", h, "/api/Account/AppLoginOut", this::appLoginOut);
        routes.add("POST", h, "/api/HMSAccount/UnBoundHwAccount", this::unBoundHwAccount);
        routes.add("POST", h, "/api/PersonalCenter/GetUserInfoByUserID", this::getUserInfo);
        routes.add("POST", h, "/api/Account/UpdateUsers", this::updateUsers);
        routes.add("POST", h, "/nothing...", new StubServer.Endpoint() {   // PersonConstant.UploadUserHeadImage
            @Override
            public Reply call(Map<String, String> params) {
                return Reply.fail("400", "no file");
            }

            @Override
            public Reply call(Map<String, String> params, byte[] body) {
                return upload(body);
            }
        });
        routes.add("POST", h, "/api/BanJiQuan/UpdateIsLogState", this::updateIsLogState);
        routes.add("POST", h, "/api/PersonalCenter/AddTeacherInfo", this::addTeacherInfo);
        routes.add("POST", h, "/api/PersonalCenter/GetSchoolInfo", this::getSchoolInfo);
        routes.add("POST", h, "/api/PersonalCenter/GetOrderListByUserId", this::getOrderList);
        routes.add("POST", h, "/api/BanJiQuan/GetStuList", this::getStuList);
        routes.add("POST", h, "/api/BanJiQuan/GetUserInfo", this::getBanJiQuanUserInfo);
        routes.add("POST", h, "/api/BanJiQuan/StudentAddClass", this::studentAddClass);
        routes.add("POST", h, "/api/PersonalCenter/GetAreaInfo", this::getAreaInfo);
        routes.add("POST", h, "/StudyReportManagement/AddClass", this::addClass);
        routes.add("GET", h, "/StudyReportManagement/ClassList.aspx", this::classListPage);
        routes.add("GET", h, "/StudyReportManagement/AddInformation.aspx", this::addInformationPage);
        routes.add("GET", h, "/FAQ/helpcenter.html", p -> Reply.bridgePage("\u5e2e\u52a9\u4e2d\u5fc3",   // 帮助中心
                "<p>\u5982\u4f55\u5207\u6362\u6559\u6750\uff1f\u5728\u4e2a\u4eba\u4e2d\u5fc3\u70b9\u201c\u5207\u6362\u6559\u6750\u201d\u3002</p>"));
        routes.add("GET", h, "/xc/expect.html", p -> Reply.bridgePage("\u52a0\u5165\u73ed\u7ea7",          // 加入班级
                "<p>\u8bf7\u5411\u8001\u5e08\u7d22\u53d6\u9080\u8bf7\u7801\u3002</p>"));
    }

    // ---- account

    /** {UserID, UserNum} → Data null for a known user. */
    Reply appLoginOut(Map<String, String> p) {
        Store.User u = user(p);
        return u == null ? unknownUser() : Reply.ok(null);
    }

    /** {hwOpenId, hwBoundPhone} → Data null. */
    Reply unBoundHwAccount(Map<String, String> p) {
        if (blank(p.get("hwOpenId"))) return missing("hwOpenId");
        if (blank(p.get("hwBoundPhone"))) return missing("hwBoundPhone");
        return Reply.ok(null);
    }

    /** {UserID} → PersonUserNetEntity: the user's type, name, school, class, invite code, class count. */
    Reply getUserInfo(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) return unknownUser();
        PersonStore.Profile profile = person.profile(u.UserID);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("UserID", u.UserID);
        data.put("TrueName", u.TrueName);
        data.put("UserType", blank(u.UserType) ? 0 : Integer.parseInt(u.UserType));
        data.put("SchoolID", profile.SchoolID);
        data.put("SchoolName", profile.SchoolName);
        data.put("InvNum", profile.InvNum);
        PersonStore.SchoolClass c = profile.ClassID == null ? null : person.schoolClass(profile.ClassID);
        data.put("ClassID", c == null ? null : c.ID);
        data.put("ClassName", c == null ? null : c.ClassName);
        data.put("ClassListNum", "12".equals(u.UserType) ? String.valueOf(person.classesOf(u.UserID).size()) : null);
        return Reply.ok(data);
    }

    /** {UserID, UserImage?, NickName?} → saved; Data null. The name is the user's true name. */
    Reply updateUsers(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) return unknownUser();
        if (blank(p.get("UserImage")) && blank(p.get("NickName"))) return missing("UserImage or NickName");
        PersonStore.Profile profile = person.profile(u.UserID);
        synchronized (store) {
            if (!blank(p.get("UserImage"))) profile.UserImage = p.get("UserImage");
            if (!blank(p.get("NickName"))) {
                profile.NickName = p.get("NickName");
                u.TrueName = p.get("NickName");
            }
        }
        return Reply.ok(null);
    }

    /** The file's bytes → stored and served at http://file.example/head/<n>.jpg: OssResultEntity. */
    Reply upload(byte[] body) {
        if (body == null || body.length == 0) return Reply.fail("400", "no file");
        String url;
        synchronized (store) {
            url = "http://" + Store.FILE_HOST + "/head/" + (++person.uploads) + ".jpg";
        }
        store.putFile(url, body);
        JsonObject data = new JsonObject();
        data.addProperty("resultUrl", url);
        return Reply.ok(data);
    }

    // ---- role

    /** {UserID} → the user becomes a student; Data is the new type. */
    Reply updateIsLogState(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) return unknownUser();
        synchronized (store) {
            u.UserType = "26";
        }
        return Reply.ok("26");
    }

    /** The teacher's name, district and school → the user becomes a teacher; Data is the invite code. */
    Reply addTeacherInfo(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) return unknownUser();
        for (String name : new String[]{"UserName", "AreaID", "SchoolID"}) {
            if (blank(p.get(name))) return missing(name);
        }
        PersonStore.School school = person.school(Integer.parseInt(p.get("SchoolID")));
        if (school == null || !school.areaId.equals(p.get("AreaID"))) return Reply.fail("404", "unknown school");
        PersonStore.Profile profile = person.profile(u.UserID);
        synchronized (store) {
            u.TrueName = p.get("UserName");
            u.UserType = "12";
            profile.AreaID = p.get("AreaID");
            profile.SchoolID = String.valueOf(school.ID);
            profile.SchoolName = school.SchoolName;
            if (profile.InvNum == null) profile.InvNum = "2" + u.UserID;
        }
        return Reply.ok(profile.InvNum);
    }

    /** {ID} → the areas under it ("0": the provinces). */
    Reply getAreaInfo(Map<String, String> p) {
        if (blank(p.get("ID"))) return missing("ID");
        return Reply.ok(person.areasUnder(p.get("ID")));
    }

    /** {AreaID} → the district's schools. */
    Reply getSchoolInfo(Map<String, String> p) {
        if (blank(p.get("AreaID"))) return missing("AreaID");
        return Reply.ok(person.schoolsIn(p.get("AreaID")));
    }

    /** PersonOrderEntity. */
    static class Order {
        String OrderID;
        String TeachingNaterialName;
        String ModuleID;
        double TotalMoney;
        int Month;
        String CreateDate;
        String StartDate;
        String EndDate;
    }

    /** {UserID} → the user's orders the pay endpoints confirmed. */
    Reply getOrderList(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) return unknownUser();
        List<Order> out = new ArrayList<Order>();
        for (Payments.Order o : store.payments.confirmedOf(u.UserID)) {
            Order row = new Order();
            row.OrderID = o.OrderID;
            row.TeachingNaterialName = store.book(o.CourseID).TeachingNaterialName;
            row.ModuleID = o.ModuleID;
            row.TotalMoney = o.TotalMoney;
            row.Month = Payments.MONTHS;
            row.CreateDate = "/Date(" + o.created + ")/";
            row.StartDate = "/Date(" + o.confirmed + ")/";
            row.EndDate = "/Date(" + (o.confirmed + Payments.MONTHS * 30L * 24 * 3600 * 1000) + ")/";
            out.add(row);
        }
        return Reply.ok(out);
    }

    // ---- classes

    /** {StudentID} → PersonGradeStudentEntity of the student's class, null when in none. */
    Reply getStuList(Map<String, String> p) {
        Store.User student = store.user(p.get("StudentID"));
        if (student == null) return unknownUser();
        String classId = person.profile(student.UserID).ClassID;
        PersonStore.SchoolClass c = classId == null ? null : person.schoolClass(classId);
        if (c == null) return Reply.ok(null);
        Store.User teacher = store.user(c.teacherId);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("TeaTrueName", teacher.TrueName);
        data.put("TeaNickName", person.profile(teacher.UserID).NickName);
        data.put("TeaName", teacher.TelePhone);
        data.put("TeaHeadImage", person.profile(teacher.UserID).UserImage);
        data.put("ClassName", c.ClassName);
        List<Map<String, Object>> students = new ArrayList<Map<String, Object>>();
        for (String id : person.studentsIn(c.ID)) students.add(userInfo(store.user(id)));
        data.put("StuList", students);
        return Reply.ok(data);
    }

    /** {UserID = invite code} → PersonGradeTeacherEntity of that teacher, null for an unknown code. */
    Reply getBanJiQuanUserInfo(Map<String, String> p) {
        if (blank(p.get("UserID"))) return missing("UserID");
        String teacherId = person.teacherByInvite(p.get("UserID").trim());
        return teacherId == null ? Reply.ok(null) : Reply.ok(teacherEntity(teacherId));
    }

    /** {StudentID, ClassID, TrueName?} → the student is in the class; Data is the teacher. */
    Reply studentAddClass(Map<String, String> p) {
        Store.User student = store.user(p.get("StudentID"));
        if (student == null) return unknownUser();
        PersonStore.SchoolClass c = blank(p.get("ClassID")) ? null : person.schoolClass(p.get("ClassID"));
        if (c == null) return Reply.fail("404", "\u73ed\u7ea7\u4e0d\u5b58\u5728");             // 班级不存在
        synchronized (store) {
            person.profile(student.UserID).ClassID = c.ID;
            if (!blank(p.get("TrueName"))) student.TrueName = p.get("TrueName");
        }
        return Reply.ok(teacherEntity(c.teacherId));
    }

    /** {UserID, ClassName} → a new class of that teacher (the create-class page's form). */
    Reply addClass(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null || !"12".equals(u.UserType)) return unknownUser();
        if (blank(p.get("ClassName"))) return missing("ClassName");
        PersonStore.SchoolClass c = person.addClass(String.valueOf(4000 + person.classes.size()), p.get("ClassName"), u.UserID);
        return Reply.ok(c);
    }

    private Map<String, Object> teacherEntity(String teacherId) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("User", userInfo(store.user(teacherId)));
        data.put("ClassList", person.classesOf(teacherId));
        return data;
    }

    /** TeacherInfo / stuInfoBean. */
    private Map<String, Object> userInfo(Store.User u) {
        PersonStore.Profile profile = person.profile(u.UserID);
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("TrueName", u.TrueName);
        info.put("NickName", profile.NickName);
        info.put("UserName", u.TelePhone);
        info.put("HeadImage", profile.UserImage);
        return info;
    }

    // ---- pages

    /** The teacher's classes; the page reports their count, shares the invite, and closes. */
    Reply classListPage(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) return Reply.bridgePage("\u73ed\u7ea7\u7ba1\u7406", "<p>\u7528\u6237\u4e0d\u5b58\u5728</p>");
        List<PersonStore.SchoolClass> classes = person.classesOf(u.UserID);
        StringBuilder list = new StringBuilder("<ul>");
        for (PersonStore.SchoolClass c : classes) {
            list.append("<li>").append(Reply.escape(c.ClassName)).append(" (")
                    .append(person.studentsIn(c.ID).size()).append(")</li>");
        }
        list.append("</ul><a href=\"AddInformation.aspx?UserID=").append(u.UserID).append("&AppID=")
                .append(Reply.escape(p.get("AppID"))).append("\">\u65b0\u5efa\u73ed\u7ea7</a>")          // 新建班级
                .append("<button onclick=\"invite()\">\u9080\u8bf7\u5b66\u751f</button>")           // 邀请学生
                .append("<button onclick=\"call('finish', {})\">\u8fd4\u56de</button>");           // 返回
        String invite = "http://" + Store.APP_HOST + "/StudyReportManagement/InviteStudent.aspx?UserID=" + u.UserID;
        String script = "call('startWebPage', {}, function (ids) { document.title = JSON.parse(ids).UserId; });\n"
                + "call('GetClassCount', {data: {Count: " + classes.size() + "}});\n"
                + "function invite() {\n"
                + "  call('shareThirdparty', {data: {shareUrl: '" + invite + "', title: '"
                + Reply.escape(u.TrueName) + "\u8001\u5e08\u9080\u8bf7\u4f60\u52a0\u5165\u73ed\u7ea7', text: '"     // 老师邀请你加入班级
                + "\u540c\u6b65\u5b66\u4e00\u6b3e\u4e0e\u8bfe\u672c\u914d\u5957\u7684APP'}});\n"                // 同步学一款与课本配套的APP
                + "}\n";
        return Reply.bridgePage("\u73ed\u7ea7\u7ba1\u7406", list.toString(), script);                 // 班级管理
    }

    /** The create-class form: adds a class for the teacher, then closes. */
    Reply addInformationPage(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) return Reply.bridgePage("\u65b0\u5efa\u73ed\u7ea7", "<p>\u7528\u6237\u4e0d\u5b58\u5728</p>");
        String body = "<input id=\"name\" placeholder=\"\u73ed\u7ea7\u540d\u79f0\">"                   // 班级名称
                + "<button onclick=\"add()\">\u521b\u5efa</button>";                                     // 创建
        String script = "var userId;\n"
                + "call('startWebPage', {}, function (ids) { userId = JSON.parse(ids).UserId; });\n"
                + "function add() {\n"
                + "  var xhr = new XMLHttpRequest();\n"
                + "  xhr.open('POST', '/StudyReportManagement/AddClass');\n"
                + "  xhr.onload = function () { call('finish', {}); };\n"
                + "  xhr.send(JSON.stringify({UserID: userId, ClassName: document.getElementById('name').value}));\n"
                + "}\n";
        return Reply.bridgePage("\u65b0\u5efa\u73ed\u7ea7", body, script);                             // 新建班级
    }

    private Store.User user(Map<String, String> p) {
        return blank(p.get("UserID")) ? null : store.user(p.get("UserID"));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Reply missing(String name) {
        return Reply.fail("400", name + " is required");
    }

    private static Reply unknownUser() {
        return Reply.fail("404", "\u7528\u6237\u4e0d\u5b58\u5728");                                   // 用户不存在
    }
}
