/*
 * Exercises the in-person course booking form against the server. open logs in and waits until the
 * spinner holds its three entries, position 0 meaning no course, and the loader is gone. choose
 * then waits for the screen's course field to follow the selection. All totals asserted here
 * follow one arithmetic: course 1 costs 150 and course 2 costs 95, one shared place 27, one
 * private room 44 and one meal 4.95, and a company code takes either 10% or a fixed 25 off the
 * whole sum. Submit only creates an order; the booking is stored once that order is paid and the
 * screen returns from checkout.
 */
package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Model;

/** In-person course booking: courses and fees, extras and company codes in the total, dates, form checks, payment. */
public class CoursesTest extends AppTest {

    /** Opens the screen as the home tile does and waits for the server's courses in the spinner. */
    private PersonCoursesActivity open() {
        logIn("1");
        PersonCoursesActivity screen = Robolectric.buildActivity(PersonCoursesActivity.class).setup().get();
        waitFor(() -> screen.courseSpinner.getCount() == 3 && !screen.progressDialog.isShowing());
        return screen;
    }

    private static void choose(PersonCoursesActivity screen, int position) {
        screen.courseSpinner.setSelection(position);
        // The selection reaches the screen through the spinner's listener later on, so the course
        // field is polled rather than read at once.
        waitFor(() -> screen.course.equals(String.valueOf(position)));
    }

    private static String total(PersonCoursesActivity screen) {
        return screen.totalPayableView.getText().toString();
    }

    /** Taps a date field and picks the day in its date picker, as the user does. */
    private static void pick(TextView field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so (2030, 0, 15) is 15 January 2030 and shows as
        // "15-01-2030".
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the button click posted, so the field holds the new date when it is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Submit and returns the message the form shows. */
    private static String submit(PersonCoursesActivity screen) {
        screen.submitView.performClick();
        // Returns the most recent toast even if submit showed none, so callers rely on each
        // refused step showing a new message.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bookingIsStoredOnlyAfterPaidCheckout() {
        PersonCoursesActivity screen = open();
        // Each spinner entry shows the course title with its start and end dates.
        assertEquals("Paediatric Life Support(10-06-2025 - 12-06-2025)", screen.courseSpinner.getItemAtPosition(1));
        assertEquals("12 High Street, London", screen.addressView.getText().toString());
        choose(screen, 1);
        assertEquals("Fee £150.00", screen.courseFeeView.getText().toString());
        screen.firstNameField.setText("Ann");
        screen.lastNameField.setText("Lee");
        screen.phoneField.setText("07700900123");
        screen.emailField.setText("ann@example.org");
        screen.findViewById(R.id.rdbtnupcomingYes).performClick();
        pick(screen.calendarView, 2030, 0, 15);
        screen.findViewById(R.id.rdbtnexamNo).performClick();
        screen.findViewById(R.id.rdbtnSharedYes).performClick();
        screen.termsCheckBox.performClick();
        // The course fee of 150 plus 27 for one shared place gives 177.00.
        assertEquals("Total Payable £177.00", total(screen));

        screen.submitView.performClick();
        Model.Order order = checkoutOrder(screen, screen.progressDialog);
        // 177.00 pounds in pence.
        assertEquals(17700, order.amount);
        // Submitting alone stores no booking.
        assertTrue(server.backend.bookings.isEmpty());

        server.markOrderPaid(order.code);
        returnFromCheckout(screen, order);
        // The screen finishes once the paid booking has been stored.
        waitFor(screen::isFinishing);
        Model.Booking booking = server.backend.bookings.get(0);
        assertEquals("paid", booking.state);
        assertEquals("1", booking.fields.get("in_person_courses_id"));
        assertEquals("15-01-2030", booking.fields.get("exam_date"));
        // price is the bare course fee and final_total the whole payable amount; the single shared
        // place gives accomodation_qty 1.
        assertEquals("150.0", booking.fields.get("price"));
        assertEquals("177.00", booking.fields.get("final_total"));
        assertEquals("1", booking.fields.get("accomodation_qty"));
        assertEquals("Your course booking is confirmed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void extrasAddToTheTotal() {
        PersonCoursesActivity screen = open();
        choose(screen, 1);
        screen.findViewById(R.id.rdbtnSharedYes).performClick();
        // One shared place costs 27.00, and three make 81, shown without decimals.
        assertEquals("27.00", screen.sharedTotalField.getText().toString());
        screen.sharedCountField.setText("3");
        assertEquals("81", screen.sharedTotalField.getText().toString());
        screen.privateCountField.setText("2");
        screen.mealCountField.setText("2");
        // Two meals at 4.95 each give 9.9.
        assertEquals("9.9", screen.mealTotalField.getText().toString());
        // 150 + 81 shared + 88 for two private rooms + 9.9 for meals = 328.90.
        assertEquals("Total Payable £328.90", total(screen));
        screen.findViewById(R.id.rdbtnSharedNo).performClick();
        // Switching shared to No drops the 81, leaving 247.90.
        assertEquals("Total Payable £247.90", total(screen));
        screen.mealCountField.setText("");
        // An empty meal count counts as zero, which takes off 9.9 and leaves 238.00.
        assertEquals("Total Payable £238.00", total(screen));
        choose(screen, 2);
        // Course 2 at 95 with the two private rooms still counted gives 95 + 88 = 183.00.
        assertEquals("Total Payable £183.00", total(screen));
    }

    @Test
    public void companyCodeTakesPercentOrFixedAmountOff() {
        PersonCoursesActivity percent = open();
        choose(percent, 1);
        percent.findViewById(R.id.rdbtnSharedYes).performClick();
        // An unknown code leaves the button on Apply and the total at 150 + 27.
        percent.companyCodeField.setText("BOGUS");
        percent.applyView.performClick();
        waitFor(() -> !percent.progressDialog.isShowing());
        assertEquals("Apply", percent.applyView.getText().toString());
        assertEquals("Total Payable £177.00", total(percent));

        percent.companyCodeField.setText("NHS10");
        percent.applyView.performClick();
        // An accepted code turns the button to Applied and locks the code field.
        waitFor(() -> percent.applyView.getText().toString().equals("Applied"));
        assertFalse(percent.companyCodeField.isEnabled());
        // 10% off 177 gives 159.30.
        assertEquals("Total Payable £159.30", total(percent));
        percent.mealCountField.setText("2");
        // The discount follows later changes: (177 + 9.90) × 0.9 = 168.21, and clearing the meals
        // returns to 159.30.
        assertEquals("Total Payable £168.21", total(percent));
        percent.mealCountField.setText("");
        assertEquals("Total Payable £159.30", total(percent));

        PersonCoursesActivity fixed = open();
        choose(fixed, 1);
        fixed.companyCodeField.setText("TRUST25");
        fixed.applyView.performClick();
        waitFor(() -> fixed.applyView.getText().toString().equals("Applied"));
        // A fixed 25 off the 150 fee gives 125.00.
        assertEquals("Total Payable £125.00", total(fixed));
        fixed.findViewById(R.id.rdbtnPrivateYes).performClick();
        // A private room adds 44 before the discount, giving 169.00. Course 2 then gives 95 + 44 −
        // 25 = 114.00, and a meal makes it 118.95.
        assertEquals("Total Payable £169.00", total(fixed));
        choose(fixed, 2);
        assertEquals("Total Payable £114.00", total(fixed));
        fixed.findViewById(R.id.rdbtnMealYes).performClick();
        assertEquals("Total Payable £118.95", total(fixed));
    }

    @Test
    public void companyCodeWaitsForACourse() {
        PersonCoursesActivity screen = open();
        // Nothing is selected after opening, so the course stays "0".
        assertEquals("0", screen.course);
        screen.companyCodeField.setText("NHS10");
        // With no course chosen, Apply sends nothing: no loader shows and the button stays
        // unchanged.
        screen.applyView.performClick();
        assertFalse(screen.progressDialog.isShowing());
        assertEquals("Apply", screen.applyView.getText().toString());
    }

    @Test
    public void datesArePickedIntoTheirFields() {
        PersonCoursesActivity screen = open();
        screen.findViewById(R.id.rdbtnupcomingYes).performClick();
        assertTrue(screen.calendarView.isShown());
        pick(screen.calendarView, 2030, 0, 15);
        pick(screen.calendarDate1View, 2030, 1, 2);
        // Month 11 is December.
        pick(screen.calendarDate2View, 2030, 11, 31);
        assertEquals("15-01-2030", screen.calendarView.getText().toString());
        assertEquals("02-02-2030", screen.calendarDate1View.getText().toString());
        assertEquals("31-12-2030", screen.calendarDate2View.getText().toString());
        // Choosing No hides the field and puts its "dd-MM-yyyy" text back.
        screen.findViewById(R.id.rdbtnupcomingNo).performClick();
        assertFalse(screen.calendarView.isShown());
        assertEquals("dd-MM-yyyy", screen.calendarView.getText().toString());
    }

    @Test
    public void formRefusesWhatItChecks() {
        PersonCoursesActivity screen = open();
        // The checks run in a fixed order and report only the first failure, so each step fills
        // one field and expects the next message.
        assertEquals("Please Enter First Name", submit(screen));
        screen.firstNameField.setText("Ann");
        assertEquals("Please Enter Phone Number", submit(screen));
        screen.phoneField.setText("07700900123");
        assertEquals("Please Enter Email Address", submit(screen));
        screen.emailField.setText("ann@example");
        // An address without a dotted domain fails the format check.
        assertEquals("Please Enter Proper Email Address", submit(screen));
        screen.emailField.setText("ann@example.org");
        assertEquals("Please Select Course", submit(screen));
        choose(screen, 1);
        assertEquals("Please Select Upcoming Exam", submit(screen));
        screen.findViewById(R.id.rdbtnupcomingYes).performClick();
        assertEquals("Please Select Date for Upcoming Exam", submit(screen));
        // Turning the exam answer off and on again still requires a date.
        screen.findViewById(R.id.rdbtnupcomingNo).performClick();
        screen.findViewById(R.id.rdbtnupcomingYes).performClick();
        assertEquals("Please Select Date for Upcoming Exam", submit(screen));
        pick(screen.calendarView, 2030, 0, 15);
        assertEquals("Please Select Plab Exam", submit(screen));
        screen.findViewById(R.id.rdbtnexamYes).performClick();
        assertEquals("Please Check Terms of Use", submit(screen));
        // No refused submit creates an order.
        assertTrue(server.orders.isEmpty());
    }
}
