package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Stream;

import stubserver.Model.*;

/**
 * Stand-in for the app's backend, not the product's own code: the state and the rules of every /webservice/ endpoint
 * of the backend contract, seeded from the class-path file /seed.json (stubs/data). Every reply is
 * computed from this state; tests read the public fields to check what was stored. StubServer serves it over HTTP.
 */
public class Backend {
    // seeded from /seed.json (Gson fills the fields named like its keys)
    public String center_location = "";
    /** The plain pages the settings screen opens (/webservice/about, terms, privacy), as HTML bodies. */
    public Map<String, String> pages = new LinkedHashMap<>();
    public List<User> users = new ArrayList<>();
    public List<Quiz> quizzes = new ArrayList<>();
    public List<Access> access = new ArrayList<>();
    public List<Attempt> attempts = new ArrayList<>();
    public List<PromoCode> promocodes = new ArrayList<>();
    public List<SupportThread> threads = new ArrayList<>();
    public List<Tip> tips = new ArrayList<>();
    public List<Skill> skills = new ArrayList<>();
    public List<Book> books = new ArrayList<>();
    public List<Video> videos = new ArrayList<>();
    public List<IntroduceQuestion> introduce_questions = new ArrayList<>();
    public List<ReferButton> refer_buttons = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<CompanyCode> company_codes = new ArrayList<>();
    // written by the app's calls
    public List<Mail> outbox = new ArrayList<>();
    public List<Purchase> book_purchases = new ArrayList<>();
    public List<Purchase> video_purchases = new ArrayList<>();
    public List<IntroduceVideo> introduce_videos = new ArrayList<>();
    public List<Referral> referrals = new ArrayList<>();
    public List<Booking> bookings = new ArrayList<>();
    /** Uploaded files by path under files/ (seed files are read from the class path). */
    public Map<String, StoredFile> files = new LinkedHashMap<>();

    private transient String baseUrl;
    private final transient Random random = new Random();

    private static final Set<String> LISTED = Set.of("get_quiz", "get_promocode", "get_flags", "delete_flag",
            "get_educator_messages", "get_support_replies", "tips_list", "skill_list", "getbook", "getvideo",
            "getleaderboard", "get_introduce_yourself", "get_refer_button", "get_in_person_courses", "show_result");
    private static final List<String> QUESTION_KEYS = List.of("quiz_id", "question_id", "currect", "last_ans_id",
            "question", "ans1", "ans2", "ans3", "ans4", "quiz_title", "s_no", "total_count", "selected_ans");
    private static final List<String> RESULT_KEYS = List.of("title", "total_questions", "total_currect",
            "total_percentage", "overall_score", "other_text");

    /** Loads /seed.json; file URLs in replies start with baseUrl ("http://127.0.0.1:PORT/"). */
    public static Backend load(String baseUrl) {
        try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            Backend b = new Gson().fromJson(in, Backend.class);
            b.baseUrl = baseUrl;
            return b;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read /seed.json", e);
        }
    }

    /** The request of one call: form/multipart/query fields (missing = "") and multipart files. */
    record Req(Map<String, String> fields, Map<String, StoredFile> parts) {
        String get(String key) {
            return fields.getOrDefault(key, "");
        }
    }

    /** Answers the endpoint `name`, or null if there is none. Lists and question/result strings are always present. */
    synchronized Map<String, Object> call(String name, Req q) {
        Map<String, Object> r;
        try {
            r = answer(name, q);
        } catch (Refused e) {
            r = fail(e.getMessage());
        }
        if (r == null) {
            return null;
        }
        if (LISTED.contains(name)) {
            r.putIfAbsent("result", new ArrayList<>());
        }
        if (name.equals("show_result")) {
            r.putIfAbsent("data_question", new ArrayList<>());
            for (String k : RESULT_KEYS) {
                r.putIfAbsent(k, "");
            }
        }
        if (Set.of("show_next_quiz", "save_response", "mark_flag").contains(name)) {
            for (String k : QUESTION_KEYS) {
                r.putIfAbsent(k, "");
            }
            r.putIfAbsent("is_last", false);
        }
        return r;
    }

    /** A call refused with a message (status false), thrown by the lookups that every endpoint shares. */
    private static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message, null, false, false);
        }
    }

    private Map<String, Object> answer(String name, Req q) {
        return switch (name) {
            case "login" -> login(q);
            case "sign_up" -> signUp(q);
            case "forgot_password" -> forgotPassword(q);
            case "change_password" -> changePassword(q);
            case "update_profile" -> updateProfile(q);
            case "upload_image" -> uploadImage(q);
            case "get_quiz" -> getQuiz(q);
            case "verify_promocode" -> verifyPromocode(q);
            case "get_promocode" -> getPromocode(q);
            case "apply_promocode" -> applyPromocode(q);
            case "show_next_quiz" -> showNextQuiz(q);
            case "save_response" -> saveResponse(q);
            case "mark_flag" -> markFlag(q);
            case "get_flags" -> getFlags(q);
            case "delete_flag" -> deleteFlag(q);
            case "end_test" -> endTest(q);
            case "start_test" -> startTest(q);
            case "show_result" -> showResult(q);
            case "get_educator_messages" -> getEducatorMessages(q);
            case "send_educator_message" -> sendEducatorMessage(q);
            case "get_support_replies" -> getSupportReplies(q);
            case "submit_support_reply" -> submitSupportReply(q);
            case "tips_list" -> tipsList();
            case "skill_list" -> skillList();
            case "getbook" -> getBook(q);
            case "book_payment" -> bookPayment(q);
            case "getvideo" -> getVideo(q);
            case "video_payment" -> videoPayment(q);
            case "getleaderboard" -> leaderboard();
            case "get_introduce_yourself" -> getIntroduce(q);
            case "submit_introduce_yourself" -> submitIntroduce(q);
            case "get_refer_button" -> referButtons();
            case "submit_refer_friend" -> submitReferral(q);
            case "get_in_person_courses" -> courses();
            case "get_company_code" -> companyCode(q);
            case "submit_in_person_course" -> submitCourse(q);
            case "in_person_course_payment" -> coursePayment(q);
            default -> null;
        };
    }

    // ---- accounts

    private Map<String, Object> login(Req q) {
        User u = byEmail(q.get("email"));
        if (u == null || !u.password.equals(q.get("password"))) {
            return fail("Invalid email or password");
        }
        u.device_type = q.get("device_type");
        return ok("Login successful", "result", userJson(u));
    }

    private Map<String, Object> signUp(Req q) {
        for (String key : List.of("name", "email", "password")) {
            if (q.get(key).isEmpty()) {
                return fail("Please enter your " + key);
            }
        }
        if (byEmail(q.get("email")) != null) {
            return fail("Email already registered");
        }
        User u = new User();
        u.id = nextId(users.stream().map(x -> x.id), 1);
        u.name = q.get("name");
        u.email = q.get("email");
        u.password = q.get("password");
        u.phone = q.get("phone");
        u.qualification = q.get("qualification");
        u.country = q.get("country");
        u.device_type = q.get("device_type");
        users.add(u);
        return ok("Registration successful", "result", userJson(u));
    }

    private Map<String, Object> forgotPassword(Req q) {
        User u = byEmail(q.get("email"));
        if (u == null) {
            return fail("Email address is not registered");
        }
        u.password = code("abcdefghjkmnpqrstuvwxyz23456789", 8);
        Mail m = new Mail();
        m.to = u.email;
        m.body = "Hello " + u.name + ",\nyour new password is: " + u.password + "\nPlease change it after you log in.";
        outbox.add(m);
        return ok("A new password has been sent to your email address");
    }

    private Map<String, Object> changePassword(Req q) {
        User u = user(q);
        if (q.get("password").isEmpty()) {
            return fail("Please enter a new password");
        }
        if (!u.password.equals(q.get("old_password"))) {
            return fail("Current password is incorrect");
        }
        u.password = q.get("password");
        return ok("Password changed successfully");
    }

    private Map<String, Object> updateProfile(Req q) {
        User u = user(q);
        if (q.get("name").isEmpty()) {
            return fail("Please enter your name");
        }
        u.name = q.get("name");
        u.phone = q.get("phone");
        u.qualification = q.get("qualification");
        u.country = q.get("country");
        return ok("Profile updated successfully", "result", userJson(u));
    }

    private Map<String, Object> uploadImage(Req q) {
        User u = user(q);
        StoredFile f = q.parts().get("image");
        if (f == null || f.bytes.length == 0) {
            return fail("Please select an image");
        }
        u.profile = url(store(f, "profile/" + u.id, ".jpg"));
        return ok("Profile picture updated", "result", userJson(u));
    }

    // ---- mock exams and promo codes

    private Map<String, Object> getQuiz(Req q) {
        User u = user(q);
        List<Object> list = new ArrayList<>();
        for (Quiz z : quizzes) {
            Attempt a = current(u.id, z.id);
            list.add(obj("id", z.id, "title", z.title, "price", z.price, "product_id", z.product_id,
                    "payment", hasAccess(u.id, z), "end_mock_test", a != null && a.state.equals("ended"), "time", z.time));
        }
        return ok("Quiz list", "result", list);
    }

    private Map<String, Object> verifyPromocode(Req q) {
        User u = user(q);
        Quiz z = quiz(q);
        grant(u.id, z.id, "purchase");
        return ok("Payment successful");
    }

    private Map<String, Object> getPromocode(Req q) {
        User u = user(q);
        List<Object> list = new ArrayList<>();
        for (PromoCode c : promocodes) {
            if (c.user_id.equals(u.id) && c.status.equals("0")) {
                list.add(obj("promocode_id", c.promocode_id, "promocode", c.promocode, "status", c.status, "user_id", c.user_id));
            }
        }
        return ok("", "result", list);
    }

    private Map<String, Object> applyPromocode(Req q) {
        User u = user(q);
        PromoCode c = promocodes.stream().filter(x -> x.promocode_id.equals(q.get("promocode_id"))
                && x.promocode.equals(q.get("promocode")) && x.user_id.equals(u.id)).findFirst().orElse(null);
        if (c == null) {
            return fail("Invalid promocode");
        }
        if (c.status.equals("1")) {
            return fail("Promocode already used");
        }
        Quiz z = quiz(q.get("exam_id"));
        if (z == null) {
            return fail("Please select a mock exam");
        }
        c.status = "1";
        c.quiz_id = z.id;
        grant(u.id, z.id, "promocode");
        return ok("Promocode applied successfully");
    }

    // ---- the quiz: answer rows, last_ans_id = the row before the one served

    private Map<String, Object> showNextQuiz(Req q) {
        User u = user(q);
        Quiz z = quiz(q);
        if (!hasAccess(u.id, z)) {
            return fail("Please purchase this mock exam");
        }
        Attempt a = current(u.id, z.id);
        if (a != null && a.state.equals("ended")) {
            return fail("This test is completed. Reset it to start again");
        }
        if (a == null) {
            a = newAttempt(u.id, z);
        }
        int last = a.rows.size() - 1;
        int given = rowIndex(a, q.get("last_ans_id"));
        if (given >= 0) {
            return given == last ? question(a, last, true) : question(a, given + 1, false);
        }
        for (int i = 0; i <= last; i++) {
            if (a.rows.get(i).selected_ans.isEmpty()) {
                return question(a, i, false);
            }
        }
        return question(a, last, true);
    }

    private Map<String, Object> saveResponse(Req q) {
        User u = user(q);
        Quiz z = quiz(q);
        Attempt a = current(u.id, z.id);
        if (a == null || !a.state.equals("active")) {
            return fail("No test in progress");
        }
        int i = 0;
        while (i < a.rows.size() && !a.rows.get(i).question_id.equals(q.get("question_id"))) {
            i++;
        }
        if (i == a.rows.size()) {
            return fail("Question not found");
        }
        Row r = a.rows.get(i);
        if (List.of("1", "2", "3", "4").contains(q.get("selected_ans"))) {
            r.selected_ans = q.get("selected_ans");
        }
        r.flag = q.get("option").equals("1") ? "1" : "0";
        return i == a.rows.size() - 1 ? question(a, i, true) : question(a, i + 1, false);
    }

    /** Serves the question of the given answer row; flags nothing. */
    private Map<String, Object> markFlag(Req q) {
        User u = user(q);
        Attempt a = attemptOfRow(q.get("last_ans_id"));
        if (a == null || !a.user_id.equals(u.id) || !a.state.equals("active")) {
            return fail("Question not found");
        }
        return question(a, rowIndex(a, q.get("last_ans_id")), false);
    }

    private Map<String, Object> getFlags(Req q) {
        User u = user(q);
        Quiz z = quiz(q);
        Attempt a = current(u.id, z.id);
        return ok("", "result", a != null && a.state.equals("active") ? flagged(a) : new ArrayList<>());
    }

    private Map<String, Object> deleteFlag(Req q) {
        Attempt a = attemptOfRow(q.get("last_ans_id"));
        if (a == null || !a.state.equals("active")) {
            return fail("Flag not found");
        }
        a.rows.get(rowIndex(a, q.get("last_ans_id"))).flag = "0";
        return ok("Flag removed", "result", flagged(a));
    }

    private Map<String, Object> endTest(Req q) {
        User u = user(q);
        Quiz z = quiz(q);
        Attempt a = current(u.id, z.id);
        if (a == null || !a.state.equals("active")) {
            return fail("No test in progress");
        }
        int total = num(z.time), remaining = Math.max(0, num(q.get("remaining_time")));
        a.state = "ended";
        a.time_taken = String.valueOf(Math.min(total, Math.max(0, total - remaining)));
        a.score = String.valueOf(a.rows.stream().filter(r -> r.selected_ans.equals(question(z, r.question_id).correct)).count());
        return ok("Test submitted successfully");
    }

    /** The reset: a fresh active attempt; an ended one stays in history, an active one is dropped. */
    private Map<String, Object> startTest(Req q) {
        User u = user(q);
        Quiz z = quiz(q);
        if (!hasAccess(u.id, z)) {
            return fail("Please purchase this mock exam");
        }
        Attempt a = current(u.id, z.id);
        if (a != null && a.state.equals("active")) {
            attempts.remove(a);
        } else if (a != null) {
            a.current = false;
        }
        newAttempt(u.id, z);
        return ok("Test has been reset");
    }

    private Map<String, Object> showResult(Req q) {
        User u = user(q);
        Quiz z = quiz(q);
        Attempt a = current(u.id, z.id);
        if (a == null || !a.state.equals("ended")) {
            a = null; // the most recent ended attempt instead
            for (Attempt x : attempts) {
                a = x.user_id.equals(u.id) && x.quiz_id.equals(z.id) && x.state.equals("ended") ? x : a;
            }
        }
        if (a == null) {
            return fail("No result found");
        }
        List<Object> questions = new ArrayList<>();
        int right = 0;
        for (Row r : a.rows) {
            Question x = question(z, r.question_id);
            boolean ok = r.selected_ans.equals(x.correct);
            right += ok ? 1 : 0;
            questions.add(obj("question", x.question, "ans1", x.ans1, "ans2", x.ans2, "ans3", x.ans3, "ans4", x.ans4,
                    "ans", x.correct, "selected_ans", r.selected_ans,
                    "stringvalue", r.selected_ans.isEmpty() ? "unanswered" : ok ? "currect" : "wrong"));
        }
        List<Object> sections = new ArrayList<>();
        for (Subsection s : z.subsections) {
            int total = 0, correct = 0;
            for (Row r : a.rows) {
                Question x = question(z, r.question_id);
                if (x.subsection_id.equals(s.id)) {
                    total++;
                    correct += r.selected_ans.equals(x.correct) ? 1 : 0;
                }
            }
            sections.add(obj("title", s.title, "total_questions", String.valueOf(total), "currect_ans",
                    String.valueOf(correct), "percentage", percent(correct, total)));
        }
        int total = a.rows.size();
        double share = total == 0 ? 0 : right * 100.0 / total;
        return ok("", "title", z.title, "total_questions", String.valueOf(total), "total_currect", String.valueOf(right),
                "total_percentage", percent(right, total), "overall_score", right + "/" + total,
                "other_text", share >= Double.parseDouble(z.pass_percentage) ? "Pass" : "Fail",
                "data_question", questions, "result", sections);
    }

    // ---- nurse-educator support

    private Map<String, Object> getEducatorMessages(Req q) {
        User u = user(q);
        List<Object> list = new ArrayList<>();
        for (int i = threads.size() - 1; i >= 0; i--) {
            SupportThread t = threads.get(i);
            if (t.user_id.equals(u.id)) {
                list.add(obj("id", t.id, "subject", t.subject, "message", t.message, "created_date", t.created_date));
            }
        }
        return ok("", "result", list);
    }

    private Map<String, Object> sendEducatorMessage(Req q) {
        User u = user(q);
        if (q.get("subject").isEmpty() || q.get("message").isEmpty()) {
            return fail("Please enter a subject and a message");
        }
        SupportThread t = new SupportThread();
        t.id = nextId(threads.stream().map(x -> x.id), 1);
        t.user_id = u.id;
        t.subject = q.get("subject");
        t.message = q.get("message");
        t.created_date = now();
        threads.add(t);
        return ok("Your message has been sent");
    }

    private Map<String, Object> getSupportReplies(Req q) {
        SupportThread t = thread(q.get("support_id"));
        if (t == null) {
            return fail("Conversation not found");
        }
        List<Object> list = new ArrayList<>();
        list.add(obj("status", "0", "message", t.message, "created_date", t.created_date));
        for (Reply r : t.replies) {
            list.add(obj("status", r.status, "message", r.message, "created_date", r.created_date));
        }
        return ok("", "result", list);
    }

    private Map<String, Object> submitSupportReply(Req q) {
        SupportThread t = thread(q.get("support_id"));
        if (t == null) {
            return fail("Conversation not found");
        }
        if (q.get("message").isEmpty()) {
            return fail("Please enter a message");
        }
        Reply r = new Reply();
        r.message = q.get("message");
        r.status = "0";
        r.created_date = now();
        t.replies.add(r);
        return ok("Message sent");
    }

    // ---- content, books, videos, leaderboard

    private Map<String, Object> tipsList() {
        List<Object> list = new ArrayList<>();
        tips.forEach(t -> list.add(obj("message", t.message)));
        return ok("", "result", list);
    }

    private Map<String, Object> skillList() {
        List<Object> list = new ArrayList<>();
        skills.forEach(s -> list.add(obj("title", s.title, "image", url(s.image), "video_id", s.video_id)));
        return ok("", "result", list);
    }

    private Map<String, Object> getBook(Req q) {
        User u = user(q);
        List<Object> list = new ArrayList<>();
        for (Book b : books) {
            list.add(obj("id", b.id, "title", b.title, "image", url(b.image), "pdf_file", url(b.pdf_file), "price", b.price,
                    "description", b.description, "payment", free(b.price) || bought(book_purchases, u.id, b.id),
                    "product_id", b.product_id));
        }
        return ok("Book list", "result", list);
    }

    /** Records the purchase and issues a promo code for the user (one per purchase). */
    private Map<String, Object> bookPayment(Req q) {
        User u = user(q);
        Book b = books.stream().filter(x -> x.id.equals(q.get("book_id"))).findFirst().orElse(null);
        if (b == null) {
            return fail("Book not found");
        }
        buy(book_purchases, u.id, b.id);
        PromoCode c = new PromoCode();
        c.promocode_id = nextId(promocodes.stream().map(x -> x.promocode_id), 1);
        do {
            c.promocode = code("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        } while (promocodes.stream().anyMatch(x -> x.promocode.equals(c.promocode)));
        c.user_id = u.id;
        promocodes.add(c);
        return ok("Book purchased successfully", "promocode", c.promocode);
    }

    private Map<String, Object> getVideo(Req q) {
        User u = user(q);
        List<Object> list = new ArrayList<>();
        for (Video v : videos) {
            list.add(obj("id", v.id, "title", v.title, "image", url(v.image), "video_id", v.video_id, "price", v.price,
                    "description", v.description, "payment", free(v.price) || bought(video_purchases, u.id, v.id),
                    "product_id", v.product_id));
        }
        return ok("Video list", "result", list);
    }

    private Map<String, Object> videoPayment(Req q) {
        User u = user(q);
        Video v = videos.stream().filter(x -> x.id.equals(q.get("video_id"))).findFirst().orElse(null);
        if (v == null) {
            return fail("Video not found");
        }
        buy(video_purchases, u.id, v.id);
        return ok("Video purchased successfully");
    }

    /** One entry per user: the best ended attempt (most correct, then quickest), best first. */
    private Map<String, Object> leaderboard() {
        Comparator<Attempt> better = Comparator.comparingInt((Attempt a) -> -num(a.score)).thenComparingInt(a -> num(a.time_taken));
        List<Attempt> best = new ArrayList<>();
        for (User u : users) {
            attempts.stream().filter(a -> a.user_id.equals(u.id) && a.state.equals("ended")).min(better).ifPresent(best::add);
        }
        best.sort(better);
        List<Object> list = new ArrayList<>();
        best.forEach(a -> list.add(obj("name", user(a.user_id).name, "total_question", a.score, "time", a.time_taken)));
        return ok("", "result", list);
    }

    // ---- introduce yourself, refer a friend

    private Map<String, Object> getIntroduce(Req q) {
        User u = user(q);
        List<Object> list = new ArrayList<>();
        for (IntroduceQuestion x : introduce_questions) {
            IntroduceVideo v = introduce_videos.stream().filter(y -> y.user_id.equals(u.id)
                    && y.introduce_yourself_id.equals(x.id)).findFirst().orElse(null);
            list.add(obj("id", x.id, "question_title", x.question_title, "time", x.time, "video_file", v == null ? "" : url(v.file)));
        }
        return ok("", "result", list);
    }

    private Map<String, Object> submitIntroduce(Req q) {
        User u = user(q);
        String id = q.get("introduce_yourself_id");
        if (introduce_questions.stream().noneMatch(x -> x.id.equals(id))) {
            return fail("Question not found");
        }
        StoredFile f = q.parts().get("video_file");
        if (f == null || f.bytes.length == 0) {
            return fail("Please record a video");
        }
        introduce_videos.removeIf(v -> v.user_id.equals(u.id) && v.introduce_yourself_id.equals(id));
        IntroduceVideo v = new IntroduceVideo();
        v.user_id = u.id;
        v.introduce_yourself_id = id;
        v.file = store(f, "introduce/" + u.id + "-" + id, ".mp4");
        introduce_videos.add(v);
        return ok("Video uploaded successfully");
    }

    private Map<String, Object> referButtons() {
        List<Object> list = new ArrayList<>();
        refer_buttons.forEach(b -> list.add(obj("button_name", b.button_name, "image_url", url(b.image_url))));
        return ok("", "result", list);
    }

    private Map<String, Object> submitReferral(Req q) {
        User u = user(q);
        if (q.get("name").trim().isEmpty() || q.get("phone").trim().isEmpty()) {
            return fail("Please enter your friend's name and phone number");
        }
        if (!q.get("email").trim().isEmpty() && !q.get("email").trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail("Please enter a valid email address");
        }
        Referral r = new Referral();
        r.user_id = u.id;
        r.name = q.get("name");
        r.phone = q.get("phone");
        r.email = q.get("email");
        r.button_name = q.get("button_name");
        referrals.add(r);
        return ok("Thank you for referring your friend");
    }

    // ---- in-person courses

    private Map<String, Object> courses() {
        List<Object> list = new ArrayList<>();
        courses.forEach(c -> list.add(obj("id", c.id, "course_name", c.course_name, "start_date", c.start_date,
                "end_date", c.end_date, "time", c.time, "price", c.price)));
        return ok("", "center_location", center_location, "result", list);
    }

    private Map<String, Object> companyCode(Req q) {
        CompanyCode c = companyCode(q.get("company_code"));
        if (c == null) {
            return fail("Invalid company code");
        }
        return ok("Company code applied", "company_price", c.company_price, "company_type", c.company_type);
    }

    private Map<String, Object> submitCourse(Req q) {
        User u = user(q);
        int course = num(q.get("in_person_courses_id"));
        if (course < 1 || course > courses.size()) {
            return fail("Please select a course");
        }
        if (q.get("first_name").isEmpty() || q.get("phone").isEmpty() || q.get("email").isEmpty()) {
            return fail("Please enter your name, phone number and email");
        }
        if (!q.get("company_code").isEmpty() && companyCode(q.get("company_code")) == null) {
            return fail("Invalid company code");
        }
        Booking b = new Booking();
        b.order_id = nextId(bookings.stream().map(x -> x.order_id), 1001);
        b.user_id = u.id;
        b.fields.putAll(q.fields());
        bookings.add(b);
        return ok("Booking saved", "order_id", b.order_id);
    }

    private Map<String, Object> coursePayment(Req q) {
        Booking b = bookings.stream().filter(x -> x.order_id.equals(q.get("order_id"))
                && x.user_id.equals(q.get("user_id"))).findFirst().orElse(null);
        if (b == null) {
            return fail("Order not found");
        }
        if (b.state.equals("paid")) {
            return fail("Order already paid");
        }
        b.state = "paid";
        return ok("Your course booking is confirmed");
    }

    // ---- helpers

    private Map<String, Object> question(Attempt a, int i, boolean last) {
        Quiz z = quiz(a.quiz_id);
        Row r = a.rows.get(i);
        Question x = question(z, r.question_id);
        return ok("", "quiz_id", z.id, "question_id", x.id, "currect", x.correct,
                "last_ans_id", i > 0 ? a.rows.get(i - 1).id : "", "question", x.question,
                "ans1", x.ans1, "ans2", x.ans2, "ans3", x.ans3, "ans4", x.ans4, "quiz_title", z.title,
                "s_no", String.valueOf(i + 1), "total_count", String.valueOf(a.rows.size()),
                "selected_ans", r.selected_ans, "is_last", last);
    }

    private List<Object> flagged(Attempt a) {
        Quiz z = quiz(a.quiz_id);
        List<Object> list = new ArrayList<>();
        for (Row r : a.rows) {
            if (r.flag.equals("1")) {
                Question x = question(z, r.question_id);
                list.add(obj("last_ans_id", r.id, "question", x.question, "ans1", x.ans1, "ans2", x.ans2, "ans3", x.ans3, "ans4", x.ans4));
            }
        }
        return list;
    }

    private Attempt newAttempt(String userId, Quiz z) {
        Attempt a = new Attempt();
        a.id = nextId(attempts.stream().map(x -> x.id), 1);
        a.user_id = userId;
        a.quiz_id = z.id;
        a.current = true;
        int next = num(nextId(attempts.stream().flatMap(x -> x.rows.stream()).map(r -> r.id), 101));
        for (Question x : z.questions) {
            Row r = new Row();
            r.id = String.valueOf(next++);
            r.question_id = x.id;
            a.rows.add(r);
        }
        attempts.add(a);
        return a;
    }

    private Attempt current(String userId, String quizId) {
        return attempts.stream().filter(a -> a.current && a.user_id.equals(userId) && a.quiz_id.equals(quizId))
                .findFirst().orElse(null);
    }

    private Attempt attemptOfRow(String rowId) {
        return attempts.stream().filter(a -> rowIndex(a, rowId) >= 0).findFirst().orElse(null);
    }

    private static int rowIndex(Attempt a, String rowId) {
        for (int i = 0; i < a.rows.size(); i++) {
            if (a.rows.get(i).id.equals(rowId)) {
                return i;
            }
        }
        return -1;
    }

    /** A quiz by id, else by product_id (the app sends either). */
    private Quiz quiz(String idOrProduct) {
        return quizzes.stream().filter(z -> z.id.equals(idOrProduct)).findFirst().orElse(quizzes.stream()
                .filter(z -> z.product_id.equalsIgnoreCase(idOrProduct)).findFirst().orElse(null));
    }

    private static Question question(Quiz z, String questionId) {
        return z.questions.stream().filter(x -> x.id.equals(questionId)).findFirst().orElseThrow();
    }

    private boolean hasAccess(String userId, Quiz z) {
        return free(z.price) || access.stream().anyMatch(x -> x.user_id.equals(userId) && x.quiz_id.equals(z.id));
    }

    private void grant(String userId, String quizId, String source) {
        if (access.stream().noneMatch(x -> x.user_id.equals(userId) && x.quiz_id.equals(quizId))) {
            Access x = new Access();
            x.user_id = userId;
            x.quiz_id = quizId;
            x.source = source;
            access.add(x);
        }
    }

    private static boolean bought(List<Purchase> purchases, String userId, String itemId) {
        return purchases.stream().anyMatch(p -> p.user_id.equals(userId) && p.item_id.equals(itemId));
    }

    private static void buy(List<Purchase> purchases, String userId, String itemId) {
        if (!bought(purchases, userId, itemId)) {
            Purchase p = new Purchase();
            p.user_id = userId;
            p.item_id = itemId;
            purchases.add(p);
        }
    }

    private static boolean free(String price) {
        return price.isEmpty() || price.equals("0");
    }

    private User user(String id) {
        return users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null);
    }

    /** The calling user (field user_id); refuses the call if there is none. */
    private User user(Req q) {
        User u = user(q.get("user_id"));
        if (u == null) {
            throw new Refused("Invalid user");
        }
        return u;
    }

    /** The quiz of field quiz_id; refuses the call if there is none. */
    private Quiz quiz(Req q) {
        Quiz z = quiz(q.get("quiz_id"));
        if (z == null) {
            throw new Refused("Quiz not found");
        }
        return z;
    }

    private User byEmail(String email) {
        return users.stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private SupportThread thread(String id) {
        return threads.stream().filter(t -> t.id.equals(id)).findFirst().orElse(null);
    }

    private CompanyCode companyCode(String code) {
        return company_codes.stream().filter(c -> c.company_code.equals(code)).findFirst().orElse(null);
    }

    private static Map<String, Object> userJson(User u) {
        return obj("id", u.id, "name", u.name, "email", u.email, "phone", u.phone, "qualification", u.qualification,
                "country", u.country, "profile", u.profile);
    }

    /** Keeps an uploaded file under files/prefix-N.ext and returns its path. */
    private String store(StoredFile f, String prefix, String defaultExt) {
        String name = f.original_name == null ? "" : f.original_name;
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT) : defaultExt;
        String path = prefix + "-" + (files.size() + 1) + ext;
        files.put(path, f);
        return path;
    }

    /** The absolute URL of a file under files/ ("" stays ""). */
    private String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : baseUrl + "files/" + path;
    }

    private String code(String alphabet, int length) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) {
            s.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return s.toString();
    }

    private static String percent(int part, int total) {
        return String.format(Locale.US, "%.2f%%", total == 0 ? 0.0 : part * 100.0 / total);
    }

    private static String nextId(Stream<String> ids, int floor) {
        return String.valueOf(Math.max(floor, ids.mapToInt(Backend::num).max().orElse(0) + 1));
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A reply object: status, message, then the given key/value pairs (null becomes ""). */
    private static Map<String, Object> ok(String message, Object... kv) {
        Map<String, Object> m = obj("status", true, "message", message);
        m.putAll(obj(kv));
        return m;
    }

    private static Map<String, Object> fail(String message) {
        return obj("status", false, "message", message);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return m;
    }
}
