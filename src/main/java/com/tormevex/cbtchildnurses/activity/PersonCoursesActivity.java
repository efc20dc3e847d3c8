/*
 * Runs a booking form for an in-person course, where payment comes first and the booking is
 * submitted after it. initViews binds the form, queues a course-list fetch when online and gives
 * the course spinner, radio groups, count fields, date fields and buttons to listener classes that
 * write back through the static setters and getters. validateForm checks the fields in a fixed
 * order and shows the first failure as a toast. When all checks pass, it starts a payment through
 * ApiClient with this activity as the PaymentCallback. onComplete then calls submitCourseRequest,
 * which posts the form to the backend, and each request goes through VimeoUploader with its own
 * callback class.
 */
package com.tormevex.cbtchildnurses.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.webservice.responsepojo.PersonCourseModel;

import app.payment.PaymentCallback;
import app.payment.ApiClient;
import app.ui.listeners.PersonCoursesDateListener;
import app.ui.listeners.PersonCoursesDateClick;
import app.ui.listeners.StartDateClickListener;
import app.ui.listeners.EndDateClickListener;
import app.ui.listeners.PersonCoursesTapListener;
import app.ui.listeners.PersonCoursesApplyClickListener;
import app.ui.listeners.PersonCoursesBackClickListener;
import app.ui.listeners.PersonCoursesApiCallback;
import app.ui.listeners.PersonCoursesApplyApiCallback;
import app.ui.listeners.PersonCoursesSubmitApiCallback;
import app.ui.listeners.PersonCoursesItemSelectedListener;
import app.ui.listeners.PersonCoursesRequestCallback;
import app.ui.listeners.UpcomingRadioListener;
import app.ui.listeners.ExamRadioListener;
import app.ui.listeners.SharedRadioListener;
import app.ui.listeners.PrivateRadioListener;
import app.ui.listeners.MealRadioListener;
import app.ui.listeners.SharedCountWatcher;
import app.ui.listeners.PrivateCountWatcher;
import app.ui.listeners.MealCountWatcher;
import app.upload.VimeoUploader;
import app.base.BaseActivity;
import app.util.LogUtil;
import app.prefs.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class PersonCoursesActivity extends BaseActivity implements PaymentCallback {

    public TextView applyView, totalPayableView, submitView, calendarView, courseFeeView, step2View,
            calendarDate1View, calendarDate2View, addressView;
    public EditText companyCodeField, firstNameField, lastNameField, phoneField, emailField,
            sharedCountField, sharedTotalField, privateCountField, privateTotalField, mealCountField,
            mealTotalField;
    public CheckBox termsCheckBox;
    public RadioGroup upcomingGroup, examGroup, sharedGroup, privateGroup, mealGroup;
    /**
     * Choices stored as strings by the listener classes through the setters, with an empty string
     * meaning no choice yet. submitCourseRequest treats the shared, private and meal choices as
     * taken only when they equal "1", and upcomingExam only when it equals "Yes".
     */
    public String upcomingExam = "", examBefore = "", sharedAccomodation = "",
            privateAccomodation = "", mealsChoice = "", course = "Select Courses", companyType = "";
    public Spinner courseSpinner;
    /**
     * One Calendar shared by the three date fields; updateDateText formats its current time into
     * the view that calendarTarget names.
     */
    public final Calendar calendar = Calendar.getInstance();
    public ArrayList<PersonCourseModel> courses = new ArrayList<>();
    public List<String> spinnerItems = new ArrayList<>(), priceList = new ArrayList<>();
    /**
     * All start at zero. submitCourseRequest sends courseFee as "price" and percentRate as
     * "company_price".
     */
    public double sharedFee = 0, privateFee = 0, mealFee = 0, courseFee = 0, percentRate = 0,
            totalPayable = 0;
    public PersonCourseModel courseModel = new PersonCourseModel();
    public boolean percentageMode = false;
    public ProgressDialog progressDialog;
    public ImageView backImage;
    public String orderId = "";
    /**
     * Selects the view that updateDateText fills: "0" is the exam date, "1" the first refresher
     * date and "2" the second. An empty string or any other value leaves all three unchanged.
     */
    public String calendarTarget = "";

    /**
     * Checks run in this order: first name, phone, email present, email pattern, course,
     * upcoming-exam answer, exam date when that answer is "Yes", earlier-exam answer, then the
     * terms box. Only the first failure sets message, which is shown as a short toast at the end.
     * The payment path and the no-network path return early, so that toast is skipped on those
     * paths.
     */
    public void validateForm() {
        Toast toast;
        String message;
        String s;
        if (!(LogUtil.textLength(firstNameField) == 0)) {
            if (!(LogUtil.textLength(phoneField) == 0)) {
                if (LogUtil.textLength(emailField) == 0) {
                    message = "Please Enter Email Address";
                } else {
                    s = emailField.getText().toString().trim();
                    Pattern checkEmail = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", Pattern.CASE_INSENSITIVE);
                    if (!checkEmail.matcher(s).matches()) {
                        message = "Please Enter Proper Email Address";
                    } else if (course.trim().equals("0")) {
                        message = "Please Select Course";
                    } else if (upcomingExam.trim().length() == 0) {
                        message = "Please Select Upcoming Exam";
                    } else if (upcomingExam.trim().equals("Yes") && (calendarView.getText().toString().trim().equals("dd-MM-yyyy"))) {
                        message = "Please Select Date for Upcoming Exam";
                    } else if (examBefore.trim().length() == 0) {
                        message = "Please Select Plab Exam";
                    } else {
                        if (termsCheckBox.isChecked()) {
                            if (isNetworkAvailable(PersonCoursesActivity.this)) {
                                // s is reused here, and it now holds the email stored in
                                // preferences rather than the typed one; that stored email is the
                                // one passed to the payment.
                                s = PrefUtils.getString("Email", "");
                                ArrayList<String> tags = new ArrayList<>();
                                tags.add("Android");
                                tags.add("CBT Children's Nurses");
                                tags.add("Book in Person Course");

                                // Drops the first 15 characters of the shown total, and the rest
                                // must parse as a number. For example, 120.5 becomes 12050.0. This
                                // local is not the field courseFee, which submitCourseRequest sends as
                                // "price".
                                Double price = Double.parseDouble(totalPayableView.getText().toString().substring(15)) * 100;
                                // The progress dialog is handed to the payment flow, and
                                // completion comes back through onComplete of this activity.
                                ApiClient.startPayment(getSupportFragmentManager(), price, s, tags,
                                        progressDialog, PersonCoursesActivity.this);
                                return;
                            } else {
                                toast = Toast.makeText(PersonCoursesActivity.this, "No Internet Connection", Toast.LENGTH_LONG);
                                toast.show();
                                return;
                            }
                        } else {
                            message = "Please Check Terms of Use";
                        }
                    }
                }
            } else {
                message = "Please Enter Phone Number";
            }
        } else {
            message = "Please Enter First Name";
        }

        toast = Toast.makeText(PersonCoursesActivity.this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onComplete() {
        Log.e("payment success", "success");
        if (isNetworkAvailable(PersonCoursesActivity.this)) {
            submitCourseRequest();
        } else {
            Toast.makeText(PersonCoursesActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the user id and orderId to the in_person_course_payment endpoint; the reply goes to
     * PersonCoursesRequestCallback.
     */
    public void submitPayment() {
        HashMap<String, String> hashMap = new HashMap<>();
        String userId = PrefUtils.getString("UserId", "");
        hashMap.put("user_id", LogUtil.newBuilder("") +userId);
        hashMap.put("order_id", orderId);
        new VimeoUploader(PersonCoursesActivity.this, ApiClient.backendUrl() + "in_person_course_payment", hashMap, new PersonCoursesRequestCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_courses);
        initViews();
    }

    public void initViews() {
        // Created before the fetch below so that it exists when shown; it cannot be cancelled and
        // has no progress bar, so it stays up until something dismisses it.
        progressDialog = new ProgressDialog(PersonCoursesActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please Wait");

        backImage = (ImageView) findViewById(R.id.imgBack);
        applyView = (TextView) findViewById(R.id.txtApply);
        totalPayableView = (TextView) findViewById(R.id.txtTotalPayable);
        submitView = (TextView) findViewById(R.id.txtSubmit);
        calendarView = (TextView) findViewById(R.id.txtCalendar);
        courseFeeView = (TextView) findViewById(R.id.txtCourseFee);
        TextView step1View = findViewById(R.id.txtStep1);
        step2View = findViewById(R.id.txtStep2);
        calendarDate1View = findViewById(R.id.txtCalendarDate1);
        calendarDate2View = findViewById(R.id.txtCalendarDate2);
        TextView locationView = findViewById(R.id.txtLocation);
        addressView = findViewById(R.id.address);
        firstNameField = (EditText) findViewById(R.id.edtFirstName);
        lastNameField = (EditText) findViewById(R.id.edtLastName);
        phoneField = (EditText) findViewById(R.id.edtPhoneNumber);
        emailField = (EditText) findViewById(R.id.edtEmail);
        sharedCountField = (EditText) findViewById(R.id.edtSharedCount);
        sharedTotalField = (EditText) findViewById(R.id.edtSharedTotal);
        privateCountField = (EditText) findViewById(R.id.edtPrivateCount);
        privateTotalField = (EditText) findViewById(R.id.edtPrivateTotal);
        mealCountField = (EditText) findViewById(R.id.edtMealCount);
        mealTotalField = (EditText) findViewById(R.id.edtMealTotal);
        companyCodeField = (EditText) findViewById(R.id.edtCode);
        courseSpinner = (Spinner) findViewById(R.id.spinner);
        Spinner dateSpinner = (Spinner) findViewById(R.id.spinnerDate);
        termsCheckBox = (CheckBox) findViewById(R.id.checkbox);
        upcomingGroup = (RadioGroup) findViewById(R.id.rdbtngrpUpcoming);
        examGroup = (RadioGroup) findViewById(R.id.rdbtngrpExam);
        sharedGroup = (RadioGroup) findViewById(R.id.rdbtngrpShared);
        privateGroup = (RadioGroup) findViewById(R.id.rdbtngrpPrivate);
        mealGroup = (RadioGroup) findViewById(R.id.rdbtngrpMeal);
        RadioButton upcomingYesButton = findViewById(R.id.rdbtnupcomingYes);
        RadioButton upcomingNoButton = findViewById(R.id.rdbtnupcomingNo);
        RadioButton examYesButton = findViewById(R.id.rdbtnexamYes);
        RadioButton examNoButton = findViewById(R.id.rdbtnexamNo);
        RadioButton sharedYesButton = findViewById(R.id.rdbtnSharedYes);
        RadioButton sharedNoButton = findViewById(R.id.rdbtnSharedNo);
        RadioButton privateYesButton = findViewById(R.id.rdbtnPrivateYes);
        RadioButton privateNoButton = findViewById(R.id.rdbtnPrivateNo);
        RadioButton mealYesButton = findViewById(R.id.rdbtnMealYes);
        RadioButton mealNoButton = findViewById(R.id.rdbtnMealNo);


        // Without a network no fetch is queued, so the course list stays empty, although all the
        // listeners below are still attached.
        if (isNetworkAvailable(PersonCoursesActivity.this)) {
            progressDialog.show();
            fetchCourses();
        } else {
            Toast.makeText(PersonCoursesActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        courseSpinner.setOnItemSelectedListener(new PersonCoursesItemSelectedListener(this));
        upcomingGroup.setOnCheckedChangeListener(new UpcomingRadioListener(this));
        examGroup.setOnCheckedChangeListener(new ExamRadioListener(this));
        sharedGroup.setOnCheckedChangeListener(new SharedRadioListener(this));
        privateGroup.setOnCheckedChangeListener(new PrivateRadioListener(this));
        mealGroup.setOnCheckedChangeListener(new MealRadioListener(this));
        sharedCountField.addTextChangedListener(new SharedCountWatcher(this));
        privateCountField.addTextChangedListener(new PrivateCountWatcher(this));
        mealCountField.addTextChangedListener(new MealCountWatcher(this));

        // One date listener shared by all three date fields
        PersonCoursesDateListener dateListener =  new PersonCoursesDateListener(this);
        // The exam date view and both refresher date views share the same dateListener, and
        // updateDateText chooses the target view from calendarTarget.
        calendarView.setOnClickListener(new PersonCoursesDateClick(this, dateListener));
        calendarDate1View.setOnClickListener(new StartDateClickListener(this, dateListener));
        calendarDate2View.setOnClickListener(new EndDateClickListener(this, dateListener));
        // The submit text goes to PersonCoursesTapListener, the apply text to
        // PersonCoursesApplyClickListener and the back image to PersonCoursesBackClickListener.
        submitView.setOnClickListener(new PersonCoursesTapListener(this));
        applyView.setOnClickListener(new PersonCoursesApplyClickListener(this));
        backImage.setOnClickListener(new PersonCoursesBackClickListener(this));
    }

    /**
     * Every key is always put, and a value that does not apply is sent as an empty string rather
     * than left out. For example, when upcomingExam is "No", exam_date goes out as "". The reply
     * goes to PersonCoursesSubmitApiCallback.
     */
    public void submitCourseRequest(){
        HashMap<String, String> hashMap = new HashMap<>();
        String userId = PrefUtils.getString("UserId", "");
        hashMap.put("user_id", LogUtil.newBuilder("") +userId);
        hashMap.put("in_person_courses_id", course );
        hashMap.put("first_name", "" + firstNameField.getText().toString().trim());
        hashMap.put("last_name", "" + lastNameField.getText().toString().trim());
        hashMap.put("phone", "" + phoneField.getText().toString().trim());
        hashMap.put("email", "" + emailField.getText().toString().trim());
        hashMap.put("upcoming_exam", "" + upcomingExam );
        if (upcomingExam.equals("Yes")){
            hashMap.put("exam_date", LogUtil.newBuilder("") + calendarView.getText().toString().trim());
        } else {
            hashMap.put("exam_date", "");
        }
        hashMap.put("exam_before", LogUtil.newBuilder("") + examBefore);
        hashMap.put("accomodation", "" + sharedAccomodation);
        // The quantity and total come from their fields only when the choice is "1"; "0" or an
        // empty choice sends both as empty strings. The same rule is used for the private and meal
        // choices below.
        if (sharedAccomodation.equals("1")){
            hashMap.put("accomodation_qty", LogUtil.newBuilder("") +  sharedCountField.getText().toString().trim());
            hashMap.put("total_accomodation", "" + sharedTotalField.getText().toString().trim());
        } else {
            hashMap.put("accomodation_qty", "");
            hashMap.put("total_accomodation", "");
        }
        hashMap.put("private_accomodation", LogUtil.newBuilder("") + privateAccomodation );
        if (privateAccomodation.equals("1")){
            hashMap.put("private_accomodation_qty", LogUtil.newBuilder("") +  privateCountField.getText().toString().trim());
            hashMap.put("total_private_accomodation", "" + privateTotalField.getText().toString().trim());
        } else {
            hashMap.put("private_accomodation_qty", "");
            hashMap.put("total_private_accomodation", "");
        }
        hashMap.put("meals", LogUtil.newBuilder("") + mealsChoice );
        if (mealsChoice.equals("1")){
            hashMap.put("meals_qty", LogUtil.newBuilder("") +  mealCountField.getText().toString().trim());
            hashMap.put("total_meals", "" + mealTotalField.getText().toString().trim());
        } else {
            hashMap.put("meals_qty", "");
            hashMap.put("total_meals", "");
        }
        // price comes from the courseFee field, while final_total below is read from the shown
        // total text.
        hashMap.put("price", LogUtil.newBuilder("").append(courseFee).toString());
        // The typed code, percentRate and companyType are sent only while the code field has text;
        // otherwise all three keys are empty.
        if (!(LogUtil.textLength(companyCodeField) == 0)){
            hashMap.put("company_code", LogUtil.newBuilder("") + companyCodeField.getText().toString().trim() );
            hashMap.put("company_price", "" + percentRate);
            hashMap.put("company_type", "" + companyType);
        } else {
            hashMap.put("company_code", "");
            hashMap.put("company_price", "");
            hashMap.put("company_type", "");
        }
        // Keeps everything after the first 15 characters of the shown total, as validateForm does;
        // a 20-character text sends its last 5 characters.
        hashMap.put("final_total", LogUtil.newBuilder("") +
                totalPayableView.getText().toString().substring(15));
        // The refresher dates are sent only while step2View is visible, and this visibility is the
        // only test for whether that step applies.
        if (step2View.getVisibility() == View.VISIBLE){
            hashMap.put("refresher_date_one", LogUtil.newBuilder("") +
                    calendarDate1View.getText().toString().trim());
            hashMap.put("refresher_date_two", "" +
                    calendarDate2View.getText().toString().trim());
        } else {
            hashMap.put("refresher_date_one","");
            hashMap.put("refresher_date_two", "" );
        }

        new VimeoUploader(PersonCoursesActivity.this, ApiClient.backendUrl() + "submit_in_person_course", hashMap, new PersonCoursesSubmitApiCallback(this));
    }

    /**
     * Sends only the trimmed company code; PersonCoursesApplyApiCallback handles the reply.
     */
    public void fetchCompanyCode(){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("company_code", LogUtil.newBuilder("") + companyCodeField.getText().toString().trim());
        new VimeoUploader(PersonCoursesActivity.this, ApiClient.backendUrl() + "get_company_code", hashMap, new PersonCoursesApplyApiCallback(this));
    }

    /**
     * Sends the stored user id as is, which is an empty string if none is stored;
     * PersonCoursesApiCallback handles the course list.
     */
    public void fetchCourses(){
        HashMap<String, String> hashMap = new HashMap<>();
        String userId = PrefUtils.getString("UserId", "");
        hashMap.put("user_id", userId);
        new VimeoUploader(PersonCoursesActivity.this, ApiClient.backendUrl() + "get_in_person_courses", hashMap, new PersonCoursesApiCallback(this));
    }

    /**
     * Writes the shared calendar's time as day-month-year text into the view that calendarTarget
     * selects.
     */
    public final void updateDateText() {
        // The pattern is day first. Locale.US keeps the digits ASCII on
        // any device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        if (!calendarTarget.isEmpty()){
            TextView tv;
            if (calendarTarget.equals("0")) tv = calendarView;
            else if (calendarTarget.equals("1")) tv = calendarDate1View;
            else if (calendarTarget.equals("2")) tv = calendarDate2View;
            else return;
            tv.setText(dateFormat.format(calendar.getTime()));
        }
    }

    // Static accessors used by the listener classes.
    public static TextView getTotalPayableView(PersonCoursesActivity activity) {
        return activity.totalPayableView;
    }

    public static String getCompanyType(PersonCoursesActivity activity) {
        return activity.companyType;
    }

    public static EditText getSharedCountField(PersonCoursesActivity activity) {
        return activity.sharedCountField;
    }

    public static EditText getSharedTotal(PersonCoursesActivity activity) {
        return activity.sharedTotalField;
    }

    public static EditText getPrivateCount(PersonCoursesActivity activity) {
        return activity.privateCountField;
    }

    public static EditText getPrivateTotal(PersonCoursesActivity activity) {
        return activity.privateTotalField;
    }

    public static EditText getMealCount(PersonCoursesActivity activity) {
        return activity.mealCountField;
    }

    public static EditText getMealTotal(PersonCoursesActivity activity) {
        return activity.mealTotalField;
    }

    public static Spinner getCourseSpinner(PersonCoursesActivity activity) {
        return activity.courseSpinner;
    }

    public static TextView getCourseFeeView(PersonCoursesActivity activity) {
        return activity.courseFeeView;
    }

    public static String getCourse(PersonCoursesActivity activity) {
        return activity.course;
    }

    public static TextView getCalendarView(PersonCoursesActivity activity) {
        return activity.calendarView;
    }

    public static TextView getApplyView(PersonCoursesActivity activity) {
        return activity.applyView;
    }

    public static TextView getAddressView(PersonCoursesActivity activity) {
        return activity.addressView;
    }

    public static EditText getCompanyCodeField(PersonCoursesActivity activity) {
        return activity.companyCodeField;
    }

    /**
     * The setters below only store the value; none of them recomputes totals or checks the form.
     */
    public static void setCompanyType(PersonCoursesActivity activity, String value) {
        activity.companyType = value;
    }

    public static void setCourse(PersonCoursesActivity activity, String value) {
        activity.course = value;
    }

    public static void setExamBefore(PersonCoursesActivity activity, String value) {
        activity.examBefore = value;
    }

    public static void setMealsChoice(PersonCoursesActivity activity, String value) {
        activity.mealsChoice = value;
    }

    public static void setPrivateAccomodation(PersonCoursesActivity activity, String value) {
        activity.privateAccomodation = value;
    }

    public static void setSharedAccomodation(PersonCoursesActivity activity, String value) {
        activity.sharedAccomodation = value;
    }

    public static void setUpcomingExam(PersonCoursesActivity activity, String value) {
        activity.upcomingExam = value;
    }

    /**
     * Lets listener classes run updateDateText; calendar and calendarTarget must be set first, or
     * no view changes.
     */
    public static void updateDateFromActivity(PersonCoursesActivity activity) {
        activity.updateDateText();
    }
}
