/*
 * Plain mutable records with public fields and no behaviour; the private constructor keeps Model
 * itself from being created. Every nested class has an implicit no-argument constructor, so when
 * Gson reads JSON into one, a key missing from the JSON keeps its field initializer. That means ""
 * for the defaulted strings, the initial states ("active", "pending", "unpaid", "0"), and empty
 * lists or maps. Fields without an initializer are left null.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in, not the product's code: the records the stand-in backend (Backend) and the Viva Wallet stand-in
 * (StubServer) keep in memory. Field names are the backend's JSON keys, so Gson reads the seed straight into them.
 * Scalars are Strings, as on the wire, except Attempt.current and Order.amount.
 */
public final class Model {
    private Model() {
    }

    public static class User {
        public String id, name, email, password, phone = "", qualification = "", country = "", profile = "";
        public String device_type = "";
    }

    /** A mail the backend "sent" (forgot_password). */
    public static class Mail {
        public String to, body;
    }

    public static class Quiz {
        public String id, title, price, product_id, time, pass_percentage = "0";
        public List<Subsection> subsections = new ArrayList<>();
        public List<Question> questions = new ArrayList<>();
    }

    public static class Subsection {
        public String id, title;
    }

    public static class Question {
        public String id, subsection_id, question, ans1, ans2, ans3, ans4, correct;
    }

    /** The user may take the quiz; source "purchase" or "promocode". */
    public static class Access {
        public String user_id, quiz_id, source;
    }

    /** state "active" or "ended"; current marks the (user, quiz) attempt that the quiz calls act on. */
    public static class Attempt {
        public String id, user_id, quiz_id, state = "active", time_taken = "", score = "";
        public boolean current;
        public List<Row> rows = new ArrayList<>();
    }

    /** One answer row per question, in the quiz's order; its id is the app's last_ans_id. flag "0" or "1". */
    public static class Row {
        public String id, question_id, selected_ans = "", flag = "0";
    }

    /** status "0" unused, "1" used (on quiz_id). */
    public static class PromoCode {
        public String promocode_id, promocode, user_id, status = "0", quiz_id = "";
    }

    public static class SupportThread {
        public String id, user_id, subject, message, created_date;
        public List<Reply> replies = new ArrayList<>();
    }

    /** status "0" from the user, "1" from the educator. */
    public static class Reply {
        public String message, status, created_date;
    }

    public static class Tip {
        public String message;
    }

    public static class Skill {
        public String title, image, video_id;
    }

    public static class Book {
        public String id, title, image, pdf_file, price, description, product_id;
    }

    public static class Video {
        public String id, title, image, video_id, price, description, product_id;
    }

    /** A book or video bought by a user (item_id = book or video id). */
    public static class Purchase {
        public String user_id, item_id;
    }

    public static class IntroduceQuestion {
        public String id, question_title, time;
    }

    /** A user's recorded answer to an introduce question; file = path under files/. */
    public static class IntroduceVideo {
        public String user_id, introduce_yourself_id, file;
    }

    public static class ReferButton {
        public String button_name, image_url;
    }

    public static class Referral {
        public String user_id, name, phone, email, button_name;
    }

    /** ids "1".."N" in list order: the app sends its spinner position as the course id. */
    public static class Course {
        public String id, course_name, start_date, end_date, time, price;
    }

    /** company_type "0" percent off, "1" fixed amount off. */
    public static class CompanyCode {
        public String company_code, company_price, company_type;
    }

    /** An in-person course booking: every field the app sent, state "pending" or "paid". */
    public static class Booking {
        public String order_id, user_id, state = "pending";
        public Map<String, String> fields = new LinkedHashMap<>();
    }

    /** A stored file (seed files are read from the class path, uploads are kept here). */
    public static class StoredFile {
        public String original_name;
        public byte[] bytes;
    }

    /** Viva Wallet stand-in: an order and its one transaction; amount in minor units; state "unpaid" or "paid". */
    public static class Order {
        public String code, email, transaction_id, state = "unpaid";
        public long amount;
        public List<String> tags = new ArrayList<>();
    }
}
